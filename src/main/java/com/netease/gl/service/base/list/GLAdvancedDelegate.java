package com.netease.gl.service.base.list;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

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
}
