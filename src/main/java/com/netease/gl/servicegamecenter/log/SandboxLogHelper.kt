/*
 * Sends sandbox-related analytics events. Each method fills a fresh IEventTracker.MapBuilder with
 * string values and passes the built map to one trackEvent call, so every call sends exactly one
 * event. Boolean parameters are never put in the map directly; each is mapped to one of two Util.d
 * results, and sandbox_close sends its duration as decimal text. The methods keep no state and can
 * be called in any order.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * Singleton with no fields; each call builds its own map, so calls do not share data.
 */
object SandboxLogHelper: ISandboxLogHelper{

    /**
     * Click event with five fields; sandbox_status is passed through unchanged, while the three
     * flags become Util.d results.
     */
    override fun clk_entrance_button_sandbox(
        pageId: String,
        is_game_app: Boolean,
        is_sandbox: Boolean,
        sandbox_status: String,
        is_latest: Boolean
    ) {
        // run only limits the builder's scope to this block.
        kotlin.run {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), pageId ?: Util.d(""))
            builder.put(Util.d(""), if (is_game_app) Util.d("") else Util.d(""))
            builder.put(Util.d(""), if (is_sandbox) Util.d("") else Util.d(""))
            builder.put(Util.d(""), sandbox_status)
            builder.put(Util.d(""), if (is_latest) Util.d("") else Util.d(""))
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Exposure event with the same three fields as exposure_download_popups_sandbox, but here
     * pageId cannot be null.
     */
    override fun exposure_entrance_button_sandbox(
        pageId: String,
        is_game_app: Boolean,
        is_sandbox: Boolean
    ) {
        kotlin.run {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), pageId ?: Util.d(""))
            builder.put(
                Util.d(""),
                if (is_game_app) Util.d("") else Util.d("")
            )
            builder.put(
                Util.d(""),
                if (is_sandbox) Util.d("") else Util.d("")
            )
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    override fun exposure_download_popups_sandbox(
        pageId: String?,
        is_game_app: Boolean,
        is_sandbox: Boolean
    ) {
        kotlin.run {
            val builder = IEventTracker.MapBuilder()
            // pageId is nullable here, so a null is replaced by a Util.d fallback and the key is
            // always put into the map.
            builder.put(Util.d(""), pageId ?: Util.d(""))
            builder.put(
                Util.d(""),
                if (is_game_app) Util.d("") else Util.d("")
            )
            builder.put(
                Util.d(""),
                if (is_sandbox) Util.d("") else Util.d("")
            )
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Sends an event with a single page field.
     */
    override fun exposure_download_button_sandbox(pageId: String) {
        kotlin.run {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), pageId ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * All four strings go into the map as given, with no null fallback.
     */
    override fun sandbox_launch_start(
        sqaureId: String,
        package_name: String,
        package_version_name: String,
        action_type: String
    ) {
        run {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), sqaureId)
            builder.put(Util.d(""), package_name)
            builder.put(Util.d(""), package_version_name)
            builder.put(Util.d(""), action_type)
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Not an override, so it is reachable only through SandboxLogHelper itself and not through
     * ISandboxLogHelper; it posts through com.netease.gl.service.base.componnet.Sdks rather than
     * the imported Sdks.
     */
    fun sandbox_close(sqaureId: String, package_name: String, package_version_name: String, duration: Long) {
        run {
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), sqaureId)
            builder.put(Util.d(""), package_name)
            builder.put(Util.d(""), package_version_name)
            // The map holds strings, so the Long is sent as text, for example 1500 becomes "1500".
            builder.put(Util.d(""), duration.toString())
            com.netease.gl.service.base.componnet.Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Sends five fields; the two app flags are combined in two different ways below.
     */
    override fun exposure_play_in_seconds_popups_sandbox(
        community_id: String,
        community_name: String,
        is_sandbox: Boolean,
        is_install_channel_app: Boolean,
        is_official_app: Boolean
    ) {
        kotlin.run {
            val builder = IEventTracker.MapBuilder()
            builder.put(
                Util.d(""),
                community_id ?: Util.d("")
            )
            builder.put(
                Util.d(""),
                community_name ?: Util.d("")
            )
            builder.put(
                Util.d(""),
                if (is_sandbox) Util.d("") else Util.d("")
            )
            // True if either flag is set; for example, official true and channel false takes the
            // first branch.
            builder.put(
                Util.d(""),
                if (is_official_app || is_install_channel_app) Util.d("") else Util.d("")
            )
            // Four-way choice: both flags, official only, channel only, or neither; official true
            // and channel false picks the second branch.
            builder.put(
                Util.d(""),
                if (is_official_app && is_install_channel_app) Util.d("") else if (is_official_app) Util.d("") else if (is_install_channel_app) Util.d("") else Util.d("")
            )
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build())
        }
    }
}
