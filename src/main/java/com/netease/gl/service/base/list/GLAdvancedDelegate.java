package com.netease.gl.service.base.list;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;

import java.util.Iterator;
import java.util.Map;

/**
 * The app's list delegate: makes the rows every list shares (the empty row and the load-more footer);
 * the adapters' own delegates add their rows and hand the other view types on to it.
 */
public class GLAdvancedDelegate extends AdvancedDelegate {

    /** The empty row's view type (its data: the tip, or ""). */
    public static final int TYPE_EMPTY = 569101;
    /** The footer's view type (its data: a FooterEntity). */
    public static final int TYPE_FOOTER = 569103;

    protected final AdvancedAdapter adapter;

    public GLAdvancedDelegate(AdvancedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyViewHolder(parent);
            case TYPE_FOOTER:
                return new LoadMoreViewHolder(parent);
            default:
                return null;
        }
    }

    /** Adds the empty row; its data is the tip (or the holder's own data), "" for none. */
    public void addEmpty(Object data) {
        adapter.add(TYPE_EMPTY, data == null ? "" : data);
    }

    public void removeEmpty() {
        removeType(TYPE_EMPTY);
    }

    /** Adds the load-more footer of the list owned by hashCode, in the given FooterEntity.Type. */
    public void addLoadMore(int hashCode, int type) {
        adapter.add(TYPE_FOOTER, new FooterEntity(hashCode, type));
    }

    /** As {@link #addLoadMore(int, int)}, with the footer's texts by type and its style. */
    public void addLoadMore(int hashCode, int type, Map<Integer, ? extends CharSequence> textMap, int styleType) {
        adapter.add(TYPE_FOOTER, new FooterEntity(hashCode, type, styleType).setFooterTextMap(textMap));
    }

    public void removeLoadMore() {
        removeType(TYPE_FOOTER);
    }

    private void removeType(int type) {
        Iterator<BaseViewHolderData> it = adapter.dataList.iterator();
        while (it.hasNext()) {
            BaseViewHolderData item = it.next();
            if (item != null && item.getType() == type) {
                it.remove();
            }
        }
    }
}
