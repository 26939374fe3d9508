/*
 * Wraps each DeviceService endpoint so that its Observable passes through ApiTransformer before
 * the caller subscribes. Most calls come in two forms: an instance method that uses the activity
 * given to the constructor, and a static method that takes the activity as an argument. Both forms
 * build the same chain. The service is fetched from ServiceFactory on every call, and the activity
 * is the only state kept.
 */
package com.zalranor.solar.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.zalranor.solar.okhttp.ServiceFactory;
import com.zalranor.solar.okhttp.retBean.BaseRetBean;
import com.zalranor.solar.okhttp.retBean.CollectorVersionInfoRetBean;
import com.zalranor.solar.okhttp.retBean.CommonStringRetBean;
import com.zalranor.solar.okhttp.retBean.DeviceLastFrameRetBean;
import com.zalranor.solar.okhttp.retBean.GatewayConfigInfoRetBean;
import com.zalranor.solar.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;

public class DeviceServiceImpl {
    /**
     * Every instance method hands this to ApiTransformer. It is set once in the constructor and
     * never changed, so a null here reaches ApiTransformer unchecked.
     */
    private AbstractActivity ctx;

    public DeviceServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * The returned Observable is cold: the request runs only when it is subscribed, and it runs
     * again on each new subscription. showErrorToast goes to ApiTransformer unchanged.
     */
    public Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(String deviceSn, boolean showErrorToast) {
        // compose applies ApiTransformer's transformer to the Retrofit Observable, so whatever it
        // adds sits between the request and the subscriber.
        return ServiceFactory.instanceDeviceService()
                .getCollectorVersionInfo(deviceSn)
                .compose(ApiTransformer.<CollectorVersionInfoRetBean>apiTransformer(ctx, showErrorToast));
    }

    /**
     * Same chain as the instance overload, but it uses the caller's activity instead of the field,
     * so it works without creating a DeviceServiceImpl.
     */
    public static Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(AbstractActivity ctx, String deviceSn, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService()
                .getCollectorVersionInfo(deviceSn)
                .compose(ApiTransformer.<CollectorVersionInfoRetBean>apiTransformer(ctx, showErrorToast));
    }


    /**
     * isGetSimple is forwarded untouched as the isGetSimple query parameter; no range is checked
     * here.
     */
    public Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(String deviceSn, int isGetSimple, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4B(deviceSn, isGetSimple)
                .compose(ApiTransformer.<GatewayConfigInfoRetBean>apiTransformer(ctx, showErrorToast));
    }

    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(AbstractActivity ctx, String deviceSn, int isGetSimple, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4B(deviceSn, isGetSimple)
                .compose(ApiTransformer.<GatewayConfigInfoRetBean>apiTransformer(ctx, showErrorToast));
    }

    /**
     * Same as getGatewayConfigInfo4B, except that it calls the endpoint under the open path.
     */
    public Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(String deviceSn, int isGetSimple, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4C(deviceSn, isGetSimple)
                .compose(ApiTransformer.<GatewayConfigInfoRetBean>apiTransformer(ctx, showErrorToast));
    }

    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(AbstractActivity ctx, String deviceSn, int isGetSimple, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4C(deviceSn, isGetSimple)
                .compose(ApiTransformer.<GatewayConfigInfoRetBean>apiTransformer(ctx, showErrorToast));
    }


    /**
     * Unlike the other calls, this uses the ApiTransformer overload without showErrorToast, and it has no
     * static form.
     */
    public Observable<BaseRetBean> uploadWifiConfigLog(List<LoggerBean> list) {
        return ServiceFactory.instanceDeviceService().uploadWifiConfigLog(list)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }


    /**
     * Returns the server's current timestamp wrapped in CommonStringRetBean; the request sends no
     * parameters.
     */
    public Observable<CommonStringRetBean> getDeviceServerTimestamp(boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getDeviceServerTimestamp()
                .compose(ApiTransformer.<CommonStringRetBean>apiTransformer(ctx, showErrorToast));
    }

    public static Observable<CommonStringRetBean> getDeviceServerTimestamp(AbstractActivity ctx, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getDeviceServerTimestamp()
                .compose(ApiTransformer.<CommonStringRetBean>apiTransformer(ctx, showErrorToast));
    }


    /**
     * The whole deviceSns list goes out in a single request, so a call with three serial numbers
     * makes one POST, not three.
     */
    public Observable<DeviceLastFrameRetBean> getDeviceLastFrame(List<String> deviceSns, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getDeviceLastFrame(deviceSns)
                .compose(ApiTransformer.<DeviceLastFrameRetBean>apiTransformer(ctx, showErrorToast));
    }

    /**
     * Static counterpart of the instance overload; it differs only in taking the activity as an
     * argument.
     */
    public static Observable<DeviceLastFrameRetBean> getDeviceLastFrame(AbstractActivity ctx, List<String> deviceSns, boolean showErrorToast) {
        return ServiceFactory.instanceDeviceService().getDeviceLastFrame(deviceSns)
                .compose(ApiTransformer.<DeviceLastFrameRetBean>apiTransformer(ctx, showErrorToast));
    }
}
