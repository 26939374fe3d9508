package com.draradex.basecomponent.adapterview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * A ListView row: a frame holding one inflated layout, filled from the adapter's list by updateUi.
 * Subclasses need a public (Context) constructor; build() makes them.
 */
public abstract class AbsLvItemView<D, A extends Activity> extends FrameLayout {

	protected A mPActivity;

	public AbsLvItemView(Context context) {
		super(context);
	}

	/**
	 * Makes a row of the given class on the activity and inflates layoutResId into it.
	 */
	@SuppressWarnings("unchecked")
	public static AbsLvItemView build(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResId) {
		AbsLvItemView view;
		try {
			view = clazz.getConstructor(Context.class).newInstance(activity);
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalArgumentException("cannot build list item view " + clazz, e);
		}
		view.mPActivity = activity;
		LayoutInflater.from(activity).inflate(layoutResId, view, true);
		view.onViewInflated();
		return view;
	}

	/**
	 * Called once after the layout is inflated, to look up the row's views.
	 */
	protected void onViewInflated() {
	}

	/**
	 * Shows the item at position of datas.
	 */
	public abstract void updateUi(int position, List<? extends D> datas);

	public A getPActivity() {
		return mPActivity;
	}
}
