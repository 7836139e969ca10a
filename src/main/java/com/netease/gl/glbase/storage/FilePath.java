package com.netease.gl.glbase.storage;

/** A path below a storage folder. */
public interface FilePath {
    String getPath();
}
