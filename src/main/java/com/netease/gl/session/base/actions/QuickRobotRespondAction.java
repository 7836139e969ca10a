/*
 * Input-panel action for robot quick replies that does nothing but warn while a bot is still
 * sending in the current session.
 */
package com.netease.gl.session.base.actions;

import com.netease.gl.business.botp2p.BotP2PManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.xcrash.Util;

public class QuickRobotRespondAction extends BottomWidgetAction {
    public QuickRobotRespondAction() {
        this(false);
    }

    public QuickRobotRespondAction(boolean isEditor) {
        super(R.drawable.ic_bot_p2p_quick_reply, R.string.quick_respond, R.drawable.ic_bot_p2p_quick_reply, false, false);
    }

    @Override
    public void handleClick() {
        // While the bot is sending for this session only a wait toast is shown; otherwise the
        // input panel is given a quick-respond app key.
        if (BotP2PManager.INSTANCE.isBotSending(getMessageSession().sessionId)) {
            ToastUtil.showToast(getActivity(), AppProfile.getContext().getString(R.string.bot_p2p_sending_waiting_tips));
        } else {
            getContainer().proxy.getInputPanel().setRobotQuickRespondAppKey(Util.d(""));
        }
    }
}
