/*
 * Wraps a single ad as a feed item whose identity is the ad's id. getId caches that id in a
 * transient field, and both comparison methods reduce to equal ids between two items of this
 * class.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class FeedGlobalAdData implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 这个字段 不参与JSON反序列化
    // null  表示没读取 ,  "" 表示没有数据，
    private transient String id;
    /**
     * Named like its type; inside this class, wherever an expression is expected, the name AdData
     * refers to this field rather than the type.
     */
    public AdData AdData;

    @NonNull
    public String getId() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103119, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // A null ad caches "" so it is not read again. If the ad's own id is null, the cache stays
        // null and the id is read again on the next call.
        if (id == null) {
            id = AdData == null ? "" : AdData.getId();
        }
        return id;
    }

    public FeedGlobalAdData(AdData adData) {
        this.AdData = adData;
    }

    @Override
    public int getType() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103116, new Class[0], Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        // Delegates to getViewType, which must not call getType back.
        return getViewType();
    }

    @Override
    public int getViewType() {
        return 19711;
    }

    /**
     * Does nothing; the item keeps its own ad.
     */
    @Override
    public void replace(IFeed feed) {

    }

    @Override
    public boolean isContentSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103117, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isIdSame(feed);
    }

    @Override
    public boolean isIdSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103118, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // TextUtils.equals treats two null ids as equal, and two items without an ad both have id
        // "", so they match.
        return feed instanceof FeedGlobalAdData && TextUtils.equals(((FeedGlobalAdData) feed).getId(), getId());
    }
}
