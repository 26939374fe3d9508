/*
 * Ids count up from 0 in name order; convertBrIdToString in DataBinderMapperImpl keeps its name
 * array in the same order, so both change together.
 */
package com.draradex.solar.baselib;

/** Ids of this module's binding variables. */
public class BR {
  public static final int _all = 0;
  public static final int isSelect = 1;
  public static final int isShowDivider = 2;
  public static final int onlyOnValue = 3;
  public static final int option = 4;
  public static final int parameter = 5;
  public static final int value = 6;
  public static final int viewModel = 7;
  public static final int writeEnable = 8;
}
