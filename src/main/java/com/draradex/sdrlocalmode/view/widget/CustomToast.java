/*
 * A toast with its own layout, built through the nested Builder. The builder collects the context,
 * message and duration (short by default); build() hands itself to the private constructor, which
 * inflates the layout, sets it as the toast view and writes the message into it. The stored
 * duration is applied in show(), just before the base toast is displayed.
 */
package com.draradex.sdrlocalmode.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.sdrlocalmode.R;

public class CustomToast extends Toast {

    /**
     * Same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can be passed straight to
     * setDuration.
     */
    public static final int LENGTH_SHORT = 0;

    public static final int LENGTH_LONG = 1;

    private View mView;

    // content
    private String mMessage;

    private Context mContext;

    private int mDuration;

    private CustomToast(Builder builder) {
        super(builder.context);

        this.mContext = builder.context;

        this.mMessage = builder.message;
        this.mDuration = builder.duration;

        setContentView();
        initWidget();
    }

    private void setContentView() {
        mView = LayoutInflater.from(this.mContext).inflate(R.layout.sdr_widget_toast, null);
        setView(mView);
    }

    private void initWidget() {
        TextView tvMessage = (TextView) mView.findViewById(R.id.tvMessage);
        tvMessage.setText(mMessage);
    }

    @Override
    public void show() {
        // Applies the duration from the builder on every show, so a value set through
        // Builder.duration always reaches the base toast.
        setDuration(mDuration);
        super.show();
    }

    public static class Builder {

        private Context context;

        private String message;

        /**
         * Used when duration() is never called on the builder.
         */
        private int duration = CustomToast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomToast build() {
            return new CustomToast(this);
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }
    }
}
