/*
 * Wires the communication bar layout to its views and to one variable, the view model, and copies
 * the device serial into tvCommunicationItem2 on each rebind. The constructor maps the layout into
 * an array of views and hands them to the base binding. It then marks everything dirty, so the
 * first rebind applies all values. setViewModel and invalidateAll set dirty bits and request a
 * rebind; executeBindings clears the bits and writes the views. mDirtyFlags is the one piece of
 * state they share, and every access to it holds the binding's lock.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/** Binds R.layout.regerakit_layout_communicationbar: the views by id, the variables applied in executeBindings. */
public class RegerakitLayoutCommunicationbarBindingImpl extends RegerakitLayoutCommunicationbarBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so the
   * seven ids take slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_connect, 1);
    sViewsWithIds.put(R.id.iv_communication_icon, 2);
    sViewsWithIds.put(R.id.iv_connection_status, 3);
    sViewsWithIds.put(R.id.ly_communication_item2, 4);
    sViewsWithIds.put(R.id.tv_communication_item0, 5);
    sViewsWithIds.put(R.id.tv_communication_item2, 6);
    sViewsWithIds.put(R.id.tv_connection_status, 7);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
   * it.
   */
  private long mDirtyFlags = -1;

  public RegerakitLayoutCommunicationbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private RegerakitLayoutCommunicationbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[4], (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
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
    if (BR.viewModel == variableId) {
      setViewModel((AbsMainViewModel) variable);
      return true;
    }
    return false;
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

  /**
   * No observable field is registered, so a change inside the view model's serial value does not
   * by itself trigger a rebind.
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
    // The serial is read once per rebind, so the text follows only setViewModel or invalidateAll;
    // with no view model the text is left as it was.
    if (mViewModel != null) tvCommunicationItem2.setText(mViewModel.getDeviceSN().getValue());
  }
}
