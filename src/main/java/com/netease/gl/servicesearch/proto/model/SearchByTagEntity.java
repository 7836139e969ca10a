/*
 * A Gson-mapped search tag entry that holds a display name, a search word, a highlight flag and an
 * icon type string. isHotType and isNewType classify the entry by comparing the icon type with a
 * value from Util.d. Each of them first lets PatchProxy answer instead.
 */
package com.netease.gl.servicesearch.proto.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class SearchByTagEntity {
    public static final String TYPE_HOT = "HOT";
    public static final String TYPE_NEW = "NEW";
    /**
     * Read by PatchProxy.proxy in both type checks. While no patch sets it, each check goes on to
     * its own comparison.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("highlight")
    private boolean highlight;
    @SerializedName("icon_type")
    private String iconType;
    @SerializedName("name")
    private String name;
    @SerializedName("search_word")
    private String searchWord;

    public String getIconType() {
        return this.iconType;
    }

    public String getName() {
        return this.name;
    }

    public String getSearchWord() {
        return this.searchWord;
    }

    public boolean isHighlight() {
        return this.highlight;
    }

    public boolean isHotType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119652, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // TextUtils.equals is null-safe, so a response with no icon_type key cannot throw here.
        return TextUtils.equals(Util.d(""), this.iconType);
    }

    public boolean isNewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119653, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(Util.d(""), this.iconType);
    }
}
