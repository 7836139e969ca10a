/*
 * Base for feed items that hold a list, with element comparison left to subclasses through
 * isElementSame. Two items match only when their types agree, both are ListItems, and the lists
 * have the same size with every pair at the same index judged equal. Id equality reuses that same
 * check.
 */
package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public abstract class ListItem<T> implements IFeed {

    boolean showMore = false;

    protected List<T> data;

    protected abstract boolean isElementSame(T oldT, T newT);

    public ListItem(List<T> data) {
        this.data = data;
    }

    public ListItem(List<T> data, Boolean showMore) {
        this.data = data;
        this.showMore = showMore;
    }

    public List getData() {
        return data;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed newItem) {

        if (getType() != newItem.getType()) {
            return false;
        }

        if (!(newItem instanceof ListItem)) {
            return false;
        }

        ListItem<T> other = (ListItem<T>) newItem;
        if (other.data.size() != data.size()) {
            return false;
        }

        // Order matters: [a, b] and [b, a] differ unless isElementSame treats a and b alike.
        for (int i = 0; i < data.size(); i++) {
            if (!isElementSame(data.get(i), other.data.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isIdSame(IFeed newItem) {
        return isContentSame(newItem);
    }

    @Override
    public void replace(IFeed newItem) {

    }
}
