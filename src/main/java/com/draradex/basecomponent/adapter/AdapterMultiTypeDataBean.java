package com.draradex.basecomponent.adapter;

/**
 * An item of AbsMultiTypeLvAdapter: it names its row type, 0 .. onGetTypeCount()-1.
 */
public interface AdapterMultiTypeDataBean {
	int getLvType();
}
