/*
 * Request for a store's sort and filter options, written as Gson-mapped public fields with nested
 * option types. Only storeId is set by the constructor. The sortDicts and filterDict fields are
 * bound to their JSON keys through SerializedName. SortDict, FilterDict and Field each expose a
 * TypeToken for parsing a list of their own type.
 */
package com.netease.gl.servicefeed.feed.proto.mall;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class MallGetSortAndFilterProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MallGetSortAndFilterProto(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @SerializedName("storeId")
    public String storeId;

    @SerializedName("sortDict")
    public List<SortDict> sortDicts;

    @SerializedName("filterDict")
    public List<SortDict> filterDict;

    /**
     * Holds a name and a sortField, read from the JSON keys of the same names.
     */
    public static class SortDict {
        @SerializedName("name")
        public String name;
        @SerializedName("sortField")
        public String sortField;

        /**
         * Capturing List<SortDict> in an anonymous subclass keeps the element type available to
         * Gson at runtime.
         */
        public static final TypeToken<List<SortDict>> LIST_TYPE_TOKEN = new TypeToken<List<SortDict>>() {
        };
    }

    /**
     * Holds a defaultName and a dimension, plus a nested list of Field entries under the fields
     * key.
     */
    public static class FilterDict {
        @SerializedName("defaultName")
        public String defaultName;
        @SerializedName("dimension")
        public String dimension;
        @SerializedName("fields")
        public List<Field> fields;

        public static final TypeToken<List<FilterDict>> LIST_TYPE_TOKEN = new TypeToken<List<FilterDict>>() {
        };
    }

    /**
     * Holds a name and a tagId. FilterDict.fields holds a list of these.
     */
    public static class Field {
        @SerializedName("name")
        public String name;
        @SerializedName("tagId")
        public String tagId;

        public static final TypeToken<List<Field>> LIST_TYPE_TOKEN = new TypeToken<List<Field>>() {
        };
    }
}
