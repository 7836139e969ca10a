/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  one running upload, on its own thread,
 * reporting progress, success, failure or cancel to its Callback.
 */
package com.netease.cloud.nos.android.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.UUID;

public class UploadTaskExecutor {
    private final String server;
    private final File file;
    private final Object fileParam;
    private final String uploadContext;
    private final WanNOSObject object;
    private final Callback callback;
    private volatile boolean canceled;
    private Thread thread;

    UploadTaskExecutor(String server, File file, Object fileParam, String uploadContext, WanNOSObject object, Callback callback) {
        this.server = server;
        this.file = file;
        this.fileParam = fileParam;
        this.uploadContext = uploadContext;
        this.object = object;
        this.callback = callback;
    }

    void start() {
        thread = new Thread(this::run, "nos-upload");
        thread.start();
    }

    public void cancel() {
        canceled = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void run() {
        String context = uploadContext != null ? uploadContext : UUID.randomUUID().toString();
        callback.onUploadContextCreate(fileParam, uploadContext, context);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(server + "/" + URLEncoder.encode(object.getNosBucketName(), "UTF-8") + "/"
                    + URLEncoder.encode(object.getNosObjectName(), "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            long total = file.length();
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("x-nos-token", object.getUploadToken());
            if (object.getContentType() != null) {
                conn.setRequestProperty("Content-Type", object.getContentType());
            }
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[32 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    callback.onProcess(fileParam, sent, total);
                }
            }
            if (canceled) {
                callback.onCanceled(new CallRet(fileParam, context, 0, "canceled"));
                return;
            }
            int code = conn.getResponseCode();
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String msg = "";
            if (body != null) {
                try (Scanner scanner = new Scanner(body, "UTF-8").useDelimiter("\\A")) {
                    msg = scanner.hasNext() ? scanner.next() : "";
                }
            }
            CallRet ret = new CallRet(fileParam, context, code, msg);
            if (code >= 200 && code < 300) {
                callback.onSuccess(ret);
            } else {
                callback.onFailure(ret);
            }
        } catch (Exception e) {
            if (canceled) {
                callback.onCanceled(new CallRet(fileParam, context, 0, "canceled"));
            } else {
                callback.onFailure(new CallRet(fileParam, context, 0, String.valueOf(e)));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
