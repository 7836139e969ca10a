/*
 * Base IFeed item that wraps a list of items shown as one multi-item card. Subclasses supply the
 * type and how two elements compare. Both isContentSame and isIdSame check type, class and size,
 * then compare each element in order through isListDataSame.
 */
package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public abstract class SearchCompositeMultiCardEntity<T> implements IFeed {

    /**
     * Package-private so that same-package subclasses can set it after calling the one-argument
     * constructor.
     */
    boolean showMore = false;
    protected List<T> data;

    public SearchCompositeMultiCardEntity(List<T> data) {
        this.data = data;
    }

    public SearchCompositeMultiCardEntity(List<T> data, Boolean showMore) {
        this.data = data;
        this.showMore = showMore;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getType() {
        // The base type is 0; subclasses override it, and getViewType follows.
        return 0;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public void replace(IFeed feed) {

    }

    @Override
    public boolean isContentSame(IFeed feed) {
        if (getType() != feed.getType()) {
            return false;
        }
        if (!(feed instanceof SearchCompositeMultiCardEntity)) {
            return false;
        }
        SearchCompositeMultiCardEntity newEntity = (SearchCompositeMultiCardEntity) feed;
        // Lists of different length differ. Equal lengths are compared index by index, so [a,b]
        // against [a,c] fails at index 1.
        if (newEntity.data.size() != data.size()) {
            return false;
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (!isListDataSame(data.get(i),newEntity.data.get(i))) {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * data2 arrives as Object because the other entity is used as a raw type, so implementations
     * check its type themselves.
     */
    public abstract boolean isListDataSame(T data1, Object data2);

    @Override
    public boolean isIdSame(IFeed feed) {
        // Identity equals content equality here, so any content change makes the item look like a
        // different item.
        return isContentSame(feed);
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
