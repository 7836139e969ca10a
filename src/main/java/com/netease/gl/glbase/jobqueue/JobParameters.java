package com.netease.gl.glbase.jobqueue;

import java.io.Serializable;

/** The settings a job is queued with (JobParameters.newBuilder().create() for the defaults). */
public class JobParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    private JobParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public JobParameters create() {
            return new JobParameters();
        }
    }
}
