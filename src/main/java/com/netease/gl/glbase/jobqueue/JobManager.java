package com.netease.gl.glbase.jobqueue;

import android.content.Context;
import android.util.Log;

import com.netease.gl.glbase.jobqueue.persistence.JobSerializer;
import com.netease.gl.glbase.jobqueue.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A queue of jobs run on its own consumer threads, one job a key: adding a job whose key is queued or
 * running hands back that job. With a serializer, each job waits in a file of the queue's folder (named
 * after the queue) until it ends, and jobs left there by an earlier process are queued again at build().
 * A failed run is repeated while the job's onShouldRetry asks for it, up to MAX_RUNS runs.
 */
public class JobManager {
    private static final String TAG = "JobManager";
    private static final int MAX_RUNS = 3;

    private final ExecutorService executor;
    private final JobSerializer serializer;
    private final File folder;
    private final Map<String, GLJob> jobs = new HashMap<>();

    private JobManager(Builder builder) {
        executor = Executors.newFixedThreadPool(Math.max(1, builder.consumerThreads));
        serializer = builder.serializer;
        folder = serializer == null ? null : new File(builder.context.getFilesDir(), "jobqueue/" + builder.name);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public synchronized GLJob add(GLJob job) {
        GLJob queued = jobs.get(job.getJobKey());
        if (queued != null) {
            return queued;
        }
        jobs.put(job.getJobKey(), job);
        save(job);
        executor.execute(() -> run(job));
        return job;
    }

    private void run(GLJob job) {
        boolean done = false;
        for (int runs = 1; ; runs++) {
            try {
                job.onRun();
                done = true;
                break;
            } catch (Exception e) {
                Log.w(TAG, "job " + job.getJobKey() + " failed", e);
                if (runs >= MAX_RUNS || !job.onShouldRetry(e)) {
                    break;
                }
            }
        }
        synchronized (this) {
            jobs.remove(job.getJobKey());
            if (folder != null) {
                fileOf(job).delete();
            }
        }
        job.finish(done ? 2 : 3);
    }

    private File fileOf(GLJob job) {
        return new File(folder, Base64.encodeToString(job.getJobKey().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
    }

    private void save(GLJob job) {
        if (folder == null) {
            return;
        }
        try {
            byte[] bytes = serializer.serialize(job);
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(fileOf(job))) {
                out.write(bytes);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot keep job " + job.getJobKey(), e);
        }
    }

    private void restore() {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                add(serializer.deserialize(Files.readAllBytes(file.toPath())));
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                Log.w(TAG, "cannot read job " + file.getName(), e);
                file.delete();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int consumerThreads = 1;
        private JobSerializer serializer;
        private String name = "default";

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder withConsumerThreads(int consumerThreads) {
            this.consumerThreads = consumerThreads;
            return this;
        }

        public Builder withJobSerializer(JobSerializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public JobManager build() {
            JobManager manager = new JobManager(this);
            manager.restore();
            return manager;
        }
    }
}
