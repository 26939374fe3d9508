/*
 * Declares the typed binding for the item list layout. It holds that layout's RecyclerView as
 * listItems and inflates the layout through the library's default binding component.
 */
package com.draradex.solar.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.baselib.R;

/** Binding of local_control_adapter_item_list: one page of a classification's items. */
public abstract class LocalControlAdapterItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listItems;

  protected LocalControlAdapterItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listItems) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the view lookup in the subclass, and final afterwards.
    this.listItems = listItems;
  }

  @NonNull
  public static LocalControlAdapterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal picks the concrete binding for this layout id. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LocalControlAdapterItemListBinding>inflateInternal(inflater, R.layout.local_control_adapter_item_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
