/*
 * Hosts one match-subject child fragment under a header whose background image comes from the tab
 * config's ext JSON, and slides that background as the child reports its expand scale.
 * onViewCreated must run three steps in order: load the top image, pad the container below the
 * status bar and toolbar, then place the child. The child is reused if the child fragment manager
 * already holds one under the tag, or else created and wired to mExpandScaleListener. Refresh and
 * page-id requests go to that child fragment, found by tag.
 */
package com.netease.gl.compfeed.circle.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.common.transformation.SimpleFitEdgeTransformation
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.databinding.FragmentCircleVideoMatchSubjectBinding
import com.netease.gl.compfeed.feed.event.ShowPostRefreshViewEvent
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.match.fragment.MatchSubjectFragment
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

class CircleVideoMatchSubjectFragment : GLFragment(), IChildFragmentRefreshable,
    PageItemProxy {

    /**
     * Inflated once with no parent, so every onCreateView call for this instance returns the same
     * view tree.
     */
    private val mBinding: FragmentCircleVideoMatchSubjectBinding by lazy {
        FragmentCircleVideoMatchSubjectBinding.inflate(layoutInflater, null, false)
    }
    private val mSquareId: String? by lazy {
        val arguments = arguments
        arguments?.getString(Util.d(EXTRA_SQUARE_ID))
    }
    private val mTabConfig: AppConfigEntity? by lazy {
        val arguments = arguments
        arguments?.getParcelable<AppConfigEntity>(Util.d(""))
    }
    /**
     * With no arguments this is true; with arguments but no such key, Bundle.getBoolean gives
     * false.
     */
    private val mNeedPadding: Boolean by lazy {
        val arguments = arguments
        arguments?.getBoolean(Util.d(EXTRA_NEED_PADDING)) ?: true
    }
    /**
     * Resolved once on first use; the scale listener uses it only when it is a
     * CircleTabFragmentV2.
     */
    private val circleOwner by lazy {
        ICircleTabOwner.findOrNull(this)
    }
    private val dp48 by lazy {
        DisplayUtil.dip2px(context, 48f)
    }
    private val dp172 by lazy {
        DisplayUtil.dip2px(context, 172f)
    }
    /**
     * True while the last reported scale is below 1, e.g. 0.4 keeps it true and 1.0 sets it false.
     */
    private var expandStatus = true

    val isExpandStatus: Boolean
        get() = expandStatus

    private var curBackgroundUrl: String? = null

    /**
     * Only a newly built MatchSubjectFragment gets mExpandScaleListener attached here; a cached
     * fragment is returned unchanged.
     */
    private fun createFragment(tabConfig: AppConfigEntity?): Fragment {
        return getCacheFragment(tabConfig) ?: MatchSubjectFragment.newInstanceFromCircle(
            tabConfig?.value, mSquareId, tabConfig?.name).also {
            it.setExpandScaleListener(mExpandScaleListener)
        }
    }

    private fun getCacheFragment(tabConfig: AppConfigEntity?): Fragment? {
        return try {
            // Looks up by the tab config id when there is one, else by the decoded match-subject
            // tag; any exception is logged and treated as "not found".
            val tag = tabConfig?.id ?: Util.d(TAG_MATCH_SUBJECT)
            tryGetChildFragmentManager()?.findFragmentByTag(tag)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Tracks the expanded state and keeps the header background in sync with the scroll scale
    private var mExpandScaleListener: (Float) -> Unit = {
        if (expandStatus xor (it < 1.0)) {
            // Written only when the new scale crosses the 1.0 boundary relative to the stored
            // state.
            expandStatus = it < 1.0
        }
        handleExpandScale(it)
        (circleOwner as? CircleTabFragmentV2)?.updateTabTopBarBg(it, false)
    }

    /**
     * Maps the scale to a background offset: at 0.5 with dp172 = 516 px the background moves up
     * 258 px and the top-bar copy shows; at 1 or more it sits fully up at -dp172 and the copy
     * hides; at 0 or below it resets to 0 and hides.
     */
    private fun handleExpandScale(expandScale: Float) {
        if (expandScale >= 1.0f) {
            mBinding.flBackground.translationY = -dp172.toFloat()
            mBinding.ivMatchTopBarBg.visibility = View.GONE
        } else if (expandScale > 0.0f) {
            val alpha = expandScale * dp172
            mBinding.flBackground.translationY = -alpha
            mBinding.ivMatchTopBarBg.visibility = View.VISIBLE
        } else {
            mBinding.flBackground.translationY = 0f
            mBinding.ivMatchTopBarBg.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_SQUARE_ID = ""
        private const val EXTRA_NEED_PADDING = ""
        private const val TAG_MATCH_SUBJECT = ""

        /**
         * Stores the tab config, square id and padding flag in the arguments, so the lazy fields
         * above can read them after recreation.
         */
        fun newInstance(tabConfig: AppConfigEntity?, squareId: String?, needPadding: Boolean = true): CircleVideoMatchSubjectFragment {
            return CircleVideoMatchSubjectFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(Util.d(""), tabConfig)
                    it.putString(Util.d(EXTRA_SQUARE_ID), squareId)
                    it.putBoolean(Util.d(EXTRA_NEED_PADDING), needPadding)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    /**
     * Padding must be set before the child is placed, so the child lays out below the toolbar
     * area.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopImage()
        setLayoutPadding()
        replaceFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initTopImage() {
        // A missing or unparsable ext string leaves url null, which hides the background.
        val entity = JsonUtil.fromJson(mTabConfig?.getExtString(), CircleVideoCustomConfigExt::class.java)
        val url = entity?.titleBarBackground
        val show = { show: Boolean ->
            mBinding.ivToolBg.visibility = if (show) View.VISIBLE else View.GONE
        }
        when {
            url == null || url.isEmpty() -> {
                show(false)
            }
            // The same URL was already loaded into the views, so it is shown again without a new
            // request.
            TextUtils.equals(url, curBackgroundUrl) -> {
                show(true)
            }
            else -> {
                GLImageLoader.build(this).asBitmap().displayImage(url)
                    .setTransformations(SimpleFitEdgeTransformation.top())
                    .setErrorPlaceHolder(com.netease.gl.compfeed.R.drawable.bg_transparent)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            curBackgroundUrl = url
                            // Scale the bitmap to the screen width
                            var scale = ScreenUtil.screenWidth * 1f / resource.width
                            // Catches zero, negative and NaN scales, e.g. a screen width of 0
                            // gives 0 and falls back to 1.
                            if (!(scale > 0f)) scale = 1f
                            val matrix = Matrix().also {
                                it.setScale(scale, scale)
                            }
                            mBinding.ivToolBg.imageMatrix = matrix
                            mBinding.ivToolBg.setImageBitmap(resource)
                            // Both views share one matrix, so the top-bar copy crops the same
                            // scaled image as the main background.
                            mBinding.ivMatchTopBarBg.imageMatrix = matrix
                            mBinding.ivMatchTopBarBg.setImageBitmap(resource)
                            show(true)
                        }

                        // Clearing or failing the request hides the background instead of leaving
                        // a stale or broken image.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            show(false)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            show(false)
                        }
                    })
            }
        }
    }

    private fun replaceFragment() {
        try {
            val fragment = createFragment(mTabConfig)
            // If the child fragment manager is unavailable nothing is placed;
            // commitAllowingStateLoss lets this run even after state is saved, and any exception
            // is only logged.
            tryGetChildFragmentManager()?.beginTransaction()
                ?.replace(com.netease.gl.compfeed.R.id.match_subject_fragment, fragment, Util.d(
                    TAG_MATCH_SUBJECT))?.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setLayoutPadding() {
        if (mNeedPadding) {
            val statusH = DisplayUtil.getStatusBarHeight(context)
            // Toolbar height is status bar plus 48dp, e.g. 72 px + 144 px = 216 px of top padding
            // and top-bar height.
            val toolH = statusH + dp48
            mBinding.flFragmentContainer.setPadding(0, toolH, 0, 0)
            mBinding.ivMatchTopBarBg.layoutParams.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = toolH
            }
        }
    }

    /**
     * Only a child that itself implements IChildFragmentRefreshable receives the refresh.
     */
    override fun onStartRefresh() {
        val cacheFragment = getCacheFragment(mTabConfig)
        if (cacheFragment is IChildFragmentRefreshable) {
            cacheFragment.onStartRefresh()
        }
    }

    override fun onStopRefresh() {
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            showRefreshAndPostView(mTabConfig)
        }
    }

    private fun showRefreshAndPostView(entity: AppConfigEntity?) {
        // Posts the event with both flags false on each visible change, whatever entity is passed
        // in.
        EventbusUtil.post(ShowPostRefreshViewEvent(false, false))
    }

    override fun getProxyPageId(): String? {
        // The page id comes from the child found by tag, so it depends on that child being
        // present.
        return PageUtils.findPageId(getCacheFragment(mTabConfig))
    }
}
