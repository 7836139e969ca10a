package com.netease.gl.glbase.jobqueue.persistence;

import com.netease.gl.glbase.jobqueue.GLJob;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Java serialization of jobs (each job and what it holds is Serializable). */
public class JavaJobSerializer implements JobSerializer {
    @Override
    public byte[] serialize(GLJob job) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(job);
        }
        return bytes.toByteArray();
    }

    @Override
    public GLJob deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (GLJob) in.readObject();
        }
    }
}
