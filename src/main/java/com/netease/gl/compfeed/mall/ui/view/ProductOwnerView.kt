/*
 * Shows a product's owner as a nickname, avatar, intro and follow button, with the layout inflated
 * when the view is constructed. The four-argument loadData stores the view models and lifecycle
 * owner. It then calls the Product overload, which asks the FeedDetailViewModel for the owner's
 * UserInfoEntity and renders it when the LiveData emits. Rendering asks the follow repository
 * whether the owner is followed, and that answer sets the button state and installs a click
 * handler that sends follow or unfollow through the view model. The isRequsetFollow field carries
 * the pending request kind from that click to followObserver. vm, defaultViewModel and lf are
 * lateinit and must be set by the four-argument loadData before any other overload runs.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductOwnerLayoutBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class ProductOwnerView : RelativeLayout, ProductDetailComponent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Inflated in a property initializer attached to this, so it runs after whichever super
     * constructor was chosen and every constructor gets the same children.
     */
    private val binding: ViewProductOwnerLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_product_owner_layout,
            this,
            true
        )
    private var product: Product? = null
    /**
     * True while a follow is pending, false while an unfollow is pending, null when none is;
     * followObserver reads it to choose the success state and the failure text.
     */
    private var isRequsetFollow: Boolean? = null
    private lateinit var lf: LifecycleOwner
    private lateinit var vm: FeedDetailViewModel
    private lateinit var defaultViewModel: DefaultViewModel
    private lateinit var userInfo: UserInfoEntity
    /**
     * The view models and owner are stored even when product is null, in which case nothing loads
     * and false is returned.
     */
    fun loadData(product: Product?, vm: FeedDetailViewModel,defaultViewModel: DefaultViewModel, lf: LifecycleOwner): Boolean {
        this.vm = vm
        this.defaultViewModel= defaultViewModel
        this.lf=lf
        return if (product != null) loadData(product) else false
    }

    override fun getTitle(): String {
        return Util.d("")
    }

    /**
     * The observer is tied to lf, so emissions stop once that owner is destroyed; the !! throws if
     * the LiveData emits null.
     */
    override fun loadData(product: Product): Boolean {
        this.product = product
        vm.queryUserInfoAsync(product.uid).observe(lf, {
            loadData(it!!)
        })
        return true
    }

    /**
     * A user in the dark-room state gets a fixed blocked label in red and the default avatar
     * instead of a name and icon; the click handlers and intro are set in both cases.
     */
    fun loadData(user: UserInfoEntity) {
        this.userInfo = user
        if (user.isDarkRoomedState()) {
            binding.nick.text = context.getString(R.string.main_feed_content_util_user_blocked)
            binding.nick.setTextColor(SkinUtils.getColor(context, R.color.red_tip))
            binding.avatar.setImageResource(R.drawable.avatar_default_head)
        } else {
            binding.nick.text =
                Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo)
            binding.nick.setTextColor(
                SkinUtils.getColor(
                    context,
                    R.color.product_primary_color
                )
            )
            GLImageLoader.build(binding.avatar).displayTinyAvatar(userInfo.icon)
                .into(binding.avatar)
        }
        val onClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fromPageId = PageUtils.findPageId(context)
                val targetId = userInfo.uid
                ProductLogger.clkInUserPage(fromPageId, targetId)
                HomePageActivity.start(context, userInfo.uid, 5)
            }
        }
        binding.nick.setOnClickListener(onClickListener)
        binding.avatar.setOnClickListener(onClickListener)
        binding.info.text = userInfo.intro
        // When the logged-in uid equals the owner's uid, nothing follow-related is set up.
        // Otherwise a logged-out viewer sees the button at once, before the follow check answers.
        if (!TextUtils.isEmpty(RepoHelper.getUid()) && TextUtils.equals(
                RepoHelper.getUid(),
                user.uid
            )
        ) {

        } else {
            if (!RepoHelper.isLogined()) {
                binding.follow.setVisibility(View.VISIBLE)
            }
            defaultViewModel.followRepo.isFollowed(userInfo.uid)
                .observe(lf,
                    followCheckObserver
                )
        }
    }

    /**
     * Kept as one field so every follow check on this view reuses the same observer object.
     */
    private val followCheckObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            checkFollowState(t)
        }
    }

    /**
     * On success, a finished unfollow returns the button to state 1, while a finished follow sets
     * state 3, shows a toast and hides the button. On failure or a null result the button goes
     * back to state 1 and the toast shows the server message, or a follow or unfollow failure
     * string when the message is empty.
     */
    private val followObserver: Observer<GLProtoResult> = object : Observer<GLProtoResult> {
        override fun onChanged(u: GLProtoResult?) {
            if (u != null && u.isSuccess) {
                if (isRequsetFollow == false) {
                    binding.follow.state = 1
                } else {
                    binding.follow.state = 3
                    ToastUtil.showToast(context, R.string.feed_action_follow_success)
                    binding.follow.visibility = GONE
                }
            } else {
                binding.follow.state = 1
                var msgs
                : String
                msgs =if(u != null && !TextUtils.isEmpty(u.message)) {
                    u.message
                }else{
                    if (isRequsetFollow == false) {
                        context.getString(R.string.unfollow_fail)
                    } else {
                        context.getString(R.string.feed_action_follow_fail)
                    }
                }
                ToastUtil.showToast(
                    context,
                    msgs
                )
            }
            // Reset after each result. A result arriving while it is null takes the follow branch,
            // since only false selects unfollow.
            isRequsetFollow = null
        }
    }

    /**
     * Null counts as not following. State 3 leaves visibility as it already is; only the
     * not-following case forces the button visible.
     */
    private fun checkFollowState(isFollowing: Boolean?) {

        if (isFollowing != null && isFollowing) {
            binding.follow.state = 3
        } else {
            binding.follow.visibility = VISIBLE
            binding.follow.state = 1
        }
        // The listener is replaced each time the follow check emits.
        binding.follow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                // state 2: a follow request is already in progress
                if (binding.follow.state == 2) {
                    return
                }
                //加关注
                isRequsetFollow = if (binding.follow.state != 3 &&
                    binding.follow.state != 4
                ) {
                    true
                } else {
                    false
                }
                // Moving to state 2 before the request makes the guard above drop further clicks
                // until followObserver sets a new state.
                binding.follow.state = 2

                if (isRequsetFollow == true) {
                    val fromPageId = PageUtils.findPageId(context)
                    val targetId = userInfo.uid
                    // Only follow clicks are logged; unfollow sends its request without logging.
                    ProductLogger.clkFollowVip(fromPageId, targetId)
                    vm.follow(userInfo.uid).observe(
                        lf,
                        followObserver
                    )
                } else {
                    vm.unfollow(userInfo.uid).observe(
                        lf,
                        followObserver
                    )
                }
            }
        })
    }
}
