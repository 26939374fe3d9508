package com.draradex.local.control.lib_common;

/** Ids of this module's binding variables. */
public class BR {
  public static final int _all = 0;
  public static final int showChildTitle = 1;
}
