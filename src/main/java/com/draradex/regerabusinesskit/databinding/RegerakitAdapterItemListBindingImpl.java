/*
 * Concrete binding for one extension item row. mapBindings locates nine views. The setters store
 * the item and seven Boolean flags, and each one sets the same dirty bit and requests a rebind.
 * executeBindings fills the title, value and unit text from the item when one is set. It then
 * shows or hides each optional part of the row from that part's own flag. A flag left null hides
 * its view, so callers must pass TRUE for each part they want shown.
 */
package com.draradex.regerabusinesskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.ExtensionItem;

/** Binds R.layout.regerakit_adapter_item_list: the views by id, the variables applied in executeBindings. */
public class RegerakitAdapterItemListBindingImpl extends RegerakitAdapterItemListBinding {
  /**
   * Slots 1 to 9 must follow the cast order in the private constructor; adding a view means
   * updating this map, the casts and the array size passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_execute, 1);
    sViewsWithIds.put(R.id.iv_entrance, 2);
    sViewsWithIds.put(R.id.lv_value_list, 3);
    sViewsWithIds.put(R.id.ly_value, 4);
    sViewsWithIds.put(R.id.on_off, 5);
    sViewsWithIds.put(R.id.target, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.tv_unit, 8);
    sViewsWithIds.put(R.id.tv_value, 9);
  }

  /**
   * Starts with every bit set, so the first rebind runs before any setter is called.
   */
  private long mDirtyFlags = -1;

  public RegerakitAdapterItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 10 slots fits indices 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private RegerakitAdapterItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast matches the slot its id maps to; for example, slot 5 is the on_off SwitchCompat
    // and slot 6 is the plain View with id target.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2], (RecyclerView) bindings[3], (LinearLayoutCompat) bindings[4], (SwitchCompat) bindings[5], (View) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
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
   * Dispatches the eight variables by BR id; unknown ids return false, and a value of the wrong
   * type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.haveUnit == variableId) {
      setHaveUnit((Boolean) variable);
      return true;
    }
    if (BR.item == variableId) {
      setItem((ExtensionItem) variable);
      return true;
    }
    if (BR.showDivider == variableId) {
      setShowDivider((Boolean) variable);
      return true;
    }
    if (BR.showEntranceView == variableId) {
      setShowEntranceView((Boolean) variable);
      return true;
    }
    if (BR.showExecuteView == variableId) {
      setShowExecuteView((Boolean) variable);
      return true;
    }
    if (BR.showOnOffView == variableId) {
      setShowOnOffView((Boolean) variable);
      return true;
    }
    if (BR.showValueListView == variableId) {
      setShowValueListView((Boolean) variable);
      return true;
    }
    if (BR.showValueView == variableId) {
      setShowValueView((Boolean) variable);
      return true;
    }
    return false;
  }

  /**
   * All eight setters follow the same sequence: store the value, set bit 1 under the lock, notify
   * listeners for that property's BR id, then request a rebind.
   */
  @Override
  public void setHaveUnit(@Nullable Boolean haveUnit) {
    this.mHaveUnit = haveUnit;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.haveUnit);
    requestRebind();
  }

  /**
   * Java keeps only a reference, so later changes inside the item reach the views only at a rebind
   * triggered by a setter or invalidateAll.
   */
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
  public void setShowDivider(@Nullable Boolean showDivider) {
    this.mShowDivider = showDivider;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showDivider);
    requestRebind();
  }

  @Override
  public void setShowEntranceView(@Nullable Boolean showEntranceView) {
    this.mShowEntranceView = showEntranceView;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showEntranceView);
    requestRebind();
  }

  @Override
  public void setShowExecuteView(@Nullable Boolean showExecuteView) {
    this.mShowExecuteView = showExecuteView;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showExecuteView);
    requestRebind();
  }

  @Override
  public void setShowOnOffView(@Nullable Boolean showOnOffView) {
    this.mShowOnOffView = showOnOffView;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showOnOffView);
    requestRebind();
  }

  @Override
  public void setShowValueListView(@Nullable Boolean showValueListView) {
    this.mShowValueListView = showValueListView;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showValueListView);
    requestRebind();
  }

  @Override
  public void setShowValueView(@Nullable Boolean showValueView) {
    this.mShowValueView = showValueView;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showValueView);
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

  /**
   * Every call re-applies all texts and visibilities, because one dirty bit covers all inputs.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // With a null item the three text views are not written and keep their current text, while the
    // visibility lines below still run.
    if (mItem != null) {
      tvTitle.setText(mItem.getTitle().getTxt());
      // Shows "--" for an empty value list; otherwise it shows only the first entry, so a list
      // holding 12 and 13 shows 12.
      tvValue.setText(mItem.getViewValues().isEmpty() ? "--" : mItem.getViewValues().get(0));
      // The unit text is written even when haveUnit hides the unit view.
      tvUnit.setText(mItem.getUnit());
    }
    // The unit view is shown only when haveUnit is TRUE.
    tvUnit.setVisibility(visible(mHaveUnit));
    // showDivider controls the view with id target.
    target.setVisibility(visible(mShowDivider));
    ivEntrance.setVisibility(visible(mShowEntranceView));
    btnExecute.setVisibility(visible(mShowExecuteView));
    onOff.setVisibility(visible(mShowOnOffView));
    // The value list and the single-value area have separate flags, so both can be visible at
    // once.
    lvValueList.setVisibility(visible(mShowValueListView));
    lyValue.setVisibility(visible(mShowValueView));
  }
}
