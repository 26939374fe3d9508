/*
 * Concrete binding for a category row. mapBindings locates the icon, lock mark and title by id.
 * setCategory and setIsLock each store their value, set the same dirty bit and request a rebind.
 * executeBindings then writes the title text and the lock mark's visibility from both fields, so a
 * change to either input re-applies both.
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
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.TabCategory;

/** Binds R.layout.regerakit_adapter_category_list: the views by id, the variables applied in executeBindings. */
public class RegerakitAdapterCategoryListBindingImpl extends RegerakitAdapterCategoryListBinding {
  /**
   * Slots 1 to 3 must match the cast order in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_category_icon, 1);
    sViewsWithIds.put(R.id.iv_lock, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  /**
   * -1 marks every bit, so the row counts as pending until its first rebind.
   */
  private long mDirtyFlags = -1;

  public RegerakitAdapterCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 4 slots fits indices 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RegerakitAdapterCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The lock mark is slot 2 and the title is slot 3; a view of another type under these ids
    // throws ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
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
    // Accepts BR.category and BR.isLock; any other id returns false.
    if (BR.category == variableId) {
      setCategory((TabCategory) variable);
      return true;
    }
    if (BR.isLock == variableId) {
      setIsLock((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCategory(@Nullable TabCategory category) {
    this.mCategory = category;
    // Both setters set bit 1, so nothing records which input changed and the whole row is rebound.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.category);
    requestRebind();
  }

  @Override
  public void setIsLock(@Nullable Boolean isLock) {
    this.mIsLock = isLock;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.isLock);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Falls back to an empty string when the category or its title is null, so a row whose
    // category has no title shows nothing rather than the previous text.
    tvTitle.setText(mCategory != null && mCategory.getTitle() != null ? mCategory.getTitle().getTxt() : "");
    // TRUE shows the lock mark; FALSE or null hides it with GONE, which also frees its space in
    // the row.
    ivLock.setVisibility(visible(mIsLock));
  }
}
