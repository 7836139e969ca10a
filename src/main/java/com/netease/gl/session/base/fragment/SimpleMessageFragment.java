package com.netease.gl.session.base.fragment;

import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.session.base.module.Container;

import java.util.List;

/**
 * 只看不聊的会话页（游戏系统消息等）：子类自己建页面（init），消息列表的消息也由子类取（queryMessageListImp）
 */
public abstract class SimpleMessageFragment extends MessageFragment {

    /**
     * 会话信息齐了之后建页面，anchor 为要定位的消息
     */
    public abstract void init(Container container, IMMessage anchor);

    /**
     * 消息列表分页取消息
     */
    public abstract void queryMessageListImp(IMMessage anchor, QueryDirectionEnum queryDirectionEnum, int limit,
                                             RequestCallback<List<IMMessage>> requestCallback);

    @Override
    public void getUnreadCountAndInit(RecentContact messageSession, Container container, IMMessage messageAnchor) {
        init(container, messageAnchor);
    }
}
