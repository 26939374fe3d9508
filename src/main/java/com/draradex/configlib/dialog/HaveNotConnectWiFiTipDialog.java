/*
 * Shows a tip dialog that cannot be closed by the back key or an outside touch, so its one button
 * is the only way out. The button dismisses the dialog and then calls the optional OK listener.
 * showRxConnectToApTipDialog wraps this in an Observable that emits true once and completes when
 * the button is pressed.
 */
package com.draradex.configlib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.configlib.R;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class HaveNotConnectWiFiTipDialog extends BaseFragmentDialog {
    private View.OnClickListener okClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With both cancel paths off, btnNext is the only way to close the dialog.
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        // A color of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.configlib_wifi_disconnect_tip, null);
        // The minimum width is the screen width minus a 30dp margin on each side. For example, on
        // a 1080px screen where 30dp is 90px, it is 1080 − 180 = 900px.
        v.setMinimumWidth(MeasureUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 30) * 2);

        SubButton btnNext = v.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // closing.
                dismissAllowingStateLoss();
                if (okClickListener != null) {
                    okClickListener.onClick(v);
                }
            }
        });
        return v;
    }

    /**
     * Each subscription builds and shows a new dialog. The only thing ever emitted is true,
     * followed by completion, when the button is tapped; no error is ever sent.
     */
    public static Observable<Boolean> showRxConnectToApTipDialog(FragmentActivity activity) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final HaveNotConnectWiFiTipDialog dialog = new HaveNotConnectWiFiTipDialog();
                dialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // After unsubscribing, a later tap emits nothing.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }
                });
                dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {

                    }
                }));
            }
        });
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
}
