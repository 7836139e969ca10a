/*
 * Pairs a file path with a MIME type to describe one file to upload, with value equality so two
 * instances naming the same file and type compare and hash alike.
 */
package com.netease.gl.glidentify.upload;

public class UploadInfo {

    private String mimeType;

    private String filePath;

    public UploadInfo(String filePath, String mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Compares both fields in a null-safe way: two nulls match, but a null and a non-null do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UploadInfo) {
            UploadInfo ob = (UploadInfo) obj;
            return (getFilePath() != null ? getFilePath().equals(ob.getFilePath()) : ob.getFilePath() == null)
                    && (getMimeType() != null ? getMimeType().equals(ob.getMimeType()) : ob.getMimeType() == null);
        }
        return false;
    }

    /**
     * Combines the same two fields that equals uses, counting null as 0, so equal objects hash
     * equally; when both fields are null the hash is 0.
     */
    @Override
    public int hashCode() {
        int result = getFilePath() != null ? getFilePath().hashCode() : 0;
        result = 31 * result + (getMimeType() != null ? getMimeType().hashCode() : 0);
        return result;
    }
}
