/*
 * Decides whether a game chat message may be sent. The message must carry a GameAttachment whose
 * sender is at level 10 or above. In guild chats most content types are also throttled by a
 * per-instance send timestamp. filter always returns false and messageDelay returns 0, so
 * checkSendAble does the gating, and each refusal shows a toast and returns false.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMessageFilter;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

public class G17GameMessageFilter implements IGameMessageFilter {

    /**
     * Epoch milliseconds of the last accepted throttled guild message, where 0 means none yet. It
     * is held per filter instance, so the gap is enforced only while the same instance is reused.
     */
    private long lastSendTime;

    @Override
    public boolean filter(String content) {
        return false;
    }

    @Override
    public long messageDelay() {
        return 0;
    }

    @Override
    public boolean checkSendAble(Context context, IMMessage imMessage) {
        if(imMessage!=null&&imMessage.getAttachment()!=null&&imMessage.getAttachment() instanceof GameAttachment){
            GameAttachment gameAttachment= (GameAttachment) imMessage.getAttachment();
            if(gameAttachment==null||gameAttachment.getSender()==null){
                ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_message_filter_error_role_information__unable_to_send));
                return false;
            }
            // Level checks come before the guild check, so a low-level role is refused in any
            // chat.
            if (gameAttachment.getSender().getLevelNumber() < 10) {
                ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_message_filter_turn_0_to_level_10_or_above_before_you_can_chat));
                return false;
            }
            // Throttling applies only to guild messages; other chats pass once the level check
            // succeeds.
            if(GlGameChatHelper.isGameGuild(imMessage)){
                // Two content types identified by decoded constants skip the gap check entirely
                // and leave lastSendTime untouched.
                if(gameAttachment.getContentType()==Util.d("")
                        ||gameAttachment.getContentType()==Util.d("")){
                    return true;
                }
                // Suppose the last accepted send was at t=1000 and another arrives at
                // 1000+SEND_GAP-1. That message is refused and the timestamp stays 1000, so the
                // wait counts from the last accepted message, not the last attempt.
                if (lastSendTime != 0 && System.currentTimeMillis() - lastSendTime < G17GameDelay.SEND_GAP) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_message_filter_you_speak_too_fast__take_rest_));
                    return false;
                } else {
                    lastSendTime = System.currentTimeMillis();
                }
            }
            return true;
        }else {
            // Messages without a GameAttachment are refused with the same missing-role message.
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_message_filter_error_role_information__unable_to_send));
            return false;
        }
    }
}
