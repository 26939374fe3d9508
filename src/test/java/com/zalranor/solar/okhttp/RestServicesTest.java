/*
 * Runs REST calls against a server started before each test; its URL is saved as the base URL so
 * every service reaches it. The tests cover the AP setup verification in ConfigActivity, which
 * asks the server for the logger's last frame after a restart time kept in shared preferences.
 * They also cover an online document list request and its query, how a server error code becomes
 * an ApiException message, and the retry rule of LoggerStatusCheckTransformer.
 */
package com.zalranor.solar.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.zalranor.solar.Await;
import com.zalranor.solar.exception.ApiException;
import com.zalranor.solar.exception.ConfigServerVerfyNoEnoughDataException;
import com.zalranor.solar.help.BaseUrlHelper;
import com.zalranor.solar.loggerconfig.ConfigActivity;
import com.zalranor.solar.okhttp.retBean.OnlineDocumentRetBean;
import com.zalranor.solar.okhttp.serviceImpl.DeviceServiceImpl;
import com.zalranor.solar.okhttp.serviceImpl.OperationServiceImpl;
import com.zalranor.solar.rxjava.transformer.LoggerStatusCheckTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.TestSubscriber;
import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RestServicesTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.start();
        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void apSetupPassesWhenTheServerHasAFrameAfterTheLoggerRestart() {
        ConfigParam param = new ConfigParam();
        param.setLoggerSn("LOG9");
        // The serial is set in ParamInstance before the activity is created, so the request below
        // carries LOG9.
        ParamInstance.getInstance().setConfigParam(param);
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).create().get();
        // The restart time is set one minute back, so the server's frame counts as coming after
        // it.
        SharedPrefUtil.putLong(RuntimeEnvironment.getApplication(), "timeStampWhenLoggerRestart", System.currentTimeMillis() - 60_000);

        TestSubscriber<Boolean> verified = Await.subscribe(activity.onVerifyByNetObservable());
        assertEquals(Collections.singletonList(true), verified.getOnNextEvents());
        // The first request must be a POST to the last-frame endpoint, with the serial in a JSON
        // array body.
        assertTrue(cloud.requests().get(0).startsWith("POST /deviceConfig-s/mix/last-frame [\"LOG9\"]"));
    }

    @Test
    public void onlineDocumentsAreListedAndAServerErrorCodeBecomesItsText() {
        TestSubscriber<OnlineDocumentRetBean> docs = Await.subscribe(new OperationServiceImpl(null).getOnlineDocumentList("setup", "P1", false));
        assertEquals("setup", docs.getOnNextEvents().get(0).getCommon().get(0).getScene());
        // The query carries the channel, the platform code and the scene.
        assertTrue(cloud.requests().get(0).contains("channel=Android&platformCode=P1&scene=setup"));

        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl() + "/unknown"); // the stand-in answers 404 + code
        TestSubscriber<?> failed = Await.subscribe(new DeviceServiceImpl(null).getDeviceServerTimestamp(false));
        Throwable error = failed.getOnErrorEvents().get(0);
        assertTrue(error instanceof ApiException);
        // The error reaches the subscriber as an ApiException whose message is the text for the
        // server's error code.
        assertEquals("Server error: Sorry for server exception.", error.getMessage());
    }

    @Test
    public void loggerStatusCheckRetriesOnlyWhileTheServerLacksData() {
        AtomicInteger calls = new AtomicInteger();
        // Fails with the no-enough-data exception on the first two subscriptions, then emits true
        // on the third.
        Observable<Boolean> check = Observable.defer(() -> calls.incrementAndGet() < 3
                ? Observable.<Boolean>error(new ConfigServerVerfyNoEnoughDataException()) : Observable.just(true));
        // With the arguments 5 and 0, the two failures are retried and the third subscription
        // emits true, so calls ends at 3.
        assertEquals(Collections.singletonList(true), check.compose(new LoggerStatusCheckTransformer<>(5, 0)).toList().toBlocking().single());
        assertEquals(3, calls.get());

        calls.set(0);
        TestSubscriber<Boolean> other = new TestSubscriber<>();
        // Any other exception is not retried: the source is subscribed once and the error passes
        // through.
        Observable.defer(() -> { calls.incrementAndGet(); return Observable.<Boolean>error(new IllegalStateException()); })
                .compose(new LoggerStatusCheckTransformer<>(5, 0)).subscribe(other);
        assertEquals(1, calls.get());
    }
}
