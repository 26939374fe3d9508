/*
 * A Toast with its own layout, built through Builder. Builder collects the context, message and
 * duration, and build passes the whole Builder to the private constructor. The constructor copies
 * these values, inflates the view and fills in the message text, and show applies the stored
 * duration.
 */
package com.draradex.localmode.invt.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.localmode.invt.R;

public class CustomToast extends Toast {
    /**
     * These values match Toast.LENGTH_SHORT and Toast.LENGTH_LONG, 0 and 1, so they can go
     * straight to setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private Context mContext;
    private View mView;
    private String mMessage;
    private int mDuration;

    private CustomToast(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        mMessage = builder.message;
        mDuration = builder.duration;

        // setContentView must run before initWidget, because initWidget looks up tvMessage inside
        // mView.
        setContentView();
        initWidget();
    }

    private void setContentView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.invt_widget_toast, null);
        setView(mView);
    }

    private void initWidget() {
        TextView tvMessage = (TextView) mView.findViewById(R.id.tvMessage);
        tvMessage.setText(mMessage);
    }

    @Override
    public void show() {
        // The duration is set again on every show call; it is LENGTH_SHORT unless duration() was
        // called on the Builder.
        setDuration(mDuration);
        super.show();
    }

    public static class Builder {
        private Context context;
        private String message;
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
