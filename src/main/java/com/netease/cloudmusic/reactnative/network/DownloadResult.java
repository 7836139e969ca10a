package com.netease.cloudmusic.reactnative.network;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The outcome of a download. resultCode: 0 success, 1 request failed or non-2xx status, 2 md5
 * mismatch, 3 unpacking failed, 4 write failure.
 */
public class DownloadResult {
    private int resultCode = -1;
    private int responseCode;
    private String errorMessage;
    private File file;

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "DownloadResult{resultCode=" + resultCode + ", responseCode=" + responseCode
                + ", errorMessage=" + errorMessage + ", file=" + file + "}";
    }
}
