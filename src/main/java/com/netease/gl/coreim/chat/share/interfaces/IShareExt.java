package com.netease.gl.coreim.chat.share.interfaces;

/**
 * 分享消息里按分享类型（视频、音乐、网页）不同的扩展数据
 */
public interface IShareExt {

    /**
     * 从 json 串读入
     */
    void parse(String data);

    /**
     * 转成 json 串
     */
    String convert();
}
