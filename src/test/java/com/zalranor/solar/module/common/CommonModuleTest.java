/*
 * Drives NativeCommonModule through the JS bridge against a server that is started before each
 * test and stopped after it. switchDataCenter must store the given URL without its trailing slash,
 * both for BaseUrlHelper and for LogPointManager. updateUserInfo must store the token in shared
 * preferences and in LogPointManager. checkNetWorkIsOnline must report whether the host answers.
 */
package com.zalranor.solar.module.common;

import static org.junit.Assert.assertEquals;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.regerakit.manager.LogPointManager;
import com.zalranor.solar.MainActivity;
import com.zalranor.solar.constant.SharedPreKey;
import com.zalranor.solar.help.BaseUrlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {
    private CloudServer cloud;
    private JsSide js;

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.start();
        js = JsSide.start(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void switchDataCenterSavesTheUrlWithoutTrailingSlashAndUpdateUserInfoTheToken() {
        // A slash is appended to the base URL, so the assertions below show that it is stripped
        // before saving.
        js.call("NativeCommonModule", "switchDataCenter", "eu", cloud.baseUrl() + "/");
        assertEquals(cloud.baseUrl(), BaseUrlHelper.getBaseUrlFromRN());
        assertEquals(cloud.baseUrl(), LogPointManager.INSTANCE.getLoginApiHostUrl());

        js.call("NativeCommonModule", "updateUserInfo", "tok-1");
        assertEquals("tok-1", SharedPrefUtil.getString(RuntimeEnvironment.getApplication(), SharedPreKey.TOKEN, ""));
        assertEquals("tok-1", LogPointManager.INSTANCE.getToken());
    }

    @Test
    public void checkNetWorkIsOnlineProbesTheHost() {
        assertEquals(true, js.call("NativeCommonModule", "checkNetWorkIsOnline", cloud.baseUrl()).value);
        String closed = cloud.baseUrl();
        // Stopping the server first makes the same URL unreachable, so the probe must then return
        // false.
        cloud.stop();
        assertEquals(false, js.call("NativeCommonModule", "checkNetWorkIsOnline", closed).value);
    }
}
