/*
 * Queries a content URI and turns the rows into ImageFolder groups. Subclasses supply the URI,
 * projection, selection, arguments and the parsing of each row. rawQuery runs the query on a
 * worker thread and stores how long it took in recentQueryTime. processMediaGridResult then walks
 * the cursor, may drop rows whose file is gone, groups items by parent directory and puts a folder
 * of all media first. The shared forceBaseSelection flag is set when a query fails on API 29 or
 * later, which turns shouldSkipFileCheck off for this instance; each processing pass ends with a
 * log line and a tracking event.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CursorDataBuilder {
    private static final String TAG = "CursorDataBuilder";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds the last rawQuery took, measured with elapsedRealtime. It stays 0 until a query
     * has run, and it is read only for logging and reporting.
     */
    private long recentQueryTime = 0;
    /**
     * Set when a query throws and is retried, and never cleared afterwards. From then on
     * shouldSkipFileCheck returns false, so every row's file is checked.
     */
    private boolean forceBaseSelection = false;

    /**
     * Sends one tracking event carrying the URI's last path segment, the timings, the counts and
     * both fields, all converted to strings. Any exception while building or sending it is caught
     * and only logged, so reporting cannot break the processing pass that called it.
     */
    private void reportProcessPerf(long processTime, long timeConsume, boolean shouldSkipCheck, int totalCount, int skipCount, int folderCount) {
        Object[] args = {new Long(processTime), new Long(timeConsume), new Byte(shouldSkipCheck ? (byte) 1 : (byte) 0), new Integer(totalCount), new Integer(skipCount), new Integer(folderCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Long.TYPE, Long.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        // If the patch redirect reports that it handled the call, the method returns without
        // running its own body. The other methods here open with the same check.
        if (PatchProxy.proxy(args, this, redirect, false, 90853, argTypes, cls).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            // getMediaStoreUri is called again here, so a null URI would throw at
            // getLastPathSegment and end in the catch below.
            mapBuilder.put(Util.d(""), getMediaStoreUri().getLastPathSegment());
            mapBuilder.put(Util.d(""), String.valueOf(processTime));
            mapBuilder.put(Util.d(""), String.valueOf(timeConsume));
            mapBuilder.put(Util.d(""), String.valueOf(shouldSkipCheck));
            mapBuilder.put(Util.d(""), String.valueOf(totalCount));
            mapBuilder.put(Util.d(""), String.valueOf(skipCount));
            mapBuilder.put(Util.d(""), String.valueOf(folderCount));
            mapBuilder.put(Util.d(""), String.valueOf(this.recentQueryTime));
            mapBuilder.put(Util.d(""), String.valueOf(this.forceBaseSelection));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            LogUtil.d(Util.d(""), Util.d("") + e.getMessage());
        }
    }

    public abstract Uri getMediaStoreUri();

    public abstract String[] getProjection();

    @NonNull
    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    /**
     * Builds one item from the cursor's current row. processMediaGridResult drops the row when
     * this throws, and it treats the returned item's getPath as a file path.
     */
    public abstract YixinImage parseCursorData(@NonNull Cursor cursor);

    /**
     * Default sort order for rawQuery and for the loaders in CursorDataSource; subclasses may
     * override it.
     */
    public String getSortOrder() {
        return Util.d("");
    }

    /**
     * Runs on a worker thread because it may call File.exists once per row. A null cursor gives an
     * empty list, and the cursor is only read here, never closed. Example: rows a/1.jpg, b/2.jpg,
     * a/3.jpg with all files present give [all(1,2,3; cover 1), a(1,3; cover 1), b(2)]. If a/3.jpg
     * is missing and checks are on, missingCount becomes 1 and folder a holds only 1.jpg.
     */
    @WorkerThread
    public List<ImageFolder> processMediaGridResult(Cursor cursor) {
        Object[] args = {cursor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Cursor.class};
        Class cls = List.class;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 90851, argTypes, cls);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // On API 29 and later, unless forceBaseSelection is set, existence checks are skipped and
        // every parsed row is kept.
        boolean isLimitDataAccess = shouldSkipFileCheck();
        ArrayList<ImageFolder> folders = new ArrayList<>();
        // Maps a parent directory's absolute path to its ImageFolder so that rows from the same
        // directory join one folder, while the folders list keeps the order in which directories
        // were first seen.
        HashMap hashMap = new HashMap();
        int totalCount = 0;
        int missingCount = 0;
        long fileCheckTime = 0;
        if (cursor != null) {
            // Counts every row, including rows that later fail to parse or are skipped as missing.
            totalCount = cursor.getCount();
            ArrayList<YixinMedia> allMedia = new ArrayList<>();
            while (cursor.moveToNext()) {
                YixinImage parseCursorData;
                try {
                    parseCursorData = parseCursorData(cursor);
                } catch (Exception e) {
                    // A row that fails to parse is dropped without being counted in missingCount.
                    continue;
                }
                File file = new File(parseCursorData.getPath());
                if (!isLimitDataAccess) {
                    // Only the time spent inside File.exists is added up, so fileCheckTime stays 0
                    // when checks are skipped.
                    long checkStart = SystemClock.elapsedRealtime();
                    boolean exists = file.exists();
                    fileCheckTime += SystemClock.elapsedRealtime() - checkStart;
                    // entries whose file no longer exists are skipped
                    if (!exists) {
                        missingCount++;
                        continue;
                    }
                }
                allMedia.add(parseCursorData);
                // An item whose path has no parent still goes into the all-media folder, but into
                // no directory folder.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    String absolutePath = parentFile.getAbsolutePath();
                    ImageFolder imageFolder = (ImageFolder) hashMap.get(absolutePath);
                    if (imageFolder == null) {
                        ArrayList<YixinMedia> folderMedia = new ArrayList<>();
                        ImageFolder newFolder = new ImageFolder();
                        newFolder.name = parentFile.getName();
                        newFolder.path = parentFile.getAbsolutePath();
                        folderMedia.add(parseCursorData);
                        // The first item met in cursor order becomes the folder's cover.
                        newFolder.cover = parseCursorData;
                        newFolder.images = folderMedia;
                        folders.add(newFolder);
                        hashMap.put(absolutePath, newFolder);
                    } else {
                        imageFolder.images.add(parseCursorData);
                    }
                }
            }
            // folder holding every media item goes first
            if (cursor.getCount() > 0 && allMedia.size() > 0) {
                ImageFolder allFolder = new ImageFolder();
                allFolder.name = Util.d("");
                allFolder.path = Util.d("");
                // The cover is the first kept item, and images is the same list object that was
                // filled in the loop.
                allFolder.cover = allMedia.get(0);
                allFolder.images = allMedia;
                folders.add(0, allFolder);
            }
        }
        // Subclass hook, called even when the cursor was null.
        onFinishedParseData();
        long processTime = SystemClock.elapsedRealtime() - elapsedRealtime;
        // The second count is worked out as totalCount minus missingCount, not counted directly.
        LogUtil.i(Util.d(""), Util.d("") + processTime + Util.d("") + fileCheckTime + Util.d("") + isLimitDataAccess + Util.d("") + this.forceBaseSelection + Util.d("") + totalCount + Util.d("") + (totalCount - missingCount) + Util.d("") + missingCount + Util.d("") + folders.size() + Util.d("") + this.recentQueryTime);
        reportProcessPerf(processTime, fileCheckTime, isLimitDataAccess, totalCount, missingCount, folders.size());
        return folders;
    }

    public void onFinishedParseData() {
    }

    /**
     * Queries through ContentResolverCompat using the subclass's URI, projection, selection,
     * arguments and sort order. If that throws IllegalArgumentException or SQLiteException while
     * file checks are being skipped, it sets forceBaseSelection and queries once more; a failure
     * in that retry is not caught. Otherwise the error is logged and null is returned.
     */
    @WorkerThread
    public Cursor rawQuery() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90850, new Class[0], Cursor.class);
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        new CancellationSignal();
        Cursor cursor = null;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Context globalContext = ContextProvider.getGlobalContext();
        // Read before the flag can change; the retry calls getSelection again after setting
        // forceBaseSelection.
        String selection = getSelection();
        try {
            cursor = ContentResolverCompat.query(globalContext.getContentResolver(), getMediaStoreUri(), getProjection(), selection, getSelectionArgs(), getSortOrder(), null);
        } catch (IllegalArgumentException | SQLiteException e) {
            LogUtil.w(Util.d(""), Util.d("") + e.getMessage());
            // retry once with the base selection
            if (shouldSkipFileCheck()) {
                this.forceBaseSelection = true;
                cursor = ContentResolverCompat.query(globalContext.getContentResolver(), getMediaStoreUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder(), null);
            }
        }
        if (cursor != null) {
            try {
                // getCount makes the query run now, so a failure shows up here; the cursor is
                // closed before the rethrow so it is not left open.
                cursor.getCount();
            } catch (RuntimeException e) {
                cursor.close();
                throw e;
            }
        }
        // Recorded whether or not the query succeeded, and includes the time of any retry.
        this.recentQueryTime = SystemClock.elapsedRealtime() - elapsedRealtime;
        return cursor;
    }

    public String appendTrashedFilter(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 90852, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // On API 30 and later, three fixed pieces are appended to the given selection; on earlier
        // versions it is returned unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            return str + Util.d("") + Util.d("") + Util.d("");
        }
        return str;
    }

    /**
     * True only on API 29 and later while no query has failed. It decides both whether rawQuery
     * retries and whether processMediaGridResult checks files.
     */
    public boolean shouldSkipFileCheck() {
        return !this.forceBaseSelection && Build.VERSION.SDK_INT >= 29;
    }
}
