/*
 * Gson model for notification settings: a list of modules, each with a name and a list of setting
 * items, and each item with optional select options. LIST_TYPE_TOKEN supplies the generic list
 * type Gson needs to deserialize a JSON array of modules. The item predicates compare a raw string
 * field with a value produced by Util.d.
 */
package com.netease.gl.serviceuser.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

public class NotifySettingModuleEntity {
    /**
     * Needed because a plain List.class loses the element type at runtime, so Gson would not build
     * NotifySettingModuleEntity elements.
     */
    public final static TypeToken<List<NotifySettingModuleEntity>> LIST_TYPE_TOKEN =
            new TypeToken<List<NotifySettingModuleEntity>>(){};
    @SerializedName("items")
    public List<NotifySettingItem> items;

    @SerializedName("modelName")
    public String modelName;

    public List<NotifySettingItem> getItems() {
        return items;
    }

    public String getModelName() {
        return modelName;
    }

    public static class NotifySettingItem implements Serializable{

        /**
         * A fixed ID stops Java serialization from computing one from the class shape, so changing
         * fields does not by itself break reading saved instances.
         */
        private final static long serialVersionUID = 110010L;

        public final static String LINK_TYPE_CCLIVE_PUSH_SETTING = "LINK_CC_LIVE_PUSH_SETTING"; //移动直播推送

        @SerializedName("notifyOptionOpType")
        public String notifyOptionOpType;

        @SerializedName("updateKey")
        public String updateKey;

        @SerializedName("optionName")
        public String optionName;

        @SerializedName("optionNameDesc")
        public String optionNameDesc;

        @SerializedName("selectOptions")
        public List<OptionItem> selectOptions;

        @SerializedName("option")
        public String option;

        @SerializedName("link")
        public String link;

        /**
         * The field is passed as the argument to equals, so a null link or option type yields
         * false here instead of throwing.
         */
        public boolean isLinkCCLivePushSetting() { //移动直播推送
            return Util.d("").equals(link);
        }

        public boolean isLinkType() {
            return Util.d("").equals(notifyOptionOpType);
        }

        public boolean isOptionOpen() {
            return Util.d("").equals(option);
        }

        /**
         * Each type predicate tests notifyOptionOpType against its own Util.d result, so a caller
         * checks the types one by one.
         */
        public boolean isSelectType() {
            return Util.d("").equals(notifyOptionOpType);
        }

        public boolean isSlideType() {
            return Util.d("").equals(notifyOptionOpType);
        }
    }

    public static class OptionItem implements Serializable {

        private final static long serialVersionUID = 110011L;

        @SerializedName("option")
        public String option;

        @SerializedName("optionName")
        public String optionName;
    }

}
