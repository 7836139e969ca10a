/*
 * Maps a team chat attachment to and from Gson JSON. It holds a sender's uid, icon and nickname,
 * plus a nested live-room entity with channel, room, cc id, hot score, title and cover. from
 * builds a fresh instance and parseData fills the current one by the same rules, both reading
 * through isDataValidate so that a missing or JSON-null key becomes an empty string. packData
 * writes the values back and drops empty nested values. The reply brief and push text are built
 * from fixed strings, the brief adding the nickname.
 */
package com.netease.gl.serviceim.business.cclive.attach;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.xcrash.Util;

public class TeamCCLiveAttachment extends CustomAttachment {

    private String uid;
    private String icon;
    private String nickname;
    private CCLiveAttachment.CCLiveEntity ccLiveEntity;

    /**
     * Returns null only when data is null. Otherwise every string field is set, falling back to ""
     * for absent keys, and ccLiveEntity stays null unless the nested key holds a non-null value.
     */
    public static TeamCCLiveAttachment from(JsonObject data){
        if(null ==data){
            return null;
        }
        TeamCCLiveAttachment attachment= new TeamCCLiveAttachment();
        attachment.uid =  isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        attachment.icon = isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        attachment.nickname = isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        //ccLive实体
        if(isDataValidate(data,Util.d(""))){
            JsonElement ccLive= data.get(Util.d(""));
            // The entity is created before the object check, so a nested value that is a primitive
            // or an array still yields an entity, just with none of its setters called.
            CCLiveAttachment.CCLiveEntity info = new CCLiveAttachment.CCLiveEntity();
            if(null != ccLive && ccLive.isJsonObject()){
                JsonObject oj =ccLive.getAsJsonObject();
                info.setChannelId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setRoomId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setCcId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setHotscore(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setTitle(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setCover(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
            }
            attachment.ccLiveEntity=(info);
        }

        return attachment;
    }

    /**
     * Guards each read: it is true only if the key exists and its value is not JSON null, so a key
     * mapped to null and a missing key both fall back to the empty string in the callers.
     */
    private static boolean isDataValidate(JsonObject data, String key){
        return data.has(key) && null != data.get(key) && !data.get(key).isJsonNull() ;
    }

    public TeamCCLiveAttachment() {
        super(Util.d(""));
    }

    @Override
    public void parseData(JsonObject data) {
        // Requires non-null data, because isDataValidate dereferences it directly. The top-level
        // fields are always overwritten, but ccLiveEntity is replaced only when the nested key is
        // present, so an earlier entity survives a payload without it.
        this.uid =  isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        this.icon = isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        this.nickname = isDataValidate(data,Util.d("")) ? data.get(Util.d("")).getAsString() :"";
        //ccLive实体数据
        if(isDataValidate(data,Util.d(""))){
            JsonElement ccLive= data.get(Util.d(""));
            CCLiveAttachment.CCLiveEntity info = new CCLiveAttachment.CCLiveEntity();
            if(null != ccLive && ccLive.isJsonObject()){
                JsonObject oj =ccLive.getAsJsonObject();
                info.setChannelId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setRoomId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() :"" );
                info.setCcId(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() : "");
                info.setHotscore(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() : "");
                info.setTitle(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() : "");
                info.setCover(isDataValidate(oj,Util.d("")) ? oj.get(Util.d("")).getAsString() : "");
            }
            ccLiveEntity =(info);
        }


    }

    @Override
    public JsonObject packData() {
        JsonObject data = new JsonObject();
        data.addProperty(Util.d(""), uid);
        data.addProperty(Util.d(""), nickname);
        data.addProperty(Util.d(""), icon);
        // This local shadows the field; the code below reaches the field through
        // this.ccLiveEntity.
        JsonObject ccLiveEntity = new JsonObject();
        if(null != this.ccLiveEntity){
            // TextUtils.isEmpty treats null and "" alike, so the empty-string defaults left by
            // parsing are not written back as properties.
            if(!TextUtils.isEmpty(this.ccLiveEntity.getChannelId())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getChannelId());
            }
            if(!TextUtils.isEmpty(this.ccLiveEntity.getRoomId())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getRoomId());
            }
            if(!TextUtils.isEmpty(this.ccLiveEntity.getCcId())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getCcId());
            }
            if(!TextUtils.isEmpty(this.ccLiveEntity.getHotscore())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getHotscore());
            }
            if(!TextUtils.isEmpty(this.ccLiveEntity.getTitle())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getTitle());
            }
            if(!TextUtils.isEmpty(this.ccLiveEntity.getCover())) {
                ccLiveEntity.addProperty(Util.d(""), this.ccLiveEntity.getCover());
            }
        }
        // The nested object is attached only if at least one value was non-empty. An entity whose
        // six values are all "" packs with no nested key at all, and parsing that output with from
        // leaves ccLiveEntity null.
        if(ccLiveEntity.size()>0) data.add(Util.d(""), ccLiveEntity);
        return data;
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getMessageReplyBrief() {
        // String concatenation turns a null nickname into the text "null" rather than failing.
        return Util.d("") + getNickname() + Util.d("");
    }

    @Override
    public String getPushContent() {
        // Returns the same fixed text for every message, whatever the uid, nickname or live
        // entity.
        return Util.d("");
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public CCLiveAttachment.CCLiveEntity getCcLiveEntity() {
        return ccLiveEntity;
    }

    public void setCcLiveEntity(CCLiveAttachment.CCLiveEntity ccLiveEntity) {
        this.ccLiveEntity = ccLiveEntity;
    }
}
