/*
 * Shows the parameter items of one catalog in a list and lets the user edit them. The catalog
 * arrives in the fragment arguments; on resume and on swipe-to-refresh the presenter loads the
 * item list, and when it arrives through the view callback the fragment asks the presenter for the
 * items' current values, which come back row by row. Tapping an item passes it to the presenter;
 * the input, single-choice and time-picker editors each turn the chosen value into hex through the
 * item and hand it to the presenter's write, and a successful write reloads the list.
 */
package com.draradex.localmode.deye_5406_wifi.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5406_wifi.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5406_wifi.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_wifi.contract.IParamsContract;
import com.draradex.localmode.deye_5406_wifi.contract.OnChangeCategoryListener;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406FragmentItemListBinding;
import com.draradex.localmode.deye_5406_wifi.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5406_wifi.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5406_wifi.widget.InputDialog;
import com.draradex.localmode.deye_5406_wifi.widget.SingleChoiceDialog;

import java.util.Calendar;
import java.util.List;

public class ParamsItemListFragment extends AbsBaseFragment<LocalDeye5406FragmentItemListBinding> {

    /**
     * Bundle key for a Serializable CatalogEntity; if absent, mCatalog stays null and null is
     * passed to the presenter.
     */
    public static final String ARGUMENT_KEY = "catalog";

    @Override
    protected LocalDeye5406FragmentItemListBinding bindingView(LayoutInflater inflater, ViewGroup container) {
        return LocalDeye5406FragmentItemListBinding.inflate(inflater, container, false);
    }

    private OnChangeCategoryListener mChangeCategoryListener;

    private CatalogEntity mCatalog;
    private ItemListAdapter mItemListAdapter;

    private SingleChoiceDialog mSingleChoiceDialog;
    private InputDialog mInputDialog;
    private TimePickerView mTimePickerView;

