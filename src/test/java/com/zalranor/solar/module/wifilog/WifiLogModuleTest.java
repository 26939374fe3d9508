/*
 * Checks that NativeWifiLogModule keeps the Wi-Fi setup log entries saved from JS.
 * uploadWifiConfigLog posts them to the server at the saved base URL, in the order they were
 * saved, and a second upload finds nothing left.
 */
package com.zalranor.solar.module.wifilog;

import static org.junit.Assert.assertEquals;

import com.zalranor.solar.Await;
import com.zalranor.solar.MainActivity;
import com.zalranor.solar.help.BaseUrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class WifiLogModuleTest {

    @Test
    public void savedLogsAreUploadedOnceThenDeleted() throws Exception {
        CloudServer cloud = CloudServer.start();
        // The base URL is saved before the module uploads, so the requests reach the server
        // started here.
        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl());
        JsSide js = JsSide.start(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class).setup().get());
        js.call("NativeWifiLogModule", "saveWifiConfigLog", "{\"eventCode\":\"AP_OK\",\"deviceSn\":\"LOG1\"}");
        js.call("NativeWifiLogModule", "saveWifiConfigLog", "{\"eventCode\":\"AP_FAIL\",\"deviceSn\":\"LOG1\"}");

        JsSide.Result upload = js.call("NativeWifiLogModule", "uploadWifiConfigLog");
        Await.until(() -> upload.settled);
        // The upload resolves with the number of entries it sent.
        assertEquals(2, upload.value);
        assertEquals(2, cloud.wifiLogs.length());
        assertEquals("AP_FAIL", cloud.wifiLogs.getJSONObject(1).getString("eventCode"));
        assertEquals("LOG1", cloud.wifiLogs.getJSONObject(1).getString("deviceSn"));

        // A result of zero shows that the uploaded entries were deleted.
        assertEquals(0, js.call("NativeWifiLogModule", "uploadWifiConfigLog").value);
        cloud.stop();
    }
}
