package com.netease.epay.sdk.base.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.epay.sdk.base.util.BackgroundDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import md.ImageSize;

/**
 * Downloads one image on a background thread, decodes it for the given size and caches it.
 * cancel() drops the result of a running download; active() lets the next one report again.
 */
public class BitmapDownloader {

    public interface BitmapDownloadListener {
        void onFailed(String msg);

        void onSuccess(String url, Bitmap bitmap);
    }

    private final Context context;
    private volatile boolean cancelled;

    public BitmapDownloader(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void active() {
        cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    public void start(final String url, final BitmapDownloadListener listener, final ImageSize size) {
        BackgroundDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = "http " + conn.getResponseCode();
                    } else {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        int w = size == null ? 0 : size.getWidth();
                        int h = size == null ? 0 : size.getHeight();
                        bitmap = EpayBitmapUtil.decode(out.toByteArray(), w, h);
                        if (bitmap == null) {
                            error = "decode failed";
                        } else {
                            BitmapCache.getInstance().put(EpayBitmapUtil.createImageKey(url, w, h), bitmap);
                        }
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (cancelled || listener == null) {
                    return;
                }
                if (bitmap != null) {
                    listener.onSuccess(url, bitmap);
                } else {
                    listener.onFailed(error);
                }
            }
        });
    }
}
