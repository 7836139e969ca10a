/*
 * Holds a list of ad entries as one banner feed item. Its identity is the ordered list of ad ids:
 * isIdSame and isContentSame compare them position by position, while getId concatenates them once
 * into a cached string. getGlAdListNotNull replaces a null list with an empty one so the
 * comparisons never see null.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.List;

public class FeedBannerData implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 这个字段 不参与JSON反序列化
    // null  表示没读取 ,  "" 表示没有数据，
    private transient String id;
    /**
     * May be null when built with a null list; getGlAdListNotNull fills it in on first use.
     */
    public List<AdData> glAdList;

    @NonNull
    public List<AdData> getGlAdListNotNull() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103110, new Class[0], List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        // Writes the new empty list back to the field, so comparing against this item also mutates
        // it.
        if (glAdList == null) {
            glAdList = new ArrayList<>();
        }
        return glAdList;
    }

    public String getId() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103109, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // Computed once; later changes to glAdList do not refresh the cached value.
        if (id == null) {
            if (glAdList == null || glAdList.isEmpty()) {
                id = "";
            } else {
                StringBuilder sb = new StringBuilder();
                // Ids are joined without a separator, e.g. ads with ids "12" and "3" give "123",
                // the same as ids "1" and "23".
                for (AdData adData : glAdList) {
                    // id 就是一个拼接
                    sb.append(adData.getId());
                }
                id = sb.toString();
            }
        }
        return id;
    }

    public FeedBannerData(List<AdData> glAdList) {
        this.glAdList = glAdList;
    }

    /**
     * Delegates to getViewType, so getViewType must not call getType back or the two would
     * recurse.
     */
    @Override
    public int getType() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103106, new Class[0], Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        return getViewType();
    }

    @Override
    public int getViewType() {
        return 19707;
    }

    /**
     * Does nothing; the item keeps its own list.
     */
    @Override
    public void replace(IFeed feed) {

    }

    @Override
    public boolean isContentSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103107, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Content equality is the same test as identity.
        return isIdSame(feed);
    }

    @Override
    public boolean isIdSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103108, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        if (!(feed instanceof FeedBannerData)) {
            return false;
        }
        List<AdData> oldList = ((FeedBannerData) feed).getGlAdListNotNull();
        List<AdData> newList = getGlAdListNotNull();
        // Lists of different lengths differ; two empty lists count as the same banner.
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            // A null entry on either side makes the banners differ, even when both lists hold null
            // at the same index.
            if (oldList.get(i) == null || newList.get(i) == null) {
                return false;
            }
            if (!TextUtils.equals(oldList.get(i).getId(), newList.get(i).getId())) {
                return false;
            }
        }
        return true;
    }
}
