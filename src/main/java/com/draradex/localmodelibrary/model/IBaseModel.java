package com.draradex.localmodelibrary.model;

/**
 * What a model tells its presenter about one exchange.
 */
public interface IBaseModel<ReplyOrder> {
    void getReplyOrderSuccess(ReplyOrder replyOrder);

    void getReplyOrderError(String errorInfo);
}
