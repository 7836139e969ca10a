package com.netease.gl.serviceshortvideo.shortvideo.download;

import android.content.Context;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.download.DownloadInfo;
import com.netease.gl.glbase.http.download.DownloadListener;
import com.netease.gl.glbase.http.download.HTTPDownload;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the video editor's materials (fonts, stickers) into the editor's font or sticker folder, one
 * file by its name, and tells the callback how it goes (from the download thread).
 */
public abstract class VideoEditorDownloader {

    public enum DownloadType {
        TEXT,
        Sticker
    }

    public interface DownloadCallBack {
        void downloadStart(String url);

        void downloaded(String url, float progress);

        void downloadSuccess(String url);

        void downloadFail(String url, String err);
    }

    public abstract String getDownloaderName();

    public abstract String getFolderName();

    public String getPath(String fileName, DownloadType type) {
        Context context = AppProfile.getContext();
        String dir = type == DownloadType.TEXT
                ? GodLikeTargetDirCreatorHelper.INSTANCE.getEditorFontDir(context)
                : GodLikeTargetDirCreatorHelper.INSTANCE.getEditorStikerDir(context);
        return new File(dir, fileName).getPath();
    }

    public boolean isFileDownloaded(String fileName, DownloadType type) {
        return fileName != null && new File(getPath(fileName, type)).isFile();
    }

    public void download(String url, String md5, long fileSize, String fileName, DownloadType type, DownloadCallBack callBack) {
        String path = getPath(fileName, type);
        Schedulers.io().scheduleDirect(() -> {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            final String[] err = new String[1];
            DownloadInfo info = new DownloadInfo.Builder(url, path)
                    .setFileSize(fileSize)
                    .setMd5(md5)
                    .setListener(new DownloadListener() {
                        @Override
                        public void onGetContentLength(String u, long totalLength) {
                        }

                        @Override
                        public void onStart(String u) {
                            if (callBack != null) {
                                callBack.downloadStart(url);
                            }
                        }

                        @Override
                        public void onOK(String u) {
                        }

                        @Override
                        public void onFail(String u, String cause) {
                            err[0] = cause;
                        }

                        @Override
                        public void onFault(String u, Throwable tr) {
                            err[0] = String.valueOf(tr);
                        }

                        @Override
                        public void onStatus(String u, long curLength, long totalLength) {
                            if (callBack != null && totalLength > 0) {
                                callBack.downloaded(url, (float) curLength / totalLength);
                            }
                        }
                    })
                    .build();
            boolean ok = HTTPDownload.newInstance().downloadFileByGet(info);
            if (callBack != null) {
                if (ok) {
                    callBack.downloadSuccess(url);
                } else {
                    callBack.downloadFail(url, err[0]);
                }
            }
        });
    }
}
