/*
 * Checks, after AP-mode configuration, that the logger has sent data to the server since it
 * restarted. It fetches the last frame for the configured logger serial and compares the frame
 * timestamp, in seconds, with a restart time saved in shared preferences, in milliseconds. It
 * emits true, or fails with ConfigServerVerfyNoEnoughDataException, and
 * LoggerStatusCheckTransformer is applied to the result; with no serial configured it completes
 * empty.
 */
package com.zalranor.solar.loggerconfig;

import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.activity.ApModeConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.help.ParamInstance;
import com.zalranor.solar.exception.ConfigServerVerfyNoEnoughDataException;
import com.zalranor.solar.okhttp.retBean.DeviceLastFrameRetBean;
import com.zalranor.solar.okhttp.serviceImpl.DeviceServiceImpl;
import com.zalranor.solar.rxjava.transformer.LoggerStatusCheckTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ConfigActivity extends ApModeConfigingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 重写 onVerifyByNetObservable，自定义验证逻辑
    @Override
    public Observable<Boolean> onVerifyByNetObservable() {
        ConfigParam configParam = ParamInstance.getInstance().getConfigParam();
        // 获取配置参数
        if (configParam != null && configParam.getLoggerSn() != null) {
            String loggerSN = configParam.getLoggerSn();
            // The last-frame request takes a list of serials, so the single configured serial is
            // wrapped in a one-element list.
            List<String> loggerSnList = new ArrayList<>();
            loggerSnList.add(loggerSN);
            return DeviceServiceImpl.getDeviceLastFrame(this, loggerSnList, false)
                    .flatMap(new Func1<DeviceLastFrameRetBean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(DeviceLastFrameRetBean deviceLastFrameRetBean) {
                            List<DeviceLastFrameRetBean.CommonBean> commonBeanList = deviceLastFrameRetBean.getCommon();
                            // Only the first entry is read; a null or empty list or a null first
                            // entry gives "", which goes straight to the error at the end.
                            String timestamp = (commonBeanList != null && !commonBeanList.isEmpty() && commonBeanList.get(0) != null) ? commonBeanList.get(0).getTimestamp() : "";
                            DebugLogHelper.getInstance().insertReplyLogItem("验证API返回：" + timestamp);
                            if (!TextUtils.isEmpty(timestamp)) {
                                try {
                                    // The saved restart time is divided by 1000 so both sides are
                                    // in seconds, e.g. frame 1700000100 minus saved 1700000000000
                                    // ms (1700000000 s) gives 100, which passes. If nothing is
                                    // saved, the Long.MAX_VALUE default turns into about 9.22e15
                                    // seconds, so the difference is negative and the check fails.
                                    long diffInSeconds = Long.parseLong(timestamp) - SharedPrefUtil.getLong(mAppContext, "timeStampWhenLoggerRestart", Long.MAX_VALUE) / 1000;
                                    DebugLogHelper.getInstance().insertReplyLogItem("API验证结果：" + diffInSeconds);
                                    if (diffInSeconds > 0) {
                                        return Observable.just(true);
                                    } else {
                                        return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                                    }
                                } catch (NumberFormatException e) {
                                    // A timestamp that cannot be parsed is logged here and then
                                    // falls through to the error below.
                                    e.printStackTrace();
                                }
                            }
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    })
                    .compose(new LoggerStatusCheckTransformer<Boolean>());
        }
        // Without a serial no request is made, so subscribers complete without ever receiving a
        // value.
        return Observable.empty();
    }

}
