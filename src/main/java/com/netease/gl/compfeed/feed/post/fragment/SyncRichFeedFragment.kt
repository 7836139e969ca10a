/*
 * Composes a titled post synced from a third-party platform, reusing the rich-post fragment with
 * QR import, comment handpicking and map info disabled. Validation also requires a sync platform
 * when the first creator task has associated offsite platforms. Submitting does not post directly:
 * it hands the filled draft, tagged with the trace id from the arguments, to the third-sync
 * activity, then finishes the host activity.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.os.Bundle
import android.view.View
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.compfeed.post.event.SyncThirdCancelEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.xcrash.Util

/**
 * 描述：发动态(有标题)：第三方同步到泡泡
 **/
class SyncRichFeedFragment : PostRichFeedFragment() {

    override fun checkMediaExist(): Boolean = false

    /**
     * Base validation runs first, and the platform check applies only when base validation passes
     * and no sync platform is chosen. Example: base passes, nothing is selected and the task has
     * two associated platforms, so the result is illegal, with a toast shown only if showTips is
     * set.
     */
    override fun isPostParamIllegal(showTips: Boolean): Boolean {
        var isIllegal = false
        if (super.isPostParamIllegal(showTips)) {
            isIllegal = true
        } else if (dataBinding.postCreatorWidget.thirdPlatformSelected.isEmpty()) {
            //任务关联了第三方平台但未选择同步平台
            val postCreatorTaskEntity = creatorTaskList.firstOrNull()
            if (PostCreatorConfigHelper.getAssociatedPlatformsName(postCreatorTaskEntity?.offsitePlatformTypes).isNotEmpty()) {
                if (showTips) {
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                }
                isIllegal = true
            }
        }
        return isIllegal
    }

    /**
     * Read from the fragment arguments once, on first access, and null when there are no
     * arguments.
     */
    private val mTitle: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val mTraceId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    override fun getPageTitle(): String {
        return mTitle ?: Util.d("")
    }

    override fun initHearthStoneMapInfo() {
    }

    override fun initViews() {
        super.initViews()
        titleWrapper?.setRightActionText(arguments?.getString(Util.d("")) ?: Util.d(""))
    }

    override fun initImportQrCode() {
        //不支持从二维码导入
    }

    override fun initHandpickOption() {
        //第三方同步不支持评论精选
        dataBinding.commentHandpick.visibility = View.GONE
    }

    override fun initU5MapInfo() {
    }

    override fun initData() {
        initFeedClassifyData()
        //创建帖子需要的参数
        addFeedParam()
    }

    override fun onBackPressed(): Boolean {
        EventbusUtil.post(SyncThirdCancelEvent())
        return false
    }

    override fun postRich() {
        feedDraftEntity?.thirdPlatformSelected =
            dataBinding.postCreatorWidget.thirdPlatformSelected
        buildContentBeforePost()
        val postEntity1 = feedDraftEntity?.draftEntity
        postEntity1?.traceId = mTraceId

        val isCreatorCenterAttr = feedDraftEntity?.hasCreatorCenterAttr() == true
        // Only drafts with the creator-center attribute forward their offsite platform types, and
        // all other drafts send an empty list; missing extra data yields null.
        val offsitePlatformTypes = if (isCreatorCenterAttr) feedDraftEntity?.extraData?.offsitePlatformTypes else emptyList()

        // Copied into an ArrayList for the activity call, and it stays null when the source list
        // is null.
        val offsitePlatformTypesList = offsitePlatformTypes?.let { ArrayList(it) }
        AutoSyncThirdFeedEntityUtils.update(
            mTraceId, postEntity1, feedDraftEntity
        )
        PostSyncThirdActivity.startThirdSync(
            context,
            postEntity1,
            feedDraftEntity,
            offsitePlatformTypesList,
            Util.d(""),
            false
        )
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle?): SyncRichFeedFragment {
            val fragment = SyncRichFeedFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
