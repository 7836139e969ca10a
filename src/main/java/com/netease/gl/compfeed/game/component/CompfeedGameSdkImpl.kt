/*
 * Implements CompfeedGameSdk so other modules can reach game screens, view holders, helpers and
 * logging through loosely typed parameters without naming the concrete game classes. Most methods
 * first pass their arguments to Robust's PatchProxy.proxy with changeQuickRedirect; when a patch
 * reports isSupported, its result or an early return takes the place of the method body. Otherwise
 * the method type-checks its argument and returns null or does nothing on a mismatch, or it
 * forwards to a concrete activity, cache or logger. The is* methods and getLostUserReachHelper
 * skip the patch check and answer directly. The class keeps no state of its own; shared state
 * lives in GameEventCache, the activity-scoped view model and the LostUserReachDataManager
 * instance.
 */
package com.netease.gl.compfeed.game.component

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.zennorio.DiscoveryZennoRioActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.game.discovery.activity.CooperativeGameDetailsActivity
import com.netease.gl.compfeed.game.discovery.adapter.CooperativeGameDetailsContentVH
import com.netease.gl.compfeed.game.discovery.fragment.CooperativeCommissionFragment
import com.netease.gl.compfeed.game.discovery.manager.LostUserReachDataManager
import com.netease.gl.compfeed.game.discovery.page.DiscoveryPageFragment
import com.netease.gl.compfeed.game.feed.list.adapter.delegate.GameCircleDelegateExt
import com.netease.gl.compfeed.game.game.GameDetailActivityV2
import com.netease.gl.compfeed.game.game.fragment.GameDetailFeedFragment
import com.netease.gl.compfeed.game.game.fragment.GameFragment
import com.netease.gl.compfeed.game.game.fragment.GameFragmentV2
import com.netease.gl.compfeed.game.game.utils.GameEventCache
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.compfeed.game.sdk.IGameTabRedDotHelper
import com.netease.gl.compfeed.game.sdk.ILostUserReachHelper
import com.netease.gl.compfeed.game.search.viewholder.SearchDirectGameVH
import com.netease.gl.compfeed.game.viewModel.GameFragmentViewModel
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class CompfeedGameSdkImpl : CompfeedGameSdk {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createGameCircleDelegateExt(fragment: Any): Any? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(fragment),
            this,
            changeQuickRedirect,
            false,
            54876,
            arrayOf<Class<*>>(Any::class.java),
            Any::class.java
        )
        // Builds a GameCircleDelegateExt only for a GLFragment. Any other object gives null rather
        // than throwing, so callers must handle a null result.
        return if (proxy.isSupported) proxy.result else if (fragment is GLFragment) GameCircleDelegateExt(
            fragment
        ) else null
    }

    override fun createGameFragment(): Fragment {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            54873,
            arrayOf<Class<*>>(),
            Fragment::class.java
        )
        // A patched result is cast to Fragment; a patch returning anything else fails here with
        // ClassCastException.
        return if (proxy.isSupported) {
            proxy.result as Fragment
        } else if (Sdks.serviceConfigSdk.abtestHelper().isGameTabAiRecommendations()) GameFragmentV2() else GameFragment()
    }

    override fun createSearchDirectGameVH(fragment: Any, parent: ViewGroup): Any? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(fragment, parent),
            this,
            changeQuickRedirect,
            false,
            54877,
            arrayOf<Class<*>>(Any::class.java, ViewGroup::class.java),
            Any::class.java
        )
        // The parent ViewGroup is used only when the fragment is a GLFragment. For any other
        // fragment the result is null, even if the parent is valid.
        return if (proxy.isSupported) proxy.result else if (fragment is GLFragment) SearchDirectGameVH(
            fragment,
            parent
        ) else null
    }

    override fun getCooperativeGameDetailsFragment(context: Any): Any? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            54875,
            arrayOf<Class<*>>(Any::class.java),
            Any::class.java
        )
        if (proxy.isSupported) {
            return proxy.result
        }
        // A context that is not a CooperativeGameDetailsActivity leaves this null, so the ?. call
        // below returns null. For a matching activity, the result is whatever its fragment
        // property currently holds.
        val cooperativeGameDetailsActivity =
            if (context is CooperativeGameDetailsActivity) context else null
        return cooperativeGameDetailsActivity?.fragment
    }

    override fun getGameDetailActivityGameInfo(activity: Activity): GameInfoEntity? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            changeQuickRedirect,
            false,
            54879,
            arrayOf<Class<*>>(Activity::class.java),
            GameInfoEntity::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as GameInfoEntity?
        }
        // As with the cooperative details lookup, only a GameDetailActivityV2 yields its gameInfo;
        // any other Activity returns null.
        val gameDetailActivityV2 = if (activity is GameDetailActivityV2) activity else null
        return gameDetailActivityV2?.gameInfo
    }

    override fun getGameEventDesc(squareId: String): String? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(squareId),
            this,
            changeQuickRedirect,
            false,
            54884,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        )
        // Reads the description that updateGameEventCache stores in GameEventCache under the same
        // squareId key.
        return if (proxy.isSupported) proxy.result as String? else GameEventCache.get(squareId)
    }

    override fun getGameTabRedDotHelper(activity: FragmentActivity): IGameTabRedDotHelper {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            changeQuickRedirect,
            false,
            54881,
            arrayOf<Class<*>>(FragmentActivity::class.java),
            IGameTabRedDotHelper::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as IGameTabRedDotHelper
        }
        // ViewModelProvider scopes the view model to this activity's ViewModelStore. Repeated
        // calls with the same activity therefore return the same GameFragmentViewModel, which is
        // handed out through its IGameTabRedDotHelper interface.
        return ViewModelProvider(activity).get(GameFragmentViewModel::class.java)
    }

    override fun getLostUserReachHelper(): ILostUserReachHelper {
        // Returns the shared LostUserReachDataManager directly, with no patch check, so every
        // caller receives the same instance.
        return LostUserReachDataManager
    }

    override fun isCooperativeCommissionFragment(fragment: Any): Boolean {
        return fragment is CooperativeCommissionFragment
    }

    override fun isCooperativeGameDetailsActivity(context: Any): Boolean {
        return context is CooperativeGameDetailsActivity
    }

    override fun isCooperativeGameDetailsContentVH(viewHolder: Any): Boolean {
        return viewHolder is CooperativeGameDetailsContentVH
    }

    override fun isDiscoveryPageFragment(fragment: Any): Boolean {
        return fragment is DiscoveryPageFragment
    }

    override fun isGameDetailActivity(context: Context): Boolean {
        return context is GameDetailActivityV2
    }

    override fun isGameDetailFeedFragment(fragment: Any): Boolean {
        return fragment is GameDetailFeedFragment
    }

    override fun isGameFragment(fragment: Any): Boolean {
        // Accepts both fragment versions that createGameFragment can produce.
        return fragment is GameFragment || fragment is GameFragmentV2
    }

    override fun logClkFindTopBannerButton(pageId: String, adData: Any) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(pageId, adData),
                this,
                changeQuickRedirect,
                false,
                54882,
                arrayOf<Class<*>>(String::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An adData that is not an AdData is logged as null instead of being rejected, so the
        // click is still recorded.
        GameLogger.clkFindTopBanner(pageId, if (adData is AdData) adData else null, 4)
    }

    override fun refreshGameFragment(fragment: Any) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment),
                this,
                changeQuickRedirect,
                false,
                54880,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Objects that are neither fragment version are ignored without error. Each version
        // refreshes through its own refreshCurrentTab.
        if (fragment is GameFragment) {
            fragment.refreshCurrentTab()
        } else if (fragment is GameFragmentV2) {
            fragment.refreshCurrentTab()
        }
    }

    override fun showNewGameAppointSuccessPopup(context: Context, squareId: String) {
        if (PatchProxy.proxy(
                arrayOf(context, squareId),
                this,
                changeQuickRedirect,
                false,
                54883,
                arrayOf(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Forwards context and squareId unchanged; the last two arguments are always false and
        // null.
        GameBookingHelper.showAppointSuccessPopup(context, squareId, false,null)
    }

    override fun startCooperativeGameDetailsActivity(context: Context, squareId: String) {
        if (PatchProxy.proxy(
                arrayOf(context, squareId),
                this,
                changeQuickRedirect,
                false,
                54878,
                arrayOf(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Starting the activity is left entirely to CooperativeGameDetailsActivity.start, which
        // receives the caller's context and squareId as given.
        CooperativeGameDetailsActivity.start(context, squareId)
    }

    override fun startDiscoveryZennoRioActivity(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                54874,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported || context == null
        ) {
            return
        }
        DiscoveryZennoRioActivity.start(context)
    }

    override fun startGameDetailActivity(
        context: Context,
        squareId: String,
        autoDownload: Boolean
    ) {
        // The signature array must match the parameter types exactly.
        // Boolean::class.javaPrimitiveType gives the primitive boolean class rather than
        // java.lang.Boolean, and the !! cannot fail for Boolean.
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, squareId, autoDownload),
                this,
                changeQuickRedirect,
                false,
                54872,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Goes through the companion's start, forwarding autoDownload unchanged.
        GameDetailActivityV2.Companion.start(context, squareId, autoDownload)
    }

    override fun updateGameEventCache(squareId: String, desc: String) {
        if (PatchProxy.proxy(
                arrayOf(squareId, desc),
                this,
                changeQuickRedirect,
                false,
                54885,
                arrayOf(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Stores desc under squareId, overwriting any earlier value for that key, so
        // getGameEventDesc returns it for that squareId afterwards.
        GameEventCache.update(squareId, desc)
    }
}
