// Another version's ChatInputWidget lines, kept apart: ChatMorePanel.isNeedHint, TipHelper and
// TeamAnnouncementHelper exist nowhere in this program; nor has any version's ServiceIMSdk a getMessageService()
// with sendCustomNotification (out of the build; nothing refers to it).
package com.netease.gl.input;

import android.view.View;

import com.netease.gl.business.teamannouncement.TeamAnnouncementHelper;
import com.netease.gl.service.base.componnet.Sdks;

import tips.TipHelper;

class ChatInputWidgetOtherVersion {

    // In ChatInputWidget's panel switch, where the more panel (ChatMorePanel morePanel) is shown:
    void onMorePanelShown(ChatMorePanel morePanel, android.content.Context context) {
                            if (morePanel.isNeedHint()) {
                                TipHelper.showHint(context);
                            }
    }

    // In the same switch, after showTextInputMode(false) for the more panel:
    void onMorePanelInputHidden(android.content.Context context) {
                            TeamAnnouncementHelper.showIfNeeded(context);
    }

    // In ChatInputWidget's typing notice (P2P, at most once per 5 s), after notification.setContent(json.toString()):
    void sendTypingNotification() {
                Sdks.serviceIMSdk.getMessageService().sendCustomNotification(notification);
    }
}
