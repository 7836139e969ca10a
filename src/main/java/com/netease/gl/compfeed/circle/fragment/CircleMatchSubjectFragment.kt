/*
 * Hosts one match-area child fragment inside a circle tab and draws the header behind it: a
 * title-bar image, a collapsing background and a top-bar image that follow the child's scroll.
 * newInstance stores the tab config, square id and two layout flags in the arguments.
 * onViewCreated parses the config's extString, loads the header image, sets the top padding and
 * then places a MatchZoneSkinFragment, MatchZoneFragment or MatchSubjectFragment child in the
 * container. Only the MatchSubjectFragment child gets mExpandScaleListener, which moves
 * flBackground and toggles ivMatchTopBarBg through handleExpandScale. Refresh and page-id requests
 * go to the child found by the tab id tag. Most methods and lazy values first call
 * PatchProxy.proxy and, when its result isSupported, return that result instead of running their
 * own body.
 */
package com.netease.gl.compfeed.circle.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.databinding.FragmentCircleVideoMatchSubjectBinding
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.match.fragment.MatchSubjectFragment
import com.netease.gl.compfeed.match.fragment.MatchZoneFragment
import com.netease.gl.compfeed.match.fragment.skin.MatchZoneSkinFragment
import com.netease.gl.common.transformation.SimpleFitEdgeTransformation
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IChildFragmentRefreshable and PageItemProxy by passing both on to the hosted child
 * where one is found.
 */
