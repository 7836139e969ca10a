/*
 * Rate-limits sending game messages. It remembers the time of the last allowed send and rejects
 * further game-attachment messages within G37GameDelay.SEND_GAP, except for two exempt content
 * types. Content is never filtered, and a one-second message delay is reported.
 */
package com.netease.gl.session.game.manager.g37;

import android.content.Context;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMessageFilter;
import com.netease.xcrash.Util;

public class G37GameMessageFilter implements IGameMessageFilter {

    /**
     * Zero means nothing has been sent yet, so the first check always passes.
     */
    private long lastSendTime;

    @Override
    public boolean filter(String content) {
        return false;
    }

    @Override
    public boolean checkSendAble(Context context, IMMessage message) {
        if (lastSendTime != 0 && System.currentTimeMillis() - lastSendTime < G37GameDelay.SEND_GAP && message != null && message.getAttachment() != null && message.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) message.getAttachment();
            // Exempt types pass without updating lastSendTime, so they do not restart the gap.
            if (attachment.getContentType() == Util.d("") || attachment.getContentType() == Util.d(""))
                return true;
            ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g37_game_message_filter_you_speak_too_fast__take_rest_));
            return false;
        }

        //设置最近一次发送成功的时间
        lastSendTime = System.currentTimeMillis();

        return true;
    }

    @Override
    public long messageDelay() {
        return 1000L;
    }
}
