package com.zalranor.solar.okhttp;

import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.constant.SharedPreKey;
import com.zalranor.solar.help.BaseUrlHelper;
import com.zalranor.solar.okhttp.service.DeviceService;
import com.zalranor.solar.okhttp.service.OperationService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST services (Retrofit 2, RxJava 1 calls, Gson bodies) against the base URL the JS
 * side chose (BaseUrlHelper), built anew on each call so a data-centre switch applies at once.
 * The saved user token goes along as a bearer token.
 */
public class ServiceFactory {

    public static DeviceService instanceDeviceService() {
        return retrofit().create(DeviceService.class);
    }

    public static OperationService instanceOperationService() {
        return retrofit().create(OperationService.class);
    }

    private static Retrofit retrofit() {
        String baseUrl = BaseUrlHelper.getBaseUrlFromRN();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SharedPrefUtil.getString(MainApplication.getAppContext(), SharedPreKey.TOKEN, "");
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
