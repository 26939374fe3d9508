/*
 * Multi-type ListView adapter on top of AbsSingleTypeLvAdapter_: the data item's getLvType selects
 * a row type, onCreateItemView(int) builds a row for it, and updateUi fills the row from the
 * position and the full list. The list is stored here rather than in the parent, whose one-class
 * builder is switched off.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.util.List;

/**
 * ListView 多样条目适配器
 */
public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter_<D, A> {

	private List<? extends D> mDatas;

	public AbsMultiTypeLvAdapter_(Activity activity) {
		// The null class and -1 layout are never used because the no-argument onCreateItemView is
		// final and returns null.
		super(activity, null, -1);
	}

	@Override
	public void setDatas(List<? extends D> list) {
		mDatas = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (mDatas == null ? 0 : mDatas.size());
	}

	@Override
	public D getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return mDatas.get(position).getLvType();
	}

	@Override
	public int getViewTypeCount() {
		// The subclass count must cover every value getLvType can return, counting from 0.
		return onGetTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsLvItemView<D, A> view;
		if (!(convertView instanceof AbsLvItemView)) {
			view = onCreateItemView(getItemViewType(position));
		} else {
			// ListView only hands back a convertView of the same view type; placeholders are excluded above.
			view = (AbsLvItemView<D, A>) convertView;
		}
		// A null row from the subclass is replaced by an invisible blank view.
		if (view == null) {
			View v = new View(parent.getContext(), null);
			v.setVisibility(View.INVISIBLE);
			return v;
		} else {
			view.updateUi(position, mDatas);
			return view;
		}
	}

	protected abstract int onGetTypeCount();

	@Override
	public final AbsLvItemView<D, A> onCreateItemView() {
		return null;
	}

	protected abstract AbsLvItemView<D, A> onCreateItemView(int viewType);

	@Override
	public List<? extends D> getDatas() {
		return mDatas;
	}
}
