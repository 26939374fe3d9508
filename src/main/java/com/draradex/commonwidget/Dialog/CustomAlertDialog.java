/*
 * Builds a confirm dialog with up to two buttons from the custom_alert_dialog layout. The Builder
 * only stores a title, a message or custom content view, button texts with DialogInterface
 * listeners, and three cancel flags; create() alone touches views. It applies the flags, inflates
 * the layout, sets the title, shows or hides each button and fills or hides the content area. When
 * one button is missing, it and the divider line are hidden and the other button gets the
 * selector_btn_choose_or_not_bottom background. By default a button click runs its listener and
 * then dismisses the dialog.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.commonwidget.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * create() builds the dialog through this constructor with the AlertActivity_AlertStyle theme.
     */
    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * Only stores settings; nothing is inflated until create(), so setters may run in any order
     * and a later call overwrites an earlier one.
     */
    public static class Builder {

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private View contentView;
        /**
         * Inside this Dialog subclass the plain OnClickListener is
         * DialogInterface.OnClickListener, so a listener receives the dialog and a BUTTON_
         * constant rather than the clicked view.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * Defaults: a touch outside does not close the dialog, the back key does, and a button
         * click dismisses after running its listener.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private boolean canCancelByClickButton = true;

        public Builder(Context context) {
            // The context is used by the resource-id setters and by create() to inflate, so it has
            // to outlive the builder's use.
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            // A String argument picks this overload over the CharSequence one; both store the same
            // field, and a non-null message makes create() ignore any content view.
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from CharSequence
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            // The CharSequence is stored as given, so any spans in it reach the message view
            // unchanged.
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource text is looked up now with context.getText, which keeps style markup;
            // an unknown id throws Resources.NotFoundException here, not in create().
            this.message = context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // Looked up the same way as setMessage(int); create() sets the title even when none
            // was given.
            this.title = context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog title from CharSequence
         *
         * @param title
         * @return
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            // Used only when no message is set; create() then removes all children of the content
            // area and adds this view in their place.
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            // Text and listener are stored as a pair; passing a null listener keeps the button
            // visible, but create() then attaches no click handler, so tapping it neither notifies
            // nor dismisses.
            this.positiveButtonText = context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            // A null text makes create() hide this button whatever the listener.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(CharSequence positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            // Resolved now, like the positive resource text; a null listener leaves the shown
            // button without a click handler.
            this.negativeButtonText = context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(CharSequence negativeButtonText,
                                         OnClickListener listener) {
            // A null text makes create() hide the negative button and give the positive one the
            // bottom background.
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCanCancelByClickButton(boolean canCancelByClickButton){
            // When false, a button click only runs its listener and the dialog stays open until
            // dismissed elsewhere.
            this.canCancelByClickButton=canCancelByClickButton;
            return this;
        }

        public Builder setCancelByBackKey(boolean cancel){
            // Stored here and applied with Dialog.setCancelable in create().
            this.canCancelByBackKey=cancel;
           return this;
        }

        public Builder setCancelOnTouchOutSide(boolean cancel){
            // Applied after the back-key flag in create(); Dialog.setCanceledOnTouchOutside(true)
            // also turns cancelable on, so true here lets the back key cancel too.
            this.canCancelOnTouchOutSide=cancel;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomAlertDialog create() {
            // The layout is inflated with no parent, so its root's layout params come from the
            // addContentView call below.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomAlertDialog dialog = new CustomAlertDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // The flags go on the dialog before any content; setCanceledOnTouchOutside must come
            // second so its side effect on cancelable is not overwritten.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
            // FILL_PARENT is the same value as MATCH_PARENT: the layout spans the window width and
            // wraps its height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title);


            // The line between the two buttons; either missing button hides it.
            View line=layout.findViewById(R.id.line);
            // set the confirm button
            if (positiveButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                // Without a listener no click handler is set here, so the button does not dismiss
                // the dialog either.
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener runs before the dismissal, so it still sees the
                                    // dialog open and can read its views.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                   if(canCancelByClickButton){
                                       // dismiss throws IllegalArgumentException when the dialog's
                                       // window is no longer attached to the window manager; it is
                                       // printed and the click ends normally.
                                       try {
                                           dialog.dismiss();
                                       }catch (IllegalArgumentException e){
                                           e.printStackTrace();
                                       }
                                   }
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btnPositive).setVisibility(
                        View.GONE);
                // Example: only a negative button set; the positive button and line are hidden and
                // the negative button takes the selector_btn_choose_or_not_bottom background.
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnNegative)) .setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnNegative)).setText(negativeButtonText);
                // Same wiring as the positive button, reporting BUTTON_NEGATIVE.
                if (negativeButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    // Checked on each click, but the flag was captured from the
                                    // builder, so later builder changes after create() also take
                                    // effect here.
                                    if(canCancelByClickButton){
                                        try {
                                            dialog.dismiss();
                                        }catch (IllegalArgumentException e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btnNegative).setVisibility(
                        View.GONE);
                // With both texts null, both buttons are hidden and each background change has no
                // visible effect.
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnPositive))
                        .setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the content message
            if (message != null) {
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView == null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .setVisibility(View.GONE);
            } else if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // After this block the content area shows the message if one is set, otherwise the
            // custom view, otherwise it is hidden. Dialog.setContentView replaces whatever
            // addContentView put in the window's content area with this same layout.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
