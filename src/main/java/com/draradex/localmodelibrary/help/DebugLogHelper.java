/*
 * Keeps one shared, in-memory list of debug entries that callers append to, read back or clear.
 * Each insert method first clears the whole list once it holds more than logMaxSize entries, so
 * the list never grows past logMaxSize + 1.
 */
package com.draradex.localmodelibrary.help;

import com.draradex.localmodelibrary.bean.DebuggingItem;
import com.draradex.localmodelibrary.util.StringUtil;
import com.draradex.localmodelibrary.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class DebugLogHelper {

    /**
     * Created when the class loads; the private constructor leaves this as the only instance.
     */
    private static DebugLogHelper instance = new DebugLogHelper();

    private int logMaxSize = 1000;

    private List<DebuggingItem> itemList = new ArrayList<>();

    private DebugLogHelper() {
    }

    public void insertSendLogItem(String value) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > logMaxSize) {
            clearDebugLog();
        }
        if (TextUtil.isEmpty(value)) {
            value = "--";
        }
        // The index is the size before adding, so it restarts at 0 after a clear: with the default
        // limit, size 1001 is cleared and the new entry gets index 0.
        itemList.add(new DebuggingItem(itemList.size(), StringUtil.getCurrentDate(), value,
                true));
    }

    public void insertReplyLogItem(String value) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > logMaxSize) {
            clearDebugLog();
        }
        if (TextUtil.isEmpty(value)) {
            value = "--";
        }
        // false marks a reply entry, where insertSendLogItem passes true.
        itemList.add(new DebuggingItem(itemList.size(), StringUtil.getCurrentDate(), value,
                false));
    }

    public void insertDebugLogItem(DebuggingItem item) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > logMaxSize) {
            DebugLogHelper.getInstance().clearDebugLog();
        }
        // A null item is dropped, though the size check above may already have cleared the list.
        if (item != null) {
            itemList.add(item);
        }
    }

    public List<DebuggingItem> getDebugLogItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Returns the live list, so later inserts and clears show through it.
        return itemList;
    }

    public void clearDebugLog() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.clear();
    }

    public static DebugLogHelper getInstance() {
        return instance;
    }

    public void setLogMaxSize(int maxCount) {
        // Limits under 10 fall back to 1000: 5 gives 1000, 10 gives 10.
        this.logMaxSize = maxCount < 10 ? 1000 : maxCount;
    }
}
