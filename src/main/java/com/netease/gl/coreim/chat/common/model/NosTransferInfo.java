package com.netease.gl.coreim.chat.common.model;

import com.netease.gl.coreim.chat.common.constant.NosTransferStatus;

/**
 * 一次文件传输（上传或下载）的信息
 */
public class NosTransferInfo {

    public enum TransferType {
        UPLOAD,
        DOWNLOAD
    }

    private TransferType transferType;

    private NosTransferStatus status;

    private String path;

    private String url;

    private String md5;

    private long size;

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public NosTransferStatus getStatus() {
        return status;
    }

    public void setStatus(NosTransferStatus status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
