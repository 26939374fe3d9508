/*
 * Ties a presenter to one model and one view. setModel also registers the reply callback on the
 * model, and it must run before sendOrder, which otherwise calls a null model. sendOrder keeps the
 * last order so it can be read back. The view may be detached at any time, so getViewCallback can
 * return null.
 */
package com.draradex.localmodelibrary.presenter.base;

import com.draradex.localmodelibrary.model.BaseModel;
import com.draradex.localmodelibrary.model.IBaseModel;

public abstract class BasePresenter<SendOrder, ReplyOrder, ViewCallback> {

    private BaseModel<SendOrder, ReplyOrder> model;

    private IBaseModel<ReplyOrder> modelCallback;

    private ViewCallback viewCallback;

    private SendOrder sendOrder;

    protected final void setModel(BaseModel<SendOrder, ReplyOrder> model,IBaseModel<ReplyOrder> modelCallback) {
        this.model = model;
        this.modelCallback = modelCallback;
        this.model.setModelCallback(modelCallback);
    }

    protected final void sendOrder(SendOrder sendOrder) {
        this.sendOrder = sendOrder;
        model.sendOrder(sendOrder);
    }

    public final void attachView(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public final void detachView() {
        this.viewCallback = null;
    }

    protected final BaseModel getModel() {
        return model;
    }

    protected final IBaseModel<ReplyOrder> getModelCallback() {
        return modelCallback;
    }

    protected final SendOrder getSendOrder() {
        return sendOrder;
    }

    protected final ViewCallback getViewCallback() {
        return viewCallback;
    }

}
