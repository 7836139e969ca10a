package com.netease.gl.coreim.chat.share.attach;

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;

/**
 * 分享消息的附件（带文件的 ShareAttachment 与不带文件的 ShareSimpleAttachment）
 */
public interface IShareAttachment extends MsgAttachment {

    int getType();

    void setType(int type);

    String getTitle();

    void setTitle(String title);

    String getDesc();

    void setDesc(String desc);

    String getImageUrl();

    void setImageUrl(String imageUrl);

    String getExt();

    void setExt(String ext);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    ShareAppInfo getShareAppInfo();

    void setShareAppInfo(ShareAppInfo shareAppInfo);

    IShareExt getShareExt();

    void setShareExt(IShareExt shareExt);
}
