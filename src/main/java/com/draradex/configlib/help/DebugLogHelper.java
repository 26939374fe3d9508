/*
 * Keeps one process-wide, in-memory list of debug log entries that grows only while debug mode is
 * on. The send and reply insert paths turn empty content into "--" and an empty type into "AP".
 * They drop the oldest entry once the list is over its cap, can skip an entry equal in type and
 * content to the last one, and stamp each entry with a millisecond time string. insertDebugLogItem
 * appends a ready-made item instead, and callers read or clear the same list through
 * getDebugLogItemList and clearDebugLog.
 */
package com.draradex.configlib.help;

import android.text.TextUtils;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.DebugLogItem;
import com.draradex.configlib.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DebugLogHelper {
    /**
     * Every method that touches this list recreates it as an empty list if it is null, so callers
     * never get null from getDebugLogItemList.
     */
    private List<DebugLogItem> itemList = new ArrayList<>();
    private ConfigParam configParam;
    /**
     * Off by default, so every insert does nothing until setIsDebug(true) is called.
     */
    private boolean isDebug = false;
    /**
     * The cap is checked before each insert; setLogMaxSize keeps it at 10 or above.
     */
    private int logMaxSize = 1000;


    private static volatile DebugLogHelper instance = null;

    private DebugLogHelper() {

    }


    /**
     * 获取配置实例
     */
    public static DebugLogHelper getInstance() {
        // Double-checked locking; the volatile field means other threads only see the instance
        // once it is fully built.
        if (instance == null) {
            synchronized (DebugLogHelper.class) {
                if (instance == null) {
                    instance = new DebugLogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 插入一条调试配置日志 默认类型是AP
     *
     * @param content 日志内容
     */
    public void insertSendLogItem(String content) {
        insertSendLogItem(content, "AP");
    }

    public void insertSendLogItem(String content, String type) {
        insertSendLogItem(content, type, true);
    }

    public void insertSendLogItem(String content, boolean isOnlyInsertDiff) {
        insertSendLogItem(content, "AP", isOnlyInsertDiff);
    }

    /**
     * The cap check uses a strict greater-than before adding, so with the default 1000 the list
     * settles at 1001 entries: at 1001 one is removed and then one is added.
     */
    public void insertSendLogItem(String content, String type, boolean isOnlyInsertDiff) {
        if (!isDebug()) {
            return;
        }

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        if (TextUtils.isEmpty(content)) {
            content = "--";
        }

        if (TextUtils.isEmpty(type)) {
            type = "AP";
        }

        if (itemList.size() > logMaxSize) {
            itemList.remove(0);
        }

        String currentTime = DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss.SSS");
        // With isOnlyInsertDiff, an entry equal in both type and content to the latest one is
        // dropped, so two "AP"/"--" calls in a row store only one entry. The inputs are normalised
        // first, so null and empty content count as equal.
        if (isOnlyInsertDiff && itemList.size() > 0) {
            DebugLogItem logItem = null;
            try {
                logItem = itemList.get(itemList.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != logItem) {
                String preType = logItem.getType();
                String preContent = logItem.getContent();
                if (type.equals(preType) && content.equals(preContent)) {
                    return;
                }
            }
        }
        // The index passed is the list size before adding, which is the position the item lands
        // at; true here marks a send entry, where the reply path passes false.
        itemList.add(new DebugLogItem(itemList.size(), currentTime, content, type, true));
    }


    /**
     * 插入一条调试配置日志 默认类型是AP
     *
     * @param content 日志内容
     */
    public void insertReplyLogItem(String content) {
        insertReplyLogItem(content, "AP");
    }

    public void insertReplyLogItem(String content, String type) {
        insertReplyLogItem(content, type, true);
    }


    public void insertReplyLogItem(String content, String type, boolean isOnlyInsertDiff) {
        if (!isDebug()) {
            return;
        }

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        if (TextUtils.isEmpty(content)) {
            content = "--";
        }

        if (TextUtils.isEmpty(type)) {
            type = "AP";
        }

        if (itemList.size() > logMaxSize) {
            itemList.remove(0);
        }

        String currentTime = DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss.SSS");
        if (isOnlyInsertDiff && itemList.size() > 0) {
            DebugLogItem logItem = itemList.get(itemList.size() - 1);
            String preType = logItem.getType();
            String preContent = logItem.getContent();
            if (type.equals(preType) && content.equals(preContent)) {
                return;
            }
        }

        // Same steps as the send path but with false as the last argument, and the last item is
        // read without the try/catch.
        itemList.add(new DebugLogItem(itemList.size(), currentTime, content, type, false));
    }


    /**
     * 添加一条调试配置日志
     *
     * @param debugLogItem 日志记录实体
     */
    public void insertDebugLogItem(DebugLogItem debugLogItem) {
        if (!isDebug()) {
            return;
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // The send and reply paths drop one oldest entry, but going over the cap here clears the
        // whole list before adding.
        if (itemList.size() > logMaxSize) {
            clearDebugLog();
        }
        if (null != debugLogItem) {
            itemList.add(debugLogItem);
        }
    }


    /**
     * 获取调试配置日志列表
     *
     * @return 调试配置日志列表
     */
    public List<DebugLogItem> getDebugLogItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Returns the live list, so changes made by the caller show up in the helper and the other
        // way round.
        return itemList;
    }


    /**
     * 清空调试配置日志列表
     */
    public void clearDebugLog() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.clear();
    }


    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setLogMaxSize(int maxSize) {
        // Values under 10 fall back to 1000, so setLogMaxSize(5) gives 1000 and setLogMaxSize(10)
        // gives 10.
        if (maxSize < 10) {
            maxSize = 1000;
        }
        logMaxSize = maxSize;
    }
}
