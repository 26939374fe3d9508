/*
 * Builds an alert dialog from one inflated layout with a title, an optional message or custom
 * view, and up to two buttons. Builder setters only record values, and create() reads them to
 * build a new dialog. Texts, cancel flags and button visibility are fixed at that point, but the
 * button handlers read the listener fields and canCancelByClickButton from the Builder when
 * clicked. Each text has a CharSequence field and a String field, and the CharSequence one wins
 * when both are set. A button click calls its listener first and then dismisses the dialog unless
 * canCancelByClickButton is false.
 */
package com.zalranor.solar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.draradex.commonwidget.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.zalranor.solar.util.ExceptionUtil;

public class CustomAlertDialog extends Dialog {

	public CustomAlertDialog(Context context) {
		super(context);
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);

	}

	public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	/**
	 * Collects dialog settings; every setter returns this for chaining, and the int overloads
	 * resolve a string resource through the stored context.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private CharSequence titleSequence;
		private CharSequence messageSequence;
		private String positiveButtonText;
		private String negativeButtonText;
		/**
		 * By default, touching outside does not cancel the dialog and the back key does.
		 */
		private boolean canCancelOnTouchOutSide = false;
		private boolean canCancelByBackKey = true;
		private CharSequence positiveButtonSequence;
		private CharSequence negativeButtonSequence;
		/**
		 * When true, a button's click handler dismisses the dialog after its listener runs;
		 * buttons that had no listener at create() time have no handler at all.
		 */
		private boolean canCancelByClickButton = true;

		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			// Writes to the String field, so a CharSequence title set earlier still takes
			// precedence over this one.
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Fills a separate field from the String overloads; because create() prefers it, a later
		 * setTitle(String) has no visible effect.
		 */
		public Builder setTitle(CharSequence title) {
			this.titleSequence = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Preferred over the String message in create(), and shown with link movement.
		 */
		public Builder setMessage(CharSequence message) {
			this.messageSequence = message;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Setting both text forms keeps both: the CharSequence text is shown, and the listener is
		 * the one from whichever overload ran last.
		 */
		public Builder setPositiveButton(CharSequence positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonSequence = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonSequence = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
			this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
			return this;
		}

		public Builder setCancelByBackKey(boolean canCancelByBackKey) {
			this.canCancelByBackKey = canCancelByBackKey;
			return this;
		}

		public CustomAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call builds a new dialog and inflates a new layout, so one Builder can produce
			// several dialogs, all sharing its listener fields.
			final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertActivity_AlertStyle);
			dialog.setCancelable(canCancelByBackKey);
			dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
			View layout = inflater.inflate(com.zalranor.solar.R.layout.custom_alert_dialog_layout, null);
			dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			// The CharSequence title is used first, then the String title, and otherwise empty
			// text, so the title view is always set.
			if (titleSequence != null) {
				((SubTextView) layout.findViewById(com.zalranor.solar.R.id.tvTitle)).setText(titleSequence);
			} else {
				((SubTextView) layout.findViewById(com.zalranor.solar.R.id.tvTitle)).setText(title != null ? title
						: "");
			}
			View lineView = layout.findViewById(com.zalranor.solar.R.id.line);
			// A button is shown when either of its text forms is set. A missing button hides
			// itself and the divider, and the other button gets selector_btn_choose_or_not_bottom
			// as its background; with neither button set, both are hidden.
			if (positiveButtonSequence != null || positiveButtonText != null) {
				((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnPositive))
						.setText(positiveButtonSequence != null ? positiveButtonSequence : positiveButtonText);
				// The null check runs here in create(), but the handler reads the listener field
				// only when clicked, so a non-null listener set later replaces this one.
				if (positiveButtonClickListener != null) {
					((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener runs before the dismiss, so it still sees the dialog
							// showing; it receives BUTTON_POSITIVE as its which value.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							if (canCancelByClickButton) {
								// An IllegalArgumentException from dismiss is passed to
								// ExceptionUtil instead of escaping from the click.
								try {
									dialog.dismiss();
								} catch (IllegalArgumentException e) {
									ExceptionUtil.handleException(e);
								}
							}
						}
					});
				}
			} else {
				layout.findViewById(com.zalranor.solar.R.id.btnPositive).setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
				((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnNegative))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			if (negativeButtonSequence != null || negativeButtonText != null) {
				((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnNegative))
						.setText(negativeButtonSequence != null ? negativeButtonSequence : negativeButtonText);
				if (negativeButtonClickListener != null) {

					((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Works like the positive handler, but reports BUTTON_NEGATIVE.
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							if (canCancelByClickButton) {
								try {
									dialog.dismiss();
								} catch (IllegalArgumentException e) {
									ExceptionUtil.handleException(e);
								}
							}
						}
					});
				}
			} else {
				layout.findViewById(com.zalranor.solar.R.id.btnNegative).setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
				((SubButton) layout.findViewById(com.zalranor.solar.R.id.btnPositive))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			final SubTextView tvMessage = (SubTextView) layout.findViewById(com.zalranor.solar.R.id.tvMessage);
			// A CharSequence message gets link movement so clickable spans work; the transparent
			// highlight hides the tap highlight. A String message scrolls instead. With no
			// message and no custom view, the content area is hidden.
			if (messageSequence != null) {
				tvMessage.setText(messageSequence);
				tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
				tvMessage.setHighlightColor(Color.TRANSPARENT);

			} else if (message != null) {
				tvMessage.setText(message);
				tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
			} else if (contentView == null) {
				((LinearLayout) layout.findViewById(com.zalranor.solar.R.id.lyContent)).setVisibility(View.GONE);
			}

			// A custom view clears whatever lyContent held and is then added at wrap_content size
			// in both directions, even when a message was also set.
			if (contentView != null) {
				((LinearLayout) layout.findViewById(com.zalranor.solar.R.id.lyContent)).removeAllViews();
				((LinearLayout) layout.findViewById(com.zalranor.solar.R.id.lyContent)).addView(contentView,
						new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			// create() only builds the dialog; the caller must still show it.
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * This value is read when a button is clicked, not in create(), so changing it afterwards
		 * still affects dialogs this Builder already built.
		 */
		public Builder setCanCancelByClickButton(boolean canCancelByClickButton) {
			this.canCancelByClickButton = canCancelByClickButton;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}
	}
}
