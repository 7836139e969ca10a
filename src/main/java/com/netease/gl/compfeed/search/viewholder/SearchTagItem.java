/*
 * Holder for search tag rows that displays only the static content of item_search_tag_layout.
 * findViews and onBindViewHolder do nothing, so every row looks the same whatever IFeed it is
 * bound to.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class SearchTagItem extends BaseViewHolder<IFeed> {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    /**
     * Private, so createCompositeItem is the only way to build this holder, and it always uses the
     * tag layout.
     */
    private SearchTagItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        mContext = parent.getContext();
    }

    public static SearchTagItem createCompositeItem(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 67740,
                new Class[]{ViewGroup.class}, SearchTagItem.class);
        if (proxyResult.isSupported) {
            return (SearchTagItem) proxyResult.result;
        }
        return new SearchTagItem(parent, R.layout.item_search_tag_layout);
    }

    /**
     * Nothing is looked up and no child views are cached.
     */
    @Override
    public void findViews() {

    }

    /**
     * Binding does nothing. The data and payloads are ignored, and a recycled row is left exactly
     * as it was.
     */
    @Override
    public void onBindViewHolder(IFeed data, List<Object> payloads) {

    }
}
