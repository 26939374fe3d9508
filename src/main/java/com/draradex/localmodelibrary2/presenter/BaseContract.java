/*
 * Pairs a model callback, which reports one reply or an error text, with a view callback for
 * start, item result, error and end.
 */
package com.draradex.localmodelibrary2.presenter;

import com.draradex.localmodelibrary2.bean.item.Item;

public interface BaseContract {

    interface IBaseModelCallback<R> {
        void getReplySuccess(R reply);

        void getReplyError(String error);
    }

    interface IBaseViewCallback {
        void prepare();

        void success(Item item);

        void error(String error);

        void complete();
    }
}
