/*
 * Shows the parameter items of one catalog as a list and lets the user edit them through the
 * presenter. The catalog arrives as a serializable argument. When the presenter delivers the item
 * list, the fragment asks it for the values of those items, and single rows are redrawn as they
 * refresh. Tapping an item goes to the presenter, and the dialog callbacks open a text input, a
 * single-choice list or a date-time picker. Each editor turns the user's choice into a hex string
 * through the item and passes it to the presenter's write. The list reloads after a successful
 * write, on every resume and on pull-to-refresh.
 */
package com.draradex.localmode.deye_5406_ble.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5406_ble.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5406_ble.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.contract.IParamsContract;
import com.draradex.localmode.deye_5406_ble.contract.OnChangeCategoryListener;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406FragmentItemListBinding;
import com.draradex.localmode.deye_5406_ble.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5406_ble.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5406_ble.widget.InputDialog;
import com.draradex.localmode.deye_5406_ble.widget.SingleChoiceDialog;

import java.util.Calendar;
import java.util.List;

public class ParamsItemListFragment extends AbsBaseFragment<LocalDeye5406FragmentItemListBinding> {

    /**
     * Key under which the catalog is stored in the fragment arguments; getArgumentData reads it
     * back.
     */
    public static final String ARGUMENT_KEY = "catalog";

    private InputDialog mInputDialog;
    private SingleChoiceDialog mSingleChoiceDialog;
    private TimePickerView mTimePickerView;
    private CatalogEntity mCatalog;
    private ItemListAdapter mItemListAdapter;
    private OnChangeCategoryListener mChangeCategoryListener;
    private ParamsPresenter mPresenter;

    /**
     * Stops the swipe spinner right away, then asks the presenter for the list again.
     */
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {
        getBindingView().lyRefresh.setRefreshing(false);
        getItemList();
    };

