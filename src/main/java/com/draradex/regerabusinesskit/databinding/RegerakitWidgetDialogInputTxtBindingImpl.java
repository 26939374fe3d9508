/*
 * Wires the text entry dialog layout to its five views and to the variables item and showWarning.
 * It puts the item's title into tvTitle and shows tvWarning only when showWarning is TRUE. Each
 * setter stores its value, sets the shared dirty bit under the lock, notifies the property and
 * requests a rebind. executeBindings clears the flags and applies both values. The edit field's
 * text is not bound here.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.ExtensionItem;

/** Binds R.layout.regerakit_widget_dialog_input_txt: the views by id, the variables applied in executeBindings. */
public class RegerakitWidgetDialogInputTxtBindingImpl extends RegerakitWidgetDialogInputTxtBinding {
  /**
   * et_value takes slot 1 through tv_warning at slot 5; slot 0 is the root, which is not kept as a
   * field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_value, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_confirm, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_warning, 5);
  }

  private long mDirtyFlags = -1;

  public RegerakitWidgetDialogInputTxtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RegerakitWidgetDialogInputTxtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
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
    if (BR.item == variableId) {
      setItem((ExtensionItem) variable);
      return true;
    }
    if (BR.showWarning == variableId) {
      setShowWarning((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ExtensionItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }

  @Override
  public void setShowWarning(@Nullable Boolean showWarning) {
    this.mShowWarning = showWarning;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showWarning);
    requestRebind();
  }

  /**
   * Returns false for every field: no observable is registered, as the local field count passed to
   * the base is 0.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // With no item set, the title keeps whatever text it already had; the warning visibility is
    // applied either way.
    if (mItem != null) tvTitle.setText(mItem.getTitle().getTxt());
    tvWarning.setVisibility(visible(mShowWarning));
  }
}
