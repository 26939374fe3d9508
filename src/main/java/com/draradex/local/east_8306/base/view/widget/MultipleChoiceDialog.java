/*
 * Shows a centered dialog listing options the user can toggle on and off, with a loading overlay
 * and two buttons. The constructor inflates the layout and registers this class for list item
 * clicks and both button clicks, so all input comes back here. The selection lives in the adapter:
 * each item click reads the adapter's index list, toggles the tapped position and writes the list
 * back. The positive button hands that list to the listener from setPositive and leaves the dialog
 * open; the negative button dismisses it and then calls the listener from setNegative.
 */
package com.draradex.local.east_8306.base.view.widget;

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

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.view.adapter.MultipleChoiceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private View mView;
    private TextView tvTitle;
    private MultipleChoiceListAdapter optionAdapter;
    private RelativeLayout layoutLoading;

    private TextView mTVPositive;
    private TextView mTVNegative;

    private OnCheckboxDialogListener dialogListener;
    private View.OnClickListener mOnNegativeListener;


    public MultipleChoiceDialog(Context context, SparseArray<String> options) {
        super(context, R.style.Local_DialogStyle);
        initWidget(context, options);
    }

    /**
     * Builds the view tree and sizes the window. The public setters rely on the fields assigned
     * here.
     */
    private void initWidget(Context context, SparseArray<String> options) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returning here leaves every view field null, so the setters and click handlers have
        // nothing to work on.
        if (inflater == null) return;

        // Inflated without a parent, so the root's layout size is not applied; the window size set
        // below decides the dialog's size instead.
        mView = inflater.inflate(R.layout.local_widget_individual_dialog, null, false);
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

        setContentView(mView);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Integer division runs before the multiply: a 1080-pixel width gives 1080 / 4 * 3 =
            // 810, and 1083 also gives 270 * 3 = 810, because the remainder is dropped.
            windowParams.width = metrics.widthPixels / 4 * 3;
            windowParams.height = metrics.heightPixels / 2;

            window.setAttributes(windowParams);
        }

        setCancelable(true);
        // The back key cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showLoading(boolean show) {
        layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty label keeps the text from the layout. The listener is replaced even when null,
     * which clears an earlier one.
     */
    public void setNegative(String negative, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(negative)){
            mTVNegative.setText(negative);
        }
        mOnNegativeListener = listener;
    }

    /**
     * An empty label keeps the layout's text. The listener is stored as given, so passing null
     * stops the positive button from reporting.
     */
    public void setPositive(String positive, OnCheckboxDialogListener listener) {
        if (!TextUtils.isEmpty(positive)){
            mTVPositive.setText(positive);
        }
        dialogListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        List<Integer> selectIndexs = optionAdapter.getSelectIndexs();
        // A null or empty selection starts a new list holding only the tapped position.
        if (selectIndexs == null || selectIndexs.size() == 0) {
            selectIndexs = new ArrayList<>();
            selectIndexs.add(i);
        } else {
            boolean selected = false;
            for (int j = 0; j < selectIndexs.size(); j++) {
                // The Integer element is unboxed here, so positions are compared by value.
                if (selectIndexs.get(j) == i) {
                    // remove is called with the int j, so it removes by list index, not by value.
                    selectIndexs.remove(j);
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                selectIndexs.add(i);
            }
        }
        // The list is written back because it may be a new list, then the adapter redraws to show
        // the new checked state.
        optionAdapter.setSelectIndexs(selectIndexs);
        optionAdapter.notifyDataSetChanged();
    }

    public interface OnCheckboxDialogListener {
        void onPositive(List<Integer> selectIndexs);
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here; the positive listener receives the adapter's list and
        // decides what to do.
        if (view.getId() == R.id.tvPositive) {
            if (dialogListener != null) {
                dialogListener.onPositive(optionAdapter.getSelectIndexs());
            }
        }
        if (view.getId() == R.id.tvNegative) {
            // The dialog is dismissed before the callback runs, and the callback receives the
            // dialog's root view rather than the tapped button.
            dismiss();
            if (mOnNegativeListener != null) {
                mOnNegativeListener.onClick(mView);
            }
        }
    }
}
