/*
 * Picks a reachable image URL for a share sheet before showing it. execute runs a check on an IO
 * thread through Rx2Creator and Rx2Schedulers. URLs with one particular suffix are loaded as a
 * bitmap, written to a temporary PNG file and uploaded, and the uploaded URL replaces the
 * original. Other URLs are probed over HTTP, and a temporary redirect can replace the URL with a
 * header value. If no check succeeds, the app icon URL is used instead; the chosen URL is set on
 * the OnekeyShare and the sheet is then shown on the main thread.
 */
package com.netease.gl.serviceshare.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class ShareCheckTask {
    private OnekeyShare onekeyShare;
    private Context context;
    private String imageUrl;
    private String appIconUrl;

    public ShareCheckTask(@NonNull Context context, @NonNull OnekeyShare onekeyShare, @NonNull String imageUrl, @NonNull String appIconUrl) {
        // Only the application context is kept, so the background work holds no reference to the
        // caller's Activity; this same context is later passed to show.
        this.context = context.getApplicationContext();
        this.imageUrl = imageUrl;
        this.appIconUrl = appIconUrl;
        this.onekeyShare = onekeyShare;
    }

    public void execute() {
        Rx2Creator.createObservable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // found stays false unless a check succeeds, and any exception in either branch
                // also leaves it false, which sends the code to the app icon fallback below.
                boolean found = false;
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    if (imageUrl.endsWith(Util.d(""))) {
                        try {
                            Bitmap bitmap = GLImageLoader.build(context).loadBitmap(imageUrl);
                            if (bitmap != null){
                                //将图片下载到本地
                                File cacheDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()),Util.d(""));
                                FileOutputStream fileOutputStream = new FileOutputStream(cacheDir);
                                // PNG is lossless, so the quality argument 90 has no effect on the
                                // written file.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();

                                // Blocks this IO thread until the upload finishes; on failure
                                // imageUrl keeps its original value and found stays false.
                                UploadResult uploadFileInfo = FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(cacheDir.getAbsolutePath(), Util.d("")), null, 0);
                                if (uploadFileInfo.isSuccess()) {
                                    imageUrl = uploadFileInfo.getUrl();
                                    found = true;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            URL serverUrl = new URL(imageUrl);
                            HttpURLConnection connection = (HttpURLConnection) serverUrl.openConnection();
                            int responseCode = connection.getResponseCode();
                            // Any response other than 404 counts as found, including server errors
                            // such as 500; only a 302 also rewrites the URL, and only when the
                            // header read here is present and non-empty.
                            if (HttpURLConnection.HTTP_NOT_FOUND != responseCode) {
                                found = true;
                                if (HttpURLConnection.HTTP_MOVED_TEMP == responseCode) {
                                    String furl = connection.getHeaderField(Util.d(""));
                                    if (furl != null && !furl.isEmpty()) {
                                        imageUrl = furl;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Example: a 404 response, a failed upload or a thrown exception all leave found
                // false, so imageUrl becomes appIconUrl.
                if (!found || TextUtils.isEmpty(imageUrl)) {
                    imageUrl = appIconUrl;
                }
                // imageUrl is a field, so the rewritten value stays on this instance after the
                // call.
                onekeyShare.setImageUrl(imageUrl);
                return true;
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean successed) throws Exception {
                        // Runs on the main thread after the check; the Boolean result is always
                        // true and is not read.
                        onekeyShare.show(context);
                        // Because the context is cleared here, a later execute call on this
                        // instance would run with a null context.
                        context = null;
                    }
                });

    }
}
