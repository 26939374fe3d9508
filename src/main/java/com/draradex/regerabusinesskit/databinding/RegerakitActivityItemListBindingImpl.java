/*
 * Concrete binding for the item list screen. A static id table lets mapBindings find the four
 * views in one pass, and the constructor passes them to the base class in the same slot order. One
 * long of dirty bits, guarded by the instance lock, records whether a rebind is due. Setters set a
 * bit and request a rebind, and executeBindings clears the bits when the library runs it.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;
import com.google.android.material.tabs.TabLayout;

/** Binds R.layout.regerakit_activity_item_list: the views by id, the variables applied in executeBindings. */
public class RegerakitActivityItemListBindingImpl extends RegerakitActivityItemListBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slots 1 to 4 must match
   * the cast order in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.ly_tab, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.vp_item_list, 4);
  }

  /**
   * -1 sets every bit, so a new binding reports pending work before any variable is set.
   */
  private long mDirtyFlags = -1;

  public RegerakitActivityItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 5 slots fits indices 1 to 4 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private RegerakitActivityItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the slot map; for example, the view with id ly_tab in slot 2 must be a
    // TabLayout or construction throws ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TabLayout) bindings[2], (AppCompatTextView) bindings[3], (ViewPager2) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writing the flags under the lock keeps a setter and executeBindings from interleaving their
    // updates.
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
    // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((ItemListViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the model first, then sets bit 1, notifies listeners of BR.viewModel and requests a
   * rebind; null is stored like any other value.
   */
  @Override
  public void setViewModel(@Nullable ItemListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only Boolean.TRUE gives VISIBLE; FALSE and null both give GONE.
   */
  private static int visible(Boolean show) {
    return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the bits makes hasPendingBindings false until the next setter or invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
