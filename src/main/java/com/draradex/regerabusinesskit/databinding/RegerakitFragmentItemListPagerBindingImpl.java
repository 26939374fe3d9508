/*
 * Concrete binding for one page of the item list pager: a submit button, a batch setting area and
 * the item RecyclerView, all found by id through mapBindings. setViewModel stores an
 * ItemListViewModel, marks the dirty bit and requests a rebind. executeBindings clears the bits
 * when the library runs it.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel;

/** Binds R.layout.regerakit_fragment_item_list_pager: the views by id, the variables applied in executeBindings. */
public class RegerakitFragmentItemListPagerBindingImpl extends RegerakitFragmentItemListPagerBinding {
  /**
   * Slots 1 to 3 map the submit button, the batch setting layout and the list, in the order the
   * private constructor casts them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_submit, 1);
    sViewsWithIds.put(R.id.layout_batch_setting, 2);
    sViewsWithIds.put(R.id.lv_item_list, 3);
  }

  /**
   * -1 marks every bit, so the page counts as pending until its first rebind.
   */
  private long mDirtyFlags = -1;

  public RegerakitFragmentItemListPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 4 slots fits indices 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RegerakitFragmentItemListPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // btn_submit must be a TextView and layout_batch_setting a RelativeLayout, or the casts throw
    // ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RelativeLayout) bindings[2], (RecyclerView) bindings[3]);
    // Tags the root so that the library can find this binding from the view later.
    setRootTag(root);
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
    // Only BR.viewModel is handled; other ids return false, and a value of the wrong type throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ItemListViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the model, null included, then sets bit 1, notifies listeners for BR.viewModel and
   * requests a rebind.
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
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  private static int visible(Boolean show) {
    // Only Boolean.TRUE gives VISIBLE; FALSE and null both give GONE.
    return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits under the lock makes hasPendingBindings false until the next setter or
    // invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
