/*
 * Fills a user card on a circle's medal page with name, signature, avatar, privilege frame, follow
 * button, honor badges and level, sign-in and weekly-experience stats, or hides the whole widget
 * when no user entity is given. The data-bound layout is inflated lazily the first time loadData
 * touches it. The follow button's look and click action come from checkFollowState. loadData seeds
 * it from the follow repository's LiveData, and it calls itself again after each follow or
 * unfollow response, so the button keeps switching between its states. Click handlers open the
 * user's home page or web pages and record log events.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetMedalUserInfoLayoutBinding
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ConvertUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.UserMedalInfo
import com.netease.xcrash.Util

class MedalUserInfoWidget : RelativeLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The binding is inflated on its first access and attached to this view, so the children exist
     * only after loadData first runs; the !! turns a null inflate result into an immediate
     * exception.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.inflate<WidgetMedalUserInfoLayoutBinding>(LayoutInflater.from(context), R.layout.widget_medal_user_info_layout, this, true)!!
    }

    private val binding
        get() = bindingDelegate.value

    /**
     * Everything hangs off userData: when it is null the other arguments are ignored and the
     * widget is simply hidden. The fragment serves as LiveData owner, image-loader scope and
     * page-id source for logging.
     */
    fun loadData(
        fragment: GLFragment, squareId: String?, viewModel: DefaultViewModel, uid: String?,
        wore: UserMedalInfo.Wore?, externalUserLevleInfo: UserMedalInfo.Exp?, userData: UserInfoEntity?
    ) {
        if (userData != null) {
            visibility = View.VISIBLE
            binding.userName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userData)
            // An empty or null identity text falls back to the "signature not set" string, so the
            // description line never shows blank.
            if (TextUtils.isEmpty(userData.identityAuthenticInfo)) {
                binding.desc.text = context.getString(R.string.signature_not_set)
            } else {
                binding.desc.text = userData.identityAuthenticInfo
            }
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userData), null, binding.userName, binding.ivV)
            GLImageLoader.build(fragment).displayAvatar(userData.getIcon()).into(binding.userHead)
            // One listener is shared by the avatar, name, description and the honor area below, so
            // each of them opens the same home page and logs the same badge click. A null uid is
            // passed on as an empty string.
            val userHeaderClickListener = View.OnClickListener {
                HomePageActivity.start(context, uid.orEmpty())
                MedalLogHelper.logClkCommunityFansPageBadge(PageUtils.findPageId(fragment))
            }
            binding.userHead.setOnClickListener(userHeaderClickListener)
            binding.userName.setOnClickListener(userHeaderClickListener)
            binding.desc.setOnClickListener(userHeaderClickListener)

            // The privilege frame is shown only when the privilege helper returns a non-empty
            // icon; otherwise it is set to GONE so a recycled card does not keep an old frame.
            if (!TextUtils.isEmpty(Sdks.serviceUserSdk.privilegeHelper().getIcon(userData))) {
                binding.ivPrivilegeHead.visibility = View.VISIBLE
                Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(
                    binding.ivPrivilegeHead,
                    Sdks.serviceUserSdk.privilegeHelper().getIcon(userData)
                )
            } else {
                binding.ivPrivilegeHead.visibility = View.GONE
            }

            // Viewing your own card hides the follow button entirely, and the width budget below
            // then drops the button's share.
            if (TextUtils.equals(uid, RepoHelper.getUid())) {
                binding.follow.visibility = View.GONE
            } else {
                binding.follow.visibility = View.VISIBLE
                // With no login or no uid there is nothing to query, so the button is drawn in the
                // not-followed state and a click then leads to login. Otherwise the repository's
                // answer drives the state.
                if (!RepoHelper.isLogined() || TextUtils.isEmpty(uid)) {
                    checkFollowState(fragment, viewModel, uid, null)
                } else {
                    // Because the observer is tied to the fragment, later emissions redraw the
                    // button again through checkFollowState.
                    viewModel.followRepo.isFollowed(uid).observe(fragment, Observer {
                        checkFollowState(fragment, viewModel, uid, it)
                    })
                }
            }
            // Honor badges appear only when level info exists. Their ids come from the worn medals
            // whose isValidable is true, so a null or empty wore gives an empty list.
            if (externalUserLevleInfo == null) {
                binding.userHonor.visibility = View.GONE
            } else {
                binding.userHonor.visibility = View.VISIBLE
                val list = mutableListOf<String>()
                if (wore != null && (!wore.medals.isNullOrEmpty())) {
                    for (medal in wore.medals) {
                        if (medal.isValidable) {
                            list.add(medal.id)
                        }
                    }
                }
                // Normalising a missing level to "" lets the replace call below run safely. This
                // writes into the caller's object, and levelInfo later shows that same value.
                if (TextUtils.isEmpty(externalUserLevleInfo.level)) {
                    externalUserLevleInfo.level = ""
                }

                // The level text has whatever Util.d yields removed (case-insensitive), is
                // trimmed, and is then converted to an int with -1 as ConvertUtils' second
                // argument.
                binding.userHonor
                    .setUid(uid)
                    .setData(
                        ConvertUtils.convertToInt(externalUserLevleInfo.level.replace(Util.d(""), "", true).trim(), -1),
                        externalUserLevleInfo.levelDescription,
                        list,
                        false
                    )
            }
            // The honor view is wired to the shared home-page listener even when it is hidden.
            GameCircleHelper.setupUserHonorClickListener(
                binding.userHonor,
                userHeaderClickListener,
                "",
                ""
            )
            // The follow button's 17+34+9 = 60 dp enters the name-width budget only while it is
            // visible. The name then gets the screen width minus (137 + 60) dp converted by
            // dip2px, minus the honor view's fixed width. At density 3 and 1080 px that leaves
            // 1080 − 591 px before badges.
            val followBtnWidth: Float = if (binding.follow.visibility == View.VISIBLE) {
                (17 + 34 + 9).toFloat()
            } else {
                0f
            }

            // Cap the name width so the follow button and honor badges stay visible
            binding.userName.maxWidth =
                ScreenUtil.screenWidth - DisplayUtil.dip2px(
                    context,
                    (60 + 17 + 34 + 16 + 10).toFloat() + followBtnWidth
                ) - binding.userHonor.getFixWidth()

            // The null check uses the safe call, so the stats block shows when level info exists
            // and collapses through the run branch otherwise.
            externalUserLevleInfo?.let {
                binding.levelInfo.text = it.level

                // The level and the sign-in and weekly-experience cells each open a different web
                // page built from squareId (plus uid for the level) and log the same detail-click
                // event.
                binding.levelLayout.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        context,
                        GameCircleHelper.getCircleLevelWebUrl(squareId, uid)
                    )
                    MedalLogHelper.logClkCommunityFansPageDetail(
                        PageUtils.findPageId(fragment),
                        Util.d("")
                    )
                }
                binding.levelTip.text = it.levelDescription
                binding.signInInfo.text = it.signInCount.toString()
                binding.signInLayout.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        context,
                        GameCircleHelper.getFansListUrl(
                            squareId
                        )
                    )
                    MedalLogHelper.logClkCommunityFansPageDetail(
                        PageUtils.findPageId(fragment),
                        Util.d("")
                    )
                }
                binding.weekExperienceInfo.text = it.weekExp.toString()
                binding.weekExperienceLayout.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        context, GameCircleHelper.getSuperListUrl(
                            squareId
                        )
                    )
                    MedalLogHelper.logClkCommunityFansPageDetail(
                        PageUtils.findPageId(fragment),
                        Util.d("")
                    )
                }
                binding.userExtras.visibility = View.VISIBLE
            } ?: run {
                binding.userExtras.visibility = View.GONE
            }
        } else {
            // The widget is hidden rather than cleared, so stale text from an earlier call stays
            // in the views until data arrives again.
            visibility = View.GONE
        }
    }

    /**
     * Sets the follow button for a known follow state. Only true counts as followed; false and
     * null both give the not-followed path. Each call replaces the click listener, so only the
     * latest state's action stays active.
     */
    private fun checkFollowState(
        fragment: GLFragment,
        viewModel: DefaultViewModel,
        uid: String?,
        isFollowed: Boolean?
    ) {
        if (isFollowed == true) {
            // State 3 marks followed here, state 1 not followed, and state 2 is set while a
            // request is in flight.
            binding.follow.setState(3)
            // Tapping a followed button asks first through an action sheet with an unfollow entry
            // and a cancel entry.
            binding.follow.setOnClickListener {
                val actionSheetDialog = ActionSheetDialog(context)
                actionSheetDialog.addAction(
                    120,
                    context.getString(R.string.to_unfollow_ask)
                )
                actionSheetDialog.addAction(
                    0,
                    context.getString(R.string.cancel)
                )
                actionSheetDialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
                    override fun onClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                        actionSheetDialog.dismiss()
                        // A logged-out user is sent to login before any network request and the
                        // button state is left unchanged.
                        if (!RepoHelper.isLogined()) {
                            Sdks.serviceAccountSdk.ui().startLogin(
                                LoginIntentBuilder.with(context)
                            )
                            return
                        }
                        binding.follow.setState(2)
                        // The button switches to state 2 right away. The response then resets it
                        // through checkFollowState(false), and on success state 1 is set once
                        // more. On failure the server message is shown when present, else a
                        // generic failure string.
                        viewModel.followRepo.unfollow(uid).observe(fragment,
                            Observer { response ->
                                if (response == null || !response.isSuccess) {
                                    checkFollowState(fragment, viewModel, uid, false)
                                    ToastUtil.showToast(
                                        context,
                                        if (response != null && !TextUtils.isEmpty(response.message)) response.message else context.getString(
                                            R.string.feed_action_unFollow_fail
                                        )
                                    )
                                } else {
                                    checkFollowState(fragment, viewModel, uid, false)
                                    binding.follow.setState(1)
                                    ToastUtil.showToast(
                                        context,
                                        R.string.feed_action_unFollow_success
                                    )
                                }
                            })
                        // The follow log is written when the request is issued, not when it
                        // succeeds, with -9999 passed as one of its arguments.
                        FeedLogger.log_follow(
                            fragment,
                            uid,
                            Util.d(""),
                            -9999,
                            Util.d(""),
                            false
                        )
                    }

                    override fun onLongClick(view: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                        return false
                    }
                })
                actionSheetDialog.show()
            }
        } else {
            // The not-followed branch follows directly on tap with no confirmation, but a
            // logged-out user is still sent to login first.
            binding.follow.setState(1)
            binding.follow.setOnClickListener {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(
                        LoginIntentBuilder.with(context)
                    )
                    return@setOnClickListener
                }
                binding.follow.setState(2)
                // On success checkFollowState(true) installs the unfollow-with-confirmation
                // listener and state 3. On failure or a null response the button returns to
                // not-followed and a toast explains why.
                viewModel.followRepo.follow(uid).observe(fragment,
                    Observer { response ->
                        if (response == null || !response.isSuccess) {
                            checkFollowState(fragment, viewModel, uid, false)
                            ToastUtil.showToast(
                                context,
                                if (response != null && !TextUtils.isEmpty(response.message)) response.message else context.getString(
                                    R.string.feed_action_follow_fail
                                )
                            )
                        } else {
                            checkFollowState(fragment, viewModel, uid, true)
                            binding.follow.setState(3)
                            ToastUtil.showToast(
                                context,
                                R.string.feed_action_follow_success
                            )
                        }
                    })
                // Tracking fires for every follow attempt by a logged-in user, whatever the
                // outcome. The uid goes through toString, so a null uid is sent as the text
                // "null".
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(fragment),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    uid.toString(),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
                )
            }
        }
    }
}