class CircleMatchSubjectFragment : GLFragment(), IChildFragmentRefreshable, PageItemProxy {
    companion object {
        /**
         * Read by every PatchProxy.proxy call in this file, including those inside the anonymous
         * CustomTarget and Runnable.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val EXTRA_SQUARE_ID = ""
        private const val EXTRA_NEW_STYLE = ""
        private const val EXTRA_NEED_PADDING = ""

        private const val TAG_MATCH_SUBJECT = ""

        /**
         * The defaults match the fallbacks the lazy fields use when the arguments lack a value:
         * newStyle false and needPadding true. tabConfig is stored as a Parcelable in the
         * arguments Bundle, so it is available again when the fragment is recreated from saved
         * state.
         */
        fun newInstance(
            tabConfig: AppConfigEntity?,
            squareId: String?,
            newStyle: Boolean = false,
            needPadding: Boolean = true
        ): CircleMatchSubjectFragment {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(tabConfig, squareId, newStyle, needPadding),
                this,
                changeQuickRedirect,
                false,
                16761,
                arrayOf<Class<*>>(
                    AppConfigEntity::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!
                ),
                CircleMatchSubjectFragment::class.java
            )
            // When the redirect handles the call, its object is returned as is and no arguments
            // Bundle is built here.
            return if (result.isSupported) {
                result.result as CircleMatchSubjectFragment
            } else {
                CircleMatchSubjectFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable(Util.d(""), tabConfig)
                    bundle.putString(Util.d(""), squareId)
                    bundle.putBoolean(Util.d(""), newStyle)
                    bundle.putBoolean(Util.d(""), needPadding)
                    arguments = bundle
                }
            }
        }
    }

    /**
     * Inflated with no parent on first access and then kept for the fragment's lifetime, so every
     * call of onCreateView returns the same root view.
     */
    private val mBinding: FragmentCircleVideoMatchSubjectBinding by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16749,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            FragmentCircleVideoMatchSubjectBinding::class.java
        )
        if (result.isSupported) {
            result.result as FragmentCircleVideoMatchSubjectBinding
        } else {
            FragmentCircleVideoMatchSubjectBinding.inflate(
                layoutInflater, null, false
            )
        }
    }

    /**
     * Read once from the arguments and null when there are none; passed unchanged to whichever
     * child createFragment builds.
     */
    private val mSquareId by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16750,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            String::class.java
        )
        if (result.isSupported) {
            result.result as String?
        } else {
            arguments?.getString(Util.d(""))
        }
    }
    /**
     * Its id is the tag used to find the child, its value becomes the child's url, and its
     * extString holds the CircleVideoCustomConfigExt JSON read in onViewCreated.
     */
    private val mTabConfig by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16751,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            AppConfigEntity::class.java
        )
        if (result.isSupported) {
            result.result as AppConfigEntity?
        } else {
            arguments?.getParcelable<AppConfigEntity>(Util.d(""))
        }
    }
    /**
     * Falls back to false without arguments. True selects the MatchZone children in createFragment
     * and lets onStartRefresh post ChildFragmentRefreshedEvent when no refreshable child is found.
     */
    private val mNewStyle by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16752,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            result.result as Boolean
        } else {
            arguments?.getBoolean(Util.d("")) ?: false
        }
    }
    /**
     * Falls back to true without arguments. When false, setLayoutPadding does nothing, so the
     * container keeps no top padding and ivMatchTopBarBg keeps its layout height.
     */
    private val mNeedPadding by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16753,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            result.result as Boolean
        } else {
            arguments?.getBoolean(Util.d("")) ?: true
        }
    }

    /**
     * Looked up once through ICircleTabOwner.findOrNull and cached, even when null;
     * mExpandScaleListener only uses it when it is a CircleTabFragmentV2.
     */
    private val circleOwner by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16754,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            ICircleTabOwner::class.java
        )
        if (result.isSupported) {
            result.result as ICircleTabOwner?
        } else {
            ICircleTabOwner.findOrNull(this@CircleMatchSubjectFragment)
        }
    }

    /**
     * Computed from the context on first use and then kept; setLayoutPadding adds it to the status
     * bar height.
     */
    private val dp48 by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16755,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            Int::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            result.result as Int
        } else {
            DisplayUtil.dip2px(context, 48f)
        }
    }
    /**
     * The distance flBackground moves up at full collapse; handleExpandScale multiplies it by the
     * child's expand scale.
     */
    private val dp172 by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment),
            null,
            changeQuickRedirect,
            true,
            16756,
            arrayOf<Class<*>>(CircleMatchSubjectFragment::class.java),
            Int::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            result.result as Int
        } else {
            DisplayUtil.dip2px(context, 172f)
        }
    }
    /**
     * True while the last scale was below 1; exposed through isExpandStatus.
     */
    private var expandStatus = true
    /**
     * Handed only to the MatchSubjectFragment child. Each call records whether the scale is below
     * 1, moves the header through handleExpandScale and asks a CircleTabFragmentV2 owner to redraw
     * its top bar for the same scale. Values at or above 1 are treated as fully collapsed, values
     * at or below 0 as fully expanded.
     */
    private var mExpandScaleListener: (Float) -> Unit = { scale: Float ->
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this@CircleMatchSubjectFragment, scale),
            null,
            changeQuickRedirect,
            true,
            16757,
            arrayOf<Class<*>>(
                CircleMatchSubjectFragment::class.java,
                Float::class.javaPrimitiveType!!
            ),
            Unit::class.java
        )
        if (!result.isSupported) {
            // Example: scale 0.4 gives true, scale 1.0 gives false.
            val newExpandStatus = scale < 1.0
            // The xor is true only when the state flips, so the field is written only on a change;
            // the outcome equals a plain assignment.
            if (expandStatus xor newExpandStatus) {
                expandStatus = newExpandStatus
            }
            handleExpandScale(scale)
            (circleOwner as? CircleTabFragmentV2)?.apply {
                // The false argument is passed through unchanged; its meaning belongs to
                // CircleTabFragmentV2.
                updateTabTopBarBg(scale, false)
            }
        }
        Unit
    }
    /**
     * URL of the last title-bar image that finished loading. Set only in onResourceReady, so a
     * failed or cleared load is tried again on the next initTopImage call with that URL.
     */
    private var curBackgroundUrl: String? = null

    /**
     * Set in onViewCreated from the tab config before replaceFragment runs. createFragment,
     * onEvent and onDestroyView all read it, so it has to be set first.
     */
    private var matchZoneUseSkinVersion: Boolean = false

    /**
     * Reuses a child already in the child fragment manager under the tab id tag, for example after
     * the fragment was restored; otherwise builds a new one. mNewStyle plus the skin flag gives
     * MatchZoneSkinFragment, mNewStyle alone gives MatchZoneFragment, and anything else gives
     * MatchSubjectFragment wired to mExpandScaleListener.
     */
    private fun createFragment(tabConfig: AppConfigEntity?): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(tabConfig),
            this,
            changeQuickRedirect,
            false,
            16745,
            arrayOf<Class<*>>(AppConfigEntity::class.java),
            Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }

        // A reused child is returned without setting the expand listener again.
        getCacheFragment(tabConfig)?.apply {
            return this
        }

        // let, not ?.let, so a null tabConfig still builds a child, with a null url.
        return tabConfig?.value.let { url ->
            if (mNewStyle) {
                if (matchZoneUseSkinVersion) {
                    MatchZoneSkinFragment.newInstance(url, mSquareId, tabConfig)
                } else {
                    MatchZoneFragment.newInstance(
                        url,
                        mSquareId,
                        tabConfig
                    )
                }
            } else {
                MatchSubjectFragment.newInstanceFromCircle(
                    url,
                    mSquareId,
                    tabConfig?.name
                ).apply {
                    // Only this branch links the child's scrolling to the header; the MatchZone
                    // children never reach handleExpandScale.
                    setExpandScaleListener(mExpandScaleListener)
                }
            }
        }
    }

    /**
     * Looks the child up by tag tabConfig.id, with a fixed fallback tag when there is no config.
     * Returns null when tryGetChildFragmentManager yields null, when nothing carries the tag, or
     * when the lookup throws.
     */
    private fun getCacheFragment(tabConfig: AppConfigEntity?): Fragment? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(tabConfig),
            this,
            changeQuickRedirect,
            false,
            16746,
            arrayOf<Class<*>>(AppConfigEntity::class.java),
            Fragment::class.java
        )
        return if (result.isSupported) {
            result.result as Fragment?
        } else {
            try {
                val id = tabConfig?.id ?: Util.d("")
                var newFragment: Fragment? =
                    tryGetChildFragmentManager()?.findFragmentByTag(id)
                newFragment
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Moves the header with the child's scroll. At density 3, dp172 is 516 px: scale 0.5 puts
     * flBackground at -258 and shows ivMatchTopBarBg; scale 1 or more pins it at -516 and hides
     * the top bar image; scale 0 or less puts it back at 0 and hides the image.
     */
    private fun handleExpandScale(scale: Float) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(scale),
                this,
                changeQuickRedirect,
                false,
                16739,
                arrayOf<Class<*>>(Float::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            when {
                scale >= 1f -> {
                    mBinding.ivMatchTopBarBg.visibility = View.GONE
                    mBinding.flBackground.translationY =
                        -dp172.toFloat()
                    return
                }
                scale > 0f -> {
                    mBinding.flBackground.translationY =
                        -dp172 * scale
                    mBinding.ivMatchTopBarBg.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.flBackground.translationY = 0f
                    mBinding.ivMatchTopBarBg.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the title-bar image from customConfigExt.titleBarBackground. A null config or an empty
     * URL hides ivToolBg, a URL equal to curBackgroundUrl just shows it again, and any other URL
     * starts a bitmap load.
     */
    private fun initTopImage(customConfigExt: CircleVideoCustomConfigExt? = null) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(customConfigExt),
                this,
                changeQuickRedirect,
                false,
                16741,
                arrayOf<Class<*>>(CircleVideoCustomConfigExt::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val show: (Boolean) -> Unit = { visible ->
                mBinding.ivToolBg.visibility = if (visible) View.VISIBLE else View.GONE
            }

            val backgroundUrl = customConfigExt?.titleBarBackground
            if (backgroundUrl.isNullOrEmpty()) {
                show(false)
            } else if (TextUtils.equals(backgroundUrl, curBackgroundUrl)) {
                show(true)
            } else {
                // ivToolBg keeps its current state until the load ends: onResourceReady shows it,
                // and onLoadCleared and onLoadFailed hide it.
                GLImageLoader.build(this)
                    .asBitmap()
                    .displayImage(backgroundUrl).setTransformations(
                        SimpleFitEdgeTransformation.top()
                    ).setErrorPlaceHolder(R.drawable.bg_transparent).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any?>(resource, transition),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    16763,
                                    arrayOf<Class<*>>(
                                        Bitmap::class.java,
                                        Transition::class.java
                                    ),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                return
                            }
                            curBackgroundUrl = backgroundUrl
                            // Scales the bitmap to the screen width: a 750 px wide image on a 1080
                            // px screen gives 1080 / 750 = 1.44. A non-positive result falls back
                            // to 1.
                            val scale =
                                ScreenUtil.screenWidth * 1.0f / resource.width
                            val matrix = Matrix()
                            matrix.setScale(if (scale > 0) scale else 1f, if (scale > 0) scale else 1f)
                            // The same matrix and bitmap go into both views, so the collapsed top
                            // bar shows the title-bar image at the same scale.
                            mBinding.ivToolBg.imageMatrix = matrix
                            mBinding.ivToolBg.setImageBitmap(resource)
                            mBinding.ivMatchTopBarBg.imageMatrix = matrix
                            mBinding.ivMatchTopBarBg.setImageBitmap(resource)
                            show(true)
                        }

                        // Runs when the request is cleared; the view is hidden so it no longer
                        // displays the released bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(placeholder),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    16765,
                                    arrayOf<Class<*>>(Drawable::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                show(false)
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(errorDrawable),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    16764,
                                    arrayOf<Class<*>>(Drawable::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                show(false)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Reflects the last scale sent by a MatchSubjectFragment child; with the MatchZone children it
     * stays true, since they never call the listener.
     */
    fun isExpandStatus() = expandStatus

    /** Whether the title bar's top image shows; without it the circle tab keeps its top bar solid. */
    fun hasTopBanner(): Boolean = mBinding.ivToolBg.visibility == View.VISIBLE
    /**
     * Only meaningful after onViewCreated has parsed the tab config; false before that.
     */
    fun isUsingSkinVersion() = matchZoneUseSkinVersion

    /**
     * commitAllowingStateLoss lets the replace go through even after the state is saved, at the
     * risk of the change being lost on restore. Any exception from building the child or from the
     * transaction is printed and ignored, leaving the container unchanged.
     */
    private fun replaceFragment() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16740,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            try {
                val newFragment = createFragment(mTabConfig)
                val manager = tryGetChildFragmentManager()
                manager?.beginTransaction()
                    ?.replace(R.id.match_subject_fragment, newFragment, Util.d(""))
                    ?.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pushes the child container below the status bar plus a 48 dp bar and gives ivMatchTopBarBg
     * that same height, so the top bar image covers the padded strip. Example: a 72 px status bar
     * plus 144 px (48 dp at density 3) gives 216 px. Does nothing when mNeedPadding is false.
     */
    private fun setLayoutPadding() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16743,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            if (mNeedPadding) {
                val statusHeight = DisplayUtil.getStatusBarHeight(context)
                val matchPaddingHeight = statusHeight + dp48
                mBinding.flFragmentContainer.setPadding(0, matchPaddingHeight, 0, 0)

                mBinding.ivMatchTopBarBg.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = matchPaddingHeight
                }
            }
        }
    }

    /**
     * Returns the page id that PageUtils.findPageId gives for the child found by the tab id tag;
     * that child may be null when none is found.
     */
    override fun getProxyPageId(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            16748,
            arrayOf<Class<*>>(),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String?
        } else {
            PageUtils.findPageId(getCacheFragment(mTabConfig))
        }
    }

    /**
     * The padding is recomputed after a configuration change. The work is posted to the root view
     * so it runs after the current dispatch, and any exception it throws is ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(newConfig),
                this,
                changeQuickRedirect,
                false,
                16744,
                arrayOf<Class<*>>(Configuration::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.onConfigurationChanged(newConfig)
            mBinding.root.post(object : Runnable {
                override fun run() {
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            16767,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        try {
                            setLayoutPadding()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }
    }

    /**
     * Unless redirected, returns the root held by mBinding and does not use the given inflater or
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                inflater,
                container,
                savedInstanceState
            ),
            this,
            changeQuickRedirect,
            false,
            16734,
            arrayOf<Class<*>>(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            ),
            View::class.java
        )
        return if (result.isSupported) {
            result.result as View
        } else {
            mBinding.root
        }
    }

    /**
     * Unregisters from EventBus only in the skin version, the same condition under which
     * onViewCreated registers.
     */
    override fun onDestroyView() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16736,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            super.onDestroyView()
            if (matchZoneUseSkinVersion) {
                EventbusUtil.unregister(this)
            }
        }
    }

    /**
     * Delivered on the main thread, and only while registered, which happens only in the skin
     * version. The layout turns transparent when the event carries an image URL or a non-zero
     * default image resource, and opaque otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateNavBarImageEvent) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                16738,
                arrayOf<Class<*>>(UpdateNavBarImageEvent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            if (matchZoneUseSkinVersion) {
                setBackgroundTransparent(!event.imageUrl.isNullOrEmpty() || event.defaultImageRes != 0)
            }
        }
    }

    /**
     * Passes the refresh to the found child when it implements IChildFragmentRefreshable.
     * Otherwise, in the new style, it posts ChildFragmentRefreshedEvent; in the old style nothing
     * happens.
     */
    override fun onStartRefresh() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16747,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            (getCacheFragment(mTabConfig) as? IChildFragmentRefreshable)?.onStartRefresh()
                ?: if (mNewStyle) {
                    EventbusUtil.post(ChildFragmentRefreshedEvent())
                } else {
                    Unit
                }
        }
    }

    /**
     * Does nothing; a stop is not passed on to the child.
     */
    override fun onStopRefresh() {
    }

    /**
     * The skin flag must be set before replaceFragment, because createFragment reads it, and
     * EventBus registration happens last and only in the skin version. A null parsed config leaves
     * the skin flag false and the title image hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                16735,
                arrayOf<Class<*>>(View::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.onViewCreated(view, savedInstanceState)
            val customConfigExt = JsonUtil.fromJson(
                mTabConfig?.extString,
                CircleVideoCustomConfigExt::class.java
            )

            matchZoneUseSkinVersion = customConfigExt?.matchZoneUseSkinVersion ?: false
            initTopImage(customConfigExt)
            setLayoutPadding()
            replaceFragment()
            if (matchZoneUseSkinVersion) {
                EventbusUtil.register(this)
            }
        }
    }

    /**
     * With true, clears the root and container colors, hides flBackground and ivMatchTopBarBg, and
     * removes the top padding so the child reaches the top. With false, restores
     * gl_bg_home_primary on the root when a context exists, shows flBackground and, when
     * mNeedPadding, reapplies setLayoutPadding. ivMatchTopBarBg stays hidden until
     * handleExpandScale shows it again.
     */
    fun setBackgroundTransparent(transparent: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(transparent),
                this,
                changeQuickRedirect,
                false,
                16737,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            if (transparent) {
                mBinding.rlRoot.setBackgroundColor(Color.TRANSPARENT)
                mBinding.flFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
                mBinding.flBackground.visibility = View.GONE
                mBinding.ivMatchTopBarBg.visibility = View.GONE
                mBinding.flFragmentContainer.setPadding(0, 0, 0, 0)
            } else {
                context?.run {
                    mBinding.rlRoot.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.gl_bg_home_primary
                        )
                    )
                }
                mBinding.flFragmentContainer.setBackgroundColor(Color.TRANSPARENT)
                mBinding.flBackground.visibility = View.VISIBLE
                if (mNeedPadding) {
                    setLayoutPadding()
                }
            }
        }
    }
}
