/*
 * Supplies the server requests used by the BLE configuration flow, each tied to the logger serial
 * in the shared config parameters and completing empty when no serial is set.
 * observableDeviceLastFrameDate turns the server timestamp response into its string.
 * onVerifyByNetObservable passes only when the logger's latest frame timestamp is newer than the
 * one stored under "lastDeviceLastFrameNew"; otherwise it fails with
 * ConfigServerVerfyNoEnoughDataException, and the result goes through
 * LoggerStatusCheckTransformer(12, 5).
 */
package com.zalranor.solar.loggerconfig;

import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.activity.SmartBleLinkConfigActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.help.ParamInstance;
import com.zalranor.solar.exception.ConfigServerVerfyNoEnoughDataException;
import com.zalranor.solar.okhttp.retBean.CollectorVersionInfoRetBean;
import com.zalranor.solar.okhttp.retBean.CommonStringRetBean;
import com.zalranor.solar.okhttp.retBean.DeviceLastFrameRetBean;
import com.zalranor.solar.okhttp.serviceImpl.DeviceServiceImpl;
import com.zalranor.solar.rxjava.transformer.LoggerStatusCheckTransformer;
import com.zalranor.solar.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SmartBleLinkConfigFinalActivity extends SmartBleLinkConfigActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the collector version info request for the configured serial, not a last-frame
     * request, or an empty observable when no serial is set.
     */
    public Observable<CollectorVersionInfoRetBean> observableDeviceLastFrame() {
        ConfigParam configParam = ParamInstance.getInstance().getConfigParam();
        if (configParam != null && configParam.getLoggerSn() != null) {
            return DeviceServiceImpl.getCollectorVersionInfo(this,
                    configParam.getLoggerSn(), false);
        }
        return Observable.empty();
    }

    public Observable<DeviceLastFrameRetBean> observableDeviceLastFrameNew() {
        ConfigParam configParam = ParamInstance.getInstance().getConfigParam();
        if (configParam != null && configParam.getLoggerSn() != null) {
            String loggerSN = configParam.getLoggerSn();
            List<String> loggerSnList = new ArrayList<>();
            loggerSnList.add(loggerSN);
            return DeviceServiceImpl.getDeviceLastFrame(this, loggerSnList, false);
        }
        return Observable.empty();
    }

    /**
     * The serial is only checked here and is not passed to the timestamp request, yet a missing
     * serial still yields an empty observable.
     */
    public Observable<CommonStringRetBean> observableDeviceServerTimestamp() {
        ConfigParam configParam = ParamInstance.getInstance().getConfigParam();
        if (configParam != null && configParam.getLoggerSn() != null) {
            return DeviceServiceImpl.getDeviceServerTimestamp(this, false);
        }
        return Observable.empty();
    }


    @Override
    public Observable<String> observableDeviceLastFrameDate() {
        // When the upstream is empty because no serial is set, this emits nothing at all rather
        // than a null string.
        return observableDeviceServerTimestamp().map(new Func1<CommonStringRetBean, String>() {
            @Override
            public String call(CommonStringRetBean commonStringRetBean) {
                return commonStringRetBean.getCommon();
            }
        });
    }

    @Override
    public Observable<Boolean> onVerifyByNetObservable() {
        // An empty upstream means this callback never runs, so the result completes without true
        // and without an error.
        return observableDeviceLastFrameNew().flatMap(new Func1<DeviceLastFrameRetBean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(DeviceLastFrameRetBean deviceLastFrameRetBean) {
                List<DeviceLastFrameRetBean.CommonBean> commonBeanList = deviceLastFrameRetBean.getCommon();
                // Only the first frame entry is used; a null or empty list gives "", which skips
                // the comparison and ends in the error at the bottom.
                String timestamp = (commonBeanList != null && !commonBeanList.isEmpty() && commonBeanList.get(0) != null) ? commonBeanList.get(0).getTimestamp() : "";
                DebugLogHelper.getInstance().insertReplyLogItem("新版验证API返回：" + timestamp);
                if (!TextUtils.isEmpty(timestamp)) {
                    try {
                        long diffInSeconds;

                        String lastDeviceLastFrameNew = SharedPrefUtil.getString(mAppContext, "lastDeviceLastFrameNew", "");
                        // The start-of-configuration time is only written to the debug log; the
                        // decision uses the value saved before configuration.
                        String lastDeviceLastFrame = SharedPrefUtil.getString(mAppContext, "lastDeviceLastFrame", "");
                        DebugLogHelper.getInstance().insertReplyLogItem("配置前更新时间：" + lastDeviceLastFrameNew + ", 开始配置时间：" + lastDeviceLastFrame);
                        // Values that cannot be read as numbers fall back to 0, so a bad server
                        // timestamp fails the frameTime > 0 check.
                        long savedServerTime = StringUtil.getLongValue(lastDeviceLastFrameNew, 0L);
                        long frameTime = StringUtil.getLongValue(timestamp, 0L);
                        // The frame must be newer than the saved value, e.g. saved 1700000000 and
                        // frame 1700000050 passes, while an equal frame fails. With nothing saved,
                        // savedServerTime is 0, so any positive frame time passes.
                        if (frameTime > 0 && frameTime > savedServerTime) {
                            // diffInSeconds only carries pass (1) or fail (-1) here and is not a
                            // real time difference.
                            diffInSeconds = 1;
                        } else {
                            diffInSeconds = -1;
                        }
                        DebugLogHelper.getInstance().insertReplyLogItem("新版API验证结果：" + (diffInSeconds > 0 ? true : false));
                        if (diffInSeconds > 0) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    } catch (NumberFormatException e) {
                        // A parse failure is logged and then falls through to the same error as an
                        // empty timestamp.
                        e.printStackTrace();
                    }
                }
                return Observable.error(new ConfigServerVerfyNoEnoughDataException());
            }
        }).compose(new LoggerStatusCheckTransformer<Boolean>(12, 5));
    }
}
