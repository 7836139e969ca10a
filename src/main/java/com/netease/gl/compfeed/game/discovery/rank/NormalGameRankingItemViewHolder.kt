/*
 * Binds one ranking entry into a GameRankingItemView and reports its exposure and click events.
 * setData stores the page id, promote info, config and experiment tag in fields, passes the data
 * to the view and installs a click listener. performExpose later reads those same fields, so it
 * reports nothing until setData has supplied a non-null promote info and config. A click that
 * passes the fast-click filter records detail-visit location info, routes by the config, then logs
 * the click. Each method first offers the call to PatchProxy and returns early when a patch
 * handles it.
 */
package com.netease.gl.compfeed.game.discovery.rank

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendInformationInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class NormalGameRankingItemViewHolder(val rankingItemView: GameRankingItemView) : GameRankingItemViewHolder(
    rankingItemView
) {
    /**
     * Found from the fragment in setData; when it is null the logs send an empty string in its
     * place.
     */
    internal var pageId: String? = null
    private var promoteInfo: PromoteInfoV2? = null
    private var config: AppConfigEntity? = null
    /**
     * Optional tag from setData; the log maps get an entry for it only when it is non-null.
     */
    private var experiment: String? = null


    /**
     * Copies the config's log info into promoteInfo and, for game-center configs, registers where
     * the detail visit came from before the router opens it.
     */
    private fun checkLogGameDetailInfo(promoteInfo: PromoteInfoV2?, config: AppConfigEntity?) {
        // When a patch registered through changeQuickRedirect supports this call, the patch has
        // run instead and the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    promoteInfo, config
                ), this, changeQuickRedirect, false, 55510, arrayOf<Class<*>>(
                    PromoteInfoV2::class.java, AppConfigEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (promoteInfo != null && config != null) {
            // This changes the shared promoteInfo object in place, so the later click log carries
            // the same info.
            promoteInfo.info = config.toLogInfo()
            // Only a config whose type equals the game-center string resource and whose value is
            // non-empty sets visit location info; other configs stop after the info copy.
            if (TextUtils.equals(
                    AppProfile.getContext().getString(R.string.service_config_type_helper_game_center),
                    config.type
                ) && !TextUtils.isEmpty(config.value)
            ) {
                GameDetailVisitLogHelper.setVisitLocationInfo(
                    config.value,
                    IGameDetailVisitLogHelper.FROM_THREE_LINE_ITEM,
                    promoteInfo
                )
            }
        }

    }

    /**
     * Builds an ordered string map from the promote info, page id, friend state and experiment,
     * then sends it as one tracked event; it does nothing if promoteInfo or config is null.
     */
    private fun logClickSingle(
        pageId: String?,
        promoteInfo: PromoteInfoV2?,
        config: AppConfigEntity?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pageId, promoteInfo, config
                ), this, changeQuickRedirect, false, 55511, arrayOf<Class<*>>(
                    String::class.java,
                    PromoteInfoV2::class.java, AppConfigEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (promoteInfo != null && config != null) {
            promoteInfo.info = config.toLogInfo()
            // Friend state is read from the view when the event fires, not when the data was
            // bound.
            val friendInformationInfo = FriendInformationInfo(rankingItemView.friendStateContent)
            // LinkedHashMap keeps the entries in insertion order for the tracker.
            val rootJs =
                LinkedHashMap<String, String>()
            // The whole promoteInfo, including the info just copied in, is serialized to a JSON
            // string for one entry.
            rootJs[Util.d("")] = JsonUtil.toJsonString(promoteInfo)
            rootJs[Util.d("")] = Util.d("")
            rootJs[Util.d("")] = pageId ?: ""
            rootJs[Util.d("")] = friendInformationInfo.type
            // Reads the experiment field set by the last setData call, not a parameter.
            experiment?.let {
                rootJs.put(Util.d(""), it)
            }
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), rootJs)
        }
    }

    /**
     * Sends the exposure event with the same map layout as the click log, built from the values
     * stored at bind time.
     */
    private fun logExposeSingle(
        pageId: String?,
        promoteInfo: PromoteInfoV2?,
        config: AppConfigEntity?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pageId, promoteInfo, config
                ), this, changeQuickRedirect, false, 55512, arrayOf<Class<*>>(
                    String::class.java,
                    PromoteInfoV2::class.java, AppConfigEntity::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (promoteInfo != null && config != null) {
            promoteInfo.info = config.toLogInfo()
            val friendInformationInfo = FriendInformationInfo(rankingItemView.friendStateContent)
            val rootJs =
                LinkedHashMap<String, String>()
            rootJs[Util.d("")] = JsonUtil.toJsonString(promoteInfo)
            rootJs[Util.d("")] = Util.d("")
            rootJs[Util.d("")] = pageId ?: ""
            rootJs[Util.d("")] = friendInformationInfo.type
            experiment?.let {
                rootJs.put(Util.d(""), it)
            }
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), rootJs)
        }
    }

    /**
     * Meant to be called after setData; before that the fields are null and no event is sent.
     */
    fun performExpose() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this, changeQuickRedirect, false, 55509, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        logExposeSingle(pageId, promoteInfo, config)
    }

    /**
     * Call on each bind. It overwrites the stored fields so later exposure logs describe the
     * current item, and it replaces any earlier click listener.
     */
    fun setData(
        configCount: Int,
        config: AppConfigEntity?,
        glFragment: GLFragment?,
        position: Int,
        showLine: Boolean,
        promoteInfo: PromoteInfoV2?,
        showTag: Boolean,
        showFriendStatus: Boolean,
        experiment: String? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    configCount,
                    config,
                    glFragment,
                    position,
                    showLine,
                    promoteInfo,
                    showTag,
                    showFriendStatus,
                    experiment
                ),
                this, changeQuickRedirect, false, 55507, arrayOf(
                    Int::class.java, AppConfigEntity::class.java,
                    GLFragment::class.java, Int::class.java,
                    Boolean::class.java,
                    PromoteInfoV2::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null fragment can yield a null page id, which the logs turn into an empty string.
        pageId = PageUtils.findPageId(glFragment)
        this.promoteInfo = promoteInfo
        this.config = config
        this.experiment = experiment
        rankingItemView.setData(
            configCount,
            config,
            1,
            glFragment,
            position,
            showLine,
            promoteInfo,
            showTag,
            showFriendStatus,
            experiment
        )
        // The listener captures the config and promoteInfo parameters of this call, so it acts on
        // the data of the latest bind.
        rankingItemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            v
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        55515,
                        arrayOf<Class<*>?>(
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Repeated taps that Utils.isFastClick flags are dropped with no routing and no
                // log.
                val jump = !Utils.isFastClick()
                if (!jump) {
                    return
                }
                // With a null config the click does nothing; the order of visit-info setup,
                // routing, then logging keeps the location info in place before navigation.
                config?.let {
                    checkLogGameDetailInfo(promoteInfo, it)
                    FeedRouter.router.glRouterHandle(rankingItemView.context, it)
                    logClickSingle(pageId, promoteInfo, it)
                }
            }
        })
    }

    /**
     * The hot-patch hook read by every PatchProxy check above; while it stays null, each method
     * runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
