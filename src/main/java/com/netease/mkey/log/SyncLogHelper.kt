package com.netease.mkey.log

import com.netease.mkey.component.Sdks

/**
 * Events of the key's synchronisation with another device (jjl_sync): its prompts shown (exp_)
 * and clicked (clk_), each with the page they were on where the caller gives it.
 */
object SyncLogHelper {

    private fun track(event: String, pageId: String?) {
        try {
            if (pageId == null) {
                Sdks.serviceLogSdk.eventTracker().trackEvent(event)
            } else {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(event, "page_id", pageId)
            }
        } catch (e: Throwable) {
            // Tracking must not break the calling flow.
            e.printStackTrace()
        }
    }

    /** The prompt to confirm a synchronisation was shown. */
    @JvmStatic
    fun exp_cf_jjl_sync(pageId: String?) = track("exp_cf_jjl_sync", pageId)

    @JvmStatic
    fun clk_cf_jjl_sync(pageId: String?) = track("clk_cf_jjl_sync", pageId)

    /** The synchronisation prompt was declined. */
    @JvmStatic
    fun clk_ncf_jjl_sync(pageId: String?) = track("clk_ncf_jjl_sync", pageId)

    /** The prompt to synchronise an activated key was shown. */
    @JvmStatic
    fun exp_jjl_sync_act(pageId: String?) = track("exp_jjl_sync_act", pageId)

    @JvmStatic
    fun clk_jjl_sync_act(pageId: String?) = track("clk_jjl_sync_act", pageId)

    /** The prompt for a key that is not activated was shown, and its two buttons. */
    @JvmStatic
    fun exp_jjl_sync_nact() = track("exp_jjl_sync_nact", null)

    @JvmStatic
    fun clk_jjl_sync_nact_ct() = track("clk_jjl_sync_nact_ct", null)

    @JvmStatic
    fun clk_jjl_sync_nact_rt() = track("clk_jjl_sync_nact_rt", null)

    /** The notice that no synchronisation is needed was shown, with the page key and parameters. */
    @JvmStatic
    fun exp_jjl_sync_nneed(pageKey: String?, pageParam: String?) {
        try {
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                "exp_jjl_sync_nneed", mapOf("page_key" to pageKey, "page_param" to pageParam)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun clk_jjl_sync_nneed(pageId: String?) = track("clk_jjl_sync_nneed", pageId)

    /** The entry that installs the key app was clicked. */
    @JvmStatic
    fun log_clk_jjl_ins(pageId: String?) = track("clk_jjl_ins", pageId)
}