    private final AbsBaseAdapter.OnItemClickListener mItemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The item at the tapped position in the adapter's current list is handed to the
            // presenter's showDialog.
            BaseItemEntity itemEntity = mItemListAdapter.getData(position);
            mPresenter.showDialog(itemEntity);
        }
    };

    public void setChangeCategoryListener(OnChangeCategoryListener changeCategoryListener) {
        mChangeCategoryListener = changeCategoryListener;
    }

    /**
     * Callbacks from the presenter into this fragment. Nearly all of them touch the binding or the
     * adapter, so they are attached in initPresenter and detached in onDestroyView.
     */
    private final IParamsContract.IViewCallback mViewCallback = new IParamsContract.IViewCallback() {

        @Override
        public void onListLoading(boolean isShow) {
            // The loading overlay and the list are shown alternately, never both.
            getBindingView().lyLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            getBindingView().lvItemList.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onCatalogList(List<CatalogEntity> catalogList) {

        }

        @Override
        public void onItemList(List<BaseItemEntity> itemList) {
            // Once the list is set, values are requested for exactly the items the adapter now
            // holds.
            mItemListAdapter.setDatas(itemList);
            getItemListValues();
        }

        @Override
        public void onItemListLoading(List<BaseItemEntity> itemList) {
            mItemListAdapter.setDatas(itemList);
            // Taps are blocked while the list is loading; onRefreshable(true) enables them again.
            mItemListAdapter.setItemClickable(false);
        }

        @Override
        public void onRefreshItem(BaseItemEntity entity) {
            // getIndex is used as the adapter position, and the entity goes along as the change
            // payload.
            mItemListAdapter.notifyItemChanged(entity.getIndex(), entity);
        }

        @Override
        public void setChangeCategoryEnable(boolean enable) {
            // The host must call setChangeCategoryListener before this runs, or
            // mChangeCategoryListener is null.
            mChangeCategoryListener.onChangeEnable(enable);
        }

        @Override
        public void onRefreshable(boolean isRefresh) {
            getBindingView().lyRefresh.setEnabled(isRefresh);
            mItemListAdapter.setItemClickable(isRefresh);
        }

        @Override
        public void onInputDialog(boolean isShow, BaseItemEntity entity) {
            if (isShow) {
                // A new dialog is built on each show. The field keeps the latest one, which is the
                // dialog the hide branch dismisses.
                mInputDialog = new InputDialog(getContext(), entity);
                mInputDialog.setOnConfirmClickListener(v -> {
                    // The item itself converts the typed text into the hex string passed to write.
                    String hex = entity.getHexFromInputValue(mInputDialog.getInputValue());
                    mPresenter.write(entity, hex);
                });
                mInputDialog.show();
            } else {
                if (null != mInputDialog) mInputDialog.dismiss();
            }
        }

        @Override
        public void onSingleChoiceDialog(boolean isShow, BaseItemEntity entity) {
            if (isShow) {
                mSingleChoiceDialog = new SingleChoiceDialog(getContext(), entity);
                mSingleChoiceDialog.setSingleChoiceListener(choice -> {
                    String hex = entity.getHexFromSingleChoiceValue(choice);
                    mPresenter.write(entity, hex);
                });
                mSingleChoiceDialog.show();
                mSingleChoiceDialog.setDefault(entity.getSingleChoiceKeyIndex());
            } else {
                if (null != mSingleChoiceDialog) mSingleChoiceDialog.dismiss();
            }
        }

        @Override
        public void onTimePicker(boolean isShow, BaseItemEntity entity) {
            if (isShow) {
                // When the user confirms, the item encodes the picked date as hex and it is
                // written.
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), (date, v) -> {
                    String hex = entity.getHexFromTimeValue(date);
                    mPresenter.write(entity, hex);
                });
                // 年月日时分
                builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
                // The labels after year, month, day and hour give a year-month-day hour:minute
                // display; minute and second have no label.
                builder.setLabel("-", "-", "", ":", "", "");
                // The wheel opens at the current time, not at the item's stored value, and tapping
                // outside the picker does not cancel it.
                builder.isCenterLabel(true)
                        .setDividerColor(getResources().getColor(R.color.local_deye_5406_bg_divider))
                        .setTextColorCenter(getResources().getColor(R.color.local_deye_5406_theme))
                        .setTextColorOut(getResources().getColor(R.color.local_deye_5406_text_default))
                        .setContentSize(14)
                        .setDate(Calendar.getInstance())
                        .setLineSpacingMultiplier(4.0f)
                        .setCancelText(getString(R.string.local_deye_5406_cancel))
                        .setCancelColor(getResources().getColor(R.color.local_deye_5406_text_default))
                        .setSubmitText(getString(R.string.local_deye_5406_confirm))
                        .setSubmitColor(getResources().getColor(R.color.local_deye_5406_theme))
                        .setOutSideCancelable(false);
                mTimePickerView = builder.build();
                mTimePickerView.show();
            } else {
                if (null != mTimePickerView) mTimePickerView.dismiss();
            }
        }

        @Override
        public void onWriteLoading(boolean isShow, BaseItemEntity item) {
            // Only the overlay is toggled here; unlike onListLoading, the list stays visible
            // underneath.
            getBindingView().lyLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onWriteSuccess() {
            Toast.makeText(getContext(), R.string.local_deye_5406_write_success, Toast.LENGTH_SHORT).show();
            // After a successful write the list is reloaded, so the shown values are read again.
            getItemList();
        }

        @Override
        public void onWriteFailed(String tip) {
            Toast.makeText(getContext(), tip, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected LocalDeye5406FragmentItemListBinding bindingView(LayoutInflater inflater, ViewGroup container) {
        return LocalDeye5406FragmentItemListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, mCatalog stays null and is still passed to the presenter.
            mCatalog = (CatalogEntity) bundle.getSerializable(ARGUMENT_KEY);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBindingView().lyRefresh.setColorSchemeColors(getResources().getColor(R.color.local_deye_5406_theme));
        getBindingView().lvItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here because initListener, which runs next, attaches the click
        // listener to it.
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
        // The callback is attached after the widgets and listeners exist, because its methods
        // write to both.
        mPresenter.attachView(mViewCallback);
    }

    private void getItemList() {
        mPresenter.getItemList(mCatalog);
    }

    private void getItemListValues() {
        mPresenter.getItemListValues(mCatalog, mItemListAdapter.getDatas());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a fresh layout pass each time the page comes back, then reloads the list so the
        // values are re-read on every resume.
        getBindingView().getRoot().requestLayout();
        getItemList();
    }

    @Override
    public void onDestroyView() {
        // The callback is detached before the view is destroyed, since nearly every callback
        // method touches the binding.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
