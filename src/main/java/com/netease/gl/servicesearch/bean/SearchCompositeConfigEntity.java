/*
 * Wraps one SearchCompositeData as a feed item with a fixed type so it can sit in a feed list;
 * identity and content comparison both reduce to comparing the wrapped data's id as text, and
 * replace takes over another instance's data.
 */
package com.netease.gl.servicesearch.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class SearchCompositeConfigEntity implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchCompositeData compositeData;

    public SearchCompositeConfigEntity(SearchCompositeData compositeData) {
        this.compositeData = compositeData;
    }

    @Override
    public int getType() {
        // Fixed constant; getViewType returns the same value unless patched.
        return 19623;
    }

    @Override
    public int getViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119431, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return getType();
    }

    @Override
    public void replace(IFeed other) {
        // Other IFeed kinds are ignored, leaving the current data in place.
        if (other instanceof SearchCompositeConfigEntity) {
            compositeData = ((SearchCompositeConfigEntity) other).compositeData;
        }
    }

    @Override
    public boolean isContentSame(IFeed other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 119430, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean hashSameKey = false;
        // Only another instance of this class with an equal view type is compared by key; anything
        // else counts as different.
        if (other != null
                && other instanceof SearchCompositeConfigEntity
                && other.getViewType() == getViewType()) {
            // Example: two items with id 42 both give the key "42" and match; two items with null
            // data both give an empty key and also match.
            hashSameKey = TextUtils.equals(key(), ((SearchCompositeConfigEntity) other).key());
        }
        return hashSameKey;
    }

    @Override
    public boolean isIdSame(IFeed other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 119432, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Id equality and content equality are the same check here, so an item is never reported
        // as having the same id but changed content.
        return isContentSame(other);
    }


    public String key() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119429, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Stays empty when compositeData is null; otherwise holds the id converted with
        // String.valueOf.
        StringBuffer key = new StringBuffer("");
        if (null != compositeData) {
            key.append(String.valueOf(compositeData.id));
        }
        return key.toString();
    }
}
