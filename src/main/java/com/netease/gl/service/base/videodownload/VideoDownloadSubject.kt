/*
 * Keeps the latest download info for one URL and pushes it to observers held through weak
 * references. Registering an observer delivers the current info to it at once. update replaces the
 * info and notifies observers only when asked to.
 */
package com.netease.gl.service.base.videodownload

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class VideoDownloadSubject(val url: String) {

    var videoDownloadInfo: VideoDownloadInfo = VideoDownloadInfo(url)
        private set

    private val observers = CopyOnWriteArrayList<WeakReference<GLVideoDownloadObserver>>()

    private fun notifyObserver() {
        observers.forEach {
            it.get()?.update(videoDownloadInfo)
        }
    }

    /**
     * Observers are compared with ==, so registering the same observer twice is ignored. Cleared
     * references are skipped but stay in the list.
     */
    fun registerObserver(observer: GLVideoDownloadObserver?) {
        if (observer == null) return
        observers.forEach {
            val obs = it.get() ?: return@forEach
            if (obs == observer) return
        }
        observers.add(WeakReference(observer))
        observer.update(videoDownloadInfo)
    }

    fun unregisterObserver(observer: GLVideoDownloadObserver?) {
        if (observer == null) return
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val observerRef = iterator.next()
            if (observerRef.get() == observer) {
                // CopyOnWriteArrayList iterators do not support remove()
                observers.remove(observerRef)
                return
            }
        }
    }

    /**
     * A null info is ignored. When shouldNotify is false, the new info is stored silently and only
     * reaches observers that register later.
     */
    fun update(videoDownloadInfo: VideoDownloadInfo?, shouldNotify: Boolean) {
        if (videoDownloadInfo == null) return
        this.videoDownloadInfo = videoDownloadInfo
        if (shouldNotify) {
            notifyObserver()
        }
    }

}
