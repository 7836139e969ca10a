/*
 * Fetches template role avatars for a list of square ids. packParams sends the ids as a JSON
 * array. unpackResults builds a TemplateUserIconResult from two optional arrays in the reply, one
 * of default icons and one of template icons. The result is replaced with a fresh object on every
 * unpack, so a reply with neither key gives an empty result rather than null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

//获取用户的模板角色头像
public class GetTemplateIconProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public key names for other code; the keys this class reads and writes come from Util.d.
     */
    public static final String KEY_SQUARE_IDS = "squareIds";
    public static final String KEY_DEFAULT = "defaultTemplateUserIcons";
    public static final String KEY_TEMPLATE = "templateUserIcons";
    /**
     * Holds the caller's list itself, which is iterated on each packParams call.
     */
    private final List<String> squareIds;

    public GetTemplateIconProto(List<String> squareIds) {
        this.squareIds = squareIds;
    }

    private TemplateUserIconResult iconResult;

    @Override
    public String api() {
        return Util.d("");
    }

    public TemplateUserIconResult getIconResult() {
        return iconResult;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94636, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // An empty array is sent when squareIds is null, so the key is always present in the
        // request.
        JsonArray array = new JsonArray();
        if (squareIds != null) {
            for (String squareId : squareIds) {
                // A null entry becomes a JSON null element in the array.
                array.add(squareId);
            }
        }
        object.add(Util.d(""), array);
    }

    @Override
    public void unpackResults(JsonObject object) {
        // Both keys are resolved before the patch check, so they are computed even when a patch
        // takes over.
        String templateKey = Util.d("");
        String defaultKey = Util.d("");
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94637, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        // Created before parsing so each list is set on its own; if the default list fails to
        // parse, the template list is not attempted.
        iconResult = new TemplateUserIconResult();
        try {
            if (object.has(defaultKey)) {
                JsonElement element = object.get(defaultKey);
                // A key whose value is not an array, such as an object, string or JSON null, is
                // skipped; getAsJsonArray on such a value would throw ClassCastException.
                if (element.isJsonArray()) {
                    JsonArray array = object.getAsJsonArray(defaultKey);
                    List<TemplateUserIconEntity> defaultIcons = JsonUtil.fromJson(array, TemplateUserIconEntity.LIST_TYPE_TOKEN);
                    iconResult.setDefaultTemplateUserIcons(defaultIcons);
                }
            }
            if (object.has(templateKey)) {
                JsonElement element = object.get(templateKey);
                // Same guard as for the default icons: only an array value is converted.
                if (element.isJsonArray()) {
                    JsonArray array = object.getAsJsonArray(templateKey);
                    List<TemplateUserIconEntity> templateIcons = JsonUtil.fromJson(array, TemplateUserIconEntity.LIST_TYPE_TOKEN);
                    iconResult.setTemplateUserIcons(templateIcons);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps unpacking from failing on parse errors; any list set before
            // the failure stays in iconResult.
            e.printStackTrace();
        }
    }
}
