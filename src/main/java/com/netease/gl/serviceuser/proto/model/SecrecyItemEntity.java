/*
 * Represents one privacy or notification setting row filled by Gson. The row holds its current
 * option and labels, the key used when updating it, a control kind in notifyOptionOpType and, for
 * select controls, a list of SelectOptions choices. isOptionOpen compares the current option with
 * a constant. isSlideType, isSelectType and isLinkType compare notifyOptionOpType with their own
 * constants to tell the control kinds apart. The setters let callers change the row locally after
 * parsing, and isOptionOpen reads the changed option through getOption.
 */
package com.netease.gl.serviceuser.proto.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;

public class SecrecyItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("option")
    private String option;
    @SerializedName("optionName")
    private String optionName;
    @SerializedName("optionNameDesc")
    private String optionNameDesc;
    @SerializedName("updateKey")
    private String updateKey;
    @SerializedName("notifyOptionOpType")
    private String notifyOptionOpType;
    /**
     * Null when the JSON omits the key; getSelectOptions returns it as is, with no empty-list
     * fallback.
     */
    @SerializedName("selectOptions")
    private List<SelectOptions> selectOptions;
    /**
     * One choice of a select-type row, using the same option and optionName keys as the outer
     * entity, so the same JSON shape parses into either class.
     */
    public static class SelectOptions{
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("option")
        private String option;
        @SerializedName("optionName")
        private String optionName;

        public String getOption() {
            return option;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
    public String getOption() {
        return option;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    public String getNotifyOptionOpType() {
        return notifyOptionOpType;
    }

    /**
     * Changing option changes what isOptionOpen reports, because that check reads it through
     * getOption.
     */
    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }

    public void setNotifyOptionOpType(String notifyOptionOpType) {
        this.notifyOptionOpType = notifyOptionOpType;
    }
    public boolean isOptionOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124257, new Class[0], Boolean.TYPE);
        // TextUtils.equals accepts a null option, returning a result instead of throwing, so a row
        // parsed without an option is handled.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(getOption(), Util.d(""));
    }

    public String getOptionNameDesc() {
        return optionNameDesc;
    }

    public void setOptionNameDesc(String optionNameDesc) {
        this.optionNameDesc = optionNameDesc;
    }
    public boolean isSlideType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124258, new Class[0], Boolean.TYPE);
        // equals is called on the constant, so a null notifyOptionOpType makes this check and the
        // two below return false.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.notifyOptionOpType);
    }

    public boolean isSelectType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124259, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.notifyOptionOpType);
    }

    public boolean isLinkType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124260, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.notifyOptionOpType);
    }

    public List<SelectOptions> getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(List<SelectOptions> selectOptions) {
        this.selectOptions = selectOptions;
    }
}
