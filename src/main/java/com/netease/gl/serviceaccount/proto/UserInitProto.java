/*
 * Sends an initialization request for a just-authenticated user and spreads the reply across
 * shared preferences, the feed cache, the caller's UserInfo, A/B test storage and the
 * minor-account helper. Headers always come from the session given to the constructor.
 * unpackResults changes the passed UserInfo in place, so the caller sees the topic list and access
 * config on the same object. Afterwards isNeedAutoBindRole reports whether the reply said role
 * binding is unfinished, and processProtoError writes empty strings to three stored entries.
 */
package com.netease.gl.serviceaccount.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.List;

public class UserInitProto extends GLApiProto {
    private final GLAuth.Authed authed;
    private final UserInfo userInfo;
    //自动绑定角色是否已完成
    private boolean autoRoleBindCompleted = true;

    public UserInitProto(GLAuth.Authed authed, UserInfo userInfo) {
        this.authed = authed;
        this.userInfo = userInfo;
    }

    @Override
    public void addExtHeaders(GLClient.Req req, GLAuth.Authed authed) {
        // The constructor's session replaces the argument; when it is null only the base headers
        // are sent.
        super.addExtHeaders(req, this.authed);
        if(this.authed!=null){
            req.addHeader(Util.d(""), this.authed.getUid());
            req.addHeader(Util.d(""), this.authed.getToken());
            req.addHeader(Util.d(""), this.authed.getSource());
            // Signed last, so the request already carries the three identity headers.
            req.addHeader(Util.d(""), GLBaseProto.signHeaders(req));
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject src) {
        String roleBindCompletedKey = Util.d("");
        String minorCiphertextKey = Util.d("");
        // Records whether an admin tag arrived; if none did, the stored admin tag and a second
        // entry are reset to empty strings below.
        boolean adminTagSaved=false;
        String initResultKey = Util.d("");
        String adminTagSpKey = Util.d("");
        if (src.has(initResultKey)) {
            JsonObject initResult = src.getAsJsonObject(initResultKey);
            if (initResult != null) {
                String adminTagKey = Util.d("");
                if (initResult.has(adminTagKey)) {
                    GlSharePreferencesUtil.putString(AppProfile.getContext(), adminTagSpKey, JsonUtil.getString(initResult, adminTagKey));
                    // The feed cache is re-initialised right after the new tag is written.
                    Sdks.serviceFeedSdk.squareCache().initAdminTags();
                    adminTagSaved=true;
                }
                String topicsKey = Util.d("");
                if (initResult.has(topicsKey)) {
                    List<String> topics= JsonUtil.fromJson(initResult.getAsJsonArray(topicsKey), new TypeToken<List<String>>(){});
                    // Topics are parsed anyway but dropped when there is no profile to hold them.
                    if (this.userInfo != null && this.userInfo.getUinfo()!=null) {
                        this.userInfo.getUinfo().setTopicList(topics);
                    }
                }
            }
        }
        if(!adminTagSaved){
            GlSharePreferencesUtil.putString(AppProfile.getContext(), adminTagSpKey, "");
            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
        }
        String accessConfigKey = Util.d("");
        if (src.has(accessConfigKey)) {
            JsonObject accessConfig = src.getAsJsonObject(accessConfigKey);
            if (accessConfig!= null) {

                String gameCenterKey = Util.d("");
                if (accessConfig.has(gameCenterKey)) {
                    // A fresh entity replaces any access config the profile had before.
                    AccessConfigEntity accessConfigEntity = new AccessConfigEntity();
                    accessConfigEntity.setGameCenterAccess(accessConfig.get(gameCenterKey).getAsString());
                    if (this.userInfo != null && this.userInfo.getUinfo()!=null) {
                        this.userInfo.getUinfo().setAccessConf(accessConfigEntity);
                    }
                }
                String accessListKey = Util.d("");
                String accessListSpKey = Util.d("");
                // The list is stored as JSON text; a missing key stores an empty string and clears
                // an older list, while a missing access-config block writes nothing.
                if (accessConfig.has(accessListKey)) {
                    JsonElement accessList = accessConfig.getAsJsonArray(accessListKey);
                    GlSharePreferencesUtil.putString(AppProfile.getContext(), accessListSpKey,
                            accessList != null? accessList.toString() : "");
                } else {
                    GlSharePreferencesUtil.putString(AppProfile.getContext(), accessListSpKey, "");
                }
            }

        }
        if(src.has(Util.d(""))){
            // Gets the whole reply and the uid from the profile, which is null without user info.
            Sdks.serviceConfigSdk.abtestHelper().saveABTestList(src,getUid());
        }

        String minorInfoKey = Util.d("");
        if(src.has(minorInfoKey)) {
            // A value of the wrong JSON type throws here; the catch drops this block and parsing
            // goes on.
            try{
                JsonObject minorInfo = src.getAsJsonObject(minorInfoKey);
                if(minorInfo != null && minorInfo.has(minorCiphertextKey)) {
                    String ciphertext = minorInfo.get(minorCiphertextKey).getAsString();
                    MinorHelper.setMinorCiphertext(getUid(), ciphertext);
                }
            }catch (Exception e) {
            }
        }
        String roleBindInfoKey = Util.d("");
        if (src.has(roleBindInfoKey)) {
            try{
                JsonObject roleBindInfo = src.getAsJsonObject(roleBindInfoKey);
                if(roleBindInfo != null && roleBindInfo.has(roleBindCompletedKey)) {
                    // The field starts at true, so role binding counts as done unless the reply
                    // says otherwise.
                    this.autoRoleBindCompleted = roleBindInfo.get(roleBindCompletedKey).getAsBoolean();
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * True only when the reply explicitly sent a completed flag of false.
     */
    public boolean isNeedAutoBindRole() {
        return !this.autoRoleBindCompleted;
    }

    public void processProtoError() {
        GlSharePreferencesUtil.putString(AppProfile.getContext(),Util.d(""),"");
        GlSharePreferencesUtil.putString(AppProfile.getContext(),Util.d(""),"");
        GlSharePreferencesUtil.putString(AppProfile.getContext(),Util.d(""),"");
    }

    /**
     * Null when no profile was passed in.
     */
    public String getUid() {
        if (this.userInfo != null) {
            return this.userInfo.getUid();
        }
        return null;
    }

}
