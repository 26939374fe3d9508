/*
 * Lets a subclass send an order and report the reply, or an error text, back to one registered
 * callback. If no callback is set, successCallback and errorCallback drop the result.
 */
package com.draradex.localmodelibrary.model;

/**
 * 模板类
 *
 * @param <SendOrder>  发送指令的类型
 * @param <ReplyOrder> 收到指令的类型
 */

public abstract class BaseModel<SendOrder, ReplyOrder> {

    private IBaseModel<ReplyOrder> modelCallback;

    public abstract void sendOrder(SendOrder sendOrder);

    public final void setModelCallback(IBaseModel<ReplyOrder> modelCallback) {
        this.modelCallback = modelCallback;
    }

    public final void successCallback(ReplyOrder replyOrder) {
        if (modelCallback != null) {
            modelCallback.getReplyOrderSuccess(replyOrder);
        }
    }

    public final void errorCallback(String errorInfo) {
        if (modelCallback != null) {
            modelCallback.getReplyOrderError(errorInfo);
        }
    }

    public final IBaseModel<ReplyOrder> getModelCallback() {
        return modelCallback;
    }

}