    private ParamsPresenter mPresenter;


    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCatalog = (CatalogEntity) bundle.getSerializable(ARGUMENT_KEY);
        }
    }

    /**
     * Stops the swipe spinner at once and reloads; load progress is shown instead by the overlay
     * toggled in onListLoading.
     */
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {
        getBindingView().lyRefresh.setRefreshing(false);
        getItemList();
    };

    private final AbsBaseAdapter.OnItemClickListener mItemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mPresenter.showDialog(mItemListAdapter.getData(position));
        }
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        getBindingView().lyRefresh.setColorSchemeColors(getResources().getColor(R.color.local_deye_5406_theme));
        getBindingView().lvItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // initListener registers on this adapter, so initWidget must run first, which the base
        // class's hook order ensures.
        mItemListAdapter = new ItemListAdapter();
        getBindingView().lvItemList.setAdapter(mItemListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBindingView().lyRefresh.setOnRefreshListener(mOnRefreshListener);
        mItemListAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new ParamsPresenter(getContext());
        // mViewCallback is a field initialised at construction, so it already exists here even
        // though it is declared further down.
        mPresenter.attachView(mViewCallback);
    }

    private void getItemList() {
        mPresenter.getItemList(mCatalog);
    }

    private void getItemListValues() {
        // Passes the rows the adapter currently holds, so values are requested for whatever list
        // was last set.
        mPresenter.getItemListValues(mCatalog, mItemListAdapter.getDatas());
    }

    @Override
    public void onResume() {
        super.onResume();
        getBindingView().getRoot().requestLayout();
        // Reloads on each resume, so returning to this page fetches a fresh list.
        getItemList();
    }

    @Override
    public void onDestroyView() {
        // Detached before the view goes away so the presenter no longer holds callbacks that touch
        // this fragment's binding.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // An update re-reads values only and leaves the item list in place.
        getItemListValues();
    }

    public void setChangeCategoryListener(OnChangeCategoryListener listener) {
        mChangeCategoryListener = listener;
    }

    private final IParamsContract.IViewCallback mViewCallback = new IParamsContract.IViewCallback() {
        @Override
        public void onCatalogList(List<CatalogEntity> catalogList) {

        }

        @Override
        public void onListLoading(boolean loading) {
            // The overlay and the list are shown alternately, never both.
            getBindingView().lyLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            getBindingView().lvItemList.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onItemList(List<BaseItemEntity> itemList) {
            // Values are requested right after the rows are set, because getItemListValues reads
            // the rows back from the adapter.
            mItemListAdapter.setDatas(itemList);
            getItemListValues();
        }

        @Override
        public void onItemListLoading(List<BaseItemEntity> loadingItemList) {
            mItemListAdapter.setDatas(loadingItemList);
            // Placeholder rows stay unclickable until onRefreshable(true) turns clicks back on.
            mItemListAdapter.setItemClickable(false);
        }

        @Override
        public void onRefreshItem(BaseItemEntity entity) {
            // Uses the entity's own index as the adapter position and passes the entity as
            // payload, so the index must equal the row's place in the list last set.
            mItemListAdapter.notifyItemChanged(entity.getIndex(), entity);
        }

        @Override
        public void setChangeCategoryEnable(boolean enable) {
            // setChangeCategoryListener must have been called before the presenter reaches this,
            // as the listener is used without a null check.
            mChangeCategoryListener.onChangeEnable(enable);
        }

        @Override
        public void onRefreshable(boolean enabled) {
            getBindingView().lyRefresh.setEnabled(enabled);
            mItemListAdapter.setItemClickable(enabled);
        }

        @Override
        public void onInputDialog(boolean show, BaseItemEntity entity) {
            if (show) {
                // Each show builds a new dialog and replaces the reference, so a later hide
                // dismisses only the most recent one.
                mInputDialog = new InputDialog(getContext(), entity);
                mInputDialog.setOnConfirmClickListener(v -> {
                    // The typed text is converted to hex by the item itself before it is written.
                    String newValue = entity.getHexFromInputValue(mInputDialog.getInputValue());
                    mPresenter.write(entity, newValue);
                });
                mInputDialog.show();
            } else {
                if (mInputDialog != null) {
                    mInputDialog.dismiss();
                }
            }
        }

        @Override
        public void onSingleChoiceDialog(boolean show, BaseItemEntity entity) {
            if (show) {
                mSingleChoiceDialog = new SingleChoiceDialog(getContext(), entity);
                mSingleChoiceDialog.setSingleChoiceListener(selectValue -> {
                    String newValue = entity.getHexFromSingleChoiceValue(selectValue);
                    mPresenter.write(entity, newValue);
                });
                mSingleChoiceDialog.show();
                // Preselects the item's current choice by its index once the dialog is showing.
                mSingleChoiceDialog.setDefault(entity.getSingleChoiceKeyIndex());
            } else {
                if (mSingleChoiceDialog != null) {
                    mSingleChoiceDialog.dismiss();
                }
            }
        }

        @Override
        public void onTimePicker(boolean show, BaseItemEntity entity) {
            if (show) {
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), (date, v) -> {
                    mPresenter.write(entity, entity.getHexFromTimeValue(date));
                });
                builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
                // Labels go to year, month, day, hour, minute and second in that order, so the
                // wheels read as year-month-day hour:minute.
                builder.setLabel("-", "-", "", ":", "", "");
                // Opens on the current time; taps outside do not cancel it, so it closes through
                // its cancel or submit buttons or the hide branch below.
                builder.isCenterLabel(true)
                        .setDividerColor(getResources().getColor(R.color.local_deye_5406_bg_divider))
                        .setTextColorCenter(getResources().getColor(R.color.local_deye_5406_theme))
                        .setTextColorOut(getResources().getColor(R.color.local_deye_5406_text_default))
                        .setContentSize(14)
                        .setDate(Calendar.getInstance())
                        .setLineSpacingMultiplier(4f)
                        .setCancelText(getString(R.string.local_deye_5406_cancel))
                        .setCancelColor(getResources().getColor(R.color.local_deye_5406_text_default))
                        .setSubmitText(getString(R.string.local_deye_5406_confirm))
                        .setSubmitColor(getResources().getColor(R.color.local_deye_5406_theme))
                        .setOutSideCancelable(false);

                mTimePickerView = builder.build();

                mTimePickerView.show();
            } else {
                if (mTimePickerView != null) {
                    mTimePickerView.dismiss();
                }
            }
        }

        @Override
        public void onWriteLoading(boolean show, BaseItemEntity entity) {
            // Only the overlay is toggled; unlike onListLoading, the list stays visible during a
            // write.
            getBindingView().lyLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onWriteSuccess() {
            Toast.makeText(getContext(), R.string.local_deye_5406_write_success, Toast.LENGTH_SHORT).show();
            // Reloads the list so the rows show the values just written.
            getItemList();
        }

        @Override
        public void onWriteFailed(String errorMessage) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    };
}
