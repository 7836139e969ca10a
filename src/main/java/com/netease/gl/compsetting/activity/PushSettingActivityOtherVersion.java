// Another version's lines of PushSettingActivity (unchanged): the game-event push switch refreshed a cache of
// MessageUnreadCountHelper, whose updateGameEventPushCache exists in no version of this tree and which nothing reads.
// The first line stood in the game-event item's builder (after item.option), the second in the switch's listener.
// Kept apart, out of the build.
package com.netease.gl.compsetting.activity;

import com.netease.gl.serviceim.helper.MessageUnreadCountHelper;

class PushSettingActivityOtherVersion {
    void buildGameEventItem(boolean isOn) {
        MessageUnreadCountHelper.updateGameEventPushCache(isOn);
    }

    void onGameEventChecked(boolean isChecked) {
                    MessageUnreadCountHelper.updateGameEventPushCache(isChecked);
    }
}
