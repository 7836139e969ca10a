package com.netease.gl.business.recent.adapter.vh;

import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.impl.NimUIKitImpl;

/**
 * A recent row whose content is the digest of the session's last message.
 */
public abstract class CommonRecentViewHolder extends RecentViewHolder {

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /** Digest of the session's last message. */
    protected String descOfMsg(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        }
        return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
    }
}
