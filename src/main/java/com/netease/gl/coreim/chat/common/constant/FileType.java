package com.netease.gl.coreim.chat.common.constant;

/**
 * 附件文件的种类，决定本地保存的子目录
 */
public enum FileType {
    Image,
    Audio,
    Video
}
