/*
 * Builds a themed two-button alert dialog from a fixed layout. The nested Builder collects a
 * title, either a message or a custom content view, up to two button labels with their listeners,
 * and two cancel flags. create() inflates the layout and hides each part that was not set. It also
 * swaps the button backgrounds when only one button remains. Each button it wires calls its
 * listener and then dismisses the dialog.
 */
package com.draradex.configlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;

/**
 * A plain Dialog subclass whose three constructors pass straight to Dialog; all of its content is
 * built by Builder.create().
 */
public class CustomAlertDialog extends Dialog {
    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the settings until create() reads them, and each setter returns this so calls can be
     * chained. Values are copied into views only inside create(), so changing the builder
     * afterwards does not affect a dialog that was already created.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View contentView;
        /**
         * By default the back key cancels the dialog and a touch outside it does not.
         */
        private boolean canCancelByBackKey = true;
        private boolean canCancelOnTouchOutSide = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelByBackKey(boolean value) {
            this.canCancelByBackKey = value;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean value) {
            this.canCancelOnTouchOutSide = value;
            return this;
        }

        /**
         * Set the Dialog message from Context from string id
         *
         * @param message param
         * @return builder
         */
        public Builder setMessage(int message) {
            // Resolves the string resource through the builder's context when the setter is
            // called, not when create() runs.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message param
         * @return builder
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message param
         * @return builder
         */
        public Builder setMessage(String message) {
            // A String argument picks this overload over the CharSequence one, and both store into
            // the same field.
            this.message = message;
            return this;
        }

        /**
         * The view is used only when no message is set; if a message is present it wins and this
         * view is never added.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title param
         * @return builder
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }


        /**
         * Set the Dialog title from String
         *
         * @param title param
         * @return builder
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title param
         * @return builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText param
         * @return builder
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            // A null listener still shows the button with its label, but no click handler is
            // attached, so a tap neither calls back nor dismisses.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            // Passing null text makes create() hide the positive button and give the negative
            // button the single-button background.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            // Passing null text makes create() hide the negative button, the mirror of the
            // positive case.
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Applies the cancel flags, inflates and attaches the layout, then fills the title, the
         * buttons and the message or content area in that order. It returns the dialog without
         * showing it.
         */
        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomAlertDialog dialog = new CustomAlertDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // These flags come from the builder's setters; with the defaults, back cancels and an
            // outside touch is ignored.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            // Inflated with a null parent, so the layout gets its width and height from the
            // FrameLayout params passed on the next line: full width and wrapped height.
            View v = inflater.inflate(R.layout.configlib_custom_alert_dialog, null);
            dialog.addContentView(v, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            SubTextView tvTitle = v.findViewById(R.id.tvTitle);
            // TextUtils.isEmpty is true for both null and "", so an empty title hides tvTitle just
            // as a missing title does.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // This view is hidden as soon as either button is missing, so it is shown only when
            // both buttons are.
            View line = v.findViewById(R.id.line);
            if (positiveButtonText != null) {
                ((Button) v.findViewById(R.id.btnPositive))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) v.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener runs before dismiss(), so it still sees the
                                    // dialog showing. An IllegalArgumentException from dismiss()
                                    // is caught and printed so the tap does not crash.
                                    positiveButtonClickListener.onClick(
                                            dialog, DialogInterface.BUTTON_POSITIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else {
                // With no positive label, the positive button and line are hidden and the negative
                // button gets the bottom background. For example, setNegativeButton("Cancel", l)
                // alone leaves one full-width Cancel button.
                v.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) v.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            if (negativeButtonText != null) {
                ((Button) v.findViewById(R.id.btnNegative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) v.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener
                                            .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else {
                // The mirror of the positive case; if both labels are null, both buttons and the
                // line are hidden.
                v.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) v.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // A non-null message fills tvMessage; a null message with no content view hides the
            // whole lyContent block.
            if (message != null) {
                ((SubTextView) v.findViewById(R.id.tvMessage))
                        .setText(message);
            } else if (contentView == null) {
                ((LinearLayout) v.findViewById(R.id.lyContent))
                        .setVisibility(View.GONE);
            } else if (contentView != null) {
                ((LinearLayout) v.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) v.findViewById(R.id.lyContent)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Reached after the message branch has either filled tvMessage, hidden lyContent, or
            // cleared lyContent and put contentView in it with wrap-content size.
            dialog.setContentView(v);
            return dialog;
        }
    }
}
