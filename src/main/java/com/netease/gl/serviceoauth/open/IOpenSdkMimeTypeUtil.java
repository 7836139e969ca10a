package com.netease.gl.serviceoauth.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import android.net.Uri;

public interface IOpenSdkMimeTypeUtil {

    /** What a shared file is taken for when no mime type can be read from it. */
    @Retention(RetentionPolicy.SOURCE)
    @interface FileType {
    }

    String getDefaultMimeType(@IOpenSdkMimeTypeUtil.FileType int fileType);

    String getMimeType(Uri uri);

    String getMimeType(String path);

    String getMimeTypeByFileHead(String fileHead);

    String getMimeTypeNotNull(Uri uri, @IOpenSdkMimeTypeUtil.FileType int fileType);

    String getMimeTypeNotNull(String path, @IOpenSdkMimeTypeUtil.FileType int fileType);
}
