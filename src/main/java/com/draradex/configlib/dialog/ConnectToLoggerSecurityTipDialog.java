/*
 * Modal tip dialog with a cancel link and a done button, plus a static helper that wraps it in an
 * Observable<Boolean>. The three callback fields are read only when an event arrives, so they can
 * be set at any time before the user acts. Clicking either button runs its callback and dismisses
 * the dialog. The helper's callbacks turn each user choice into a single emission followed by
 * completion.
 */
package com.draradex.configlib.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class ConnectToLoggerSecurityTipDialog extends BaseFragmentDialog {
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener okClickListener;
    private DialogInterface.OnKeyListener keyClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every cancel route offered here is off, so the dialog closes only through the handlers
        // below, which call dismissAllowingStateLoss.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.configlib_connect_to_logger_security_tip_dialog_layout, null);
        // The minimum width is the screen width less 30dp on each side; on a 1080px screen at
        // density 3, 30dp is 90px, giving 1080 - 180 = 900px.
        view.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);

        SubTextView tvCancel = view.findViewById(R.id.tvCancel);
        SubButton btnDone = view.findViewById(R.id.btnDone);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs its callback before dismissing, whereas done dismisses first; the
                // helper's cancel callback therefore finishes the activity while the dialog is
                // still showing.
                if (null != cancelClickListener) {
                    cancelClickListener.onClick(tvCancel);
                }
                ConnectToLoggerSecurityTipDialog.this.dismissAllowingStateLoss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectToLoggerSecurityTipDialog.this.dismissAllowingStateLoss();
                if (null != okClickListener) {
                    okClickListener.onClick(btnDone);
                }
            }
        });
        // A key event dismisses the dialog unless keyClickListener consumes it. The return value
        // comes from keyClickListener when one is set; otherwise the key is left unconsumed.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The && short-circuits, so with no key callback every key counts as unconsumed
                // and closes the dialog.
                boolean consumed = keyClickListener != null && keyClickListener.onKey(dialog, keyCode, event);
                if (!consumed) {
                    ConnectToLoggerSecurityTipDialog.this.dismissAllowingStateLoss();
                }
                return consumed;
            }
        });
        return view;
    }

    public void setOnCancelClicked(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setKeyClickListener(DialogInterface.OnKeyListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * 显示连接采集器的安全提示弹框，确认发出true，取消或返回发出false并关闭activity
     *
     * @param activity
     */
    public static Observable<Boolean> showRxConnectToLoggerTipDialog(final FragmentActivity activity) {
        // This body runs once per subscription, so each subscribe shows a separate dialog, and
        // nothing is emitted until the user responds.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final ConnectToLoggerSecurityTipDialog dialog = new ConnectToLoggerSecurityTipDialog();
                dialog.setOnCancelClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isUnsubscribed guard drops the answer if the subscriber has gone,
                        // but the activity is finished either way.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                        activity.finish();
                    }
                });
                dialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Done emits true and completes without touching the activity.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.setKeyClickListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false for back lets the dialog's own key handler treat the key
                        // as unconsumed and dismiss too. Every other key returns true and is
                        // swallowed without closing.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            activity.finish();
                            return false;
                        }
                        return true;
                    }
                });
                // Uses the same fragment tag as showRxConnectToApTipDialog.
                dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {

                    }
                }));
            }
        });
    }
}
