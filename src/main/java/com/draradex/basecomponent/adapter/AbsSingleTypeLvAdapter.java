/*
 * BaseAdapter for ListView rows of a single kind: every new row is built by AbsLvItemView.build
 * from the activity, item class and layout given to the constructor, recycled rows are reused, and
 * each row fills itself through updateUi.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

/**
 * ListView 单一条目适配器
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

	private List<? extends D> mDatas;
	private Class<? extends AbsLvItemView> clazz;
	private int layoutResid;
	private Activity mPActivity;

	public AbsSingleTypeLvAdapter(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResId) {
		mPActivity = activity;
		this.clazz = clazz;
		layoutResid = layoutResId;
	}

	/**
	 * Keeps the caller's list reference and tells the ListView to refresh.
	 */
	public void setDatas(List<? extends D> list) {
		mDatas = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return (mDatas == null ? 0 : mDatas.size());
	}

	@Override
	public D getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsLvItemView<D, A> view;
		// A recycled convertView is cast directly, so every row view must be an AbsLvItemView.
		if (convertView == null) {
			view = onCreateItemView();
		} else {
			view = (AbsLvItemView<D, A>) convertView;
		}
		// The row gets the whole list and its position and picks its own item.
		view.updateUi(position, mDatas);
		return view;
	}

	protected AbsLvItemView<D, A> onCreateItemView() {
		return (AbsLvItemView<D, A>) AbsLvItemView.build(mPActivity, clazz, layoutResid);
	}

	public List<? extends D> getDatas() {
		return mDatas;
	}

	public Activity getPActivity() {
		return mPActivity;
	}
}
