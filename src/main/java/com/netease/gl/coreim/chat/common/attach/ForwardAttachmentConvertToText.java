package com.netease.gl.coreim.chat.common.attach;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.entity.MessageEntity;

/**
 * 转发时转成文本消息发送的附件
 */
public interface ForwardAttachmentConvertToText {

    /**
     * 转发弹窗里显示的内容
     */
    String getForwardDialogTitle();

    /**
     * 把原消息 imMessage 转成要发送的文本消息 copyMessage
     */
    void onConvert(IMMessage imMessage, MessageEntity copyMessage);
}
