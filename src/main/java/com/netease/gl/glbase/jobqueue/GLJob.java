package com.netease.gl.glbase.jobqueue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A job of the queue (JobManager): its key (one job a key), its work (onRun) and whether a failure is
 * worth another run. Its state is posted to getLiveStatus(): flag 1 working (tag: what the job tells),
 * 2 done, 3 failed for good.
 */
public abstract class GLJob implements Serializable {
    private static final long serialVersionUID = 1L;

    private final JobParameters parameters;
    protected transient Status status = new Status();
    protected transient MutableLiveData<Status> liveStatus = new MutableLiveData<>();

    protected GLJob(JobParameters parameters) {
        this.parameters = parameters;
    }

    public abstract String getJobKey();

    public abstract void onRun() throws Exception;

    public boolean onShouldRetry(Exception e) {
        return false;
    }

    public LiveData<Status> getLiveStatus() {
        return liveStatus;
    }

    void finish(int flag) {
        if (status.getFlag() != flag) {
            status.setFlag(flag);
            liveStatus.postValue(status);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        status = new Status();
        liveStatus = new MutableLiveData<>();
    }

    public static class Status {
        private int flag;
        private Object tag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
