/*
 * Wraps a two-button alert dialog in an Observable that emits true for the positive button, or
 * false for the negative button or a back press that closes it, and then completes. Nothing is
 * built or shown until subscription, and each subscription creates its own dialog. Unsubscribing
 * dismisses the dialog on the UI thread. The message comes from the shared msg field when the
 * dialog is built, so a later setMsg or showOKAndCancelDialog call on the same instance changes
 * the text of any observable not yet subscribed.
 */
package com.draradex.configlib.rxjava;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class RxDialog {
    /**
     * Read inside the subscribe callback rather than captured from the parameter, so it holds
     * whatever value was set last before subscription.
     */
    private String msg;

    /**
     * A null button text leaves that button off the dialog; with both null, no button can emit a
     * value.
     */
    public Observable<Boolean> showOKAndCancelDialog(final Activity activity, final boolean canceledOnTouchOutside, final boolean CanceledOnBack, final String title, final String msg, final String posBtnStr, final String negaBtnStr) {
        this.msg = msg;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(RxDialog.this.msg)
                        .setCancelOnTouchOutSide(canceledOnTouchOutside)
                        .setCancelByBackKey(CanceledOnBack)
                ;
                if (null != posBtnStr) {
                    builder = builder.setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The isUnsubscribed check stops a click from emitting after the
                            // subscription has already ended.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                if (null != negaBtnStr) {
                    builder = builder.setNegativeButton(negaBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                // Must run on the UI thread, so subscribe to the returned observable on the main
                // thread.
                final Dialog dialog = builder.create();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back emits false only when it closes the dialog (setCancelByBackKey, or
                        // setCancelOnTouchOutSide, which makes the dialog cancelable too);
                        // returning false still lets the dialog handle the key.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // onKey runs for both key down and key up, and a completed subscriber
                            // counts as unsubscribed, so the second call does not emit again.
                            if ((CanceledOnBack || canceledOnTouchOutside) && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            return false;
                        }
                        // 其他按键一律拦截
                        return true;
                    }
                });
                // Unsubscribing dismisses the dialog.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                }));
                // The dismiss hook is registered before show, so unsubscribing at any time after
                // this point closes the dialog.
                dialog.show();
            }
        });
    }
    /**
     * Neither touching outside nor back is passed as closing, so back never emits and only the
     * buttons or an unsubscribe end the sequence.
     */
    public Observable<Boolean> showOKAndCancelDialog(final Activity activity, final String title, final String msg, final String posBtnStr, final String negaBtnStr) {
        return showOKAndCancelDialog(activity, false, false, title, msg, posBtnStr, negaBtnStr);
    }
    /**
     * Affects only dialogs built after this call, because the message is read when a subscription
     * builds its dialog.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
