/*
 * Turns a MediaStore query into image folders, leaving the content URI, projection, selection and
 * row parsing to subclasses. rawQuery runs the query on a worker thread and returns the open
 * cursor, which the caller must close; processMediaGridResult walks it and groups files that exist
 * on disk by parent directory. Folders keep first-seen order, with an extra folder of all kept
 * media placed first when anything was found. onFinishedParseData is a hook run after each parse.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CursorDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract String[] getProjection();

    /**
     * Sort order passed to the query; subclasses may override it.
     */
    public String getSortOrder() {
        return Util.d("");
    }

    /**
     * Runs at the end of every processMediaGridResult call, even for a null cursor.
     */
    public void onFinishedParseData() {
        //预留
    }

    @WorkerThread
    public List<ImageFolder> processMediaGridResult(Cursor cursor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 103955, new Class[]{Cursor.class}, List.class);
        if (result.isSupported) {
            return (List<ImageFolder>) result.result;
        }
        List<ImageFolder> imageFolders = new ArrayList<>();
        HashMap<String, ImageFolder> folderHashMap = new HashMap<>();
        // A null cursor yields an empty list.
        if (cursor != null) {
            ArrayList<YixinMedia> allImages = new ArrayList<>();
            while (cursor.moveToNext()) {
                YixinImage image;
                try {
                    // Rows the subclass fails to parse are skipped instead of ending the scan.
                    image = parseCursorData(cursor);
                } catch (Exception ignore) {
                    continue;
                }
                File file = new File(image.getPath());
                // Rows whose file no longer exists on disk are left out of every folder.
                if (file.exists()) {
                    // Added before the parent check, so a file with no parent still appears in the
                    // all-media folder.
                    allImages.add(image);

                    File imageFile = file;

                    File parentFile = imageFile.getParentFile();
                    if (parentFile == null) continue;
                    String folderPath = parentFile.getAbsolutePath();

                    // Folders are keyed by absolute parent path and the first image seen becomes
                    // the cover: /a/x.jpg then /a/y.jpg gives one folder "a" with cover x and both
                    // images.
                    ImageFolder imageFolder = folderHashMap.get(folderPath);
                    if (imageFolder == null) {
                        ArrayList<YixinMedia> images = new ArrayList<>();
                        imageFolder = new ImageFolder();
                        imageFolder.name = parentFile.getName();
                        imageFolder.path = parentFile.getAbsolutePath();
                        images.add(image);
                        imageFolder.cover = image;
                        imageFolder.images = images;
                        imageFolders.add(imageFolder);
                        folderHashMap.put(folderPath, imageFolder);
                    } else {
                        imageFolder.images.add(image);
                    }
                }
            }

            // A non-empty allImages already implies rows; this folder shares the allImages list
            // and takes the first kept image as cover, so it follows the query's sort order.
            if (cursor.getCount() > 0 && allImages.size() > 0) {
                ImageFolder allImagesFolder = new ImageFolder();
                allImagesFolder.name = Util.d("");
                allImagesFolder.path = Util.d("");
                allImagesFolder.cover = allImages.get(0);
                allImagesFolder.images = allImages;
                // Inserted at index 0 so it comes before every per-directory folder.
                imageFolders.add(0, allImagesFolder);
            }
        }
        onFinishedParseData();
        return imageFolders;
    }

    public abstract YixinImage parseCursorData(@NonNull Cursor cursor);

    public abstract Uri getMediaStoreUri();


    @WorkerThread
    public Cursor rawQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103954, new Class[0], Cursor.class);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        Cursor cursor = null;
        try {
            CancellationSignal signal = new CancellationSignal();
            // Every query argument comes from the subclass hooks, and null is passed as the
            // cancellation signal.
            cursor = ContentResolverCompat.query(ContextProvider.getGlobalContext().getContentResolver(),
                    getMediaStoreUri(),
                    getProjection(),
                    getSelection(),
                    getSelectionArgs(),
                    getSortOrder(),
                    null
            );
            if (cursor != null) {
                int count = cursor.getCount();
            }
        } catch (RuntimeException e) {
            // On a runtime failure any opened cursor is closed before the exception is rethrown,
            // so it is not left open.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            throw e;
        }

        // May be null if the resolver returns none; processMediaGridResult accepts a null cursor.
        return cursor;
    }
}
