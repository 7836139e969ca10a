package com.netease.gl.compfeed.strategy

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the latest welfare icon sent by a registered welfare web page for the current square.
 * Used on the main thread only (TabStrategyManager dispatches every call there).
 */
class NewIncentiveWelfareIconInbox {

    private var publicContextId: String = ""
    private val webDocuments = HashMap<Int, String?>()
    private var candidate: NewIncentiveWelfareIconCandidate? = null
    private val candidates = PublishSubject.create<NewIncentiveWelfareIconCandidate>()

    /** The held icon (if it fits) and every later one for this account, generation and square. */
    fun observe(uid: String, accountGeneration: Long, publicContextId: String): Observable<NewIncentiveWelfareIconCandidate> {
        val held = candidate
        val later = candidates.filter { matches(it, uid, accountGeneration, publicContextId) }
        return if (held != null && matches(held, uid, accountGeneration, publicContextId)) later.startWith(held) else later
    }

    fun registerWebDocument(uid: String, accountGeneration: Long, sourceWebViewId: Int, sourcePageUrl: String?): Boolean {
        if (uid.isBlank() || accountGeneration < 0) return false
        webDocuments[sourceWebViewId] = sourcePageUrl
        return true
    }

    fun releaseWebView(sourceWebViewId: Int) {
        webDocuments.remove(sourceWebViewId)
    }

    /** A page that failed to load can send no icon: it is dropped, and so is an icon it sent. */
    fun onWebLoadFailed(sourceWebViewId: Int, sourcePageUrl: String?, receivedAtElapsedRealtime: Long): Boolean {
        if (!webDocuments.containsKey(sourceWebViewId)) return false
        webDocuments.remove(sourceWebViewId)
        val held = candidate
        if (held != null && held.sourceWebViewId == sourceWebViewId && held.receivedAtElapsedRealtime <= receivedAtElapsedRealtime) {
            candidate = null
        }
        return true
    }

    /** Returns true when the square changed; the icon of the old square is dropped. */
    fun updatePublicContext(publicContextId: String): Boolean {
        if (publicContextId == this.publicContextId) return false
        this.publicContextId = publicContextId
        candidate = null
        return true
    }

    fun receive(
        iconUrl: String,
        uid: String,
        accountGeneration: Long,
        publicContextId: String,
        sourceWebViewId: Int,
        sourcePageUrl: String?,
        receivedAtElapsedRealtime: Long
    ): Boolean {
        if (iconUrl.isBlank() || publicContextId != this.publicContextId || !webDocuments.containsKey(sourceWebViewId)) {
            return false
        }
        val received = NewIncentiveWelfareIconCandidate(
            iconUrl, uid, accountGeneration, publicContextId, sourceWebViewId, sourcePageUrl, receivedAtElapsedRealtime
        )
        candidate = received
        candidates.onNext(received)
        return true
    }

    fun isCurrent(candidate: NewIncentiveWelfareIconCandidate): Boolean = candidate == this.candidate

    fun clear() {
        publicContextId = ""
        webDocuments.clear()
        candidate = null
    }

    private fun matches(c: NewIncentiveWelfareIconCandidate, uid: String, accountGeneration: Long, publicContextId: String) =
        c.uid == uid && c.accountGeneration == accountGeneration && c.publicContextId == publicContextId
}
