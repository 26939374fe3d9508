/*
 * Base for a model that sends an instruction of one type and reports a parsed reply of another
 * type through a callback. Subclasses implement request to send, getReplyInstruction to parse
 * reply text and isValidReplyInstruction to pair a reply with what was sent, then call success or
 * error, which forward to the callback given at construction. With a null callback, both reports
 * are dropped without notice.
 */
package com.draradex.localmodelibrary2.model;

import android.content.Context;

import com.draradex.localmodelibrary2.presenter.BaseContract;

/**
 * 本地命令模型
 */
public abstract class BaseModel<SendInstruction, ReplyInstruction> {

    /**
     * 请求回调
     */
    private BaseContract.IBaseModelCallback<ReplyInstruction> modelCallback;

    /**
     * 上下文引用
     */
    private Context context;

    /**
     * Both references are stored as given; subclasses reach the context through getContext.
     */
    public BaseModel(Context context, BaseContract.IBaseModelCallback<ReplyInstruction> modelCallback) {
        this.context = context;
        this.modelCallback = modelCallback;
    }

    /**
     * 解析回复命令
     *
     * @param replyContent 命令内容
     * @return 回复命令模型
     */
    protected abstract ReplyInstruction getReplyInstruction(String replyContent);

    /**
     * 判断命令是否有效（判断发送命令和回复命令是否是对应的）
     *
     * @param sendInstruction 需要发送的命令
     * @param replyInstruction 回复命令
     * @return boolean
     */
    protected abstract boolean isValidReplyInstruction(
            SendInstruction sendInstruction, ReplyInstruction replyInstruction);

    /**
     * 发起请求（子类去根据不同的情况发送不同的协议）
     */
    public abstract void request(SendInstruction sendInstruction);

    protected void success(ReplyInstruction replyInstruction) {
        if (modelCallback != null) {
            modelCallback.getReplySuccess(replyInstruction);
        }
    }

    protected void error(String reply) {
        if (modelCallback != null) {
            modelCallback.getReplyError(reply);
        }
    }

    //<editor-fold desc="Getter">

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    protected final Context getContext() {
        return context;
    }

    //</editor-fold>

}
