/*
 * Parses a group-update notification into a map from each changed TeamFieldEnum to its typed
 * value. parse reads a nested org.json object and looks up one key per enum constant, then
 * converts the value according to that constant's field type. getField and getValue read the first
 * map entry, and getUpdatedFields exposes the whole map. All three return what the last parse call
 * left in the shared map.
 */
package com.netease.gl.serviceim.business.team.attach;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.team.constant.TeamAllMuteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamBeInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateTeamAttachment extends NotificationAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A HashMap has no defined iteration order, so when several fields are present, which entry
     * getField and getValue see first does not follow TeamFieldEnum order.
     */
    private HashMap<TeamFieldEnum, Object> updatedFields = new HashMap<>(1);

    /**
     * Returns null when nothing was parsed. Otherwise it returns the key of the first entry in
     * iteration order.
     */
    public TeamFieldEnum getField() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113858, new Class[0], TeamFieldEnum.class);
        if (result.isSupported) {
            return (TeamFieldEnum) result.result;
        }

        return updatedFields.size() > 0 ? updatedFields.entrySet().iterator().next().getKey() : null;
    }

    /**
     * Pairs with getField only while the map is unchanged between the two calls. A null result can
     * mean either an empty map or a present field whose type matched no branch.
     */
    public Object getValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113857, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }

        return updatedFields.size() > 0 ? updatedFields.entrySet().iterator().next().getValue() : null;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers also affect what
     * getField and getValue return.
     */
    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    /**
     * Returns without change when patched or when the nested object is absent. The map is not
     * cleared first, so a second parse adds to or overwrites the earlier entries.
     */
    @Override
    public final void parse(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 113856, new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }

        JSONObject jsonObject = JsonOrgUtils.getJsonObject(object, Util.d(""));
        if (jsonObject == null) {
            return;
        }

        // 按字段类型解析每个被更新的群字段
        for (TeamFieldEnum tfe : TeamFieldEnum.values()) {
            // The lookup key is the enum's value turned into a string. For example, a value of 3
            // means the key "3".
            String key = String.valueOf(tfe.getValue());

            if (jsonObject.has(key)) {
                Object result = null;

                // Enum-typed fields are read as ints and mapped through typeOfValue, Strings and
                // Integers are read directly, and any other field type leaves result null.
                if (tfe.getFieldType() == String.class) {
                    result = JsonOrgUtils.getString(jsonObject, key);
                } else if (tfe.getFieldType() == VerifyTypeEnum.class) {
                    result = VerifyTypeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                } else if (tfe.getFieldType() == TeamBeInviteModeEnum.class) {
                    result = TeamBeInviteModeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                } else if (tfe.getFieldType() == TeamInviteModeEnum.class) {
                    result = TeamInviteModeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                } else if (tfe.getFieldType() == TeamUpdateModeEnum.class) {
                    result = TeamUpdateModeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                } else if (tfe.getFieldType() == TeamExtensionUpdateModeEnum.class) {
                    result = TeamExtensionUpdateModeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                } else if (tfe.getFieldType() == Integer.class) {
                    result = JsonOrgUtils.getInt(jsonObject, key);
                } else if (tfe.getFieldType() == TeamAllMuteModeEnum.class) {
                    result = TeamAllMuteModeEnum.typeOfValue(JsonOrgUtils.getInt(jsonObject, key));
                }

                // Runs for every key present in the JSON, including entries whose result stayed
                // null.
                updatedFields.put(tfe, result);
            }
        }
    }
}
