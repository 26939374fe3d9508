/*
 * Shows the parameter items of one catalog in a pull-to-refresh list and lets the user edit them.
 * It reads the catalog from its arguments, creates a ParamsPresenter and attaches a view callback.
 * The presenter sends back the item list, then this fragment asks it for the items' values, and
 * the presenter drives the loading states, row refreshes and editor dialogs. Each editor turns the
 * user's input into a hex string through the item and passes it to setValue; a successful write
 * reloads the list.
 */
package com.draradex.localmode.deye_5411_full.view.params;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.SellingModeTimeItem;
import com.draradex.localmode.deye_5411_full.contract.IChangeCategoryListener;
import com.draradex.localmode.deye_5411_full.contract.IParamsContract;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411FragmentItemListBinding;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.view.adapter.ItemListAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseFragment;
import com.draradex.localmode.deye_5411_full.widget.InputDialog;
import com.draradex.localmode.deye_5411_full.widget.SingleChoiceDialog;

import java.util.Calendar;
import java.util.List;

public class ParamsItemListFragment extends AbsBaseFragment<LocalDy5411FragmentItemListBinding> {

    /**
     * Bundle key under which the catalog arrives as a Serializable; getArgumentData reads it.
     */
    public static final String ARGUMENT_KEY = "catalog";

