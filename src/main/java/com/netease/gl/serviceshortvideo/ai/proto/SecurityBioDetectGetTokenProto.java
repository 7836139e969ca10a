/*
 * Starts a liveness session. packParams sends the detect type, machine, OS version and SDK version
 * given to the constructor. unpackResults reads the reply into a token, an action list, a list of
 * RgbItem colours, a mask flag and a FaceDetectActionParam. The getters return these values as
 * stored, with null, or false for isHasMask, before a reply is unpacked or when parsing stopped
 * early. All reply parsing runs in one try block, so the order of steps decides which fields are
 * set when a later step fails.
 */
package com.netease.gl.serviceshortvideo.ai.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParam;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.xcrash.Util;

import java.util.List;

public class SecurityBioDetectGetTokenProto extends GLApiProto {
    public static final String ACCOUNT_REPAIR = "ACCOUNT_REPAIR";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String token;
    private String[] actionInfo;
    private FaceDetectActionParam actionParam;
    // type 活体检测类型
    // machine 机型
    private String detectType;
    private String machine;
    private String osVersion;
    private String sdkVersion;
    protected List<RgbItem> rgbItemList;
    private boolean hasMask;

    public SecurityBioDetectGetTokenProto(String detectType, String machine, String osVersion, String sdkVersion) {
        this.detectType = detectType;
        this.machine = machine;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String[] getActionInfo() {
        return actionInfo;
    }

    public FaceDetectActionParam getActionParam() {
        return actionParam;
    }

    public List<RgbItem> getRgbItemList() {
        return rgbItemList;
    }

    public String getToken() {
        return token;
    }

    public boolean isHasMask() {
        return hasMask;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 120171,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // The four constructor values are added after the base parameters, and a null one becomes
        // JSON null.
        params.addProperty(Util.d(""), detectType);
        params.addProperty(Util.d(""), machine);
        params.addProperty(Util.d(""), osVersion);
        params.addProperty(Util.d(""), sdkVersion);
    }

    @Override
    public void unpackResults(JsonObject results) {
        // The mask key is read once from Util.d and used for both the presence check and the read.
        String hasmask = Util.d("");
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 120172,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            // The steps run in a fixed order: token, nested object, actions, colours, mask flag,
            // then action parameters. The first exception silently skips everything after it. For
            // example, if the nested object is missing, only token is set.
            try {
                token = results.get(Util.d("")).getAsString();
                JsonObject resultObj = results.get(Util.d("")).getAsJsonObject();
                JsonElement actionInfo = resultObj.get(Util.d(""));
                if (actionInfo != null) {
                    // An array is copied element by element, and a single value becomes a
                    // one-element array, so [x, y] gives {x, y} and x gives {x}.
                    if (actionInfo.isJsonArray()) {
                        JsonArray actionArray = actionInfo.getAsJsonArray();
                        this.actionInfo = new String[actionArray.size()];
                        for (int i = 0; i < actionArray.size(); i++) {
                            this.actionInfo[i] = actionArray.get(i).getAsString();
                        }
                    } else {
                        this.actionInfo = new String[1];
                        this.actionInfo[0] = actionInfo.getAsString();
                    }
                }
                // getAsJsonArray casts the member. A value that is not an array throws
                // ClassCastException, which skips the mask flag and the action parameters below.
                rgbItemList = JsonUtil.fromJson(resultObj.getAsJsonArray(Util.d("")),
                        RgbItem.LIST_TYPE_TOKEN);
                // has only tests presence, so without the key hasMask keeps its false default. A
                // key holding JSON null passes the test and then makes getAsBoolean throw, which
                // skips actionParam.
                if (resultObj.has(hasmask)) {
                    hasMask = resultObj.get(hasmask).getAsBoolean();
                }
                // This step is parsed last, so any earlier failure leaves actionParam null for
                // getActionParam.
                actionParam = JsonUtil.fromJson(resultObj.getAsJsonObject(Util.d("")),
                        FaceDetectActionParam.class);
            } catch (Exception e) {
            }
        }
    }
}
