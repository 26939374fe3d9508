/*
 * Concrete binding for the main screen. mapBindings finds only the category list by id. Each
 * included layout is located with findViewById and wrapped in its own nested binding. Setting the
 * view model marks a dirty bit and requests a rebind. executeBindings then gives the model to the
 * title bar and communication bar and flushes all three nested bindings, so one rebind here
 * updates the included layouts too.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/** Binds R.layout.regerakit_activity_main: the views by id, the variables applied in executeBindings. */
public class RegerakitActivityMainBindingImpl extends RegerakitActivityMainBinding {
  /**
   * Only the RecyclerView is looked up through the map, in slot 1; the included layouts are found
   * in the constructor instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lv_catrgory_list, 1);
  }

  private long mDirtyFlags = -1;

  public RegerakitActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 2 slots fits index 1 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RegerakitActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each nested binding is built on the included layout's root view, found by id under this
    // root.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], new RegerakitLayoutCommunicationbarBindingImpl(bindingComponent, root.findViewById(R.id.ly_communicationbar)), new RegerakitAdapterCategoryListBindingImpl(bindingComponent, root.findViewById(R.id.ly_debugCategory)), new RegerakitLayoutTitlebarBindingImpl(bindingComponent, root.findViewById(R.id.ly_titlebar)));
    setRootTag(root);
    // Sets every dirty bit and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((AbsMainViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Null is stored like any other model and is passed on to the title bar and communication bar at
   * the next rebind.
   */
  @Override
  public void setViewModel(@Nullable AbsMainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  private static int visible(Boolean show) {
    return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The model is pushed before the flushes below, so each nested binding applies it in the same
    // pass instead of waiting for its own scheduled rebind.
    lyTitlebar.setViewModel(mViewModel);
    lyCommunicationbar.setViewModel(mViewModel);
    lyTitlebar.executePendingBindings();
    lyCommunicationbar.executePendingBindings();
    // The debug row receives no variable here; it only runs whatever it already has pending.
    lyDebugCategory.executePendingBindings();
  }
}