    private InputDialog mInputDialog;
    private SingleChoiceDialog mSingleChoiceDialog;
    // 分类信息
    private CatalogEntity mCatalog;
    // 参数列表适配器
    private ItemListAdapter mItemListAdapter;
    // 时间选择器
    private TimePickerView mTimePickerView;
    // 分类选择器变化监听器
    private IChangeCategoryListener mChangeCategoryListener;
    // 参数下拉刷新监听器
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {
        // The swipe spinner is stopped at once, because loading progress is shown by pbLoading
        // through showLoading instead.
        getBindingView().lyRefresh.setRefreshing(false);
        getItemList();
    };
    // 参数列表 item 点击监听器
    private final AbsBaseAdapter.OnItemClickListener mItemClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // mPresenter is read only when a row is tapped, and by then initPresenter has set it.
            // The dialog callbacks below show the matching editor when the presenter calls them
            // with show true.
            mPresenter.showDialog(mItemListAdapter.getData(position));
        }
    };

    private ParamsPresenter mPresenter;

    private final IParamsContract.IViewCallback mViewCallback = new IParamsContract.IViewCallback() {
        @Override
        public void showLoading(boolean visible) {
            // The spinner and the list take turns: while loading the list is gone, and afterwards
            // the spinner is gone.
            getBindingView().pbLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
            getBindingView().lvItemList.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onCatalogList(List<CatalogEntity> catalogList) {

        }

        @Override
        public void onItemList(List<BaseItemEntity> itemList) {
            // The list is set first so that getItemListValues hands the adapter's current items to
            // the presenter for reading.
            mItemListAdapter.setDatas(itemList);
            getItemListValues();
        }

        @Override
        public void onItemListLoading(List<BaseItemEntity> itemList) {
            mItemListAdapter.setDatas(itemList);
            // While the list is still loading, rows are shown with item clicks turned off;
            // onRefreshable later turns them back on.
            mItemListAdapter.setItemClickable(false);
        }

        @Override
        public void onRefreshItem(BaseItemEntity item) {
            // getIndex must equal the row's adapter position; passing the item as payload lets the
            // adapter rebind just that row's contents.
            mItemListAdapter.notifyItemChanged(item.getIndex(), item);
        }

        @Override
        public void onRefreshable(boolean refreshable) {
            // Pull-to-refresh and row taps are turned on or off together.
            getBindingView().lyRefresh.setEnabled(refreshable);
            mItemListAdapter.setItemClickable(refreshable);
        }

        @Override
        public void setChangeCategoryEnable(boolean enable) {
            // mChangeCategoryListener is set only through setChangeCategoryListener, so the host
            // must call that before the presenter toggles category switching.
            mChangeCategoryListener.onChangeCategoryEnable(enable);
        }

        @Override
        public void onInputDialog(boolean show, BaseItemEntity item) {
            if (show) {
                // A new dialog is built on every show; the field keeps the latest one so that a
                // later show false can dismiss it.
                mInputDialog = new InputDialog(getContext(), item);
                mInputDialog.setOnConfirmClickListener(view -> {
                    // The entered text is converted into the hex value that the presenter writes.
                    String value = item.getHexFromInputValue(mInputDialog.getInputValue());
                    mPresenter.setValue(item, value);
                });
                mInputDialog.show();
            } else {
                if (mInputDialog != null) {
                    mInputDialog.dismiss();
                }
            }
        }

        @Override
        public void onSingleChoiceDialog(boolean show, BaseItemEntity item) {
            if (show) {
                mSingleChoiceDialog = new SingleChoiceDialog(getContext(), item);
                mSingleChoiceDialog.setSingleChoiceListener(entity -> {
                    String value = item.getHexFromSingleChoiceValue(entity);
                    mPresenter.setValue(item, value);
                });
                mSingleChoiceDialog.show();
                // Once the dialog is showing, the item's current key index is marked as the
                // default choice.
                mSingleChoiceDialog.setDefault(item.getSingleChoiceKeyIndex());
            } else {
                if (mSingleChoiceDialog != null) {
                    mSingleChoiceDialog.dismiss();
                }
            }
        }

        @Override
        public void onTimePicker(boolean show, BaseItemEntity item) {
            if (show) {
                // When the user confirms, the chosen date is converted to hex through the item and
                // written.
                TimePickerView.Builder builder = new TimePickerView.Builder(getContext(),
                        (date, view) -> mPresenter.setValue(item, item.getHexFromTimeValue(date)));
                // 卖电模式时间只选时分，其余选择完整日期时间
                boolean isDateFormat = !SellingModeTimeItem.isSellingModeTime(item);
                builder.setType(isDateFormat? TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN : TimePickerView.Type.HOURS_MINS);
                // Labels go per column: year, month, day, hours, minutes, seconds. Date mode puts
                // "-" after year and month and ":" after hours; time mode puts only ":" after
                // hours.
                builder.setLabel(isDateFormat ? "-" : "", isDateFormat ? "-" : "", "", ":", "", "");

                builder.isCenterLabel(true)
                        .setDividerColor(getResources().getColor(R.color.local_deye_5411_bg_divider))
                        .setTextColorCenter(getResources().getColor(R.color.local_deye_5411_theme))
                        .setTextColorOut(getResources().getColor(R.color.local_deye_5411_text_default))
                        .setContentSize(14)
                        .setDate(Calendar.getInstance())
                        .setLineSpacingMultiplier(4)
                        .setCancelText(getString(R.string.local_deye_5411_cancel))
                        .setCancelColor(getResources().getColor(R.color.local_deye_5411_text_default))
                        .setSubmitText(getString(R.string.local_deye_5411_confirm))
                        .setSubmitColor(getResources().getColor(R.color.local_deye_5411_theme))
                        .setOutSideCancelable(false);
                // A fresh picker is built on every show and kept in the field so that show false
                // can dismiss it.
                mTimePickerView = builder.build();
                mTimePickerView.show();
            } else {
                if (mTimePickerView != null) {
                    mTimePickerView.dismiss();
                }
            }
        }

        @Override
        public void onWriteLoading(boolean show, BaseItemEntity item) {
            // This overlay covers the list while a write is in progress.
            getBindingView().lyLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onWriteSuccess() {
            Toast.makeText(getContext(), R.string.local_deye_5411_write_success, Toast.LENGTH_SHORT).show();
            // After a successful write the list is reloaded, so the rows show the values read back
            // rather than what was typed.
            getItemList();
        }

        @Override
        public void onWriteFailed(String message) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected LocalDy5411FragmentItemListBinding bindingView(LayoutInflater inflater, ViewGroup container) {
        return LocalDy5411FragmentItemListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments are missing, mCatalog stays null and null is what the presenter is
            // asked to load.
            mCatalog = (CatalogEntity) bundle.getSerializable(ARGUMENT_KEY);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // 刷新控件
        getBindingView().lyRefresh.setColorSchemeColors(getResources().getColor(R.color.local_deye_5411_theme));
        // 参数列表
        getBindingView().lvItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist here because initListener, which runs next, attaches the click
        // listener to it.
        mItemListAdapter = new ItemListAdapter();
        getBindingView().lvItemList.setAdapter(mItemListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 刷新监听
        getBindingView().lyRefresh.setOnRefreshListener(mOnRefreshListener);
        // 列表点击
        mItemListAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new ParamsPresenter(getContext());
        mPresenter.attachView(mViewCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume forces a layout pass and reloads the list, so returning to this page always
        // fetches fresh items.
        getBindingView().getRoot().requestLayout();
        getItemList();
    }

    private void getItemList() {
        mPresenter.getItemList(mCatalog);
    }

    private void getItemListValues() {
        mPresenter.getItemListValues(mCatalog, mItemListAdapter.getDatas());
    }

    @Override
    public void onDestroyView() {
        // Detaching clears the presenter's callback before the view goes away, so isAttach reports
        // false from then on.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Rereads the values of the items already in the list, without reloading the list itself.
        getItemListValues();
    }

    public void setChangeCategoryListener(IChangeCategoryListener listener) {
        mChangeCategoryListener = listener;
    }
}
