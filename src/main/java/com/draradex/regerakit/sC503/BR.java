/*
 * Defines the integer ids that name data-binding properties: _all holds 0 and the rest run from 1
 * to 32 in alphabetical order. Callers pass these ids where a property id is expected, for example
 * when reporting that one property changed. Each field is a compile-time constant, so its value is
 * copied into the code that uses it, and renumbering requires every user to be rebuilt.
 */
package com.draradex.regerakit.sC503;

public class BR {
  /**
   * In data binding, zero stands for all properties at once, so it stays reserved ahead of the
   * named ids.
   */
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int category = 2;

  public static final int haveUnit = 3;

  public static final int isLock = 4;

  public static final int isSelect = 5;

  public static final int isSend = 6;

  public static final int isShowDivider = 7;

  public static final int item = 8;

  public static final int menu = 9;

  public static final int message = 10;

  public static final int onlyOnValue = 11;

  public static final int option = 12;

  public static final int parameter = 13;

  public static final int replyMaxWidth = 14;

  public static final int showChildTitle = 15;

  public static final int showDivider = 16;

  public static final int showEntranceView = 17;

  public static final int showExecuteView = 18;

  public static final int showGoals = 19;

  public static final int showItemList = 20;

  public static final int showMenuBar = 21;

  public static final int showMessage = 22;

  public static final int showOnOffView = 23;

  public static final int showPWD = 24;

  public static final int showRefresh = 25;

  public static final int showValueListView = 26;

  public static final int showValueView = 27;

  public static final int showWarning = 28;

  public static final int success = 29;

  public static final int value = 30;

  public static final int viewModel = 31;

  public static final int writeEnable = 32;
}
