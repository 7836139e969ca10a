/*
 * Extends the member-change attachment with a mute flag: parse runs the parent's parsing first and
 * then reads a single key into mute.
 */
package com.netease.gl.coreim.chat.team.attach;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class MuteMemberAttachment extends MemberChangeAttachment {
    private static final String TAG_MUTE = "mute";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mute;

    public boolean isMute() {
        return this.mute;
    }

    @Override
    public void parse(JSONObject jsonData) {
        boolean muted = false;
        if (PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 72062, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.parse(jsonData);
        String muteKey = Util.d("");
        // The flag changes only when the key is present, so an absent key keeps the previous
        // value. When present, only the integer 1 means muted; for example, 0 or 2 give false.
        if (jsonData.has(muteKey)) {
            if (JsonOrgUtils.getInt(jsonData, muteKey) == 1) {
                muted = true;
            }
            this.mute = muted;
        }
    }
}
