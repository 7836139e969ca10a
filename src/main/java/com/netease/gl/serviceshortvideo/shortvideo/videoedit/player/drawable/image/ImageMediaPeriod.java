/*
 * Plays one image file as a single-sample media period for a media3 player by loading the whole
 * file into memory and handing the bytes to the renderer as one key-frame buffer. prepare reports
 * ready at once with one fixed track, and selectTracks hands out ImageSampleStreamImpl objects
 * that read the period's shared load state. continueLoading starts one SourceLoadable on the
 * Loader, and its completion or error callback fills sampleData, sampleSize and the two loading
 * flags. Streams deliver format, then sample, then end of stream, and seekToUs rewinds them so the
 * same bytes are sent again without reloading.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@OptIn(markerClass = {UnstableApi.class})
public class ImageMediaPeriod implements MediaPeriod, Loader.Callback {
    // Passed to every PatchProxy.isSupport check in this class; when that check succeeds the call
    // goes through PatchProxy.accessDispatch and the method body below it is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Runs the single SourceLoadable on its own thread and reports back through the
    // Loader.Callback methods of this class.
    final Loader loader;
    private static final String TAG = "PicMediaPeriod";
    // One shared format for the only track, with a sample MIME type taken from StringDecrept and
    // the forced selection flag; it is sent to every stream and named in the load events.
    private static final Format format = new Format.Builder()
            .setSampleMimeType(StringDecrept.de(""))
            .setSelectionFlags(C.SELECTION_FLAG_FORCED)
            .build();
    private final DataSpec dataSpec;
    private final TransferListener transferListener;
    private final TrackGroupArray tracks = new TrackGroupArray(new TrackGroup(format));

    // Set on success and on error alike, so isReady and getBufferedPositionUs treat a failed load
    // as finished and readData can end the stream.
    boolean loadingFinished;
    // Set only by onLoadCompleted; when loadingFinished is true but this is false, readData sends
    // end of stream without a sample.
    boolean loadingSucceeded;

    // Set on the first readDiscontinuity call and read nowhere else in this class.
    boolean notifiedReadingStarted;

    // Streams currently handed to the player; selectTracks adds and removes them, and seekToUs
    // resets each one.
    private final ArrayList<ImageSampleStreamImpl> sampleStreams = new ArrayList<>();

    private long startPositionUs;
    private final long durationUs;

    // The loaded buffer grows by doubling, so it can be longer than the file; only the first
    // sampleSize bytes are valid and readData copies just those.
    byte[] sampleData;
    int sampleSize;

    private DataSource.Factory dataSourceFactory;
    private MediaSourceEventListener.EventDispatcher eventDispatcher;

    // Only stores its inputs and builds the DataSpec and the Loader, whose thread name comes from
    // Util.d; no I/O starts here, as loading begins in continueLoading.
    public ImageMediaPeriod(MediaSourceEventListener.EventDispatcher eventDispatcher, Uri uri, long durationUs, DataSource.Factory dataSourceFactory, TransferListener transferListener) {
        this.eventDispatcher = eventDispatcher;
        this.dataSourceFactory = dataSourceFactory;
        this.dataSpec = new DataSpec(uri);
        loader = new Loader(Util.d(""));
        this.transferListener = transferListener;
        this.durationUs = durationUs;
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        // Apart from the PatchProxy branch, preparation finishes at once because the track list is
        // fixed and does not depend on the loaded bytes.
        if (PatchProxy.isSupport(new Object[]{callback, new Long(positionUs)}, this, changeQuickRedirect, false, 122652, new Class[]{MediaPeriod.Callback.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, new Long(positionUs)}, this, changeQuickRedirect, false, 122652, new Class[]{MediaPeriod.Callback.class, Long.TYPE}, Void.TYPE);
        } else {
            callback.onPrepared(this);
        }
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
    }

    // Reads the whole resource behind dataSpec into a growing byte array on the Loader thread; the
    // StatsDataSource wrapper keeps the byte count, last URI and response headers that the load
    // events and onLoadCompleted read afterwards.
    public static final class SourceLoadable implements Loader.Loadable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int INITIAL_SAMPLE_SIZE = 1024;
        /**
         * A fresh id for each loadable, used to match the completed, canceled and error events of
         * this load.
         */
        public final long loadTaskId = LoadEventInfo.getNewId();
        public final DataSpec dataSpec;
        private final StatsDataSource dataSource;
        private byte[] sampleData;

        public SourceLoadable(DataSpec dataSpec, DataSource dataSource) {
            this.dataSpec = dataSpec;
            this.dataSource = new StatsDataSource(dataSource);
        }

        // Loadable implementation.
        @Override
        public void cancelLoad() {
        }

        @Override
        public void load() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122666, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122666, new Class[0], Void.TYPE);
                return;
            }

            // Zeroes the byte count, which serves both as the write offset into sampleData and as
            // the final sample size.
            dataSource.resetBytesRead();
            try {
                dataSource.open(dataSpec);
                int bytesRead = 0;
                // Read the whole stream, doubling the buffer whenever it is full.
                while (bytesRead != C.RESULT_END_OF_INPUT) {
                    // For example, a 3000-byte file: the first pass allocates 1024 bytes; when
                    // 1024 have been read the array grows to 2048, then at 2048 to 4096; the last
                    // read returns RESULT_END_OF_INPUT and getBytesRead gives 3000.
                    int length = (int) dataSource.getBytesRead();
                    if (sampleData == null) {
                        sampleData = new byte[INITIAL_SAMPLE_SIZE];
                    } else if (length == sampleData.length) {
                        sampleData = Arrays.copyOf(sampleData, sampleData.length * 2);
                    }
                    // The read may fill less than the free space; the loop stops only when the
                    // read result itself is RESULT_END_OF_INPUT.
                    bytesRead = dataSource.read(sampleData, length, sampleData.length - length);
                }
            } finally {
                // Closes the source whether the read finished or threw, so an IOException still
                // reaches onLoadError with the source closed.
                DataSourceUtil.closeQuietly(dataSource);
            }
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122651, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122651, new Class[0], Void.TYPE);
        } else {
            // Releasing the Loader also stops its thread and any load still running on it.
            loader.release();
        }
    }

    @Override
    public List<StreamKey> getStreamKeys(List<ExoTrackSelection> trackSelections) {
        if (PatchProxy.isSupport(new Object[]{(Object) trackSelections}, this, changeQuickRedirect, false, 122653, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{(Object) trackSelections}, this, changeQuickRedirect, false, 122653, new Class[]{List.class}, List.class);
        }
        // Apart from the PatchProxy branch, defers to the MediaPeriod default.
        return MediaPeriod.super.getStreamKeys(trackSelections);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        // Always the same one-group array built from the static format, so the player sees one
        // track before any bytes are loaded.
        return tracks;
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        if (PatchProxy.isSupport(new Object[]{selections, mayRetainStreamFlags, streams, streamResetFlags, new Long(positionUs)}, this, changeQuickRedirect, false, 122654, new Class[]{ExoTrackSelection[].class, boolean[].class, SampleStream[].class, boolean[].class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{selections, mayRetainStreamFlags, streams, streamResetFlags, new Long(positionUs)}, this, changeQuickRedirect, false, 122654, new Class[]{ExoTrackSelection[].class, boolean[].class, SampleStream[].class, boolean[].class, Long.TYPE}, Long.TYPE)).longValue();
        }
        dataSpec.uri.toString();
        // The player's arrays are parallel: slot i of selections, mayRetainStreamFlags, streams
        // and streamResetFlags all refer to the same renderer.
        for (int i = 0; i < selections.length; i++) {
            // A stream is dropped when its slot was deselected or may not be kept, and it is
            // removed from sampleStreams so later seeks no longer reset it.
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                sampleStreams.remove(streams[i]);
                streams[i] = null;
            }
            // An empty slot with a selection gets a new stream that starts at the format step, and
            // the reset flag tells the player the stream is new.
            if (streams[i] == null && selections[i] != null) {
                ImageSampleStreamImpl stream = new ImageSampleStreamImpl(dataSpec, durationUs, startPositionUs);
                sampleStreams.add(stream);
                streams[i] = stream;
                streamResetFlags[i] = true;
            }
        }
        // No position adjustment is needed for a single sample at time zero, so the requested
        // position is returned unchanged.
        return positionUs;
    }

    // Inner class so that isReady and readData can see the period's loadingFinished,
    // loadingSucceeded, sampleData and sampleSize; it walks the states SEND_FORMAT, SEND_SAMPLE
    // and END_OF_STREAM in that order.
    public class ImageSampleStreamImpl implements SampleStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int STREAM_STATE_SEND_FORMAT = 0;
        private static final int STREAM_STATE_SEND_SAMPLE = 1;
        private static final int STREAM_STATE_END_OF_STREAM = 2;

        private boolean notifiedDownstreamFormat;
        private int streamState;

        /**
         * Copies the arguments into the public fields below and logs them through LogUtil, with
         * tag and separators from Util.d.
         */
        public ImageSampleStreamImpl(DataSpec dataSpec, long durationUs, long startPositionUs) {
            this.dataSpec = dataSpec;
            this.durationUs = durationUs;
            this.startPositionUs = startPositionUs;
            String prefix = Util.d("");
            String separator = Util.d("");
            LogUtil.d(Util.d(""), prefix + dataSpec.uri + separator + durationUs + separator + startPositionUs);
        }

        public DataSpec dataSpec;
        public long durationUs;
        public long startPositionUs;

        /**
         * Used by seekToUs: a stream at the end goes back to sending the sample; a stream that has
         * not sent its format yet keeps that step.
         */
        public void reset() {
            if (streamState == STREAM_STATE_END_OF_STREAM) {
                streamState = STREAM_STATE_SEND_SAMPLE;
            }
        }

        @Override
        public boolean isReady() {
            // True after success or failure, so the renderer keeps reading and gets either the
            // sample or the end-of-stream flag.
            return loadingFinished;
        }

        @Override
        public int skipData(long positionUs) {
            // There is only one sample, so any positive position skips it and 1 is returned; a
            // zero or negative position, or a stream already at the end, skips nothing.
            if (positionUs <= 0 || streamState == STREAM_STATE_END_OF_STREAM) {
                return 0;
            }
            streamState = STREAM_STATE_END_OF_STREAM;
            return 1;
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, @ReadFlags int readFlags) {
            if (PatchProxy.isSupport(new Object[]{formatHolder, buffer, new Integer(readFlags)}, this, changeQuickRedirect, false, 122665, new Class[]{FormatHolder.class, DecoderInputBuffer.class, Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{formatHolder, buffer, new Integer(readFlags)}, this, changeQuickRedirect, false, 122665, new Class[]{FormatHolder.class, DecoderInputBuffer.class, Integer.TYPE}, Integer.TYPE)).intValue();
            }

            // Once at the end, every further call returns an empty buffer marked end of stream.
            if (streamState == STREAM_STATE_END_OF_STREAM) {
                buffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                return C.RESULT_BUFFER_READ;
            }

            // Write the format.
            if (streamState == STREAM_STATE_SEND_FORMAT) {
                // The first call always hands out the format, even before loading is done.
                formatHolder.format = format;
                streamState = STREAM_STATE_SEND_SAMPLE;
                return C.RESULT_FORMAT_READ;
            }

            // Check for a sample to write.
            if (!loadingFinished) {
                // Until the load callback sets loadingFinished, the renderer is told to try again
                // later.
                return C.RESULT_NOTHING_READ;
            }

            if (loadingSucceeded) {
                // We have a sample that can be output.
                buffer.addFlag(C.BUFFER_FLAG_KEY_FRAME);
                // The single image sample always has time zero and is a key frame, whatever
                // position the period was started or sought to.
                buffer.timeUs = 0;
                buffer.ensureSpaceForWrite(sampleSize);
                buffer.data.put(sampleData, 0, sampleSize);
            } else {
                // After a failed load the stream ends with no sample instead of waiting forever.
                buffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
            }
            // The sample is delivered once; only reset from seekToUs makes it available again.
            streamState = STREAM_STATE_END_OF_STREAM;
            formatHolder.format = format;
            return C.RESULT_BUFFER_READ;
        }

        @Override
        public void maybeThrowError() throws IOException {

        }
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeepTimeUs) {
        // Do nothing.
    }

    @Override
    public long readDiscontinuity() {
        // Returns C.TIME_UNSET, which tells the player there is no discontinuity to report.
        if (!notifiedReadingStarted) {
            notifiedReadingStarted = true;
        }
        return C.TIME_UNSET;
    }

    @Override
    public long getBufferedPositionUs() {
        // Either nothing is buffered or everything is, since the file arrives in one piece.
        return loadingFinished ? C.TIME_END_OF_SOURCE : 0;
    }

    @Override
    public long seekToUs(long positionUs) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionUs)}, this, changeQuickRedirect, false, 122657, new Class[]{Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(positionUs)}, this, changeQuickRedirect, false, 122657, new Class[]{Long.TYPE}, Long.TYPE)).longValue();
        }
        // The loaded bytes stay in memory, so a seek only rewinds the streams to resend the sample
        // and does not start a new load.
        for (int i = 0; i < sampleStreams.size(); i++) {
            sampleStreams.get(i).reset();
        }
        return positionUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return positionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122658, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122658, new Class[0], Long.TYPE)).longValue();
        }
        // Reports TIME_END_OF_SOURCE while a load runs or after it ends, so the player only asks
        // to load while neither is true.
        return loadingFinished || loader.isLoading() ? C.TIME_END_OF_SOURCE : 0;
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        if (PatchProxy.isSupport(new Object[]{loadingInfo}, this, changeQuickRedirect, false, 122655, new Class[]{LoadingInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{loadingInfo}, this, changeQuickRedirect, false, 122655, new Class[]{LoadingInfo.class}, Boolean.TYPE)).booleanValue();
        }
        // One load per period: no new load while one runs, after it finished, or after onLoadError
        // made the Loader's error fatal.
        if (loadingFinished || loader.isLoading() || loader.hasFatalError()) {
            return false;
        }
        // A fresh data source for each load, with the transfer listener attached before
        // startLoading so the whole transfer is reported.
        DataSource dataSource = dataSourceFactory.createDataSource();
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        // The third argument is the Loader's default minimum retry count, here zero.
        long elapsedRealtimeMs =
                loader.startLoading(
                        new SourceLoadable(dataSpec, dataSource),
                        /* callback= */ this,
                        0);
        LoadEventInfo loadEventInfo = new LoadEventInfo(loader.hashCode(), dataSpec, elapsedRealtimeMs);
        // The event covers media time from 0 to durationUs, the same range used by the completion,
        // cancel and error events.
        eventDispatcher.loadStarted(loadEventInfo, C.DATA_TYPE_MEDIA, C.TRACK_TYPE_UNKNOWN, format, C.SELECTION_REASON_UNKNOWN, null, 0L, durationUs);
        return true;
    }

    @Override
    public boolean isLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122656, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122656, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return loader.isLoading();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        // Do nothing.
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs)}, this, changeQuickRedirect, false, 122664, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs)}, this, changeQuickRedirect, false, 122664, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The only loadable given to the Loader is a SourceLoadable from continueLoading, so the
        // cast holds.
        onLoadCompleted((SourceLoadable) loadable, elapsedRealtimeMs, loadDurationMs);
    }

    public void onLoadCompleted(SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs)}, this, changeQuickRedirect, false, 122659, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs)}, this, changeQuickRedirect, false, 122659, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The byte count since resetBytesRead equals the end offset of valid data in the
        // loadable's buffer.
        sampleSize = (int) loadable.dataSource.getBytesRead();
        sampleData = loadable.sampleData;
        // The sample fields are assigned before the flags that readData and isReady check.
        loadingFinished = true;
        loadingSucceeded = true;
        LoadEventInfo loadEventInfo =
                new LoadEventInfo(
                        loadable.loadTaskId,
                        loadable.dataSpec,
                        loadable.dataSource.getLastOpenedUri(),
                        loadable.dataSource.getLastResponseHeaders(),
                        elapsedRealtimeMs,
                        loadDurationMs,
                        sampleSize);
        eventDispatcher.loadCompleted(loadEventInfo, C.DATA_TYPE_MEDIA, C.TRACK_TYPE_UNKNOWN, format, C.SELECTION_REASON_UNKNOWN, null, 0L, durationUs);
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), new Byte(released ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122663, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), new Byte(released ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122663, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Same cast as in onLoadCompleted; the typed overload below does the work.
        onLoadCanceled((SourceLoadable) loadable, elapsedRealtimeMs, loadDurationMs, released);
    }

    public void onLoadCanceled(SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), new Byte(released ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122660, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), new Byte(released ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122660, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A cancel changes no loading flag, so continueLoading may start a new load later unless
        // the Loader has been released.
        LoadEventInfo loadEventInfo =
                new LoadEventInfo(
                        loadable.loadTaskId,
                        loadable.dataSpec,
                        loadable.dataSource.getLastOpenedUri(),
                        loadable.dataSource.getLastResponseHeaders(),
                        elapsedRealtimeMs,
                        loadDurationMs,
                        loadable.dataSource.getBytesRead());
        eventDispatcher.loadCanceled(loadEventInfo, C.DATA_TYPE_MEDIA, C.TRACK_TYPE_UNKNOWN, /* trackFormat= */ null, C.SELECTION_REASON_UNKNOWN, /* trackSelectionData= */ null, 0L, durationUs);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), error, new Integer(errorCount)}, this, changeQuickRedirect, false, 122662, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE, IOException.class, Integer.TYPE}, Loader.LoadErrorAction.class)) {
            return (Loader.LoadErrorAction) PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), error, new Integer(errorCount)}, this, changeQuickRedirect, false, 122662, new Class[]{Loader.Loadable.class, Long.TYPE, Long.TYPE, IOException.class, Integer.TYPE}, Loader.LoadErrorAction.class);
        }
        // Same cast as in onLoadCompleted; the result of the typed overload decides whether the
        // Loader retries.
        return onLoadError((SourceLoadable) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

    public Loader.LoadErrorAction onLoadError(SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        if (PatchProxy.isSupport(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), error, new Integer(errorCount)}, this, changeQuickRedirect, false, 122661, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE, IOException.class, Integer.TYPE}, Loader.LoadErrorAction.class)) {
            return (Loader.LoadErrorAction) PatchProxy.accessDispatch(new Object[]{loadable, new Long(elapsedRealtimeMs), new Long(loadDurationMs), error, new Integer(errorCount)}, this, changeQuickRedirect, false, 122661, new Class[]{SourceLoadable.class, Long.TYPE, Long.TYPE, IOException.class, Integer.TYPE}, Loader.LoadErrorAction.class);
        }
        // Logs with tag and message from Util.d, then marks loading finished without success so
        // streams end without a sample.
        Log.e(Util.d(""), Util.d(""), error);
        loadingFinished = true;
        LoadEventInfo loadEventInfo =
                new LoadEventInfo(
                        loadable.loadTaskId,
                        loadable.dataSpec,
                        loadable.dataSource.getLastOpenedUri(),
                        loadable.dataSource.getLastResponseHeaders(),
                        elapsedRealtimeMs,
                        loadDurationMs,
                        loadable.dataSource.getBytesRead());
        eventDispatcher.loadError(loadEventInfo, C.DATA_TYPE_MEDIA, C.TRACK_TYPE_UNKNOWN, format, C.SELECTION_REASON_UNKNOWN, null, 0L, durationUs, error,
                /* wasCanceled= */ true);
        // A fatal result makes loader.hasFatalError true, which stops continueLoading from ever
        // trying this URI again.
        return Loader.DONT_RETRY_FATAL;
    }

}
