/*
 * Wraps OperationService.getOnlineDocumentList with ApiTransformer, fixing the channel to Android
 * and leaving the version null. The instance form uses the constructor's activity, and the static
 * form takes one as an argument.
 */
package com.zalranor.solar.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.zalranor.solar.base.AbstractAppCompatActivity;
import com.zalranor.solar.okhttp.ServiceFactory;
import com.zalranor.solar.okhttp.retBean.OnlineDocumentRetBean;
import com.zalranor.solar.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class OperationServiceImpl {
    private AbstractActivity ctx;

    public OperationServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }


    public Observable<OnlineDocumentRetBean> getOnlineDocumentList(String scene, String platformCode, boolean showErrorToast) {
        // The arguments are passed by position in the interface's order, so scene fills the scene
        // query and platformCode fills platformCode; Retrofit leaves the null version out of the
        // URL.
        return ServiceFactory.instanceOperationService().getOnlineDocumentList("Android", platformCode, scene, null)
                .compose(ApiTransformer.<OnlineDocumentRetBean>apiTransformer(ctx, showErrorToast));
    }

    public static Observable<OnlineDocumentRetBean> getOnlineDocumentList(AbstractAppCompatActivity ctx, String scene, String platformCode, boolean showErrorToast) {
        return ServiceFactory.instanceOperationService().getOnlineDocumentList("Android", platformCode, scene, null)
                .compose(ApiTransformer.<OnlineDocumentRetBean>apiTransformer(ctx, showErrorToast));
    }
}
