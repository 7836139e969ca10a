/*
 * Describes one notification-settings module as Gson parses it: a module name and a list of
 * setting items, each of which may carry selectable OptionItem choices or a link. LIST_TYPE_TOKEN
 * gives Gson the generic type it needs to read a JSON array of modules. The predicates on
 * NotifySettingItem classify an item by comparing its option, notifyOptionOpType or link string
 * against constants returned by Util.d. Before doing so, each predicate lets a Robust redirect
 * answer first.
 */
package com.netease.gl.servicefeed.user.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

/**
 * 提醒设置模块实体类
 */
public class NotifySettingModuleEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    //用于解析List<NotifySettingModuleEntity>类型
    public static final TypeToken<List<NotifySettingModuleEntity>> LIST_TYPE_TOKEN = new TypeToken<List<NotifySettingModuleEntity>>() {};

    @SerializedName("modelName")
    public String modelName;

    public List<NotifySettingItem> getItems() {
        return items;
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * Gson leaves this null when the JSON has no items key, so callers iterating getItems() must
     * guard against null.
     */
    @SerializedName("items")
    public  List<NotifySettingItem> items;

    /**
     * 提醒设置的选项实体类
     */
    public static class NotifySettingItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        //link的类型
        public static final String LINK_TYPE_CCLIVE_PUSH_SETTING = "LINK_CC_LIVE_PUSH_SETTING";
        /**
         * A fixed serialVersionUID keeps serialized items readable across builds, as long as the
         * field layout stays compatible.
         */
        private static final long serialVersionUID = 110010L;

        //是否开启option
        @SerializedName("option")
        public String option;

        //选项名
        @SerializedName("optionName")
        public String optionName;

        //选项描述
        @SerializedName("optionNameDesc")
        public String optionNameDesc;

        //选项的操作类型
        @SerializedName("notifyOptionOpType")
        public String notifyOptionOpType;

        @SerializedName("updateKey")
        public String updateKey;

        //slide和selection的item有choice的选项
        @SerializedName("selectOptions")
        public List<OptionItem> selectOptions;

        //link类型特有的字段
        @SerializedName("link")
        public String link;

        /*
        选项是否开启
         */
        public boolean isOptionOpen() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94039, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // equals is called on the decoded constant, not on option, so a null option yields
            // false instead of throwing.
            return Util.d("").equals(option);
        }

        /*
        selection type类型
         */
        public boolean isSelectType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94038, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // The decoded constant is the receiver of equals, so a missing notifyOptionOpType
            // yields false.
            return Util.d("").equals(notifyOptionOpType);
        }

        /*
        slide类型
         */
        public boolean isSlideType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94037, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Classifies the item by the same notifyOptionOpType field as isSelectType, comparing
            // it with its own Util.d constant.
            return Util.d("").equals(notifyOptionOpType);
        }

        /*
        跳转选项的item
         */
        public boolean isLinkType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94036, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return Util.d("").equals(notifyOptionOpType);
        }

        /*
        字段link跳转
         */
        public boolean isLinkCCLivePushSetting() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94040, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This checks the link field, not notifyOptionOpType, so it is evaluated independently
            // of isLinkType; a null link yields false.
            return Util.d("").equals(link);
        }
    }

    /**
     * 选项中的可选项实体类
     */
    public static class OptionItem implements Serializable {
        private static final long serialVersionUID = 110011L;

        //选项名
        @SerializedName("optionName")
        public String optionName;

        //选项值
        @SerializedName("option")
        public String option;
    }
}
