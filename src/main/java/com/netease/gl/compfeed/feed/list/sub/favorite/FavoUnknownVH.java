/*
 * A placeholder row for the favorites list: it inflates the item_favo_unknown layout and neither
 * looks up views nor binds data. The nested entity wraps another feed and reports the fixed type
 * 1002 both as its type and, by default, as its view type.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class FavoUnknownVH extends BaseViewHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoUnknownVH(ViewGroup parent) {
        super(parent, R.layout.item_favo_unknown);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object o, List<Object> payloads) {

    }

    public static class FeedUnKnowEntity implements IFeed {
        public static ChangeQuickRedirect changeQuickRedirect;
        private IFeed mIFeed;
        /**
         * Stores the wrapped feed; no other method here reads it.
         */
        public FeedUnKnowEntity(IFeed ifeed) {
            mIFeed = ifeed;
        }

        @Override
        public int getType() {
            return 1002;
        }

        @Override
        public boolean isIdSame(IFeed newData) {
            // Always false, so no other feed ever counts as the same item as this one, and content
            // is never seen as equal either.
            return false;
        }

        @Override
        public boolean isContentSame(IFeed newData) {
            return false;
        }

        @Override
        public void replace(IFeed newData) {

        }

        @Override
        public int getViewType() {
            // If a redirect is set in changeQuickRedirect and supports this call, its boxed
            // Integer result is returned instead; otherwise getType decides, giving 1002.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 48693, new Class[]{}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return getType();
        }
    }
}
