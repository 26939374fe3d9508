/*
 * Maps this module's layout tag, layout id and binding variable ids to the title bar binding; any
 * other layout or id gets null, 0 or null.
 */
package com.draradex.local.control.lib_common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.local.control.lib_common.databinding.LocalControlLayoutTitlebarBindingImpl;

/** This module's one data-bound layout, the title bar. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.local_control_layout_titlebar ? new LocalControlLayoutTitlebarBindingImpl(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first root view is used; a null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, including null, gives 0.
    return "layout/local_control_layout_titlebar_0".equals(tag) ? R.layout.local_control_layout_titlebar : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == BR.showChildTitle ? "showChildTitle" : id == BR._all ? "_all" : null;
  }
}
