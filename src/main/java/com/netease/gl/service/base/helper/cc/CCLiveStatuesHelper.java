/*
 * Sorts incoming chat messages of one fixed message and content type into either a live-status
 * update or a team update. handleReceiveMessage parses the message content as JSON and picks a
 * branch by a type field. handCCLiveNotify builds a CCLiveStatuesEntity through
 * toCCLiveStatuesEntity, stores or deletes it in UInfoRepo, mirrors the change into the
 * NIMCCLiveManager singleton keyed by the cgid, and then posts one UpdateLiveEvent. handTeamUpdate
 * replaces the stored team only when the incoming copy carries a newer time tag, and it keeps the
 * local notify setting.
 */
package com.netease.gl.service.base.helper.cc;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.cc.UpdateLiveEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveStatusAttachment;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

public class CCLiveStatuesHelper {
    /**
     * Every PatchProxy.proxy call below reads this field; when a call reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marked for a worker thread, since the team branch calls queryTeamEntityBlock and
     * updateTeamBlock. A null message, or one whose type pair does not match, is ignored. Any
     * exception thrown while parsing or handling is caught and printed, so a malformed payload
     * never reaches the caller.
     */
    @WorkerThread
    public static void handleReceiveMessage(ChatEntity msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 88088, new Class[]{ChatEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msg != null && TextUtils.equals(msg.msgType, Util.d("")) &&
                TextUtils.equals(msg.contentType, Util.d(""))) {
            try {
                JsonParser parser = new JsonParser();
                // getAsJsonObject throws when the content is valid JSON but not an object; the
                // catch below absorbs that exception.
                JsonObject oo = parser.parse(msg.getContent()).getAsJsonObject();//Json解析
                String json_data_type = JsonUtil.getString(oo, Util.d(""));
                // Only two values of the type field are acted on; any other value falls through
                // with no effect.
                if (TextUtils.equals(json_data_type, Util.d(""))) {
                    handCCLiveNotify(oo);
                } else if (TextUtils.equals(json_data_type, Util.d(""))) {
                    // The message's groupId serves as the team id for looking up the locally
                    // stored copy.
                    handTeamUpdate(oo, msg.groupId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void handCCLiveNotify(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 88089, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        CCLiveStatusAttachment attachment = new CCLiveStatusAttachment();
        attachment.parseData(json);
        CCLiveStatuesEntity entity = toCCLiveStatuesEntity(attachment);
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        // The manager calls below pass false so they post no event of their own, which leaves
        // exactly one UpdateLiveEvent per notify.
        if (entity != null && repo != null) {
            if (attachment.isOn()) {
                repo.insertCcLiveIsOn(entity);
                // The key is the cgid in string form, for example cgid 123 becomes "123";
                // getLivingItem callers must use that same form to find the entry.
                NIMCCLiveManager.getInstance().addLivingItem(String.valueOf(attachment.getCgid()), entity, false);
            } else {
                repo.deleteCcLiveIsOn(entity);
                NIMCCLiveManager.getInstance().removeLivingItem(String.valueOf(attachment.getCgid()), entity, false);
            }
            EventbusUtil.post(new UpdateLiveEvent());
        }
    }

    private static void handTeamUpdate(JsonObject json, String teamId) {
        if (PatchProxy.proxy(new Object[]{json, teamId}, null, changeQuickRedirect, true, 88091, new Class[]{JsonObject.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the member is missing, Gson returns null here, and the has call then throws; the
        // catch in handleReceiveMessage absorbs it.
        JsonObject contentJson = json.getAsJsonObject(Util.d(""));
        String teamKey = Util.d("");
        if (contentJson.has(teamKey)
                && contentJson.get(teamKey) != null
                && contentJson.get(teamKey).isJsonObject()) {
            TeamEntity team = JsonUtil.fromJson(contentJson.get(teamKey).getAsJsonObject(), TeamEntity.class);
            TeamEntity origin = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(teamId);
            // Equal or older updates are dropped: with an incoming tag of 100 and a stored tag of
            // 100 nothing is written, while 101 is written. The stored notify setting is copied
            // onto the incoming entity so that the write keeps it.
            if (team != null && origin != null && team.getTimeTag() > origin.getTimeTag()) {
                team.setTeamMessageNotify(origin.getTeamMessageNotify());
                Sdks.serviceIMSdk.teamService().updateTeamBlock(team);
            }
        }
    }

    /**
     * Copies ten fields one by one from the attachment into a new entity; a null attachment throws
     * at the first getter.
     */
    public static CCLiveStatuesEntity toCCLiveStatuesEntity(CCLiveStatusAttachment attachment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment}, null, changeQuickRedirect, true, 88090, new Class[]{CCLiveStatusAttachment.class}, CCLiveStatuesEntity.class);
        if (result.isSupported) {
            return (CCLiveStatuesEntity) result.result;
        }
        CCLiveStatuesEntity entity = new CCLiveStatuesEntity();
        entity.setCcId(attachment.getCcId());
        entity.setCcUid(attachment.getCcUid());
        entity.setCgid(attachment.getCgid());
        entity.setChannelId(attachment.getChannelId());
        entity.setRoomId(attachment.getRoomId());
        entity.setTitle(attachment.getTitle());
        entity.setCover(attachment.getCover());
        entity.setHotscore(attachment.getHotScore());
        entity.setFrom(attachment.getFrom());
        entity.setGameType(attachment.getGameType());
        return entity;
    }
}
