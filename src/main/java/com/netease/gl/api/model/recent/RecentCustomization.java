package com.netease.gl.api.model.recent;

import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

/**
 * How the recent contact list shows a conversation's last message.
 */
public abstract class RecentCustomization {

    /**
     * The digest of the conversation's last message.
     */
    public abstract String getDefaultDigest(RecentContact recent);
}
