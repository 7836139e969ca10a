package com.netease.gl.compfeed.immerseVideo.image

import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class ImmerseFeedImageFragment: AbsMediaPagerFragment(), ViewTreeObserver.OnWindowFocusChangeListener {

    companion object {
        const val TAG = "ImmerseFeedImageFragment"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var binding: FragmentImmerseFeedImageBinding

    private var feed: FeedEntity? = null
    private var userInfoEntity: UserInfoEntity? = null
    private var isFollowed: Boolean = false
    private var isLongTapDialogShow: Boolean = false

    private fun observeFeedCollected(result: GLResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60609, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result?.isSuccess == true) {
                if (result.specific == true) {
                    bottomActions.showFavAnim()
                    if (!RepoHelper.isMineId(feed?.uid)) {
                        mHandler.postDelayed(object : Runnable {
                            override fun run() {
                                if (PatchProxy.proxy(
                                        arrayOf(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        60716,
                                        arrayOf<Class<*>>(),
                                        Void.TYPE
                                    ).isSupported) {
                                    return
                                }
                                if (!RepoHelper.isMineId(feed?.uid)) {
                                    if (!isFollowed && !bottomActions.isFollowExpanded) {
                                        bottomActions.showExpandFollowAnim(false)
                                    }
                                }
                            }
                        }, 800.toLong())
                    }
                    if (!FeedFavUtil.toastFirstFav(requireContext())) {
                        GlToastUtil.showToast(context, context?.getString(R.string.feed_action_favorite_success))
                    }
                } else {
                    bottomActions.showFavCancelAnim()
                    GlToastUtil.showToast(context, context?.getString(R.string.feed_action_unFavorite_success))
                }
            } else {
                GlToastUtil.showActionFailToast(context)
            }
        }
    }

    private fun observeFeedLike(result: GLResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60608, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result?.isSuccess == true) {
                if (result.specific == true) {
                    bottomActions.showLikeAnim()
                } else {
                    bottomActions.showLikeCancelAnim()
                }
            } else {
                if (result.result != null && !result.result.isSuccess) {
                    if (!TextUtils.isEmpty(result.result.message)) {
                        GlToastUtil.showToast(context, result.result.message)
                    } else {
                        GlToastUtil.showActionFailToast(context)
                    }
                }
            }
        }
    }

    private fun observeFollowAction(result: GLResult<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 60607, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        if (result != null) {
            if (result.result.isSuccess) {
                val followed: Boolean = result.specific == true
                setFollowBtnState(if (followed) 3 else 1)
                if (followed) {
                    bottomActions.showFollowAnim()
                } else {
                    bottomActions.stopFollowAnim()
                }
            } else {
                GlToastUtil.showActionFailToast(context)
            }
        }
    }

    private fun observeFollowState(follow: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(follow), this, changeQuickRedirect, false, 60603, arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        isFollowed = follow == true
        setFollowBtnState(if (isFollowed) 3 else 1)
        bottomActions.setFollowBtnVisible(!RepoHelper.isMineId(feed?.uid) && !isFollowed)
    }

    private fun observeShowBottomTaskState(lifecycleOwner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any>(lifecycleOwner),
                this,
                changeQuickRedirect,
                false,
                60604,
                arrayOf<Class<*>>(LifecycleOwner::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        val parent = parentFragment
        if (parent is AbsVideoStreamFragment) {
            parent.showBottomTaskLiveData.observe(lifecycleOwner) {
                if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    adjustLayoutForBottomTask(it == true)
                }
            }
        }
    }

    private fun observeUserInfo(userInfoEntity: UserInfoEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoEntity), this, changeQuickRedirect, false, 60602, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        this.userInfoEntity = userInfoEntity
        val userName =
            if (userInfoEntity == null) "" else "@" + Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
        binding.widgetLayout.observeUserInfo(userInfoEntity, userName)
    }

    private fun onLongClick(): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            60614,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        val dataSource = RepoHelper.getFeedRepo() ?: return false
        dataSource.queryUserInfoAsync(feed?.uid).observe(tryGetLifecycleOwner()) {
            it ?: return@observe
            val toast = makeVideoNotInterestToast(feed, parentFragment, singlePageInfo.param)
            //构造底部的View，包括不喜欢的视频操作
            val feedOptionLayout = FeedShareDialogHelper.getVideoOptionBottomLayout(context, feed, {
                clickNotInterest(toast, feed, dataSource)
            }, {
                logClkFeedback(Util.d(""))
                //拿到当前页面信息
                val topActivity = BaseActivityManager.getInstance().currentActivity
                if (topActivity is FragmentActivity && ActivityUtils.isActivityAlive(
                        topActivity
                    )
                ) {
                    if (!RepoHelper.isLogined) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        val dialog = VideoFeedbackDialog(feed?.id)
                        val parent = ActivityUtils.getFragmentByClazz(topActivity, AbsMediaPagerFragment::class.java)
                        if (parent is PageItem) {
                            MediaPagerLogHelper.click_video_feedback(
                                parent, feed?.id, 3
                            )
                        }
                        dialog.show(topActivity.supportFragmentManager, VideoFeedbackDialog.TAG)
                    }
                }
            }, {
                logClkFeedback(Util.d(""))
                if (!RepoHelper.isLogined) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                } else {
                    val draftEntity = FeedDraftEntity.buildDraftEntity(
                        feed?.type ?: 2,
                        feed,
                        FeedContentUtil.replaceTagTypeWithOriginalValue(null, false),
                        null, null, null
                    )
                    val params = PostParams(context).setFeedDraftEntity(draftEntity)
                    FeedRouter.getRouter().startReportActivity(
                        params, feed?.uid, feed?.id, "",
                        Util.d("")
                    )
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""), Util.d(""),
                        Util.d(""), Util.d(""), feed?.uid
                    )
                }
            })
            val shareUIDataList: MutableSet<String> = HashSet()
            shareUIDataList.add(resources.getString(R.string.share_tag_wechat))
            val shareOptionBean = FeedShareDialogHelper.getPlayerOptionLayout(
                context, null, false, false, { isOpen -> pauseVideo() }
            )
            //配置share所需要的数据
            val shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(
                activity, feed, it, feedOptionLayout,
                context?.getString(R.string.main_media_pager_fragment_share_video),
                Util.d(""), true, shareUIDataList, shareOptionBean
            )
            val listener = Sdks.serviceShareSdk.shareUtil().createShareListener(
                PageUtils.findPageId(this), shareOption
            )
            val listenerWrapper = object : ShareListenerWrapper(this, listener) {}
            shareOption.squareId = feed?.squareId
            isLongTapDialogShow = true
            Sdks.serviceShareSdk.shareUtil().shareForVideo(
                activity, shareOption, listenerWrapper
            )
        }
        return true
    }
}
