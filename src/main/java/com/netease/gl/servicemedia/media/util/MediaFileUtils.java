/*
 * Copies media that a ContentResolver exposes into files under the app's private files directory,
 * reporting progress through an optional Handler and event tracking, and reads text files into
 * strings. copyMediaFile drives a batch: it sums the sizes, runs one copyFile Observable per item,
 * and collects every result into a single list. Only when every item got a copy does it replace
 * the caller's output list and call onSuccess; otherwise it deletes the partial copies and calls
 * onFail. copyFile does its work through copyToFile, which streams bytes and sends byte counts to
 * the Handler as deltas in what=0 messages. Each method first asks PatchProxy whether a
 * replacement is registered under changeQuickRedirect, and if so returns that result instead of
 * running its own body.
 */
package com.netease.gl.servicemedia.media.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.IMediaFileUtils;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.enity.MediaCopyEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MediaFileUtils implements IMediaFileUtils {

    private static final String TAG = "MediaFileUtils";
    /**
     * Read chunk of 262,144 bytes (256 KiB) used by copyToFile for each read and write.
     */
    private static final int COPY_BUFFER_SIZE = 1024 * 256;
    private static final String EVENT_COPY_MEDIA_FILE = "copy_media_file";
    /**
     * Minimum gap between two progress reports in copyToFile, so a fast copy sends a few messages
     * per second rather than one per chunk.
     */
    private static final long PROGRESS_REPORT_INTERVAL_MS = 200L;
    /**
     * Shared by every PatchProxy.isSupport call in this class; the class's own code never assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static MediaFileUtils sInstance;

    private MediaFileUtils() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static MediaFileUtils getInstance() {
        // When PatchProxy reports a registered replacement for this method, its result is returned
        // and the rest of the body is skipped; the same guard opens every method and lambda below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 116485, new Class[0], MediaFileUtils.class)) {
            return (MediaFileUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 116485, new Class[0], MediaFileUtils.class);
        }
        if (sInstance == null) {
            synchronized (MediaFileUtils.class) {
                if (sInstance == null) {
                    sInstance = new MediaFileUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the whole file through convertStreamToString, so the returned text has trimmed lines
     * joined with no line breaks.
     */
    @Override
    public String readJsonFromFile(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 116486, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 116486, new Class[]{File.class}, String.class);
        }
        FileInputStream fis = new FileInputStream(file);
        String json = convertStreamToString(fis);
        fis.close();
        return json;
    }

    /**
     * To convert the InputStream to String we use the BufferedReader.readLine()
     * method. We iterate until the BufferedReader return null which means
     * there's no more data to read. Each line will appended to a StringBuilder
     * and returned as String.
     */
    @Override
    public String convertStreamToString(InputStream is) throws IOException {
        if (PatchProxy.isSupport(new Object[]{is}, this, changeQuickRedirect, false, 116487, new Class[]{InputStream.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{is}, this, changeQuickRedirect, false, 116487, new Class[]{InputStream.class}, String.class);
        }
        // InputStreamReader here uses the platform default charset, so the bytes are decoded with
        // it rather than with a charset named by the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Each line is trimmed and appended with no separator: the lines "  {\"a\":1," and "
            // \"b\":2}" become "{\"a\":1,\"b\":2}", and a line break inside a JSON string value is
            // lost too.
            sb.append(line.trim());
        }
        // Closing the reader also closes the wrapped stream passed in by the caller.
        reader.close();
        return sb.toString();
    }

    /**
     * Total of the reported sizes of all items, used by copyMediaFile as the batch size for logs
     * and tracking; an empty list gives 0.
     */
    @Override
    public long getAllFileSumLength(List<YixinMedia> mediaList) {
        if (PatchProxy.isSupport(new Object[]{mediaList}, this, changeQuickRedirect, false, 116488, new Class[]{List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{mediaList}, this, changeQuickRedirect, false, 116488, new Class[]{List.class}, Long.TYPE)).longValue();
        }
        if (CollectionUtil.isEmpty(mediaList)) {
            return 0;
        }
        long len = 0;
        for (YixinMedia media : mediaList) {
            len += media.getSize();
        }
        return len;
    }

    /**
     * Treats its arguments as alternating key and value strings and sends them as one tracked
     * event.
     */
    private static void trackCopyMediaFileEvent(String... kv) {
        if (PatchProxy.isSupport(new Object[]{kv}, null, changeQuickRedirect, true, 116484, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{kv}, null, changeQuickRedirect, true, 116484, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder(kv.length / 2);
        int i = 0;
        // Takes pairs (0,1), (2,3) and so on; with five arguments the fifth has no value and is
        // dropped. The callers here pass six or ten.
        while (i + 1 < kv.length) {
            mapBuilder.put(kv[i], kv[i + 1]);
            i += 2;
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Returns a lazy Observable whose work copies one media item to a fresh private file and emits
     * (success, entity); the entity carries a copy path when the file exists or the copy
     * succeeded.
     */
    @Override
    public Observable<Pair<Boolean, MediaCopyEntity>> copyFile(Context context, YixinMedia media, @Nullable Handler handler) {
        if (PatchProxy.isSupport(new Object[]{context, media, handler}, this, changeQuickRedirect, false, 116490, new Class[]{Context.class, YixinMedia.class, Handler.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{context, media, handler}, this, changeQuickRedirect, false, 116490, new Class[]{Context.class, YixinMedia.class, Handler.class}, Observable.class);
        }
        // The destination is fixed when copyFile is called, not when the Observable runs; it joins
        // the files directory, a fixed subfolder, the current millisecond, a fixed segment and the
        // source path's suffix.
        String copyPath = context.getFilesDir() + File.separator + Util.d("")
                + File.separator + System.currentTimeMillis() + Util.d("")
                + getSuffix(media.getPath());

        return Rx2Creator.createObservable(() -> {
            String closeStreamErrorLog = Util.d("");
            if (PatchProxy.isSupport(new Object[]{media, copyPath, handler, context}, this, changeQuickRedirect, false, 116496, new Class[]{YixinMedia.class, String.class, Handler.class, Context.class}, Pair.class)) {
                return (Pair) PatchProxy.accessDispatch(new Object[]{media, copyPath, handler, context}, this, changeQuickRedirect, false, 116496, new Class[]{YixinMedia.class, String.class, Handler.class, Context.class}, Pair.class);
            }
            MediaCopyEntity copyEntity = new MediaCopyEntity(media);
            // Size in KiB, for logs only; integer division drops the remainder, so 1,500,000 bytes
            // logs as 1464.
            long mediaSizeKB = media.getSize() / 1024;
            boolean fileExists = FileUtil.isFileExists(copyPath);
            String sizeSeparator = Util.d("");
            String logTag = Util.d("");
            // An existing file at copyPath is taken as already copied: nothing is read, and the
            // Handler gets the whole media size as one delta so the receiver's running byte total
            // still reaches the batch sum.
            if (fileExists) {
                LogUtil.i(logTag, Util.d("") + copyPath + sizeSeparator + mediaSizeKB);
                copyEntity.setCopyPath(copyPath);
                if (handler != null) {
                    Message message = handler.obtainMessage(0);
                    Bundle bundle = new Bundle();
                    bundle.putLong(Util.d(""), media.getSize());
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
                return new Pair<>(true, copyEntity);
            }

            LogUtil.i(logTag, Util.d("") + media.getUri() + sizeSeparator + mediaSizeKB);
            long beginTime = System.currentTimeMillis();
            InputStream inputStream = null;
            boolean result = false;
            File file = new File(copyPath);
            try {
                // openInputStream can return null for a provider that yields no stream; that case
                // is logged and leaves result false.
                inputStream = context.getContentResolver().openInputStream(media.getUri());
                if (inputStream == null) {
                    LogUtil.w(logTag, Util.d("") + media.getUri());
                } else {
                    result = copyToFile(inputStream, file, handler, media.getSize());
                }
            } catch (Exception e) {
                // Any exception from opening or copying is logged here and turned into a false
                // result, so one bad item does not end the whole batch with an error.
                LogUtil.e(logTag, Util.d("") + media.getUri() + Util.d("") + e.getMessage(), e);
            } finally {
                // The input stream is closed here because copyToFile only closes its output
                // stream.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtil.e(logTag, closeStreamErrorLog, e);
                    }
                }
            }
            long costTime = System.currentTimeMillis() - beginTime;
            String costSeparator = Util.d("");
            if (result) {
                copyEntity.setCopyPath(copyPath);
                // Logs throughput in KiB per second: 5120 KiB in 2000 ms gives 5120 * 1000 / 2000
                // = 2560; a cost of 0 ms logs -1 to avoid dividing by zero.
                LogUtil.i(logTag, Util.d("") + mediaSizeKB + costSeparator + costTime + Util.d("") + (costTime > 0 ? (mediaSizeKB * 1000 / costTime) : -1));
            } else {
                LogUtil.w(logTag, Util.d("") + media.getUri() + sizeSeparator + mediaSizeKB + costSeparator + costTime);
            }
            // On failure the entity has no copy path, which copyMediaFile uses to decide that this
            // item was not copied.
            return new Pair<>(result, copyEntity);
        });
    }

    /**
     * Returns the text after the last occurrence of the separator string from Util.d; when
     * lastIndexOf finds none it gives -1, so the whole path is returned.
     */
    @Override
    public String getSuffix(String mediaPath) {
        if (PatchProxy.isSupport(new Object[]{mediaPath}, this, changeQuickRedirect, false, 116495, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{mediaPath}, this, changeQuickRedirect, false, 116495, new Class[]{String.class}, String.class);
        }
        return mediaPath.substring(mediaPath.lastIndexOf(Util.d("")) + 1);
    }

    /**
     * Public form with no known total size; passing 0 makes the in-loop progress always 0 and the
     * final report 100.
     */
    @Override
    public boolean copyToFile(InputStream inputStream, File file, @Nullable Handler handler) {
        if (PatchProxy.isSupport(new Object[]{inputStream, file, handler}, this, changeQuickRedirect, false, 116491, new Class[]{InputStream.class, File.class, Handler.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inputStream, file, handler}, this, changeQuickRedirect, false, 116491, new Class[]{InputStream.class, File.class, Handler.class}, Boolean.TYPE)).booleanValue();
        }
        return copyToFile(inputStream, file, handler, 0);
    }

    /**
     * Replaces the target file with the stream's bytes and returns true when every read and write
     * succeeded; an IOException at any step, including the flush or close in finally, makes it
     * return false.
     */
    private boolean copyToFile(InputStream inputStream, File file, @Nullable Handler handler, long size) {
        if (PatchProxy.isSupport(new Object[]{inputStream, file, handler, new Long(size)}, this, changeQuickRedirect, false, 116492, new Class[]{InputStream.class, File.class, Handler.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inputStream, file, handler, new Long(size)}, this, changeQuickRedirect, false, 116492, new Class[]{InputStream.class, File.class, Handler.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            // An old file is removed first so the new content starts at length zero.
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            // Missing parent folders are created, so the first copy into the subfolder works.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parentFile.mkdirs();
            }
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bytes = new byte[COPY_BUFFER_SIZE];
                long processedBytes = 0;
                long processedTotalBytes = 0;
                long lastProgressTimestamp = System.currentTimeMillis();
                int numBytesRead;
                // Reads until read returns -1; each chunk is written, then counted both in the
                // delta since the last report and in the running total.
                while ((numBytesRead = inputStream.read(bytes)) >= 0) {
                    fileOutputStream.write(bytes, 0, numBytesRead);
                    processedBytes += numBytesRead;
                    processedTotalBytes += numBytesRead;
                    long currentTimestamp = System.currentTimeMillis();
                    // Reports only when at least PROGRESS_REPORT_INTERVAL_MS has passed since the
                    // last report, so the Handler gets the bytes gathered since then rather than
                    // one message per chunk.
                    if (currentTimestamp - lastProgressTimestamp >= PROGRESS_REPORT_INTERVAL_MS) {
                        if (handler != null) {
                            Message message = handler.obtainMessage(0);
                            Bundle bundle = new Bundle();
                            bundle.putLong(Util.d(""), processedBytes);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                        // Reset so the next message carries only new bytes; the Handler receives
                        // deltas, never totals.
                        processedBytes = 0;
                        // Percent of the expected size: 2,621,440 of 10,485,760 bytes gives 25.
                        // Without a size it reports 0.
                        int progress = size > 0 ? (int) (processedTotalBytes * 100 / size) : 0;
                        trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(progress), Util.d(""), String.valueOf(processedTotalBytes / 1024L));
                        lastProgressTimestamp = currentTimestamp;
                    }
                }
                // report the bytes written since the last progress report
                if (processedBytes > 0) {
                    // Sends the bytes read since the last report; if the copy took under 200 ms,
                    // this is the only report. When the last report fell right after the final
                    // chunk, nothing is left and no closing event is sent.
                    if (handler != null) {
                        Message message = handler.obtainMessage(0);
                        Bundle bundle = new Bundle();
                        bundle.putLong(Util.d(""), processedBytes);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                    // Without an expected size, the closing event reports 100 because the stream
                    // has ended.
                    int progress = size > 0 ? (int) (processedTotalBytes * 100 / size) : 100;
                    trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(progress), Util.d(""), String.valueOf(processedTotalBytes / 1024L));
                }
                // This return still passes through finally; an IOException there replaces it and
                // the catch below returns false.
                return true;
            } finally {
                // Flush, then sync the file descriptor so the bytes reach storage before the file
                // is reported as copied; a failed sync is ignored, but a failure in flush or close
                // fails the copy.
                fileOutputStream.flush();
                try {
                    fileOutputStream.getFD().sync();
                } catch (IOException e) {
                    // a failed sync does not fail the copy
                }
                fileOutputStream.close();
            }
        } catch (IOException e) {
            String message = e.getMessage();
            // Logs the target path with the exception message.
            LogUtil.e(Util.d(""), Util.d("") + file.getAbsolutePath() + Util.d("") + message, e);
            return false;
        }
    }

    /**
     * Converts each media item with toYixinImage, keeping order.
     */
    @Override
    public List<YixinImage> yixinMediaToYixinImg(List<YixinMedia> media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 116494, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 116494, new Class[]{List.class}, List.class);
        }
        if (CollectionUtil.isNoEmpty(media)) {
            List<YixinImage> mediaArrayList = new ArrayList<>();
            for (YixinMedia yixinMedia : media) {
                mediaArrayList.add(yixinMedia.toYixinImage());
            }
            return mediaArrayList;
        }
        // An empty input gives null rather than an empty list, so callers must handle null.
        return null;
    }

    /**
     * Starts the batch copy and returns the subscription; the callback and the Handler's what=1 or
     * what=2 message tell the caller how it ended, and copyYixinMediaList is filled only on full
     * success.
     */
    @Override
    public Disposable copyMediaFile(Context context, CopyFileCallBack callBack, List<YixinMedia> videoMediaList, List<YixinMedia> copyYixinMediaList, @Nullable Handler handler) {
        if (PatchProxy.isSupport(new Object[]{context, callBack, videoMediaList, copyYixinMediaList, handler}, this, changeQuickRedirect, false, 116489, new Class[]{Context.class, CopyFileCallBack.class, List.class, List.class, Handler.class}, Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[]{context, callBack, videoMediaList, copyYixinMediaList, handler}, this, changeQuickRedirect, false, 116489, new Class[]{Context.class, CopyFileCallBack.class, List.class, List.class, Handler.class}, Disposable.class);
        }
        // The total that the Handler's what=0 byte deltas add up to once every item is copied.
        long allFileSum = getAllFileSumLength(videoMediaList);
        long currentTimestamp = System.currentTimeMillis();
        LogUtil.i(Util.d(""), Util.d("") + videoMediaList.size() + Util.d("") + allFileSum / 1024);
        // Tracks the start of the batch with the item count and total size in KiB.
        trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(videoMediaList.size()), Util.d(""), String.valueOf(allFileSum / 1024));
        // Each item becomes its own copyFile Observable; flatMap merges their results into one
        // stream.
        return Observable.fromIterable(videoMediaList).<Pair<Boolean, MediaCopyEntity>>flatMap(mediaFile -> {
            if (PatchProxy.isSupport(new Object[]{context, handler, mediaFile}, this, changeQuickRedirect, false, 116500, new Class[]{Context.class, Handler.class, YixinMedia.class}, ObservableSource.class)) {
                return (ObservableSource<Pair<Boolean, MediaCopyEntity>>) PatchProxy.accessDispatch(new Object[]{context, handler, mediaFile}, this, changeQuickRedirect, false, 116500, new Class[]{Context.class, Handler.class, YixinMedia.class}, ObservableSource.class);
            }
            return copyFile(context, mediaFile, handler);
        }).buffer(videoMediaList.size()).map((resultList) -> {
            if (PatchProxy.isSupport(new Object[]{new Long(currentTimestamp), videoMediaList, new Long(allFileSum), copyYixinMediaList, resultList}, this, changeQuickRedirect, false, 116499, new Class[]{Long.TYPE, List.class, Long.TYPE, List.class, List.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(currentTimestamp), videoMediaList, new Long(allFileSum), copyYixinMediaList, resultList}, this, changeQuickRedirect, false, 116499, new Class[]{Long.TYPE, List.class, Long.TYPE, List.class, List.class}, Boolean.class);
            }
            // Holds YixinImage objects built from the copies, stored as YixinMedia so they can be
            // converted back for clearCopyFile.
            List<YixinMedia> yixinImageList = new ArrayList<>();
            if (CollectionUtil.isNoEmpty(resultList)) {
                for (Pair<Boolean, MediaCopyEntity> pair : resultList) {
                    // Only results that carry a copy path count as copied.
                    if (!TextUtils.isEmpty(pair.second.getCopyPath())) {
                        pair.second.getYixinMedia().toYixinImage().setPath(pair.second.getCopyPath());
                        // Builds a new image whose path and copy path both point at the private
                        // copy and that keeps the source duration.
                        yixinImageList.add(YixinImage.Builder.newBuilder(pair.second.getYixinMedia().toYixinImage()).setPath(pair.second.getCopyPath()).setCopyPath(pair.second.getCopyPath()).setDuration(pair.second.getYixinMedia().getDuration()).build());
                    }
                }
            }
            long currentTimestamp2 = System.currentTimeMillis();
            long costTimestamp = currentTimestamp2 - currentTimestamp;
            // With fewer copies than inputs, for example 2 of 3, the batch counts as failed.
            if (yixinImageList.size() < videoMediaList.size()) {
                LogUtil.w(Util.d(""), Util.d("") + yixinImageList.size() + Util.d("") + videoMediaList.size() + Util.d("") + costTimestamp);
                trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(yixinImageList.size()), Util.d(""), String.valueOf(allFileSum / 1024), Util.d(""), String.valueOf(costTimestamp), Util.d(""), Util.d(""));
                // Deletes the copies that did succeed so a failed batch leaves no files behind.
                clearCopyFile(yixinMediaToYixinImg(yixinImageList));
                return false;
            } else {
                // The caller's list is cleared and refilled in place with the copied images; it is
                // only touched on success.
                copyYixinMediaList.clear();
                copyYixinMediaList.addAll(yixinImageList);
                LogUtil.i(Util.d(""), Util.d("") + yixinImageList.size() + Util.d("") + allFileSum / 1024 + Util.d("") + costTimestamp);
                trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(yixinImageList.size()), Util.d(""), String.valueOf(allFileSum / 1024), Util.d(""), String.valueOf(costTimestamp), Util.d(""), Util.d(""));
                return true;
            }
        }).compose(Rx2Schedulers.<Boolean>observableNewThreadToMain()).subscribe(result -> {
            if (PatchProxy.isSupport(new Object[]{callBack, handler, result}, null, changeQuickRedirect, true, 116498, new Class[]{CopyFileCallBack.class, Handler.class, Boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callBack, handler, result}, null, changeQuickRedirect, true, 116498, new Class[]{CopyFileCallBack.class, Handler.class, Boolean.class}, Void.TYPE);
                return;
            }
            // The callback runs before the Handler's message.
            if (result) {
                callBack.onSuccess();
            } else {
                callBack.onFail();
            }

            // Sends what=1 for success or what=2 for failure, apart from the what=0 progress
            // messages.
            if (handler != null) {
                Message message = result ? handler.obtainMessage(1) : handler.obtainMessage(2);
                handler.sendMessage(message);
            }
        }, e -> {
            if (PatchProxy.isSupport(new Object[]{new Long(currentTimestamp), videoMediaList, new Long(allFileSum), handler, callBack, e}, null, changeQuickRedirect, true, 116497, new Class[]{Long.TYPE, List.class, Long.TYPE, Handler.class, CopyFileCallBack.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(currentTimestamp), videoMediaList, new Long(allFileSum), handler, callBack, e}, null, changeQuickRedirect, true, 116497, new Class[]{Long.TYPE, List.class, Long.TYPE, Handler.class, CopyFileCallBack.class, Throwable.class}, Void.TYPE);
                return;
            }
            // An error reaching here comes from the stream itself, since copyFile turns copy
            // exceptions into false results; it is logged and tracked with the batch size and
            // elapsed time.
            String errorLog = e.getMessage();
            LogUtil.e(Util.d(""), Util.d("") + errorLog, e);
            long currentTimestamp2 = System.currentTimeMillis();
            trackCopyMediaFileEvent(Util.d(""), Util.d(""), Util.d(""), String.valueOf(videoMediaList.size()), Util.d(""), String.valueOf(allFileSum / 1024), Util.d(""), String.valueOf(currentTimestamp2 - currentTimestamp), Util.d(""), Util.d(""));
            // On this path the Handler's what=2 message goes before onFail, the reverse of the
            // order in the result consumer.
            if (handler != null) {
                Message message = handler.obtainMessage(2);
                handler.sendMessage(message);
            }
            callBack.onFail();
        });
    }

    /**
     * Deletes the private copies named by each item's copy path.
     */
    @Override
    public void clearCopyFile(List<YixinImage> videoMediaList) {
        if (PatchProxy.isSupport(new Object[]{videoMediaList}, this, changeQuickRedirect, false, 116493, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoMediaList}, this, changeQuickRedirect, false, 116493, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (CollectionUtil.isEmpty(videoMediaList)) {
            return;
        }
        for (YixinMedia media : videoMediaList) {
            String path = media.getCopyPath();
            // A file is deleted only when its copy path is non-empty and contains the string
            // returned by Util.d; any other path is skipped.
            if (!TextUtils.isEmpty(path) && path.contains(Util.d(""))) {
                FileUtil.deleteFile(path);
            }
        }
    }

}
