/*
 * Modal tip dialog showing caller-supplied text, an optional second tip row, a cancel link and a
 * done button, plus a static helper that wraps it in an Observable<Boolean>. highText and
 * isShowTip2 are read once in onCreateView, so they must be set before the dialog is shown. The
 * three callbacks are read only when an event arrives. The helper emits true on done and false on
 * cancel or back, then completes. Unlike the logger tip helper, it never finishes the activity.
 */
package com.draradex.configlib.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class ConnectToWifiPointTipDialog extends BaseFragmentDialog {
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener okClickListener;
    private DialogInterface.OnKeyListener keyClickListener;
    /**
     * Text placed in the tvSSID view.
     */
    private String highText;
    /**
     * Controls whether the lyTip2 row is visible, and also picks the character that labels
     * tvTipLabel3.
     */
    private boolean isShowTip2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every cancel route offered here is off, so only the handlers below close the dialog,
        // through dismissAllowingStateLoss.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.configlib_connect_to_ap_tip_dialog_layout, null);
        // The minimum width is the screen width less 30dp per side; at density 2 on a 720px
        // screen, 60px each side leaves a 600px minimum.
        view.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);

        SubTextView tvCancel = view.findViewById(R.id.tvCancel);
        SubButton btnDone = view.findViewById(R.id.btnDone);
        SubTextView tvSsid = view.findViewById(R.id.tvSSID);
        LinearLayout tv2Ly = view.findViewById(R.id.lyTip2);
        SubTextView step3Tv = view.findViewById(R.id.tvTipLabel3);
        // The tvTipLabel3 character follows the same flag as the row's visibility, so the two
        // always change together.
        if (isShowTip2) {
            tv2Ly.setVisibility(View.VISIBLE);
            step3Tv.setText("\u278c");
        } else {
            tv2Ly.setVisibility(View.GONE);
            step3Tv.setText("\u278b");
        }
        // A null highText leaves the view empty, since TextView shows null as no text.
        tvSsid.setText(highText);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs its callback and then dismisses; done dismisses first and then runs
                // its callback.
                if (null != cancelClickListener) {
                    cancelClickListener.onClick(tvCancel);
                }
                ConnectToWifiPointTipDialog.this.dismissAllowingStateLoss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectToWifiPointTipDialog.this.dismissAllowingStateLoss();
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
                // With no key callback the && yields false, so any key closes the dialog.
                boolean consumed = keyClickListener != null && keyClickListener.onKey(dialog, keyCode, event);
                if (!consumed) {
                    ConnectToWifiPointTipDialog.this.dismissAllowingStateLoss();
                }
                return consumed;
            }
        });
        return view;
    }

    public void setHighText(String highText) {
        this.highText = highText;
    }

    public void setShowTip2(boolean isShow) {
        this.isShowTip2 = isShow;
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

    public static Observable<Boolean> showRxConnectToApTipDialog(final FragmentActivity activity, final boolean isShowTip2, final String highText) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Runs once per subscription: each subscribe builds, configures and shows its own
                // dialog before any value arrives.
                final ConnectToWifiPointTipDialog dialog = new ConnectToWifiPointTipDialog();
                // These are set before singletonShow so they are in place when onCreateView reads
                // them.
                dialog.setHighText(highText);
                dialog.setShowTip2(isShowTip2);
                dialog.setOnCancelClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel emits false and completes; the guard skips the emission once the
                        // subscriber has unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.setKeyClickListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back emits false and returns false, so the dialog's own handler
                        // dismisses; any other key returns true and is swallowed, leaving the
                        // dialog open.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            return false;
                        }
                        return true;
                    }
                });
                // Uses the same fragment tag as showRxConnectToLoggerTipDialog.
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
