/*
 * Declares the Retrofit GET endpoint for the online document list, passing channel, platform code,
 * scene and version as query parameters on a relative path.
 */
package com.zalranor.solar.okhttp.service;

import com.zalranor.solar.okhttp.retBean.OnlineDocumentRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OperationService {

    String OPERATION_DOC_PATH = "announcement-s/document";

    /**
     * 获取在线文档列表
     */
    @GET(OPERATION_DOC_PATH + "/getDocList")
    Observable<OnlineDocumentRetBean> getOnlineDocumentList(@Query("channel") String channel, @Query("platformCode") String platformCode,  @Query("scene") String scene, @Query("version") String version);




}
