/*
 * Concrete binding for one expandable menu row: a title, an unfold icon and a nested item list.
 * setMenu, setShowItemList and setShowMenuBar each store their value, set the shared dirty bit and
 * request a rebind. executeBindings writes the menu title and uses one flag for the header pieces
 * and another for the list. The header and the list can therefore be shown or hidden separately.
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
import androidx.recyclerview.widget.RecyclerView;
import com.draradex.regerabusinesskit.BR;
import com.draradex.regerabusinesskit.R;
import com.draradex.regerakit.entity.item.TabCategory;

/** Binds R.layout.regerakit_adapter_menu_list: the views by id, the variables applied in executeBindings. */
public class RegerakitAdapterMenuListBindingImpl extends RegerakitAdapterMenuListBinding {
  /**
   * Slots 1 to 3 follow the constructor's cast order: unfold icon, item list, then menu title.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_unfold, 1);
    sViewsWithIds.put(R.id.lv_item_list, 2);
    sViewsWithIds.put(R.id.tv_menu, 3);
  }

  /**
   * -1 marks every bit, so the row counts as pending until its first rebind.
   */
  private long mDirtyFlags = -1;

  public RegerakitAdapterMenuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 4 slots fits indices 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RegerakitAdapterMenuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under one of these ids throws ClassCastException here.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (RecyclerView) bindings[2], (AppCompatTextView) bindings[3]);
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
    // Dispatches BR.menu, BR.showItemList and BR.showMenuBar; any other id returns false.
    if (BR.menu == variableId) {
      setMenu((TabCategory) variable);
      return true;
    }
    if (BR.showItemList == variableId) {
      setShowItemList((Boolean) variable);
      return true;
    }
    if (BR.showMenuBar == variableId) {
      setShowMenuBar((Boolean) variable);
      return true;
    }
    return false;
  }

  /**
   * The menu is held by reference; changes inside it reach the title only at the next rebind.
   */
  @Override
  public void setMenu(@Nullable TabCategory menu) {
    this.mMenu = menu;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.menu);
    requestRebind();
  }

  @Override
  public void setShowItemList(@Nullable Boolean showItemList) {
    this.mShowItemList = showItemList;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showItemList);
    requestRebind();
  }

  /**
   * Follows the same store, mark, notify and rebind sequence as the other setters, and all three
   * share bit 1.
   */
  @Override
  public void setShowMenuBar(@Nullable Boolean showMenuBar) {
    this.mShowMenuBar = showMenuBar;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.showMenuBar);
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
   * Every rebind re-applies the title and all three visibilities.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // A null menu or a null title gives an empty string, so a reused row does not keep the
    // previous menu's text.
    tvMenu.setText(mMenu != null && mMenu.getTitle() != null ? mMenu.getTitle().getTxt() : "");
    // One flag drives both the title and the unfold icon; for example, a null showMenuBar hides
    // both with GONE.
    tvMenu.setVisibility(visible(mShowMenuBar));
    ivUnfold.setVisibility(visible(mShowMenuBar));
    // The item list is shown only when showItemList is TRUE, whatever the header flag holds.
    lvItemList.setVisibility(visible(mShowItemList));
  }
}
