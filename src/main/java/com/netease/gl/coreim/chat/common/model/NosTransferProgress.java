package com.netease.gl.coreim.chat.common.model;

/**
 * 文件的上传/下载进度：key 为文件的地址或本地路径
 */
public class NosTransferProgress {

    private final String key;

    private final long transferred;

    private final long total;

    public NosTransferProgress(String key, long transferred, long total) {
        this.key = key;
        this.transferred = transferred;
        this.total = total;
    }

    public String getKey() {
        return key;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "NosTransferProgress{" + key + ", " + transferred + "/" + total + "}";
    }
}
