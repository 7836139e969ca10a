package com.netease.gl.business.home.source;

import java.util.Comparator;

/**
 * 消息首页左侧栏的一个 Tab. 排序值 [order] 大的在前; 文件夹里的 Tab 带有文件夹 id.
 */
public interface IMsgTab {

    TabType getType();

    /** Tab 的唯一 id: 类型值加上各自的键 (如聊天室的服务器 id). */
    String tabId();

    String getFolderId();

    void setFolderId(String folderId);

    Float getOrder();

    void setOrder(Float order);

    boolean isCanDrag();

    boolean inFolder();

    /** 埋点附带的信息. */
    Object getLogInfo();

    /** 用新拉到的同一 Tab 刷新内容. */
    void update(IMsgTab other);

    /** Whether the tab takes part in the ordering: a tab with an order value. */
    default boolean isTopOrder() {
        return getOrder() != null;
    }

    /** Gives the tab a new order value. */
    default void updateOrder(float order) {
        setOrder(order);
    }

    /** 按排序值从大到小, 没有排序值的在最后. */
    static Comparator<IMsgTab> orderComparator() {
        return (a, b) -> {
            Float oa = a.getOrder();
            Float ob = b.getOrder();
            if (oa == null && ob == null) {
                return 0;
            }
            if (oa == null) {
                return 1;
            }
            if (ob == null) {
                return -1;
            }
            return Float.compare(ob, oa);
        };
    }
}
