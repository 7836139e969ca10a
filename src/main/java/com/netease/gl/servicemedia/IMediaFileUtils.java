/*
 * Declares media file helpers: copying lists of YixinMedia to local files, either as a Disposable
 * job or as an Observable per item, converting and clearing the copies, and reading streams or
 * JSON files into strings.
 */
package com.netease.gl.servicemedia;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.enity.MediaCopyEntity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface IMediaFileUtils {

    /**
     * Returns a Disposable so the caller can cancel the copy. The Handler is nullable here, but
     * not marked so in copyToFile or copyFile.
     */
    Disposable copyMediaFile(Context loadingContext, CopyFileCallBack copyFileCallBack,
                      List<YixinMedia> imgs, List<YixinMedia> videos,
                      @Nullable Handler mHandler);

    boolean copyToFile(InputStream inputStream, File destFile, Handler mHandler);

    List<YixinImage> yixinMediaToYixinImg(List<YixinMedia> imgs);

    void clearCopyFile(List<YixinImage> imgs);

    String getSuffix(String fileName);

    long getAllFileSumLength(List<YixinMedia> imgs);

    Observable<Pair<Boolean, MediaCopyEntity>> copyFile(Context context, YixinMedia yixinMedia, Handler mHandler);

    String readJsonFromFile(File file) throws IOException;

    String convertStreamToString(InputStream is) throws IOException;

    /**
     * 1024 * 1024 * 256 = 268,435,456 bytes (256 MiB), which fits in an int. Interface fields are
     * implicitly public static final.
     */
    int MAX_PIC_FILE_LENGTH = 1024 * 1024 * 256;
    String DIR_COPY_MEDIA = "copyMedia";
    /**
     * Copy status values: 0 while in progress, 1 on success, 2 on failure.
     */
    int FILE_COPY_ING = 0;
    int FILE_COPY_SUCCESS = 1;
    int FILE_COPY_FAIL = 2;
}
