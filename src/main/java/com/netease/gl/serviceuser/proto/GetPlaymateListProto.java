/*
 * Loads one page of game playmates. The constructor fixes page and size, and packParams sends
 * them. unpackResults reads a has-next flag and an array of playmate objects, copying ten string
 * fields from each into a new ChatRoleEntity. getPlaymateList and isHasNext return what the last
 * parse produced.
 */
package com.netease.gl.serviceuser.proto;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetPlaymateListProto extends GLApiProto {

    /**
     * Robust patch hook checked first in packParams and unpackResults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int page;
    private int size;
    private List<ChatRoleEntity> playmateList;
    /**
     * This is false until parsed, and also when the flag is absent, since JsonUtil.getBoolean is
     * given false as its default.
     */
    private boolean hasNext;

    public GetPlaymateListProto(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final List<ChatRoleEntity> getPlaymateList() {
        return playmateList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124051, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), page);
        params.addProperty(Util.d(""), size);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124052, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The array key is resolved once and reused for both the presence check and the read.
        final String key = Util.d("");
        try {
            // hasNext is set before the array is read, so it keeps its parsed value even if the
            // array parsing later throws.
            hasNext = JsonUtil.getBoolean(result, Util.d(""), false);
            if (result.has(key)) {
                // A new list replaces the old one whenever the key exists, so an empty array
                // yields an empty list. A missing key leaves the previous value, which is null on
                // a new instance.
                playmateList = new ArrayList<>();
                JsonArray matesArr = result.get(key).getAsJsonArray();
                if (matesArr != null && matesArr.size() > 0) {
                    for (int index = 0; index < matesArr.size(); index++) {
                        // Each element must be a JSON object, otherwise getAsJsonObject throws an
                        // IllegalStateException that the catch logs. If element 3 is a number, the
                        // list keeps only elements 0 to 2.
                        JsonObject item = matesArr.get(index).getAsJsonObject();
                        String server = JsonUtil.getString(item, Util.d(""));
                        JsonUtil.getString(item, Util.d(""));
                        String level = JsonUtil.getString(item, Util.d(""));
                        String role = JsonUtil.getString(item, Util.d(""));
                        String avatar = JsonUtil.getString(item, Util.d(""));
                        String serverName = JsonUtil.getString(item, Util.d(""));
                        JsonUtil.getString(item, Util.d(""));
                        String nickName = JsonUtil.getString(item, Util.d(""));
                        String playmateType = JsonUtil.getString(item, Util.d(""));
                        String recommendTxts = JsonUtil.getString(item, Util.d(""));
                        String appKey = JsonUtil.getString(item, Util.d(""));
                        String dts = JsonUtil.getString(item, Util.d(""));
                        ChatRoleEntity entity = new ChatRoleEntity();
                        entity.setNick(nickName);
                        entity.setRole(role);
                        entity.setLevel(level);
                        entity.setServer(server);
                        entity.setAvatar(avatar);
                        entity.setServerName(serverName);
                        entity.setAppKey(appKey);
                        entity.setPlaymateType(playmateType);
                        entity.setRecommendTxt(recommendTxts);
                        entity.setDts(dts);
                        playmateList.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            // The failure is logged under the class's simple name and then dropped, so the caller
            // sees whatever partial state was reached instead of an exception.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
