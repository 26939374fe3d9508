/*
 * Shows a centered dialog with a title, a list of options where each tap toggles that position's
 * selection, a loading overlay and two buttons. The constructor inflates the layout and wires the
 * list and both buttons to this class. setTitle, setNegative, setPositive and showLoading then use
 * views created there. Selection state lives in the adapter: onItemClick reads its index list,
 * toggles the tapped position and writes the list back. The positive button hands that list to the
 * registered listener without closing the dialog, while the negative button closes it first and
 * then calls its listener.
 */
package com.draradex.local.east830c.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.view.adapter.MultipleChoiceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog extends Dialog implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private View mView;
    private TextView tvTitle, mTVPositive, mTVNegative;
    private RelativeLayout layoutLoading;

    private OnCheckboxDialogListener dialogListener;

    private MultipleChoiceListAdapter optionAdapter;

    public MultipleChoiceDialog(Context context, SparseArray<String> options) {
        super(context, R.style.Local_DialogStyle);
        initWidget(context, options);
    }

    private View.OnClickListener mOnNegativeListener;

    private void initWidget(Context context, SparseArray<String> options) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no view is built, every view field stays null and no content view is
        // set.
        if (mInflater == null) {
            return;
        }
        mView = mInflater.inflate(R.layout.local_widget_individual_dialog, null, false);

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);

        ListView lvOptions = (ListView) mView.findViewById(R.id.lvOptions);
        optionAdapter = new MultipleChoiceListAdapter(context, options);
        lvOptions.setAdapter(optionAdapter);
        lvOptions.setOnItemClickListener(this);

        layoutLoading = (RelativeLayout) mView.findViewById(R.id.layoutLoading);

        mTVNegative = (TextView) mView.findViewById(R.id.tvNegative);
        mTVNegative.setOnClickListener(this);
        mTVPositive = (TextView) mView.findViewById(R.id.tvPositive);
        mTVPositive.setOnClickListener(this);

        this.setContentView(mView);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;

            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Integer division runs before the multiply: on a 1080-pixel-wide screen 1080 / 4 =
            // 270, times 3 gives 810. Height is half the screen.
            lp.width = d.widthPixels / 4 * 3;
            lp.height = d.heightPixels / 2;
            dialogWindow.setAttributes(lp);
        }

        setCancelable(true);
        // Back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showLoading(boolean isLoading) {
        layoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);

    }

    public void setNegative(String negativeText, View.OnClickListener listener) {
        // Null or empty text keeps the label from the layout. The listener is stored either way,
        // so passing null clears an earlier one.
        if (!TextUtils.isEmpty(negativeText)) {
            mTVNegative.setText(negativeText);
        }
        mOnNegativeListener = listener;
    }

    public void setPositive(String positiveText, OnCheckboxDialogListener listener) {
        if (!TextUtils.isEmpty(positiveText)) {
            mTVPositive.setText(positiveText);
        }
        dialogListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The selection list is owned by the adapter. An absent or empty list is replaced by a new
        // list holding only the tapped position.
        List<Integer> indexes = optionAdapter.getSelectIndexs();

        if (indexes == null || indexes.size() == 0) {
            indexes = new ArrayList<>();
            indexes.add(position);
        } else {
            // Toggle: remove the position if already selected, otherwise add it
            boolean isHasSelectState = false;
            for (int i = 0; i < indexes.size(); i++) {
                // The Integer element is unboxed and compared with position by value.
                if (indexes.get(i) == position) {
                    // remove(int) removes by index i, not by value. Breaking right after it keeps
                    // the loop from reading past the shifted elements.
                    indexes.remove(i);
                    isHasSelectState = true;
                    break;
                }
            }

            if (!isHasSelectState) {
                indexes.add(position);
            }

        }

        // Writing back and notifying redraws the rows: with [2, 5] selected, tapping 5 gives [2],
        // and then tapping 3 gives [2, 3].
        optionAdapter.setSelectIndexs(indexes);
        optionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvPositive) {
            if (dialogListener != null) {
                // The dialog stays open, so the listener decides when to dismiss it.
                dialogListener.onPositive(optionAdapter.getSelectIndexs());
            }

        } else if (view.getId() == R.id.tvNegative) {
            // Dismissal happens before the callback, and the callback receives the dialog's root
            // view rather than the tapped button.
            dismiss();
            if (mOnNegativeListener != null) {
                mOnNegativeListener.onClick(mView);
            }
        }

    }

    /**
     * Callback for the positive button, receiving the adapter's current selected positions.
     */
    public interface OnCheckboxDialogListener {

        void onPositive(List<Integer> selectIndexs);
    }

}
