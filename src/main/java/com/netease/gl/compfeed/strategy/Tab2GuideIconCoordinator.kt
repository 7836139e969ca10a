package com.netease.gl.compfeed.strategy

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Resolves the discovery tab's guide icon: the welfare icon of the square's new incentive task
 * when the square runs one and the icon loads, else the strategy's own icon.
 *
 * @param switchState the last known (squareId, runs new task) answer
 * @param requestTaskSwitch asks whether the square runs the new incentive task
 */
class Tab2GuideIconCoordinator(
    private val switchState: LiveData<Pair<String, Boolean>>,
    private val requestTaskSwitch: (String, (Boolean) -> Unit) -> Unit,
    private val observeWelfareIcon: (String, Long, String) -> Observable<NewIncentiveWelfareIconCandidate>,
    private val isCandidateCurrent: (NewIncentiveWelfareIconCandidate) -> Boolean,
    private val preloadIcon: (String) -> Observable<Boolean>
) {

    private val invalidations = PublishSubject.create<Unit>()

    /**
     * Emits the strategy icon's fallback first, then the welfare icon whenever one arrives and
     * loads. Ends on [reset] or [invalidate].
     */
    fun observe(uid: String, accountGeneration: Long, squareId: String): Observable<GuideIconResult> =
        taskSwitch(squareId).flatMap { isNewTask ->
            if (!isNewTask) {
                Observable.just<GuideIconResult>(GuideIconResult.Fallback(IconFallbackReason.switch_off))
            } else {
                observeWelfareIcon(uid, accountGeneration, squareId)
                    .filter { isCandidateCurrent(it) }
                    .switchMap { candidate ->
                        preloadIcon(candidate.iconUrl).map<GuideIconResult> { loaded ->
                            if (loaded && isCandidateCurrent(candidate)) {
                                GuideIconResult.Passed(GuideIconResult.IconType.welfare)
                            } else {
                                GuideIconResult.Fallback(IconFallbackReason.preload_failed)
                            }
                        }
                    }
                    .startWith(GuideIconResult.Fallback(IconFallbackReason.no_icon))
            }
        }.takeUntil(invalidations)

    /** The account changed: running resolutions end. */
    fun reset() {
        invalidations.onNext(Unit)
    }

    /** The square changed: running resolutions end, to be resolved again for the new square. */
    fun invalidate() {
        invalidations.onNext(Unit)
    }

    private fun taskSwitch(squareId: String): Observable<Boolean> {
        val known = switchState.value
        if (known != null && known.first == squareId) return Observable.just(known.second)
        return Observable.create { emitter ->
            requestTaskSwitch(squareId) { isNewTask ->
                if (!emitter.isDisposed) {
                    emitter.onNext(isNewTask)
                    emitter.onComplete()
                }
            }
        }
    }
}
