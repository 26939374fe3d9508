/*
 * Wires the title bar layout to its views and to two variables, showRefresh and the view model,
 * and shows btnRefresh only when showRefresh is TRUE. Either setter stores its value, sets the
 * same dirty bit under the lock, notifies the property and requests a rebind. executeBindings then
 * clears the flags and applies the visibility.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/** Binds R.layout.regerakit_layout_titlebar: the views by id, the variables applied in executeBindings. */
public class RegerakitLayoutTitlebarBindingImpl extends RegerakitLayoutTitlebarBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 of the bindings array; slot 0 is the root LinearLayoutCompat.
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.btn_refresh, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  private long mDirtyFlags = -1;

  public RegerakitLayoutTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RegerakitLayoutTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[3]);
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
    // Returns false for a variable id this layout does not declare, so the caller can tell the
    // variable was not taken.
    if (BR.showRefresh == variableId) {
      setShowRefresh((Boolean) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((AbsMainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setShowRefresh(@Nullable Boolean showRefresh) {
    this.mShowRefresh = showRefresh;
    synchronized (this) {
      // Both setters share bit 1: the flag only says a rebind is due, and executeBindings
      // recomputes the view anyway.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showRefresh);
    requestRebind();
  }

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
    return false;
  }

  /**
   * Null and FALSE both give GONE; only Boolean.TRUE gives VISIBLE, so an unset showRefresh hides
   * the button.
   */
  private static int visible(Boolean show) {
    return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the views are written, so a setter that runs in between sets its
      // bit again and requests another rebind, and its value is not lost.
      mDirtyFlags = 0;
    }
    btnRefresh.setVisibility(visible(mShowRefresh));
  }
}
