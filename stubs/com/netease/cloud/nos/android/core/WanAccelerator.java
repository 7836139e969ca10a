/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  starts an upload. The file is
 * sent in one HTTP PUT to SERVER/bucket/object with the token in the x-nos-token header; SERVER
 * is the system property nos.upload.server (unset: http://localhost, this machine).
 */
package com.netease.cloud.nos.android.core;

import android.content.Context;

import com.netease.cloud.nos.android.exception.InvalidParameterException;

import java.io.File;

public class WanAccelerator {
    private static AcceleratorConf conf = new AcceleratorConf();

    public static void setConf(AcceleratorConf acceleratorConf) {
        conf = acceleratorConf;
    }

    public static String getServer() {
        return System.getProperty("nos.upload.server", "http://localhost");
    }

    public static UploadTaskExecutor putFileByHttps(Context context, File file, Object fileParam, String uploadContext,
                                                    WanNOSObject object, Callback callback) throws InvalidParameterException {
        if (file == null || !file.isFile()) {
            throw new InvalidParameterException("file does not exist");
        }
        if (object == null || isEmpty(object.getNosBucketName()) || isEmpty(object.getNosObjectName())
                || isEmpty(object.getUploadToken())) {
            throw new InvalidParameterException("bucket, object name and token are required");
        }
        if (callback == null) {
            throw new InvalidParameterException("callback is required");
        }
        UploadTaskExecutor executor = new UploadTaskExecutor(getServer(), file, fileParam, uploadContext, object, callback);
        executor.start();
        return executor;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
