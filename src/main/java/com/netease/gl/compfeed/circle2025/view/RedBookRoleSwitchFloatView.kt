/*
 * A floating bar that shows the selected game role's avatar and nickname over the dual-column feed
 * tab and opens a role picker when tapped. The host calls initView, then onPageSelected on tab
 * changes and updateRoleInfo when the role changes. Each of these sets canVisible and role, which
 * gate visibility. EventBus scroll events slide the bar out and back in. isAnimating, pendingShow
 * and curViewIsShown queue a request that arrives mid-animation so it plays after the current one
 * ends, instead of being dropped.
 */
package com.netease.gl.compfeed.circle2025.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewRedBookRoleSwitchFloatBinding
import com.netease.gl.compfeed.feed.event.CircleDualColumnScrollStateChangedEvent
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.game.model.RoleEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小红书游戏角色切换悬浮view
 */
class RedBookRoleSwitchFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ViewRedBookRoleSwitchFloatBinding>(
        LayoutInflater.from(context), R.layout.view_red_book_role_switch_float, this, true
    )

    private var curFragment: Fragment? = null
    private var curTabFragment: Fragment? = null
    private var mViewModel: GameDetailViewModel? = null
    private var mSquareId: String? = null
    /**
     * True only while the selected tab is a CircleDualColumFeedFragment; updateViewVisible will
     * not show the view otherwise.
     */
    private var canVisible: Boolean = false
    private var role: RoleEntity? = null


    /**
     * Set only between an animation's actual start and its end, so it is still false during a
     * show's 800 ms start delay.
     */
    private var isAnimating: Boolean = false
    /**
     * Holds the latest show or hide request that arrived while animating; null means nothing is
     * queued, and a newer request overwrites an older one.
     */
    private var pendingShow: Boolean? = null
    private var curViewIsShown: Boolean = false

    /**
     * The subscription lasts from construction until the view is first detached from the window.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * Runs from onAnimationEnd; clearing pendingShow before replaying stops the replayed request
     * from being queued again.
     */
    private fun checkPendingAnimation() {
        pendingShow?.let {
            pendingShow = null
            updateViewVisibleWithAnimate(it)
        }
    }

    /**
     * Must run before the click handler can open the dialog, because showSelectRoleDialog returns
     * early while the fragment, view model or square id is null.
     */
    fun initView(
        fragment: Fragment?,
        tabFragment: Fragment?,
        viewModel: GameDetailViewModel,
        squareId: String,
    ) {
        curFragment = fragment
        curTabFragment = tabFragment
        mViewModel = viewModel
        mSquareId = squareId

        onPageSelected(tabFragment)
    }

    /**
     * When logged in, opens the role picker keyed by the view model's appKey. A pick updates the
     * view model and broadcasts UpdateSelectCircleRoleEvent for this square. When logged out, it
     * starts the login flow instead.
     */
    private fun showSelectRoleDialog() {
        val fragment = curFragment ?: return
        val viewModel = mViewModel ?: return
        mSquareId ?: return
        if (RepoHelper.isLogined()) {
            val appKey = viewModel.appInfo?.appKey ?: return
            if (fragment.context == null) return
            SquareRoleSelectDialog.show(fragment, appKey) {
                mViewModel!!.updateSelectedRole(it)
                EventbusUtil.post(UpdateSelectCircleRoleEvent(mSquareId!!, it))
            }
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
    }

    /**
     * Any state other than 1 or 2 requests showing; the request is ignored while no role is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleDualColumnScrollStateChangedEvent) {
        // hide while the list is scrolling, show again once it is idle
        updateViewVisibleWithAnimate(event.state != 1 && event.state != 2)
    }

    /**
     * A null tab keeps the previous tab and visibility unchanged.
     */
    fun onPageSelected(tabFragment: Fragment?) {
        tabFragment ?: return
        this.curTabFragment = tabFragment
        canVisible = tabFragment is CircleDualColumFeedFragment
        if (canVisible) {
            updateRoleInfo(role)
        } else {
            updateViewVisibleWithAnimate(false)
        }
    }

    /**
     * The role is stored even before any tab is known, so a later onPageSelected can show it.
     */
    fun updateRoleInfo(roleEntity: RoleEntity?) {
        this.role = roleEntity
        curTabFragment ?: return
        // A null role hides the view at once without animating, because the animated path returns
        // early without a role.
        if (roleEntity == null) {
            updateViewVisible(false)
        } else {
            updateViewVisibleWithAnimate(true)
            GLImageLoader.build(binding.avatar).displayAvatar(roleEntity.icon).into(binding.avatar)
            binding.nickname.text = roleEntity.nick
        }

        // Setting the listener again replaces the previous one, so repeated calls leave a single
        // handler.
        setOnClickListener {
            showSelectRoleDialog()
        }
    }

    private fun updateViewVisibleWithAnimate(isShow: Boolean) {
        role ?: return
        // Example: a show request while already shown is dropped, but only when no request is
        // queued.
        if (isShow == curViewIsShown && pendingShow == null) {
            return
        }
        if (isAnimating) {
            pendingShow = isShow
        } else {
            curViewIsShown = isShow
            // Read from the current layout; a view never laid out has height 0, so it slides by 0
            // pixels and only fades.
            val viewHeight = height.toFloat()
            animate().cancel()
            if (isShow) {
                updateViewVisible(true)
                // Starts one full height above its resting spot, so the slide comes down from
                // above.
                translationY = -viewHeight
                // The 800 ms delay holds the bar back briefly before it slides back into view.
                animate().alpha(1f)
                    .translationY(0f)
                    .setDuration(500)
                    .setStartDelay(800L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            isAnimating = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                            checkPendingAnimation()
                        }
                    })
                    .start()
            } else {
                // Slides up by its own height while fading out; it becomes GONE only in
                // onAnimationEnd.
                animate().alpha(0f)
                    .translationY(-viewHeight)
                    .setDuration(500)
                    .setStartDelay(0L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            isAnimating = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            updateViewVisible(false)
                            isAnimating = false
                            checkPendingAnimation()
                        }
                    }).start()
            }
        }

    }

    /**
     * Both the request and canVisible must be true, so hiding always works but showing off the
     * feed tab does not.
     */
    private fun updateViewVisible(visible: Boolean) {
        visibility = if (visible && canVisible) VISIBLE else GONE
    }
}
