package com.netease.gl.coreim.chat.common.constant;

/**
 * 文件传输的状态
 */
public enum NosTransferStatus {
    transferring,
    transferred,
    fail
}
