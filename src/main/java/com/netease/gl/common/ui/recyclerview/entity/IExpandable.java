package com.netease.gl.common.ui.recyclerview.entity;

import java.util.List;

/**
 * An item whose sub items the adapter shows below it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * The item's depth: 0 for the top level.
     */
    int getLevel();
}
