/*
 * Mutable holder for the progress and outcome of one upload task. It keeps where the object went,
 * its URL, its local path, a percentage and a state code, and the state is read back through the
 * three is-methods.
 */
package com.netease.gl.glidentify.upload;

public class UploadTaskResultWrapper {

    public static final int TYPE_UPLOADING = 0;

    public static final int TYPE_SUCCESS = 1;

    public static final int TYPE_FAIL = 2;

    private String bucket;

    private String objectName;

    private String url;

    private String path;

    private int percent;

    /**
     * Starts at 0, which is TYPE_UPLOADING, so a new wrapper reports as uploading. A code outside
     * the three constants makes all three is-methods return false.
     */
    private int state;

    private int taskId;

    public String getBucket() {
        return bucket;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Clamps the stored value into the range 0 to 100, so 150 reads as 100 and -5 reads as 0; the
     * setter stores any value unchanged.
     */
    public int getPercent() {
        return Math.min(Math.max(0, percent), 100);
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFail() {
        return state == TYPE_FAIL;
    }

    public boolean isSuccess() {
        return state == TYPE_SUCCESS;
    }

    public boolean isUploading() {
        return state == TYPE_UPLOADING;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
