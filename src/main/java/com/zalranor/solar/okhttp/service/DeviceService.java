/*
 * Declares the Retrofit endpoints for device data: collector version info, gateway configuration,
 * wifi configuration log upload, server time and last-frame timestamps. Each method returns an
 * RxJava Observable that issues its HTTP request on subscription, and DeviceServiceImpl wraps
 * these calls with ApiTransformer.
 */
package com.zalranor.solar.okhttp.service;

import com.draradex.configlib.bean.LoggerBean;
import com.zalranor.solar.okhttp.retBean.BaseRetBean;
import com.zalranor.solar.okhttp.retBean.CollectorVersionInfoRetBean;
import com.zalranor.solar.okhttp.retBean.CommonStringRetBean;
import com.zalranor.solar.okhttp.retBean.DeviceLastFrameRetBean;
import com.zalranor.solar.okhttp.retBean.GatewayConfigInfoRetBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface DeviceService {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL and keeps
     * any path the base URL already has.
     */
    String DEVICE_PATH = "device-s/device";

    /**
     * 获取采集器版本信息
     */
    @GET(DEVICE_PATH + "/deviceMsg/{deviceSn}")
    Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(@Path("deviceSn") String deviceSn);



    String DEVICE_CONFIG_PATH = "deviceConfig-s/mix/config";

    /**
     * 获取wifi信息
     */
    @GET(DEVICE_CONFIG_PATH + "/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /**
     * 获取wifi信息
     */
    @GET(DEVICE_CONFIG_PATH + "/open/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);




    String WIFI_LOG_PATH = "backyard-s/wifi/config/add-log";

    /**
     * The whole list is sent as one JSON request body.
     */
    @POST(WIFI_LOG_PATH)
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> uploadWifiConfigLog(@Body List<LoggerBean> list);




    String DEVICE_TIME_PATH = "deviceConfig-s/mix/current-timestamp";

    /**
     * 获取服务器时间
     */
    @GET(DEVICE_TIME_PATH)
    Observable<CommonStringRetBean> getDeviceServerTimestamp();



    String DEVICE_LAST_PATH = "deviceConfig-s/mix/last-frame";

    /**
     * 获取远程广播最后帧时间
     */
    @Headers("Content-Type: application/json")
    @POST(DEVICE_LAST_PATH)
    Observable<DeviceLastFrameRetBean> getDeviceLastFrame(@Body List<String> serialNumbers);
}
