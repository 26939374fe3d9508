/*
 * Tells data binding which binding class to build for a layout of this module. LAYOUT_IDS maps the
 * tag data binding writes on each layout's root view to that layout's resource id; getDataBinder
 * first checks that the view's tag names the requested layout, then constructs the matching Impl
 * class. getLayoutId answers from the same map, and collectDependencies adds the library's
 * base-adapters mapper to the lookup.
 */
package com.draradex.regerabusinesskit;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draradex.regerabusinesskit.databinding.*;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Data-binding mapper of this module: layout id or root tag to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Twelve entries, one for each binding class built in getDataBinder; a layout must appear in
   * both places to get a binding.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    LAYOUT_IDS.put("layout/regerakit_activity_item_list_0", R.layout.regerakit_activity_item_list);
    LAYOUT_IDS.put("layout/regerakit_activity_main_0", R.layout.regerakit_activity_main);
    LAYOUT_IDS.put("layout/regerakit_adapter_category_list_0", R.layout.regerakit_adapter_category_list);
    LAYOUT_IDS.put("layout/regerakit_adapter_item_list_0", R.layout.regerakit_adapter_item_list);
    LAYOUT_IDS.put("layout/regerakit_adapter_item_value_0", R.layout.regerakit_adapter_item_value);
    LAYOUT_IDS.put("layout/regerakit_adapter_menu_list_0", R.layout.regerakit_adapter_menu_list);
    LAYOUT_IDS.put("layout/regerakit_adapter_option_list_0", R.layout.regerakit_adapter_option_list);
    LAYOUT_IDS.put("layout/regerakit_fragment_item_list_pager_0", R.layout.regerakit_fragment_item_list_pager);
    LAYOUT_IDS.put("layout/regerakit_layout_communicationbar_0", R.layout.regerakit_layout_communicationbar);
    LAYOUT_IDS.put("layout/regerakit_layout_titlebar_0", R.layout.regerakit_layout_titlebar);
    LAYOUT_IDS.put("layout/regerakit_widget_dialog_input_txt_0", R.layout.regerakit_widget_dialog_input_txt);
    LAYOUT_IDS.put("layout/regerakit_widget_dialog_password_0", R.layout.regerakit_widget_dialog_password);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A missing tag, or one naming another layout, returns null instead of binding the wrong view
    // tree: a root tagged "layout/regerakit_activity_main_0" with layoutId
    // regerakit_adapter_item_list maps to the main layout's id, which differs. equals on the boxed
    // id also copes with an unknown tag, where the map gives null.
    if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag.toString()))) {
      return null;
    }
    // Reached only when tag and id agree, so each branch builds the binding matching the view.
    if (layoutId == R.layout.regerakit_activity_item_list) return new RegerakitActivityItemListBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_activity_main) return new RegerakitActivityMainBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_adapter_category_list) return new RegerakitAdapterCategoryListBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_adapter_item_list) return new RegerakitAdapterItemListBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_adapter_item_value) return new RegerakitAdapterItemValueBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_adapter_menu_list) return new RegerakitAdapterMenuListBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_adapter_option_list) return new RegerakitAdapterOptionListBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_fragment_item_list_pager) return new RegerakitFragmentItemListPagerBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_layout_communicationbar) return new RegerakitLayoutCommunicationbarBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_layout_titlebar) return new RegerakitLayoutTitlebarBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_widget_dialog_input_txt) return new RegerakitWidgetDialogInputTxtBindingImpl(component, view);
    if (layoutId == R.layout.regerakit_widget_dialog_password) return new RegerakitWidgetDialogPasswordBindingImpl(component, view);
    return null;
  }

  /**
   * Layouts inflated with several root views never get a binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which is never a resource id.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No id is converted; every call gets null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The one dependency is the data-binding library's base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
