/*
 * Integer ids that this module's bindings use to name each variable, such as viewModel or item,
 * when setting or notifying it. Because ids follow name order, adding a variable renumbers every
 * later one, so code refers to the names rather than the numbers.
 */
package com.draradex.regerabusinesskit;

/** Ids of the data-binding variables of this module, in name order with _all as 0. */
public class BR {
  /**
   * Used as a changed-property id, _all means every bound value changed.
   */
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int category = 2;
  public static final int haveUnit = 3;
  public static final int isLock = 4;
  public static final int isSend = 5;
  public static final int item = 6;
  public static final int menu = 7;
  public static final int message = 8;
  public static final int option = 9;
  public static final int replyMaxWidth = 10;
  public static final int showDivider = 11;
  public static final int showEntranceView = 12;
  public static final int showExecuteView = 13;
  public static final int showGoals = 14;
  public static final int showItemList = 15;
  public static final int showMenuBar = 16;
  public static final int showMessage = 17;
  public static final int showOnOffView = 18;
  public static final int showPWD = 19;
  public static final int showRefresh = 20;
  public static final int showValueListView = 21;
  public static final int showValueView = 22;
  public static final int showWarning = 23;
  public static final int success = 24;
  public static final int value = 25;
  public static final int viewModel = 26;
}
