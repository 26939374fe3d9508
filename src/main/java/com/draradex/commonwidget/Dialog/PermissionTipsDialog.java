/*
 * Builds a permission notice dialog from the permission_tips_dialog layout with the same Builder
 * pattern as a two-button alert, but with several differences. Every cancel flag defaults to
 * false, so the dialog stays until code dismisses it. The dividerLine view is hidden when there
 * are no buttons, and an empty content area is left visible. A dialog with no buttons is placed at
 * the top of the screen at a width derived from the display. create() applies the flags, fills
 * title, buttons and content, sets the content view, and only then adjusts the window.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draradex.commonwidget.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

public class PermissionTipsDialog   extends Dialog {

    public PermissionTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PermissionTipsDialog(Context context, int themeResId) {
        // create() builds the dialog through this constructor with the AlertActivity_AlertStyle
        // theme.
        super(context, themeResId);
    }

    public PermissionTipsDialog(Context context) {
        super(context);
    }

    /**
     * Only stores settings; nothing is inflated until create(), so setters may run in any order
     * and a later call wins.
     */
    public static class Builder {

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private View contentView;
        /**
         * Listeners get the dialog and a DialogInterface.BUTTON_ constant, not the clicked view.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * All false: outside touch, back key and button clicks leave the dialog open, so the
         * caller has to dismiss it, e.g. from a button listener.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = false;
        private boolean canCancelByClickButton = false;

        public Builder(Context context) {
            // The context serves the resource-id setters and create(), which inflates the layout
            // and reads display size and a dimension from it.
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            // Both message overloads store one field; a non-null message takes priority over any
            // content view in create().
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
            // Stored as given, so any spans in the CharSequence reach the message view.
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
            // Looked up now with context.getText, which keeps style markup; an unknown id throws
            // Resources.NotFoundException at this call.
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
            // Resolved at once like setMessage(int); create() sets the title text even when it is
            // null.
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
            // No null check; a null title is passed on to the title view as is.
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
         * If a message is set, the contentView is not
         * added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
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
                                         DialogInterface.OnClickListener listener) {
            // A null listener keeps the button shown but without a click handler from create().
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
                                         DialogInterface.OnClickListener listener) {
            // Passing null text hides the positive button in create(), whatever the listener.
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
                                         DialogInterface.OnClickListener listener) {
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
                                         DialogInterface.OnClickListener listener) {
            // Resolved immediately; a null listener leaves the shown button without a click
            // handler.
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
                                         DialogInterface.OnClickListener listener) {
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
                                         DialogInterface.OnClickListener listener) {
            // Passing null text hides the negative button and gives the positive one the bottom
            // background in create().
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public PermissionTipsDialog.Builder setCanCancelByClickButton(boolean canCancelByClickButton){
            // Needed for either button to close the dialog on click, since the default here is
            // false.
            this.canCancelByClickButton=canCancelByClickButton;
            return this;
        }

        public PermissionTipsDialog.Builder setCancelByBackKey(boolean cancel){
            // Passed to Dialog.setCancelable in create().
            this.canCancelByBackKey=cancel;
            return this;
        }

        public PermissionTipsDialog.Builder setCancelOnTouchOutSide(boolean cancel){
            // Applied after the back-key flag; Dialog.setCanceledOnTouchOutside(true) also makes
            // the dialog cancelable, so true here lets the back key cancel too.
            this.canCancelOnTouchOutSide=cancel;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public PermissionTipsDialog create() {
            // The layout is inflated without a parent; its size comes from the addContentView
            // params and, without buttons, from the window attributes set at the end.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PermissionTipsDialog dialog = new PermissionTipsDialog(context,
                    R.style.AlertActivity_AlertStyle);
            // Flags are set before the content; the outside-touch call comes second so its side
            // effect on cancelable stays.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.permission_tips_dialog, null);
            // FILL_PARENT equals MATCH_PARENT: full window width, wrapped height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(title);


            // Hidden whenever either button is missing, so it only shows between two buttons.
            View line=layout.findViewById(R.id.line);
            // set the confirm button
            if (positiveButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                // Without a listener no click handler is attached, so the button does nothing here
                // on tap.
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener runs before any dismissal, with the dialog
                                    // still open.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // False by default in this builder, so clicks do not dismiss
                                    // unless setCanCancelByClickButton(true) was called.
                                    if(canCancelByClickButton){
                                        // dismiss throws IllegalArgumentException when the window
                                        // is already detached from the window manager; the
                                        // exception is printed and the click returns normally.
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
                // Example: only a negative button; positive and line are hidden and the negative
                // takes selector_btn_choose_or_not_bottom.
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
                // With both texts null both buttons end hidden, and the block below also hides
                // dividerLine.
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnPositive))
                        .setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // A separate divider, hidden only when no button text is set at all.
            View v= layout.findViewById(R.id.dividerLine);
            if(positiveButtonText==null&&negativeButtonText==null){
                v.setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((SubTextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // After the content block, the content area shows the message, or else the custom
            // view, or else stays as inflated; it is never hidden here. Dialog.setContentView then
            // replaces what addContentView added with this same layout.
            dialog.setContentView(layout);


            // without any button, show the dialog at the top with nearly full screen width
            if(positiveButtonText==null&&negativeButtonText==null){
                // The window exists from construction; the null check only guards the attribute
                // changes.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.TOP);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
                    // The side margin is a dimension resource read in pixels and cast to int,
                    // dropping any fraction.
                    int sideMargin=(int) context.getResources().getDimension(R.dimen.child_view_default_space_width);
                    // Example: a 1080-pixel-wide display with a 48-pixel margin gives 1080 - 2 *
                    // 48 = 984 pixels.
                    lp.width = d.widthPixels - 2 * sideMargin;//设置宽度
                    lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
                    // setAttributes is required for the changed width and height on the copied
                    // attributes to take effect on the window.
                    window.setAttributes(lp);
                }
            }
            // The dialog is returned unshown; the caller calls show() on it.
            return dialog;
        }

    }
}
