/*
 * Wires the password dialog layout to its five views and two flags, and on each rebind sets
 * btnShowPwd's icon and tvWarning's visibility from them. Both setters store the value, mark the
 * same dirty bit under the lock, notify the property and request a rebind. executeBindings clears
 * the flags first and then writes the views. Only the icon follows showPWD; this binding leaves
 * the input type of etPwd alone.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;

/** Binds R.layout.regerakit_widget_dialog_password: the views by id, the variables applied in executeBindings. */
public class RegerakitWidgetDialogPasswordBindingImpl extends RegerakitWidgetDialogPasswordBinding {
  /**
   * Slots 1 to 5 in id order; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_show_pwd, 1);
    sViewsWithIds.put(R.id.et_pwd, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
    sViewsWithIds.put(R.id.tv_warning, 5);
  }

  /**
   * Starts fully dirty, so the first rebind applies both flags.
   */
  private long mDirtyFlags = -1;

  public RegerakitWidgetDialogPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RegerakitWidgetDialogPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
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

  /**
   * An unknown id returns false, so the caller knows the variable is not part of this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.showPWD == variableId) {
      setShowPWD((Boolean) variable);
      return true;
    }
    if (BR.showWarning == variableId) {
      setShowWarning((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setShowPWD(@Nullable Boolean showPWD) {
    this.mShowPWD = showPWD;
    // A single shared bit means any change re-applies both views in executeBindings.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showPWD);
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Boolean.TRUE.equals keeps a null flag from being unboxed into an exception; null counts as
   * hidden.
   */
  private static int visible(Boolean show) {
    return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Example: mShowPWD null gives the hidden icon, and TRUE gives the shown one.
    btnShowPwd.setImageResource(Boolean.TRUE.equals(mShowPWD) ? R.drawable.regerakit_ic_pwd_show : R.drawable.regerakit_ic_pwd_hiden);
    tvWarning.setVisibility(visible(mShowWarning));
  }
}
