package com.netease.gl.glbase.jobqueue.persistence;

import com.netease.gl.glbase.jobqueue.GLJob;

import java.io.IOException;

/** Turns a queued job into bytes and back, so that the queue outlives the process. */
public interface JobSerializer {
    byte[] serialize(GLJob job) throws IOException;

    GLJob deserialize(byte[] bytes) throws IOException, ClassNotFoundException;
}
