/*
 * Keeps one current WebView document, one current public context and at most one current strategy
 * candidate, and streams candidates to subscribers only while all three still agree. startDocument
 * and switchPublicContext set up the state that emitCandidate checks, so a candidate is accepted
 * only after both have run for the same uid, account generation and WebView. Each candidate
 * records the public-context and document generations it was made under. matchesContext compares
 * those against the live state, so reset, a real context switch or a new document stops older
 * candidates from matching.
 */
package com.netease.gl.compfeed.strategy

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tracks the current WebView document and public context, and publishes strategy
 * candidates that belong to them.
 */
class PageLogProvider {
    /**
     * Serialized so that onNext calls from different threads are delivered one at a time. A
     * PublishSubject gives late subscribers nothing, which is why observeCandidates prepends
     * currentCandidate.
     */
    private val updates = PublishSubject.create<StrategyCandidate>().toSerialized()
    private var currentDocument: WebDocumentContext? = null
    private var currentPublicContextId: String? = null
    private var currentCandidate: StrategyCandidate? = null
    /**
     * Bumped by reset and by a real context switch; candidates bound to an older value never match
     * again.
     */
    private var publicContextGeneration: Long = 0L
    /**
     * Incremented only in startDocument, so each accepted document gets a new value even when the
     * WebView id repeats.
     */
    private var documentGeneration: Long = 0L
    private var candidateGeneration: Long = 0L

    fun reset() {
        // Invalidate any late candidates created by the document that is being replaced.
        publicContextGeneration++
        currentDocument = null
        // With the public context id cleared, emitCandidate fails until switchPublicContext runs
        // again, even after a new startDocument.
        currentPublicContextId = null
        currentCandidate = null
    }

    /**
     * Returns a deferred observable so each subscription snapshots the current
     * generations and does not replay candidates from older public contexts.
     */
    fun observeCandidates(
        uid: String,
        accountGeneration: Long,
        publicContextId: String
    ): Observable<StrategyCandidate> {
        // defer takes the snapshot below at subscribe time rather than when observeCandidates is
        // called, so an observable built early binds to the state in force when it is subscribed.
        return Observable.defer {
            val boundPublicContextGeneration = publicContextGeneration
            // This is null when no document exists at subscribe time. The filter then accepts any
            // document generation, but matchesContext still requires a document when each
            // candidate arrives.
            val boundDocumentGeneration = currentDocument?.generation
            // Example: subscribed while publicContextGeneration is 3; after switchPublicContext
            // moves it to 4, new candidates carry 4 and fail the bound check, so this subscription
            // goes quiet and a new subscription is needed.
            val updatesForContext = updates.filter { candidate ->
                candidate.matchesContext(
                    uid,
                    accountGeneration,
                    publicContextId,
                    boundPublicContextGeneration
                ) && (boundDocumentGeneration == null ||
                    candidate.boundSourceWebViewGeneration == boundDocumentGeneration)
            }
            // Only the live candidate is replayed, and only if it was made under the same
            // snapshot.
            val currentForContext = currentCandidate?.takeIf { candidate ->
                candidate.matchesContext(
                    uid,
                    accountGeneration,
                    publicContextId,
                    boundPublicContextGeneration
                )
            }
            if (currentForContext == null) updatesForContext
            else Observable
                .just(currentForContext)
                .J(updatesForContext)
                ?: updatesForContext
        }
    }

    /**
     * Passing the candidate's own bound values makes the first four checks in matchesContext pass
     * trivially. What is left tests the live public context, its generation and the current
     * document against the candidate.
     */
    fun isCurrentCandidate(candidate: StrategyCandidate): Boolean {
        return currentCandidate == candidate && candidate.matchesContext(
            candidate.boundUid,
            candidate.boundAccountGeneration,
            candidate.boundPublicContextId,
            candidate.boundPublicContextGeneration
        )
    }

