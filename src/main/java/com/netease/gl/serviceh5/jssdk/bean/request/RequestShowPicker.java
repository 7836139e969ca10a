/*
 * Describes a picker dialog a jssdk request asks to show: its title, button labels, default
 * selections and columns of options. The columns are a recursive tree of ColumnValue, and
 * isRelativeLink tells the caller whether that tree is cascading, with children, or flat.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceh5.jssdk.bean.Request;

import java.util.List;

public class RequestShowPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<RequestShowPicker>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowPicker>>() {
    };

    @SerializedName("title")
    public String title;
    @SerializedName("cancelButtonText")
    public String cancelButtonText;
    @SerializedName("confirmButtonText")
    public String confirmButtonText;
    /**
     * One index per column, in column order; null when the request omits it.
     */
    @SerializedName("defaultIndex")
    public List<Integer> defaultIndex;
    /**
     * Mapped from the JSON key columns even though the field is named list.
     */
    @SerializedName("columns")
    public List<ColumnValue> list;

    /**
     * Only the first column is inspected, and a non-null children list returns true even when it
     * is empty: [{"text":"A","children":[]}] gives true, while [{"values":[...]}] gives false.
     */
    public boolean isRelativeLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111898, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (CollectionUtil.isNoEmpty(this.list)) {
            ColumnValue col = this.list.get(0);
            // A null first entry returns false instead of failing on the field access.
            if (col != null) {
                return (col.children != null);
            }
        }
        return false;
    }

    /**
     * Self-nesting node: values holds a column's options in flat mode, and children holds the next
     * level in cascading mode.
     */
    public static class ColumnValue {
        @SerializedName("text")
        public String text;

        @SerializedName("values")
        public List<ColumnValue> values;

        @SerializedName("value")
        public String value;

        @SerializedName("children")
        public List<ColumnValue> children;

    }
}
