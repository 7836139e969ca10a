/*
 * Shows which friends interacted with a feed item in a vertical media pager: up to three
 * overlapping avatars, the first friend's name, a friend count and a status icon. initView takes a
 * cached interaction for the feed when it is present, unexpired and not blocked by config;
 * otherwise it fetches one through a repository. Either path then inflates the layout
 * asynchronously, binds the data, updates visibility and registers a layout listener. Whether the
 * view shows is decided together with the fragment's widget-visible manager through the
 * VisibleRule overrides. That decision is re-checked whenever this view or the fragment's
 * full-screen button changes bounds.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.viewmodel.FeedFriendInteractCache
import com.netease.gl.compfeed.discovery.viewmodel.FeedFriendInteractRepository
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.service.base.widget.CircleImageView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.max
import kotlin.math.min

class VideoFriendBehaviorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VisibleRule {

    private val tag = Util.d("")

    /**
     * Set only by initView. inflateView dereferences it with !!, so initView must run first.
     */
    private var mFragment: AbsMediaPagerFragment? = null
    /**
     * Null until the async inflation callback runs. inflateView and onLayout use it as the
     * "already inflated" marker.
     */
    private var rootView: View? = null
    private var friendInteractRepository: FeedFriendInteractRepository? = null
    private var asyncViewStub: AsyncViewStub? = null
    /**
     * Makes the fade-in play only on the first change to VISIBLE. Later shows switch visibility at
     * once.
     */
    private var hadShown = false
    private lateinit var feedEntity: FeedEntity
    /**
     * Assigned only once interaction data is accepted. updateVisibility checks isInitialized
     * before using it.
     */
    private lateinit var mFriendInteractEntity: FeedFriendInteractEntity
    private lateinit var ivBehavior: ImageView
    private lateinit var layoutAvatar: LinearLayout
    private lateinit var layoutDesc: LinearLayout
    private lateinit var tvNick: TextView
    private lateinit var tvFriendNum: TextView
    /**
     * Holds the avatars in insertion order. updateViewsOrder and onLayout use this order for
     * stacking and for overlapping placement.
     */
    private val imageViews = mutableListOf<CircleImageView>()
    /**
     * Read once at construction. notAllowShowInVideoStream splits its value into the list of
     * blocked statuses.
     */
    private val forbidTypeConfig: AppConfigEntity? =
        Sdks.serviceConfigSdk.configManager().getConfigEntity(
            context,
            244
        )

    /**
     * Read once at construction. bindViewData compares its value with a fixed string to decide
     * whether avatars appear.
     */
    private val avatarSwitchConfig: AppConfigEntity? =
        Sdks.serviceConfigSdk.configManager().getConfigEntity(
            context,
            243
        )

    /**
     * Prevents a second async inflation while one is pending. It is only ever set to true; after
     * the callback, rootView is what routes later calls to a plain rebind.
     */
    private var isInflating = false

    /**
     * Calls made while inflation is pending are dropped. The pending callback still binds whatever
     * entity the field holds when it fires.
     */
    private fun inflateView() {
        if (null == asyncViewStub) {
            asyncViewStub = AsyncViewStub(
                context,
                mFragment!!
            )
        }
        if ( rootView == null) {
            if (!isInflating) {
                isInflating = true
                asyncViewStub!!.inflate(
                    this,
                    R.layout.layout_video_friend_behavior
                ) { view: View? ->
                    rootView =
                        view
                            ?: LayoutInflater.from(context)
                                .inflate(
                                    R.layout.layout_video_friend_behavior,
                                    this,
                                    false
                                )
                    // Clears any earlier children so this view hosts exactly the inflated layout.
                    removeAllViews()
                    addView(rootView)
                    bindViewData()
                }
            }
        } else {
            bindViewData()
        }
    }

    /**
     * Child views are looked up again on every bind. The lateinit fields are therefore valid only
     * after the first bind.
     */
    private fun bindViewData() {
        layoutAvatar = rootView!!.findViewById(R.id.layout_avatar)
        layoutDesc = rootView!!.findViewById(R.id.layoutDesc)
        tvNick = rootView!!.findViewById(R.id.tvNick)
        tvFriendNum = rootView!!.findViewById(R.id.tvFriendNum)
        ivBehavior = rootView!!.findViewById(R.id.ivBehavior)

        val isSwitchOn = avatarSwitchConfig?.value == Util.d("")
        if (isSwitchOn) {
            // Old avatars are cleared first so a rebind does not stack a second set.
            layoutAvatar.removeAllViews()
            val iconList: List<String> =
                mFriendInteractEntity.userInfoList.map { it.icon }
            // At most three avatars are added: five users give three, and one user gives one.
            iconList.take(3).forEach { avatarUrl ->
                addImageView(avatarUrl)
            }
            layoutAvatar.visibility = VISIBLE
        } else {
            layoutAvatar.visibility = GONE
        }
        // Falls back to empty text when the user list is empty.
        tvNick.text = mFriendInteractEntity.userInfoList.firstOrNull()?.name ?: ""

        // The count is hidden for exactly one friend. Otherwise the text is a fixed leading
        // character, the number and a suffix string, for example the character followed by 4.
        if (mFriendInteractEntity.userNum == 1) {
            tvFriendNum.visibility = GONE
        } else {
            tvFriendNum.text = "${'\u7B49'}${mFriendInteractEntity.userNum}${Util.d("")}"
            tvFriendNum.visibility = VISIBLE
        }

        // isBlank treats both an empty and a whitespace-only icon URL as having no icon.
        if (mFriendInteractEntity.statusIcon.isBlank()) {
            ivBehavior.visibility = View.GONE
        } else {
            ivBehavior.visibility = View.VISIBLE
            GLImageLoader.build(ivBehavior)
                .displayImage(mFriendInteractEntity.statusIcon).into(
                    ivBehavior
                )
        }
        // The exposure event waits until the fragment is resumed. Each bind launches one, so every
        // rebind logs again.
        mFragment?.lifecycleScope?.launchWhenResumed {
            exposureLog()
        }
    }

    /**
     * Each avatar is a 24dp square. It is appended to both imageViews and layoutAvatar, and then
     * every elevation is recomputed.
     */
    private fun addImageView(url: String) {
        val imageView = CircleImageView(context)
        val params = LayoutParams(
            dpToPx(IMAGE_SIZE_DP),
            dpToPx(IMAGE_SIZE_DP)
        )
        imageView.layoutParams = params
        GLImageLoader.build(imageView).displayImage(url).into(imageView)
        imageViews.add(imageView)
        layoutAvatar.addView(imageView)
        updateViewsOrder()
        requestLayout()
    }

    /**
     * With three avatars the elevations are 3, 2 and 1, so each avatar draws over the next one
     * where they overlap.
     */
    private fun updateViewsOrder() {
        // 更新所有视图的 Z 轴坐标
        for ((index, view) in imageViews.withIndex()) {
            view.elevation = (imageViews.size - index).toFloat() // 将第一个视图的 Z 轴设置为最高
        }
    }

    private fun dpToPx(dp: Int): Int {
        return DisplayUtil.dp2px(context, dp.toFloat())
    }

    /**
     * Builds a nested payload. The inner map with the display text is serialized to JSON and
     * stored as one string value in the outer map, next to the page id.
     */
    private fun exposureLog() {
        val params = mutableMapOf<String, String>()
        val nick =  mFriendInteractEntity.userInfoList.firstOrNull()?.name ?: ""
        // Joins the first nickname, a fixed character and the status string. The nickname is empty
        // when there are no users.
        val showtext = "${nick}${'\u7B49'}${mFriendInteractEntity.statusStr}"
        params[Util.d("")] = showtext
        val paramStr = JsonUtil.toJsonString(params)
        val paramMap = mutableMapOf<String, String>()
        paramMap[Util.d("")] = paramStr
        val pageRef = PageUtils.findPageId(mFragment)

        paramMap[Util.d("")] = pageRef

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            paramMap
        )
    }

    fun initView(
        mFragment: AbsMediaPagerFragment,
        mFeedEntity: FeedEntity
    ) {
        this.mFragment = mFragment
        this.feedEntity = mFeedEntity
        // The cache is keyed by feed id.
        var friendInteract = FeedFriendInteractCache.getFriendInteractFeedMap()[mFeedEntity.id]
        // A cached entry is used only if it exists, is not expired and its status is not blocked
        // by config.
        if ( friendInteract != null && !friendInteract.isExpired() && !notAllowShowInVideoStream(friendInteract)) {
            mFriendInteractEntity = friendInteract
            LogUtil.d(tag, "${Util.d("")}$mFriendInteractEntity")
            inflateView()
            updateVisibility()
            manageLayoutListener(true)
        } else {
            // Otherwise a repository is built for this single feed and its cache is cleared. The
            // fetch then runs in the fragment's view-lifecycle scope.
            val list = arrayListOf<IFeed>()
            list.add(feedEntity)
            friendInteractRepository = FeedFriendInteractRepository(list)
            friendInteractRepository!!.clearCache()
            val lifecycleScopeOwner = mFragment.viewLifecycleOwner
            friendInteractRepository!!.fetchFriendInteract(
                scope = lifecycleScopeOwner.lifecycleScope,
                from = Util.d("")
            ) {
                // Only the first result is used. An empty or blocked result hides the view and
                // removes the layout listeners.
                if (it.isNotEmpty() && !notAllowShowInVideoStream(it.first())) {
                    mFriendInteractEntity = it.first()
                    inflateView()
                    updateVisibility()
                    manageLayoutListener(true)
                } else {
                    LogUtil.d(tag, "${mFeedEntity.id}${Util.d("")}${mFeedEntity.content}")
                    visibility = GONE
                    manageLayoutListener(false)
                }
            }
        }
    }

    /**
     * The same listener goes on the full-screen button and on this view, so movement of either
     * re-runs updateVisibility. When the fragment view has no such button, only this view is
     * covered.
     */
    private fun manageLayoutListener(setup: Boolean) {
        val fullView =
            mFragment?.view?.findViewById<View>(R.id.tv_btn_full_screen)
        if (setup) {
            fullView?.addOnLayoutChangeListener(mListener)
            addOnLayoutChangeListener(mListener)
        } else {
            fullView?.removeOnLayoutChangeListener(mListener)
            removeOnLayoutChangeListener(mListener)
        }
    }

    /**
     * With a null or empty config value nothing is blocked. Otherwise the method returns true when
     * data.status matches one of the split entries exactly.
     */
    private fun notAllowShowInVideoStream(data: FeedFriendInteractEntity): Boolean {
        val strList = forbidTypeConfig?.value ?: ""
        if (!TextUtils.isEmpty(strList) && strList.split(Util.d("")).contains(data.status)) {
            LogUtil.d(tag, Util.d("") + data.status)
            return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops reacting to layout changes once the view leaves the window.
        manageLayoutListener(setup = false)
    }

    /**
     * A single instance, so the add and remove calls in manageLayoutListener always refer to the
     * same object.
     */
    private val mListener: OnLayoutChangeListener = @SuppressLint("NewApi")
    object : OnLayoutChangeListener {
        override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int) {
            // Ignores layout passes that leave the bounds unchanged, so visibility is re-evaluated
            // only on real movement or resize.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateVisibility()
            }
        }
    }

    override val widgetType: WidgetType get() = WidgetType.VideoFriendBehaviorView

    override fun getView(): View {
        return super<VisibleRule>.getView()
    }

    /**
     * Three checks run in order: the manager's own condition, the number of visible widgets, and
     * vertical overlap with the full-screen button.
     */
    override fun invisibleCondition(): Boolean {
        val fragment = mFragment ?: return false
        val manager = fragment.widgetVisibleManager
        if (manager.invisibleCondition()) {
            return true
        }
        // The limit is 3 while this view is visible and 2 while it is not. For example, with this
        // view hidden and two other widgets visible, the method returns true.
        val maxCount = if (visibility == View.VISIBLE) 3 else 2
        if (fragment.widgetVisibleManager.getVisibleWidgets().size >= maxCount) {
            LogUtil.d(tag, Util.d(""))
            return true
        }
        val fullView = fragment.view?.findViewById<View>(R.id.tv_btn_full_screen)
        val rectFull = Rect()
        // If the button is missing, rectFull stays empty and isYCrossRect reports no overlap.
        fullView?.getGlobalVisibleRect(rectFull)
        val rectView = Rect()
        getGlobalVisibleRect(rectView)
        if (isYCrossRect(rectFull, rectView)) {
            LogUtil.d(tag, Util.d(""))
            return true
        }
        return false
    }

    /**
     * Compares only vertical extents, and a zero-height rect never counts as overlapping. Tops 100
     * and 180 with bottoms 200 and 260 give 200 > 180, so they overlap. Edges that merely touch,
     * such as 200 and 200, do not.
     */
    private fun isYCrossRect(rect1: Rect, rect2: Rect): Boolean {
        if (rect1.top == rect1.bottom || rect2.top == rect2.bottom) {
            return false
        }
        val cross = min(rect1.bottom, rect2.bottom) > max(rect1.top, rect2.top)
        return cross
    }

    /**
     * Declares the widget type whose visibility makes this widget invisible.
     */
    override fun invisibleWhenTheseViewVisible() = setOf(WidgetType.SocialActionView)

    /**
     * VISIBLE needs show, an initialized entity, and canShow not returning false. A missing
     * fragment or manager counts as allowed.
     */
    fun updateVisibility(show: Boolean = true) {
        val newVisibility = if (show && this::mFriendInteractEntity.isInitialized &&
            mFragment?.widgetVisibleManager?.canShow(this) != false
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Acts only on an actual change, so repeated layout callbacks do not restart the
        // animation.
        if (visibility != newVisibility) {
            if (newVisibility == View.VISIBLE) {
                if (hadShown) {
                    visibility = newVisibility
                } else {
                    // The first show is a fade-in, and the animation's start callback is what sets
                    // VISIBLE.
                    startFadeInAnimation()
                    hadShown = true
                }
            } else {
                visibility = newVisibility
            }
        }
    }

    private fun startFadeInAnimation() {
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            // The fade lasts 500 ms.
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(fadeIn)
    }

    /**
     * After the normal layout, the avatars are placed by hand from layoutAvatar's left and top.
     * Each step moves right by the avatar's width minus the overlap, so 24dp avatars with a 4dp
     * overlap start at offsets 0, 20 and 40dp.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (rootView != null) {
            val overlap = dpToPx(OVERLAP_DP)
            var currentRight = layoutAvatar.left
            imageViews.forEach { view ->
                val width = view.measuredWidth
                val height = view.measuredHeight
                view.layout(currentRight, layoutAvatar.top, currentRight + width, layoutAvatar.top + height)
                currentRight += width - overlap
            }
            // The description row is capped at 196dp by shrinking only the nickname. A 220 row
            // with a 100 nick leaves 120 for the status part, so the nick gets 76. A negative 4dp
            // end margin then pulls the following text closer.
            val maxWidth = dpToPx(196)
            val tvDescWidth = layoutDesc.width
            if (tvDescWidth > maxWidth) {
                val tvNickWidth = tvNick.width
                val tvStatusWidth = tvDescWidth - tvNickWidth
                val nickMaxWidth = maxWidth - tvStatusWidth
                tvNick.layoutParams.width = nickMaxWidth
                val params = tvNick.layoutParams as MarginLayoutParams
                params.marginEnd = -dpToPx(4)
                tvNick.layoutParams = params
                tvNick.requestLayout()
            }
        }
    }

    /**
     * Sizes are in dp and are converted with dpToPx wherever they are used.
     */
    companion object {
        private const val IMAGE_SIZE_DP = 24
        private const val OVERLAP_DP = 4
    }
}
