/*
 * Binding for a layout whose root is itself the text view: no child ids are mapped, and the single
 * String variable is written straight into the root. setValue stores the text, sets the dirty bit
 * and requests a rebind, and executeBindings then applies it.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;

/** Binds R.layout.regerakit_adapter_item_value: the views by id, the variables applied in executeBindings. */
public class RegerakitAdapterItemValueBindingImpl extends RegerakitAdapterItemValueBinding {
  /**
   * Empty, because no view below the root is looked up.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
  }

  /**
   * -1 marks every bit, so the first rebind writes the text even before setValue is called.
   */
  private long mDirtyFlags = -1;

  public RegerakitAdapterItemValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is enough because only the root is involved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private RegerakitAdapterItemValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No child views are passed; the root reaches the views through getRoot.
    super(bindingComponent, root, 0);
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
    // Only BR.value is accepted; a value that is not a String throws ClassCastException.
    if (BR.value == variableId) {
      setValue((String) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the text, sets bit 1 under the lock, notifies listeners for BR.value and requests a
   * rebind.
   */
  @Override
  public void setValue(@Nullable String value) {
    this.mValue = value;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.value);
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

  /**
   * Casts the root to TextView, so the layout's root must be one; a null value is shown as empty
   * text.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ((android.widget.TextView) getRoot()).setText(mValue);
  }
}
