package com.netease.gl.coreim.chat.common.model;

/**
 * 消息附件的上传/下载进度：uuid 为消息的 uuid
 */
public class AttachmentProgress {

    private final String uuid;

    private final long transferred;

    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "AttachmentProgress{" + uuid + ", " + transferred + "/" + total + "}";
    }
}
