package com.netease.gl.servicegamecenter.downloader;

/**
 * An observer of one game's download, registered with GLDownloadSubject, which holds it weakly
 * and calls onUpdate on each change and once on registration.
 */
public abstract class GLDownloadObserver implements DownloadObserver {
}
