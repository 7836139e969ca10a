/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  where a file goes: bucket, object name, token and content type.
 */
package com.netease.cloud.nos.android.core;

public class WanNOSObject {
    private String nosBucketName;
    private String nosObjectName;
    private String uploadToken;
    private String contentType;

    public String getNosBucketName() {
        return nosBucketName;
    }

    public void setNosBucketName(String nosBucketName) {
        this.nosBucketName = nosBucketName;
    }

    public String getNosObjectName() {
        return nosObjectName;
    }

    public void setNosObjectName(String nosObjectName) {
        this.nosObjectName = nosObjectName;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