    fun startDocument(
        uid: String,
        accountGeneration: Long,
        sourceWebViewId: Int,
        sourcePageUrl: String?
    ): Boolean {
        // A blank or missing URL drops all state and bumps the public-context generation, not just
        // the document.
        if (sourcePageUrl.isNullOrBlank()) {
            reset()
            return false
        }
        documentGeneration++
        currentDocument = WebDocumentContext(
            uid = uid,
            accountGeneration = accountGeneration,
            sourceWebViewId = sourceWebViewId,
            generation = documentGeneration
        )
        // The public context and its generation are kept, so a candidate for the new document can
        // be emitted without another switchPublicContext.
        currentCandidate = null
        return true
    }

    fun emitCandidateForWebView(
        sourceWebViewId: Int,
        sourcePageUrl: String?,
        receivedAtElapsedRealtime: Long
    ): Boolean {
        val document = currentDocument ?: return false
        // The public context id comes from state, so this fails until switchPublicContext has run.
        val publicContextId = currentPublicContextId ?: return false
        if (document.sourceWebViewId != sourceWebViewId) return false
        return emitCandidate(
            iconUrl = "",
            uid = document.uid,
            accountGeneration = document.accountGeneration,
            sourceWebViewId = document.sourceWebViewId,
            publicContextId = publicContextId,
            sourcePageUrl = sourcePageUrl,
            receivedAtElapsedRealtime = receivedAtElapsedRealtime
        )
    }

    fun emitCandidate(
        iconUrl: String,
        uid: String,
        accountGeneration: Long,
        publicContextId: String,
        sourceWebViewId: Int,
        sourcePageUrl: String?,
        receivedAtElapsedRealtime: Long
    ): Boolean {
        val document = currentDocument ?: return false
        // The candidate must belong to the explicit source WebView context and
        // to the latest document from that WebView.
        if (document.uid != uid ||
            document.accountGeneration != accountGeneration ||
            document.sourceWebViewId != sourceWebViewId ||
            currentPublicContextId != publicContextId) return false
        // Only accepted candidates advance this counter; rejected calls return before it.
        candidateGeneration++
        val candidate = StrategyCandidate(
            iconUrl = iconUrl,
            boundUid = uid,
            boundAccountGeneration = accountGeneration,
            boundPublicContextId = publicContextId,
            boundPublicContextGeneration = publicContextGeneration,
            sourceWebViewId = sourceWebViewId,
            sourcePageUrl = sourcePageUrl,
            boundSourceWebViewGeneration = document.generation,
            receivedAtElapsedRealtime = receivedAtElapsedRealtime,
            generation = candidateGeneration
        )
        // Set before onNext so that a subscriber reacting to this emission sees it through
        // isCurrentCandidate, and a later subscriber still receives it from observeCandidates.
        currentCandidate = candidate
        updates.onNext(candidate)
        return true
    }

    fun switchPublicContext(publicContextId: String): Boolean {
        // Switching to the id already in force returns false and keeps the current candidate and
        // existing subscriptions valid.
        val publicContextChanged = currentPublicContextId != publicContextId
        if (publicContextChanged) {
            publicContextGeneration++
            currentPublicContextId = publicContextId
            currentCandidate = null
        }
        return publicContextChanged
    }

    fun clearForWebView(sourceWebViewId: Int) {
        // A WebView that does not own the current document cannot clear state set up by another
        // WebView.
        if (currentDocument?.sourceWebViewId == sourceWebViewId) reset()
    }

    private data class WebDocumentContext(
        val uid: String,
        val accountGeneration: Long,
        val sourceWebViewId: Int,
        val generation: Long
    )

    /**
     * First checks the caller's expected values, then the live public context id and generation,
     * then the current document's WebView id and generation.
     */
    private fun StrategyCandidate.matchesContext(
        uid: String,
        accountGeneration: Long,
        publicContextId: String,
        publicContextGeneration: Long
    ): Boolean {
        if (boundUid != uid ||
            boundAccountGeneration != accountGeneration ||
            boundPublicContextId != publicContextId ||
            boundPublicContextGeneration != publicContextGeneration ||
            currentPublicContextId != publicContextId ||
            boundPublicContextGeneration != this@PageLogProvider.publicContextGeneration) return false
        /**
         * With no current document nothing matches, so after reset every live filter drops all
         * emissions.
         */
        val document = currentDocument ?: return false
        return document.sourceWebViewId == sourceWebViewId &&
            document.generation == boundSourceWebViewGeneration
    }
}
