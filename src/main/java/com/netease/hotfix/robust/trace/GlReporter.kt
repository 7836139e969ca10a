/*
 * Builds flat string maps for hotfix events and hands them to an IRobustEventTrace, with one event
 * name for each kind of event. Each upload starts from BaseData's fields, adds the result flag and
 * any flags for that event, then the patch or hash details. The methods are marked for worker
 * threads, and in this program they are called through the execute extension, which runs them on a
 * single-thread scheduler.
 */
package com.netease.hotfix.robust.trace

import androidx.annotation.WorkerThread
import com.netease.hotfix.robust.trace.bean.BaseData
import com.netease.hotfix.robust.trace.bean.PatchLogInfo

class GlReporter(
    private val eventTrace: IRobustEventTrace
) {

    /**
     * Event names are passed as the first argument of uploadEvent. The field keys that follow are
     * shared across the events.
     */
    companion object {
        private const val KEY_PATCH_PATCH = "hotfix_patch_patch"
        private const val KEY_PATCH_FETCH = "hotfix_patch_fetch"
        private const val KEY_PATCH_LIST_FETCH = "hotfix_list_fetch"
        private const val KEY_PATCH_LIST_MATCH = "hotfix_list_match"
        private const val KEY_PATCH_ROLLBACK = "hotfix_patch_rollback"

        private const val KEY_RESULT = "result"
        private const val KEY_IS_NET = "isNet"
        private const val KEY_APP_HASH = "appHash"
    }

    @WorkerThread
    fun uploadPatchApplied(result: Boolean, patchLogInfo: PatchLogInfo) {
        // LinkedHashMap keeps insertion order, so the base fields reach uploadEvent first. Because
        // putAll runs after put, a key that is also in PatchLogInfo's map replaces the earlier
        // value. For example, a "result" entry there would override the flag.
        with(LinkedHashMap<String, String>()) {
            putAll(BaseData().serializeToMap())
            put(KEY_RESULT, result.toString())
            putAll(patchLogInfo.serializeToMap())
            eventTrace.uploadEvent(KEY_PATCH_PATCH, this)
        }
    }

    @WorkerThread
    fun uploadPatchFetched(result: Boolean, isNet: Boolean, patchLogInfo: PatchLogInfo) {
        with(LinkedHashMap<String, String>()) {
            putAll(BaseData().serializeToMap())
            put(KEY_RESULT, result.toString())
            put(KEY_IS_NET, isNet.toString())
            putAll(patchLogInfo.serializeToMap())
            eventTrace.uploadEvent(KEY_PATCH_FETCH, this)
        }
    }

    /**
     * The apkHash argument is stored under the appHash key.
     */
    @WorkerThread
    fun uploadPatchListFetched(result: Boolean, isNet: Boolean, apkHash: String) {
        with(LinkedHashMap<String, String>()) {
            putAll(BaseData().serializeToMap())
            put(KEY_RESULT, result.toString())
            put(KEY_APP_HASH, apkHash)
            put(KEY_IS_NET, isNet.toString())
            eventTrace.uploadEvent(KEY_PATCH_LIST_FETCH, this)
        }
    }

    @WorkerThread
    fun uploadPatchMatched(result: Boolean, apkHash: String) {
        with(LinkedHashMap<String, String>()) {
            putAll(BaseData().serializeToMap())
            put(KEY_RESULT, result.toString())
            put(KEY_APP_HASH, apkHash)
            eventTrace.uploadEvent(KEY_PATCH_LIST_MATCH, this)
        }
    }

    @WorkerThread
    fun uploadPatchRollback(result: Boolean, patchLogInfo: PatchLogInfo) {
        with(LinkedHashMap<String, String>()) {
            putAll(BaseData().serializeToMap())
            put(KEY_RESULT, result.toString())
            putAll(patchLogInfo.serializeToMap())
            eventTrace.uploadEvent(KEY_PATCH_ROLLBACK, this)
        }
    }

}
