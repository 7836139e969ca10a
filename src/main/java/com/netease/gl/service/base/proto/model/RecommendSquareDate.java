/*
 * Gson model pairing a list position with a card object; each @SerializedName binds a field to its
 * JSON key. SortComparator orders entries by ascending position and places null entries after all
 * non-null ones.
 */
package com.netease.gl.service.base.proto.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class RecommendSquareDate {
    @SerializedName(value = "position")
    public int position;

    @SerializedName(value = "obj")
    public GameCircleCard circleCard;

    public static class GameCircleCard implements Serializable{

        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "background")
        public String background;

        @SerializedName(value = "os")
        public String os;

        @SerializedName(value = "content")
        public String content;

        @SerializedName(value = "createTime")
        public long createTime;

        @SerializedName(value = "updateTime")
        public long updateTime;

        @SerializedName(value = "deleteTime")
        public long deleteTime;

        @SerializedName(value = "tag")
        public String tag;

        @SerializedName(value = "version")
        public String version;

        @SerializedName(value = "weight")
        public int weight;

        @SerializedName(value = "type")
        public String type;

        //是否隐藏
        @SerializedName(value = "hidden")
        public boolean hidden;

        @SerializedName(value = "categories")
        public List<String> categories;

        @SerializedName(value = "value")
        public String value;
    }

    public static class SortComparator implements Comparator<RecommendSquareDate> {
        @Override
        public int compare(RecommendSquareDate o1, RecommendSquareDate o2) {
            // A null o1 returns 1 even when o2 is also null, so two nulls are not reported as
            // equal.
            if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            }
            // The sign of the difference decides the order: positions 3 and 1 give 2, which puts
            // the entry at position 1 first; equal positions give 0 and keep their relative order
            // under a stable sort such as List.sort.
            return (o1.position) - (o2.position);
        }
    }
}
