/*
 * Supplies this module's data-binding lookups: layout tags to layout ids, and property ids to
 * names. Its layout table has no entries, so both getDataBinder methods return null and
 * getLayoutId returns 0. Creating real bindings therefore rests on the mappers returned by
 * collectDependencies. Only convertBrIdToString reads filled data, from the InnerBrLookup table.
 */
package com.draradex.regerakit.sC503;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the empty table gives the SparseIntArray default of 0, so the tag check
    // below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only when the map holds the tag, so a missing tag gives 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for any id not put below, so an id above 26 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; callers consult them for layouts and ids this
    // class does not hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draradex.regerabusinesskit.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Being a nested holder class, the table is built only when convertBrIdToString first touches
     * it; capacity 27 fits keys 0 through 26.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "category");
      sKeys.put(3, "haveUnit");
      sKeys.put(4, "isLock");
      sKeys.put(5, "isSend");
      sKeys.put(6, "item");
      sKeys.put(7, "menu");
      sKeys.put(8, "message");
      sKeys.put(9, "option");
      sKeys.put(10, "replyMaxWidth");
      sKeys.put(11, "showDivider");
      sKeys.put(12, "showEntranceView");
      sKeys.put(13, "showExecuteView");
      sKeys.put(14, "showGoals");
      sKeys.put(15, "showItemList");
      sKeys.put(16, "showMenuBar");
      sKeys.put(17, "showMessage");
      sKeys.put(18, "showOnOffView");
      sKeys.put(19, "showPWD");
      sKeys.put(20, "showRefresh");
      sKeys.put(21, "showValueListView");
      sKeys.put(22, "showValueView");
      sKeys.put(23, "showWarning");
      sKeys.put(24, "success");
      sKeys.put(25, "value");
      sKeys.put(26, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
