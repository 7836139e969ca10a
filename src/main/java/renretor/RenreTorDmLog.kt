/*
 * Sends analytics events for clicks on, and exposures of, an entry guide and a success bar. Each
 * public method pairs a fixed event name with its arguments and calls sendEvent. sendEvent builds
 * the argument map, passes it to the registry's tracker, then writes a log line. Click events
 * carry a click_type argument; exposure events never do.
 */
package renretor

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger

object RenreTorDmLog {

    private const val TAG = "RenreTorDmLog"
    private const val EVENT_CLK_COLLECT_ENTRY_GUIDE = "clk_collect_entry_guide"
    private const val EVENT_CLK_COLLECT_SUCCESS_BAR = "clk_collect_success_bar"
    private const val EVENT_EXP_COLLECT_ENTRY_GUIDE = "exp_collect_entry_guide"
    private const val EVENT_EXP_COLLECT_SUCCESS_BAR = "exp_collect_success_bar"
    private const val KEY_CLICK_TYPE = "click_type"
    private const val DEFAULT_VALUE = "-9999"

    /**
     * These codes are passed as clickType. The guide and bar sets reuse the values "1" and "2", so
     * a code's meaning depends on which track method receives it.
     */
    const val CLICK_TYPE_GUIDE_CONFIRM = "1"
    const val CLICK_TYPE_GUIDE_OTHER = "2"
    const val CLICK_TYPE_BAR_GO_SEE = "1"
    const val CLICK_TYPE_BAR_CLOSE = "2"

    @JvmStatic
    fun trackEntryGuideClick(pageId: String?, clickType: String?) {
        sendEvent(EVENT_CLK_COLLECT_ENTRY_GUIDE, pageId, clickType, true)
    }

    @JvmStatic
    fun trackSuccessBarClick(pageId: String?, clickType: String?) {
        sendEvent(EVENT_CLK_COLLECT_SUCCESS_BAR, pageId, clickType, true)
    }

    @JvmStatic
    fun exposeEntryGuide(pageId: String?) {
        sendEvent(EVENT_EXP_COLLECT_ENTRY_GUIDE, pageId, null, false)
    }

    @JvmStatic
    fun exposeSuccessBar(pageId: String?) {
        sendEvent(EVENT_EXP_COLLECT_SUCCESS_BAR, pageId, null, false)
    }

    private fun sendEvent(
        event: String,
        pageId: String?,
        clickType: String?,
        includeClickType: Boolean
    ) {
        // A null or blank pageId leaves page_id out of the map. On click events, a null or blank
        // clickType is sent as DEFAULT_VALUE, so click events always carry click_type.
        val args = mutableMapOf<String, String?>()
        pageId?.takeIf { it.isNotBlank() }?.let { args["page_id"] = it }
        if (includeClickType) {
            args[KEY_CLICK_TYPE] = clickType?.takeIf { it.isNotBlank() } ?: DEFAULT_VALUE
        }
        ComponentRegistry.getInstance().getTracker().trackEvent(event, args)
        Logger.info(TAG, "track $event pageId=$pageId clickType=$clickType")
    }
}
