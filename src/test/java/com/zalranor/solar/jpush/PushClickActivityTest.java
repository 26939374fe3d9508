/*
 * Follows a tapped push notification from PushClickActivity to the JS app. The activity reads the
 * tapped link and the JPush message extra, starts MainActivity with the parsed link as the
 * push_schema extra, reports the opened message through JPushInterface and finishes.
 * NativeJPushModule then returns the same link from the opened MainActivity. The file also checks
 * that the manifest registers the JPush receiver and service for the app package, and that a link
 * with another scheme starts nothing.
 */
package com.zalranor.solar.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zalranor.solar.MainActivity;
import com.zalranor.solar.util.DeepLinkSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import standin.rn.JsSide;

@RunWith(RobolectricTestRunner.class)
public class PushClickActivityTest {

    @Test
    public void aTappedDeepLinkOpensMainActivityWithItsSchemaAndIsReported() {
        Intent click = new Intent(Intent.ACTION_VIEW, Uri.parse("bussinesspro://open/plant?id=7"))
                .putExtra(PushClickActivity.KEY_JMESSAGE_EXTRA, "{\"msg_id\":\"m1\",\"rom_type\":264}");
        // The activity must already be finishing after setup, because it only routes the tap and
        // does not stay open.
        assertTrue(Robolectric.buildActivity(PushClickActivity.class, click).setup().get().isFinishing());

        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The query string of the link is parsed into params, so id=7 comes back as the string 7.
        DeepLinkSchema schema = (DeepLinkSchema) main.getSerializableExtra("push_schema");
        assertEquals("7", schema.getParams().get("id"));
        // The last reported open must start with the msg_id m1 from the extra.
        assertEquals("m1/8", JPushInterface.getReportedOpens().get(JPushInterface.getReportedOpens().size() - 1));

        // the JS app reads the link from the opened MainActivity
        JsSide js = JsSide.start(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals("bussinesspro://open/plant?id=7", js.call("NativeJPushModule", "getPushSchema").value);
    }

    @Test
    public void theReceiverAndServiceAreRegistered() {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // setPackage limits the query to this app, so get(0) is the app's own component.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").setPackage("com.zalranor.solar");
        assertEquals(MyJPushMessageReceiver.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage("com.zalranor.solar");
        assertEquals(PushService.class.getName(), pm.queryIntentServices(service, 0).get(0).serviceInfo.name);
    }

    @Test
    public void aLinkOfAnotherSchemeOpensNothing() {
        Intent click = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/x"))
                .putExtra(PushClickActivity.KEY_JMESSAGE_EXTRA, "{\"msg_id\":\"m2\"}");
        Robolectric.buildActivity(PushClickActivity.class, click).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
