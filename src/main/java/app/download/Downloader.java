/*
 * Starts the download of one resource. download checks the save directory, wraps the request in a
 * one-item spec, validates and de-duplicates the items, assigns a job id, and runs an ExecuteTask
 * on a new thread. It returns a DownloadSession as the handle straight away. The session passes
 * the outcome to the caller's listener, or to NOOP_LISTENER when none is given. Each call reads or
 * sets shared static state: the SingletonHelper instance, DownloadContext's application context
 * and executor, and JobIdGenerator's counter.
 */
package app.download;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point for resource downloads.
 */
public final class Downloader {

    /**
     * Listener that ignores every callback, used so a session never has to null-check its
     * listener.
     */
    public static final DownloadListener2 NOOP_LISTENER = new DownloadListener2() {
        @Override
        public final void onStart() { }

        @Override
        public final void onSuccess(DownloadHandle handle) { }

        @Override
        public final void onFailure(DownloadHandle handle, int code, String message) { }
    };

    public static final class DownloadSession implements DownloadHandle, Cancelable {
        public DownloadSession(DownloadRequest request, DownloadListener2 listener) {
            this.request = request;
            this.listener = listener != null ? listener : NOOP_LISTENER;
        }

        public DownloadRequest request;
        public DownloadListener2 listener;
        /**
         * Starts at 0; complete sets it to 2 on success and to -1 on failure unless it already
         * holds 3.
         */
        public AtomicInteger state = new AtomicInteger(0);

        public final void complete(boolean success) {
            if (success) {
                state.set(2);
                listener.onSuccess(this);
                return;
            }
            // The previous state is read before overwriting, so a failure reported while the state
            // is already -1 does not notify the listener again. From state 0, a failure sets -1
            // and calls onFailure with the fixed code 10000.
            int s = state.get();
            if (s != 3) {
                state.set(-1);
            }
            if (s != -1) {
                listener.onFailure(this, 10000, "unknown error");
            }
        }
    }

    public final DownloadHandle download(DownloadRequest request, DownloadListener2 listener) {
        File file = new File(request.getSavePath());
        // Returns null instead of a handle when the save path is neither an existing directory nor
        // creatable; the listener is not called in that case.
        boolean dirOK = file.isDirectory() || file.mkdirs();
        if (!dirOK) {
            return null;
        }

        DownloadSpec spec = new DownloadSpec();
        spec.config.fileStorePath = request.getSavePath();
        spec.config.workThreadNumber = 7;
        spec.config.taskName = "BioResDownloader";
        {
            DownloadItem item = new DownloadItem();
            item.url = request.getUrl();
            item.fileName = request.getFileName();
            item.md5 = request.getMd5();
            spec.items.add(item);
        }
        DownloadSession task = new DownloadSession(request, listener);
        DownloadHandle handle = task;

        // Double-checked creation inside the class lock, so concurrent first calls create a single
        // instance.
        if (SingletonHelper.instance == null) {
            synchronized (SingletonHelper.class) {
                if (SingletonHelper.instance == null) {
                    SingletonHelper.instance = new SingletonHelper();
                }
            }
        }

        // Resolve the application context through ActivityThread when none was set
        if (DownloadContext.appContext == null) {
            try {
                DownloadContext.appContext = ((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null)).getApplicationContext();
            } catch (Exception e) {
                // If the application context cannot be resolved, the handle is returned without
                // starting the job and without notifying the listener.
                return handle;
            }
        }
        if (TextUtils.isEmpty(spec.config.fileStorePath) && DownloadContext.storageConfig != null) {
            spec.config.fileStorePath = StorageUtil.getDefaultDir(DownloadContext.appContext);
        }

        boolean valid = false;
        if (spec.config == null || spec.items == null || spec.items.isEmpty()) {
            Logger.log(new Object[]{"param is null"});
        } else if (TextUtils.isEmpty(spec.config.fileStorePath)) {
            Logger.log(new Object[]{"param fileStorePath is null"});
        } else {
            boolean urlMissing = false;
            for (DownloadItem item : spec.items) {
                if (TextUtils.isEmpty(item.url)) {
                    urlMissing = true;
                    break;
                }
            }
            if (urlMissing) {
                Logger.log(new Object[]{"param url is null"});
            } else {
                // Drop duplicate items while keeping their order
                ArrayList<DownloadItem> distinct = new ArrayList<>();
                for (DownloadItem item : spec.items) {
                    // contains relies on DownloadItem's equals, so only the first of any equal
                    // items is kept.
                    if (!distinct.contains(item)) {
                        distinct.add(item);
                    }
                }
                spec.items = distinct;
                valid = true;
            }
        }

        if (!valid) {
            // Invalid input is reported through the listener's onFailure before the handle is
            // returned, so the caller learns of it through both paths.
            task.complete(false);
            return handle;
        }

        DownloadJob job = new DownloadJob();
        int id;
        synchronized (JobIdGenerator.class) {
            // The counter is reset to 0 before it can overflow, so ids stay non-negative.
            if (JobIdGenerator.counter >= Integer.MAX_VALUE) {
                JobIdGenerator.counter = 0;
            }
            id = JobIdGenerator.counter++;
        }
        job.id = id;
        job.config = spec.config;
        job.callback = new ResultCallback(spec, task);
        ArrayList<JobContext> jobList = new ArrayList<>();
        for (DownloadItem item : spec.items) {
            JobContext context = new JobContext();
            context.item = item;
            context.config = spec.config;
            context.storeDir = context.config.fileStorePath;
            jobList.add(context);
        }
        DownloadExecutor executor = DownloadContext.executor;
        ResultHolder holder = new ResultHolder();
        // The holder is registered under the job id before the worker thread starts, so it is
        // already in the map when ExecuteTask runs.
        executor.resultHolders.put(job.id, holder);
        ExecuteTask executeTask = new ExecuteTask(executor, jobList, holder, job);
        new Thread(new SafeRunnable(executeTask)).start();

        return handle;
    }
}
