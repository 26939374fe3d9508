/*
 * Maps this module's layout ids to binding classes for the data binding runtime: getDataBinder
 * builds the binding for an id, getLayoutId turns a layout tag back into an id via LAYOUT_NAMES,
 * and convertBrIdToString names a BR id. A new layout must be added to getDataBinder, the id array
 * in getLayoutId and LAYOUT_NAMES.
 */
package com.draradex.solar.baselib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.solar.baselib.databinding.*;

/** This module's layouts and their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each id is checked in turn and its match picks the binding class that wraps the view; an
    // unknown id falls through to null.
    if (layoutId == R.layout.local_control_activity_base_main) return new LocalControlActivityBaseMainBindingImpl(component, view);
    if (layoutId == R.layout.local_control_activity_test_debug) return new LocalControlActivityTestDebugBindingImpl(component, view);
    if (layoutId == R.layout.local_control_adapter_item) return new LocalControlAdapterItemBindingImpl(component, view);
    if (layoutId == R.layout.local_control_adapter_item_list) return new LocalControlAdapterItemListBindingImpl(component, view);
    if (layoutId == R.layout.local_control_adapter_item_value) return new LocalControlAdapterItemValueBindingImpl(component, view);
    if (layoutId == R.layout.local_control_adapter_multiple_option) return new LocalControlAdapterMultipleOptionBindingImpl(component, view);
    if (layoutId == R.layout.local_control_adapter_single_option) return new LocalControlAdapterSingleOptionBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are bound through their first view only; no views gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Only tags of the form "layout/<name>_0" are accepted; anything else maps to 0, which is not
    // a valid id.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // Drops the 7-character "layout/" and the 2-character "_0":
    // "layout/local_control_adapter_item_0" gives "local_control_adapter_item".
    String name = tag.substring(7, tag.length() - 2);
    for (int id : new int[]{R.layout.local_control_activity_base_main, R.layout.local_control_activity_test_debug,
        R.layout.local_control_adapter_item, R.layout.local_control_adapter_item_list, R.layout.local_control_adapter_item_value,
        R.layout.local_control_adapter_multiple_option, R.layout.local_control_adapter_single_option}) {
      // The "" default means an id missing from LAYOUT_NAMES never matches.
      if (LAYOUT_NAMES.get(id, "").equals(name)) return id;
    }
    return 0;
  }

  /**
   * Filled once by the static block when the class loads, before any getLayoutId call.
   */
  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
  static {
    LAYOUT_NAMES.put(R.layout.local_control_activity_base_main, "local_control_activity_base_main");
    LAYOUT_NAMES.put(R.layout.local_control_activity_test_debug, "local_control_activity_test_debug");
    LAYOUT_NAMES.put(R.layout.local_control_adapter_item, "local_control_adapter_item");
    LAYOUT_NAMES.put(R.layout.local_control_adapter_item_list, "local_control_adapter_item_list");
    LAYOUT_NAMES.put(R.layout.local_control_adapter_item_value, "local_control_adapter_item_value");
    LAYOUT_NAMES.put(R.layout.local_control_adapter_multiple_option, "local_control_adapter_multiple_option");
    LAYOUT_NAMES.put(R.layout.local_control_adapter_single_option, "local_control_adapter_single_option");
  }

  @Override
  public String convertBrIdToString(int id) {
    // Index equals BR id, e.g. 7 gives "viewModel"; ids outside 0 to 8 give null.
    String[] names = {"_all", "isSelect", "isShowDivider", "onlyOnValue", "option", "parameter", "value", "viewModel", "writeEnable"};
    return id >= 0 && id < names.length ? names[id] : null;
  }
}
