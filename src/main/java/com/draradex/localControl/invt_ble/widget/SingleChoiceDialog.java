/*
 * Dialog that shows an item's option ranges as a single-choice list. initData keeps every option
 * whose key is not -1 and hands that list to a SingleChoiceAdapter. Tapping a row moves the
 * adapter's selected position, and confirm passes the option at that position to the
 * ISingleChoiceListener. Cancel dismisses the dialog, while confirm leaves dismissing to the
 * listener. Selection starts at the adapter's default position 0, so confirming without a tap
 * returns the first listed option.
 */
package com.draradex.localControl.invt_ble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.OptionRangeEntity;
import com.draradex.localControl.invt_ble.view.adapter.SingleChoiceAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选选项
 */
public final class SingleChoiceDialog extends Dialog {
    private TextView mTVItemTitle;
    private SingleChoiceAdapter mAdapter;
    private TextView mTVConfirm;
    private TextView mTVCancel;
    /**
     * Null until setSingleChoiceListener is called, and while it is null a tap on confirm does
     * nothing.
     */
    private ISingleChoiceListener mSingleChoiceListener;

    private final BaseItemEntity mItem;

    private final AbsBaseAdapter.OnItemClickListener mItemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(final View view, final int position) {
            // The adapter redraws only when the tapped position differs from the current one.
            mAdapter.setSelectPosition(position);
        }
    };

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            if (id == R.id.tvConfirm && mSingleChoiceListener != null) {
                // The position indexes the filtered list, not getOptionRanges. For example, keys
                // [-1, 0, 1] filter to [0, 1], so position 0 yields the option with key 0.
                mSingleChoiceListener.onConfirm(mAdapter.getData(mAdapter.getSelectPosition()));
            } else if (id == R.id.tvCancel) {
                dismiss();
            }
        }
    };

    public SingleChoiceDialog(@NonNull final Context context, final BaseItemEntity item) {
        super(context, R.style.Dialog_Default);
        mItem = item;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_invt_ble_widget_options_dialog);
        initWidget();
        initListener();
        initData();
    }

    private void initWidget() {
        mTVItemTitle = findViewById(R.id.tvItemTitle);
        // The lvOptions id refers to a RecyclerView in this layout, which is laid out vertically
        // by the LinearLayoutManager.
        RecyclerView rvOptions = findViewById(R.id.lvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here so that initListener, which runs next, can attach the row
        // click listener to it.
        mAdapter = new SingleChoiceAdapter();
        rvOptions.setAdapter(mAdapter);
        mTVConfirm = findViewById(R.id.tvConfirm);
        mTVCancel = findViewById(R.id.tvCancel);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(mItemClickListener);
        mTVConfirm.setOnClickListener(mClickListener);
        mTVCancel.setOnClickListener(mClickListener);
    }

    private void initData() {
        mTVItemTitle.setText(mItem.getItemTitle());
        List<OptionRangeEntity> datas = new ArrayList<>();
        // getOptionRanges must be non-null, because it is iterated directly.
        for (OptionRangeEntity optionRange : mItem.getOptionRanges()) {
            // Options with key -1 are left out of the list, so they can never be selected or
            // confirmed.
            if (optionRange.getKey() != -1) {
                datas.add(optionRange);
            }
        }
        mAdapter.setDatas(datas);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same sizing as the input dialog: full width minus 150 px of padding on each side.
        window.getDecorView().setPadding(150, 0, 150, 0);
        window.setAttributes(params);
    }

    public void setSingleChoiceListener(final ISingleChoiceListener singleChoiceListener) {
        mSingleChoiceListener = singleChoiceListener;
    }

    /**
     * Receives the option chosen when confirm is tapped.
     */
    public interface ISingleChoiceListener {
        void onConfirm(final OptionRangeEntity entity);
    }
}
