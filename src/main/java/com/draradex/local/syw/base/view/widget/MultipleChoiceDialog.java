/*
 * Shows a centered multiple-choice dialog over a list of options, where each tap on a row toggles
 * that row's position in the adapter's selection. The constructor sets the layout and the window
 * size once. Width is three quarters of the screen, and with more than ten options the list height
 * is two thirds of the screen height. The positive button hands the current selection to an
 * OnCheckboxDialogListener without closing the dialog. The negative button dismisses the dialog
 * and then calls its own click listener.
 */
package com.draradex.local.syw.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.local.syw.base.view.adapter.MultipleChoiceListAdapter;
import com.draradex.local.syw.c802.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog
        extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView tvTitle;
    private ListView lvOptions;
    private RelativeLayout layoutLoading;
    private TextView mTVNegative;
    private TextView mTVPositive;
    private View mView;
    private OnCheckboxDialogListener dialogListener;
    private View.OnClickListener mOnNegativeListener;
    private MultipleChoiceListAdapter optionAdapter;

    public MultipleChoiceDialog(Context context, SparseArray<String> options) {
        super(context, R.style.localmode_syw_c802_Local_DialogStyle);
        initWidget(context, options);
    }

    private void initWidget(Context context, SparseArray<String> options) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        mView = inflater.inflate(R.layout.localmode_syw_c802_widget_individual_dialog, null, false);

        tvTitle = mView.findViewById(R.id.tvTitle);
        lvOptions = mView.findViewById(R.id.lvOptions);
        optionAdapter = new MultipleChoiceListAdapter(context, options);
        lvOptions.setAdapter(optionAdapter);
        lvOptions.setOnItemClickListener(this);
        layoutLoading = mView.findViewById(R.id.layoutLoading);
        mTVNegative = mView.findViewById(R.id.tvNegative);
        mTVNegative.setOnClickListener(this);
        mTVPositive = mView.findViewById(R.id.tvPositive);
        mTVPositive.setOnClickListener(this);
        // 将布局设置给Dialog
        setContentView(mView);
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //获取窗体属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置Dialog位置
            lp.gravity = Gravity.CENTER;
            // 获取屏幕宽、高
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Dividing before multiplying rounds down: a 1080-pixel-wide screen gives 270 * 3 =
            // 810 pixels.
            lp.width = d.widthPixels / 4 * 3;
            dialogWindow.setAttributes(lp);
            setListHeight(options, d.heightPixels);
        }
        setCancelable(true);
        // The back key cancels the dialog, but an outside touch does not.
        setCanceledOnTouchOutside(false);
    }

    private void setListHeight(SparseArray<String> options, int height) {
        ViewGroup.LayoutParams lp = lvOptions.getLayoutParams();
        // Example: 12 options on a 1920-pixel-tall screen give 1920 / 3 * 2 = 1280 pixels, while
        // 10 or fewer options let the list wrap its content.
        if (options != null && options.size() > 10) {
            lp.height = height / 3 * 2;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lvOptions.setLayoutParams(lp);
    }

    public void setTitle(String content) {
        tvTitle.setText(content);
    }

    public void showLoading(boolean show) {
        layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setNegative(String negativeText, View.OnClickListener listener) {
        // Empty or null text keeps the label from the layout, and the listener is stored either
        // way, even when null.
        if (!TextUtils.isEmpty(negativeText)) {
            mTVNegative.setText(negativeText);
        }
        mOnNegativeListener = listener;
    }

    public void setPositive(String positiveText, OnCheckboxDialogListener listener) {
        if (!TextUtils.isEmpty(positiveText)) {
            mTVPositive.setText(positiveText);
        }
        this.dialogListener = listener;

    }

    public void setSelectIndexs(List<Integer> selectIndexs) {
        optionAdapter.setSelectIndexs(selectIndexs);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped position. With [2, 5] selected, tapping 5 gives [2] and tapping 7
        // gives [2, 5, 7]. A non-empty list from the adapter is edited in place; otherwise a new
        // one-item list is made.
        List<Integer> selectIndexs = optionAdapter.getSelectIndexs();
        if (selectIndexs == null || selectIndexs.size() == 0) {
            selectIndexs = new ArrayList<>();
            selectIndexs.add(position);
        } else {
            boolean contain = false;
            for (int i = 0; i < selectIndexs.size(); i++) {
                // The Integer is unboxed for the comparison, so equal values match even outside
                // the small Integer cache.
                if (selectIndexs.get(i) == position) {
                    // remove is called with an int here, so it removes by index, not by value.
                    selectIndexs.remove(i);
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                selectIndexs.add(position);
            }
        }
        optionAdapter.setSelectIndexs(selectIndexs);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A positive tap leaves the dialog open, so closing it is up to the listener.
        if (v.getId() == R.id.tvPositive && dialogListener != null) {
            dialogListener.onPositive(optionAdapter.getSelectIndexs());
        }
        if (v.getId() == R.id.tvNegative) {
            // The dialog is dismissed before the negative listener runs, and that listener
            // receives the dialog's root view, not the tapped button.
            dismiss();
            if (mOnNegativeListener != null) {
                mOnNegativeListener.onClick(mView);
            }
        }
    }

    public interface OnCheckboxDialogListener {
        void onPositive(List<Integer> list);
    }
}
