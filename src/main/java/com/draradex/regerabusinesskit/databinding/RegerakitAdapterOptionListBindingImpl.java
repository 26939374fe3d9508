/*
 * Concrete binding for one option row with a selection mark and a title. setOption stores the
 * ExtensionItemOption, sets the dirty bit and requests a rebind. executeBindings then writes the
 * option's value text into the title.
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
import com.draradex.regerakit.entity.item.ExtensionItemOption;

/** Binds R.layout.regerakit_adapter_option_list: the views by id, the variables applied in executeBindings. */
public class RegerakitAdapterOptionListBindingImpl extends RegerakitAdapterOptionListBinding {
  /**
   * Slot 1 is the selection mark and slot 2 is the title, matching the casts in the private
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_selected, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  /**
   * -1 marks every bit dirty until the first rebind.
   */
  private long mDirtyFlags = -1;

  public RegerakitAdapterOptionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 3 slots fits indices 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RegerakitAdapterOptionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under these ids throws ClassCastException here.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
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
    // Only BR.option is handled; other ids return false.
    if (BR.option == variableId) {
      setOption((ExtensionItemOption) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the option, sets bit 1 under the lock, notifies listeners for BR.option and requests a
   * rebind.
   */
  @Override
  public void setOption(@Nullable ExtensionItemOption option) {
    this.mOption = option;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.option);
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
    // A null option clears the title to an empty string; otherwise the title shows the text of the
    // option's value.
    tvTitle.setText(mOption != null ? mOption.getValue().getTxt() : "");
  }
}
