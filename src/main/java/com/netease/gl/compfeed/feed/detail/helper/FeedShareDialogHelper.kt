/*
 * Builds the share settings and the rows of action buttons shown in the feed share dialog. The
 * createDefaultFeedShareOption overloads each fill in defaults and pass down to one builder call,
 * which takes the title, text, image and link from the feed and its author and attaches the
 * contact and third-party callbacks. getActionMoreDialog builds a horizontal LinearLayout by
 * calling the private add*BottomShareIcon helpers in a fixed order. Each helper appends an
 * ActionItem with its click listener and returns it, or returns null, and a local flag picks the
 * left padding of the next item. The QR-code item is created GONE and becomes visible only when
 * scanQrCodeFromImg decodes text from the saved image, which it stores in the item's tag. Other
 * helpers build the vertical video option column and the player option view, and the nested
 * interfaces are callbacks that callers supply for saving, deleting and downloading.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.PlayerOptionView
import com.netease.gl.compfeed.feed.util.FeedInteractHelper
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.ReplaceTagForShareUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceqrcode.detect.IQrCodeDetector
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.gl.serviceshare.share.ui.VideoActionItem
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Suppresses the lint warning for discarded results of calls marked as must-check, such as Rx
 * subscribe calls, anywhere in this class.
 */
@SuppressLint("CheckResult")
class FeedShareDialogHelper {

    companion object {

        private const val TAG = "ShareDialogHelper"

        /**
         * 获取默认的信息流分享Options, 支持用户自定义分享界面底部样式(仅限竖屏分享)
         */
        @JvmStatic
        fun createDefaultFeedShareOption(
            activity: FragmentActivity?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            bottomLayout: ViewGroup?,
            defaultShareTitle: String?,
            locationForLog: String?,
        ): ShareOption {
            // Passes forceShareToContactListener as false. In landscape the share option then gets
            // no contact listener, because createDefaultFeedShareToContactListener returns null
            // unless the activity is portrait or the flag is forced. No third-party app list is
            // set either.
            return createDefaultFeedShareOption(
                activity,
                feedEntity,
                userInfoEntity,
                bottomLayout,
                defaultShareTitle,
                locationForLog,
                forceShareToContactListener = false,
                thirdAppList = null
            )
        }

        /**
         * 获取默认的信息流分享Options 支持用户自定义分享界面底部样式，支持自定义是否跳转分享给好友界面（支持横屏分享）
         */
        @JvmStatic
        fun createDefaultFeedShareOption(
            activity: FragmentActivity?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            bottomLayout: ViewGroup?,
            defaultShareTitle: String?,
            locationForLog: String?,
            forceShareToContactListener: Boolean,
        ): ShareOption {
            // Same as the shorter overload but lets the caller force the contact listener, for
            // example when sharing from landscape. The third-party app list stays null.
            return createDefaultFeedShareOption(
                activity,
                feedEntity,
                userInfoEntity,
                bottomLayout,
                defaultShareTitle,
                locationForLog,
                forceShareToContactListener,
                thirdAppList = null
            )
        }

        /**
         * Passes the call down with playerOptionLayout set to null, so the built ShareOption
         * carries no player option section.
         */
        @JvmStatic
        fun createDefaultFeedShareOption(
            activity: FragmentActivity?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            bottomLayout: ViewGroup?,
            defaultShareTitle: String?,
            locationForLog: String?,
            forceShareToContactListener: Boolean,
            thirdAppList: Set<String>?,
        ): ShareOption {
            return createDefaultFeedShareOption(
                activity,
                feedEntity,
                userInfoEntity,
                bottomLayout,
                defaultShareTitle,
                locationForLog,
                forceShareToContactListener,
                thirdAppList,
                playerOptionLayout = null,
            )
        }

        /**
         * 获取默认的信息流分享Options，支持用户自定义分享界面底部样式，支持自定义是否跳转分享给好友界面（支持横屏分享）
         * 以及支持自定义分享给第三方时选中的渠道人
         */
        @JvmStatic
        fun createDefaultFeedShareOption(
            activity: FragmentActivity?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            bottomLayout: ViewGroup?,
            defaultShareTitle: String?,
            locationForLog: String?,
            forceShareToContactListener: Boolean,
            thirdAppList: Set<String>?,
            playerOptionLayout: ViewGroup?,
        ): ShareOption {
            // Only the URL half of the pair is used here. The hasCover flag from
            // getFeedShareImageUrl is dropped, so the image is the media cover, user icon or app
            // logo with no hint of which one.
            val imageWithUrl = getFeedShareImageUrl(feedEntity, userInfoEntity)
            val imageUrl = imageWithUrl.second
            // The share link is built by the share SDK from the user and the feed. Both are passed
            // on as they are, even when null.
            val shareUrl = Sdks.serviceShareSdk.shareUtil()
                .getFeedDetailUrl(userInfoEntity, feedEntity)
            // feedId and contentId both hold the feed's id. Both become empty strings when there
            // is no feed, and they are then handed to the third-party share callback.
            val feedId: String = if (feedEntity == null) "" else feedEntity.id
            val contentId: String = if (feedEntity == null) "" else feedEntity.id
            // The contact listener set below may be null, either when activity or feed is null or
            // in landscape without the force flag. The title falls back to defaultShareTitle only
            // when there is no feed at all.
            return ShareOption.Builder()
                .setTitle(getFeedShareTitle(feedEntity, defaultShareTitle))
                .setText(getFeedShareContent(feedEntity, userInfoEntity))
                .setImageUrl(imageUrl)
                .setUrl(shareUrl)
                .setUserInfo(userInfoEntity)
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setBottomLayout(bottomLayout)
                .setPlayerOptionLayout(playerOptionLayout)
                .setForwardType(20)
                .setShareToContactListener(
                    createDefaultFeedShareToContactListener(
                        activity,
                        feedEntity,
                        forceShareToContactListener
                    )
                )
                .setShareToThirdCallback(
                    createDefaultFeedShareToContactCallback(feedId, contentId)
                )
                .setContentTypeForLog(Util.d(""))
                .setContentDetailForLog(log_feed_content_detail_json(feedEntity, userInfoEntity))
                .setLocationForLog(locationForLog)
                .setThirdAppList(thirdAppList)
                .build()
        }

        /**
         * 获取更多选项 dialog（竖屏）
         * @param feedEntity  单条信息流实体，可以为空
         * @param imageForSave  保存到手机的图片，可以为空
         * @param saveToPhoneCallback  保存到手机时的照片 callback，可以为空
         * @param onDeleteCallback 单条信息流实体删除后的 callback，可以为空
         */
        @JvmStatic
        fun getActionMoreDialog(
            context: Context?,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            imageForSave: YixinMedia?,
            saveToPhoneCallback: SaveToPhoneCallback?,
            onDeleteCallback: OnDeleteCallback?,
            videoDownloadCallback: VideoDownloadCallback?,
        ): ViewGroup? {
            return getActionMoreDialog(
                context,
                fragment,
                feedEntity,
                userInfoEntity,
                imageForSave,
                saveToPhoneCallback,
                onDeleteCallback,
                false,
                videoDownloadCallback,
            )
        }

        /**
         * 获取更多选项 dialog, 支持横屏分享
         * @param feedEntity  单条信息流实体，可以为空
         * @param imageForSave  保存到手机的图片，可以为空
         * @param saveToPhoneCallback  保存到手机时的照片 callback，可以为空
         * @param onDeleteCallback 单条信息流实体删除后的 callback，可以为空
         * @param isLandscape 是否为横屏,竖屏和横屏肥东UI部分标识不同
         */
        fun getActionMoreDialog(
            context: Context?,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            imageForSave: YixinMedia?,
            saveToPhoneCallback: SaveToPhoneCallback?,
            onDeleteCallback: OnDeleteCallback?,
            isLandscape: Boolean,
            videoDownloadCallback: VideoDownloadCallback?,
        ): ViewGroup? {
            // A null context yields null instead of an empty row, so callers must handle a missing
            // layout.
            if (null == context) return null
            // Children are appended in this fixed order: repost, save picture, stick, collect,
            // copy link, video download, QR code, not interested, feedback, report, interaction
            // items, delete. Moving a block changes both the on-screen order and which item gets
            // the first-item padding.
            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.gravity = Gravity.CENTER_VERTICAL
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // This activity is only handed to the repost helper as its activityForLog argument. It
            // may be null if the context does not resolve to an activity.
            val activity = ActivityUtils.scanForActivity(context)
            val resources = context.resources
            // The first visible item gets its own left padding, and every later item uses the
            // share_item_paddingRight size as its left padding. Both sizes are truncated to whole
            // pixels, for example 12.75 becomes 12.
            val firstPaddingLeft = resources
                .getDimension(R.dimen.first_share_item_paddingLeft).toInt()
            val paddingRight = resources
                .getDimension(R.dimen.share_item_paddingRight).toInt()

            // 记录是否还未添加任何选项（上一个选项为空时也视为未添加）
            var first = true
            // Inside run the receiver is feedEntity, so isRepostDisabled, uid, tagList and
            // hasVideo() below refer to the feed. Repost is offered unless the feed disables it,
            // and the helper itself also returns null for an invalid feed.
            feedEntity?.run {
                if (!isRepostDisabled) {
                    val repostView = addRepostBottomShareIcon(
                        activity,
                        context,
                        fragment,
                        feedEntity,
                        linearLayout,
                        isLandscape
                    )
                    repostView?.setPadding(firstPaddingLeft, 0, 0, 0)
                    first = repostView == null
                }
            }
            // Save picture needs both an image and a callback. If either is missing, the block is
            // skipped and first keeps its current value.
            imageForSave?.run {
                if (saveToPhoneCallback != null) {
                    val savePicView = addSavePicBottomShareIcon(
                        context,
                        imageForSave,
                        linearLayout,
                        saveToPhoneCallback,
                        isLandscape
                    )
                    savePicView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = savePicView == null
                }
            }
            feedEntity?.run {
                // Stick or un-stick is offered only on the signed-in user's own feed. The helper
                // also returns null for a feed that is not valid.
                if (RepoHelper.isLogined() && RepoHelper.isMineId(uid)) {
                    val stickView = addStickFeedBottomShareIcon(context, feedEntity, linearLayout, isLandscape)
                    stickView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = stickView == null
                }
            }
            feedEntity?.run {
                // Collect is offered to any signed-in user, whoever owns the feed.
                if (RepoHelper.isLogined()) {
                    // 视频流中的漫画类型专栏不显示收藏按钮
                    val hideCollect = fragment is MediaPagerFragment && this.columnInfo?.isComicType() == true
                    if (!hideCollect) {
                        val collectView = addCollectFeedBottomShareIcon(
                            context,
                            fragment,
                            feedEntity,
                            linearLayout,
                            isLandscape
                        )
                        collectView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                        first = collectView == null
                    }
                }
            }

            // Copy link has no login or ownership condition, so any non-null feed gets this item.
            feedEntity?.run {
                val copyLinkView = addCopyFeedLinkBottomShareIcon(context, feedEntity, linearLayout, isLandscape)
                copyLinkView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                first = copyLinkView == null
            }

            feedEntity?.run {
                // Video download needs all four conditions: signed in, the feed has a video, its
                // tags allow download, and portrait. Even then, the helper returns null when
                // videoDownloadCallback is null.
                if (RepoHelper.isLogined() && hasVideo() && FeedVideoDownloadHelper.supportVideoDownload(
                        tagList
                    ) && !isLandscape
                ) {  //需登录且有视频
                    val videoDownloadView = addVideoDownloadBottomShareIcon(
                        context,
                        fragment,
                        feedEntity,
                        videoDownloadCallback,
                        linearLayout
                    )
                    videoDownloadView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = videoDownloadView == null
                }
            }
            //二维码识别添加到dialog
            val qrCodeActionAddedPair =
                createQrCodeAction(
                    context,
                    fragment,
                    feedEntity,
                    userInfoEntity,
                    imageForSave,
                    linearLayout,
                    isLandscape
                )

            // The QR item is added without the padding step and first is left unchanged.
            // createQrCodeAction has already set its padding to zero and it starts out GONE. The
            // attach-state listener is registered on the row, so it follows the row's own attach
            // and detach.
            if (null != qrCodeActionAddedPair) {
                linearLayout.addView(qrCodeActionAddedPair.first)
                linearLayout.addOnAttachStateChangeListener(qrCodeActionAddedPair.second)
            }

            feedEntity?.run {
                // Not interested is shown only for a MediaPagerFragment in portrait. The helper
                // takes that fragment, already narrowed by the is check, as its argument.
                if (fragment is MediaPagerFragment && !isLandscape) {//视频流竖屏展示不感兴趣
                    val notInterestView =
                        addVideoNotInterestBottomShareIcon(context, feedEntity, linearLayout, fragment)
                    notInterestView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = notInterestView == null
                }
            }

            feedEntity?.run {
                // Feedback is offered for any AbsMediaPagerFragment in either orientation.
                // Building it also records an exposure log each time this row is built.
                if (fragment is AbsMediaPagerFragment) {
                    val feedbackView = addVideoFeedbackBottomShareIcon(context, feedEntity, linearLayout, isLandscape)
                    feedbackView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = feedbackView == null
                }
            }

            feedEntity?.run {
                // Report is shown only when the feed does not belong to the current user. This
                // block has no login check of its own.
                if (!RepoHelper.isMineId(uid)) {
                    val reportView = addReportFeedBottomShareIcon(context, feedEntity, linearLayout, isLandscape)
                    reportView?.setPadding(if (first) firstPaddingLeft else paddingRight, 0, 0, 0)
                    first = reportView == null
                }
            }
            // 互动菜单项
            if (feedEntity != null) {
                // Interaction items are added only for the signed-in owner. FeedInteractHelper
                // gets the padding the next item should use and returns a count of what it added.
                if (RepoHelper.isLogined() && RepoHelper.isMineId(feedEntity.uid)) {
                    val addResult =
                        FeedInteractHelper.addInteractItem(
                            context,
                            feedEntity,
                            linearLayout,
                            if (first) firstPaddingLeft else paddingRight
                        )
                    first = addResult > 0
                }
            }

            feedEntity?.run {
                if (RepoHelper.isLogined() && RepoHelper.isMineId(uid)) {
                    // The delete helper returns null only when context, feed or layout is null.
                    // None of these can be null here, so the non-null assertion does not throw,
                    // and delete is always the last item for the owner.
                    addDeleteFeedBottomShareIcon(
                        context,
                        feedEntity,
                        linearLayout,
                        onDeleteCallback,
                        isLandscape
                    )!!.run {
                        if (first) {
                            setPadding(firstPaddingLeft, 0, 0, 0)
                        } else {
                            setPadding(paddingRight, 0, 0, 0)
                        }
                    }
                }
            }
            // The row may end up with no children, for example with a null feed and no image; it
            // is still returned rather than null.
            return linearLayout
        }

        /**
         * 获取复制链接的 dialog, 是 getActionMoreDialog 中的精简版，支持横屏分享
         * @param isLandscape 是否为横屏,竖屏和横屏肥东UI部分标识不同
         */
        fun getCopyLinkActionMoreDialog(
            context: Context?,
            feedEntity: FeedEntity?,
            isLandscape: Boolean,
        ): ViewGroup? {
            // Same null-context rule as getActionMoreDialog, but this row can only ever hold the
            // copy-link item, and it keeps the helper's default padding.
            if (null == context) return null
            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.gravity = Gravity.CENTER_VERTICAL
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With a null feed nothing is added and an empty row is returned.
            feedEntity?.run {
                addCopyFeedLinkBottomShareIcon(context, feedEntity, linearLayout, isLandscape)
            }
            return linearLayout
        }

        /**
         * 重新拉取官方视频过期或失败时，显示的不感兴趣分享给好友菜单
         */
        @JvmStatic
        fun getVideoOptionBottomLayout(
            context: Context?,
            entity: FeedEntity?,
            onNotInterest: (() -> Unit)?,
            onFeedback: (() -> Unit)?,
            onReport: (() -> Unit)?,
        ): ViewGroup? {
            // Both the context and the feed are required. Unlike the other builders, a missing
            // feed also returns null here.
            if (context == null || entity == null) return null

            // This layout stacks the items vertically, unlike the horizontal share rows. Each item
            // is a VideoActionItem, not an ActionItem.
            val contentLayout = LinearLayout(context)
            contentLayout.orientation = LinearLayout.VERTICAL
            contentLayout.gravity = Gravity.CENTER_VERTICAL
            contentLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The icon view is looked up by id and tinted white. The safe call means a layout
            // without iv_icon simply skips the tint.
            val notInterestItem = VideoActionItem(context)
            notInterestItem.setImage(R.drawable.ic_video_not_interest)
            notInterestItem.setTitle(Util.d(""))
            val iconView = notInterestItem.findViewById<ImageView>(R.id.iv_icon)
            iconView?.setColorFilter(Color.WHITE)
            // The nullable lambda goes to the listener unchanged. Whether a null callback does
            // anything on click depends on that listener.
            notInterestItem.setOnActionClickListener(VideoOptionBottomLayoutListener(onNotInterest))
            contentLayout.addView(notInterestItem)

            val feedbackItem = VideoActionItem(context)
            feedbackItem.setImage(R.drawable.ic_video_feedback)
            feedbackItem.setTitle(Util.d(""))
            val feedbackIconView = feedbackItem.findViewById<ImageView>(R.id.iv_icon)
            feedbackIconView?.setColorFilter(Color.WHITE)
            feedbackItem.setOnActionClickListener(FeedbackClickListener(onFeedback))
            contentLayout.addView(feedbackItem)

            val reportFeedItem = VideoActionItem(context)
            reportFeedItem.setImage(R.drawable.ic_video_report)
            reportFeedItem.setTitle(Util.d(""))
            val imgView = reportFeedItem.findViewById<ImageView>(R.id.iv_icon)
            imgView?.setColorFilter(Color.WHITE)
            // Report is added last. Its divider is looked up next and hidden, so only the final
            // item loses its separator.
            reportFeedItem.setOnActionClickListener(ReportClickListener(onReport))

            val dividerView = reportFeedItem.findViewById<View>(R.id.v_divider)
            dividerView?.visibility = View.GONE
            contentLayout.addView(reportFeedItem)

            return contentLayout
        }

        /**
         * Returns null when context, feed or layout is missing. Otherwise it adds the item and
         * returns it, so the caller can set its padding. Landscape picks the dark icon and passes
         * a title color, while portrait passes null for the color.
         */
        private fun addReportFeedBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            //举报信息流的listener
            val reportFeedActionItem = ActionItem(context)
            reportFeedActionItem.setImage(if (isLandscape) R.drawable.icon_report_dark else R.drawable.icon_report)
            reportFeedActionItem.setTitle(
                context.resources.getString(R.string.report),
                if (isLandscape) Util.d("") else null
            )
            reportFeedActionItem.setOnActionClickListener(
                ReportFeedShareClickListener(
                    context,
                    feedEntity,
                    feedEntity
                )
            )
            bottomLayout.addView(reportFeedActionItem)
            return reportFeedActionItem
        }

        /**
         * Builds the delete item for the owner. Its listener receives only onDeleteCallback, not
         * the feed, and may receive null when the caller passed none.
         */
        private fun addDeleteFeedBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            onDeleteCallback: OnDeleteCallback?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            //删除信息流的listener
            val deleteActionItem = ActionItem(context)
            deleteActionItem.setImage(if (isLandscape) R.drawable.ic_delete_dark else R.drawable.ic_delete)
            deleteActionItem.setTitle(
                context.resources.getString(R.string.delete),
                if (isLandscape) Util.d("") else null
            )
            deleteActionItem.setOnActionClickListener(DeleteFeedShareClickListener(onDeleteCallback))
            bottomLayout.addView(deleteActionItem)
            return deleteActionItem
        }

        /**
         * Invalid feeds return null, so the caller's first flag becomes true again. The icon and
         * label follow the current isStick value: a stuck feed shows the un-stick resources and
         * any other feed shows the stick resources.
         */
        private fun addStickFeedBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            if (!feedEntity.isValidFeed) {
                return null
            }
            //置顶/取消置顶信息流的listener
            val stickFeedActionItem = ActionItem(context)
            if (feedEntity.isStick) {
                stickFeedActionItem.setImage(if (isLandscape) R.drawable.ic_dialog_un_stick_dark else R.drawable.ic_dialog_un_stick)
                stickFeedActionItem.setTitle(
                    context.resources.getString(R.string.un_stick_in_home),
                    if (isLandscape) Util.d("") else null
                )
            } else {
                stickFeedActionItem.setImage(if (isLandscape) R.drawable.ic_dialog_stick_dark else R.drawable.ic_dialog_stick)
                stickFeedActionItem.setTitle(
                    context.resources.getString(R.string.stick_in_home),
                    if (isLandscape) Util.d("") else null
                )
            }
            stickFeedActionItem.setOnActionClickListener(
                StickFeedShareClickListener(
                    context,
                    feedEntity
                )
            )
            bottomLayout.addView(stickFeedActionItem)
            return stickFeedActionItem
        }

        /**
         * All four inputs are required. A null callback returns null, even though the caller
         * already checks the callback before calling this.
         */
        private fun addSavePicBottomShareIcon(
            context: Context?,
            imageForSave: YixinMedia?,
            bottomLayout: ViewGroup?,
            saveToPhoneCallback: SaveToPhoneCallback?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || imageForSave == null || bottomLayout == null || saveToPhoneCallback == null) {
                return null
            }
            //保存到手机的listener
            val savePicActionItem = ActionItem(context)
            savePicActionItem.setImage(if (isLandscape) R.drawable.icon_storage_dark else R.drawable.icon_storage)
            savePicActionItem.setTitle(
                context.resources.getString(R.string.save_picture),
                if (isLandscape) Util.d("") else null
            )
            savePicActionItem.setOnActionClickListener(
                SavePicShareClickListener(
                    saveToPhoneCallback,
                    imageForSave
                )
            )
            bottomLayout.addView(savePicActionItem)
            return savePicActionItem
        }

        /**
         * The label follows isFav. In a MediaPagerFragment with favCount above zero, the label is
         * then replaced by the formatted count, for example favCount 0 keeps the text label. The
         * same landscape color string is reused for every setTitle call.
         */
        private fun addCollectFeedBottomShareIcon(
            context: Context?,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            //增加收藏、取消收藏信息流的listener
            val collectFeedActionItem = ActionItem(context)
            val landscapeTitleColor = Util.d("")
            if (feedEntity.isFav) {
                collectFeedActionItem.setImage(if (isLandscape) R.drawable.ic_collect_dark else R.drawable.ic_collect)
                collectFeedActionItem.setTitle(
                    context.resources.getString(R.string.favorite_added),
                    if (isLandscape) landscapeTitleColor else null
                )
            } else {
                collectFeedActionItem.setImage(if (isLandscape) R.drawable.ic_not_collect_dark else R.drawable.ic_not_collect)
                collectFeedActionItem.setTitle(
                    context.resources.getString(R.string.favorite_add),
                    if (isLandscape) landscapeTitleColor else null
                )
            }
            if (fragment is MediaPagerFragment && feedEntity.favCount > 0) {
                collectFeedActionItem.setTitle(
                    ProfileNumberFormatUtil.formatPostInfoNumber(feedEntity.favCount),
                    if (isLandscape) landscapeTitleColor else null
                )
            }
            // The page id is taken from the fragment first. If it is empty or equals the value
            // Util.d("") returns, it is looked up again from the context. The result goes to the
            // collect listener with the feed.
            var pageId: String? = PageUtils.findPageId(fragment)
            if (TextUtils.isEmpty(pageId) || Util.d("") == pageId) {
                pageId = PageUtils.findPageId(context)
            }
            collectFeedActionItem.setOnActionClickListener(
                CollectFeedShareClickListener(
                    pageId,
                    feedEntity,
                    context
                )
            )
            bottomLayout.addView(collectFeedActionItem)
            return collectFeedActionItem
        }

        /**
         * Adds the copy-link item whenever context, feed and layout exist. It is the only item
         * that both action rows share.
         */
        private fun addCopyFeedLinkBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            //复制链接的listener
            val copyFeedActionItem = ActionItem(context)
            copyFeedActionItem.setImage(if (isLandscape) R.drawable.ic_copy_url_dark else R.drawable.ic_copy_url)
            copyFeedActionItem.setTitle(
                context.resources.getString(R.string.copy_link),
                if (isLandscape) Util.d("") else null
            )
            copyFeedActionItem.setOnActionClickListener(
                CopyFeedLinkShareClickListener(
                    feedEntity
                )
            )
            bottomLayout.addView(copyFeedActionItem)
            return copyFeedActionItem
        }

        /**
         * Has no landscape variant: there is one icon and the title color is always null. It is
         * only called for a portrait MediaPagerFragment, which the listener receives along with
         * the feed.
         */
        private fun addVideoNotInterestBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            fragment: MediaPagerFragment?,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null || fragment == null) {
                return null
            }
            //不感兴趣的listener
            val notInterestActionItem = ActionItem(context)
            notInterestActionItem.setImage(R.drawable.ic_share_video_not_interest)
            notInterestActionItem.setTitle(Util.d(""), null)
            notInterestActionItem.setOnActionClickListener(
                AddVideoNotInterestBottomShareIconListener(
                    fragment,
                    feedEntity
                )
            )
            bottomLayout.addView(notInterestActionItem)
            return notInterestActionItem
        }

        /**
         * Adds the feedback item with the feed id as its content id. It then logs an exposure
         * through the AbsMediaPagerFragment found in the hosting FragmentActivity, but only when
         * that fragment is a PageItem. Without one, the item is still added and nothing is logged.
         */
        private fun addVideoFeedbackBottomShareIcon(
            context: Context?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null) {
                return null
            }
            //视频改错
            val feedbackActionItem = ActionItem(context)
            feedbackActionItem.setImage(if (isLandscape) R.drawable.ic_share_video_feedback_dark else R.drawable.ic_share_video_feedback)
            feedbackActionItem.setTitle(
                context.resources.getString(R.string.video_feedback),
                if (isLandscape) Util.d("") else null
            )
            val contentId: String = feedEntity.id
            feedbackActionItem.setOnActionClickListener(
                AddVideoFeedbackBottomShareIconListener(
                    contentId
                )
            )
            bottomLayout.addView(feedbackActionItem)
            //曝光打点
            val activity = ActivityUtils.scanForActivity(context)
            if (activity is FragmentActivity) {
                val pagerFragment =
                    ActivityUtils.getFragmentByClazz(activity, AbsMediaPagerFragment::class.java)
                if (pagerFragment is PageItem) {
                    MediaPagerLogHelper.exposure_video_feedback(
                        pagerFragment as PageItem,
                        contentId, 3
                    )
                }
            }
            return feedbackActionItem
        }

        /**
         * Returns null when context, callback or layout is null. It does not check feedEntity
         * itself and relies on the caller, which only calls it inside feedEntity?.run. A feed that
         * is in the block list is still added, but drawn at 0.3 alpha, and the listener receives
         * inBlackList to decide what a click does.
         */
        private fun addVideoDownloadBottomShareIcon(
            context: Context?,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            callback: VideoDownloadCallback?,
            bottomLayout: ViewGroup?,
        ): View? {
            if (context == null || callback == null || bottomLayout == null) return null

            val videoDownloadItem = ActionItem(context)
            val inBlackList =
                FeedVideoDownloadHelper.isInBlackList(feedEntity!!.uid, feedEntity.tagList)

            videoDownloadItem.setImage(R.drawable.ic_video_download)
            videoDownloadItem.setTitle(context.resources.getString(R.string.video_download))
            if (inBlackList) {
                videoDownloadItem.alpha = 0.3f
            }
            videoDownloadItem.setOnActionClickListener(
                AddVideoDownloadBottomShareIconListener(
                    inBlackList,
                    context,
                    callback,
                    fragment,
                    feedEntity
                )
            )
            bottomLayout.addView(videoDownloadItem)
            return videoDownloadItem
        }

        /**
         * Returns null for an invalid feed as well as for missing inputs. activityForLog, which
         * may be null, and the fragment go to the repost listener along with the context and feed.
         */
        private fun addRepostBottomShareIcon(
            activityForLog: Activity?,
            context: Context?,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): View? {
            if (context == null || feedEntity == null || bottomLayout == null || !feedEntity.isValidFeed) {
                return null
            }
            //转发
            val repostActionItem = ActionItem(context)
            repostActionItem.setImage(if (isLandscape) R.drawable.icon_share_to_feed_dark else R.drawable.icon_share_to_feed)
            repostActionItem.setTitle(
                context.resources.getString(R.string.repost_to_feed),
                if (isLandscape) Util.d("") else null
            )
            repostActionItem.setOnActionClickListener(
                RepostShareClickListener(
                    context,
                    feedEntity,
                    activityForLog,
                    fragment
                )
            )
            bottomLayout.addView(repostActionItem)
            return repostActionItem
        }

        /**
         * Returns a listener only when both the activity and the feed exist and the activity is
         * portrait or the caller forces it. A landscape share without the flag gets null.
         */
        private fun createDefaultFeedShareToContactListener(
            activity: FragmentActivity?,
            feedEntity: FeedEntity?,
            forceShareToContactListener: Boolean,
        ): ShareToContactListener? {
            if (activity == null || feedEntity == null) return null
            return if (ActivityUtils.isPortrait(activity) || forceShareToContactListener) {
                DefaultFeedShareToContactListener(feedEntity, activity)
            } else {
                null
            }
        }

        private fun createDefaultFeedShareToContactCallback(
            feedId: String,
            feedUid: String,
        ): ShareOption.Callback {
            return DefaultFeedShareToContactCallback(feedId, feedUid)
        }

        /**
         * Returns null when the image or its path is null, so no QR item exists for such images.
         * Otherwise it returns the hidden item paired with an attach-state listener. The caller
         * must add both; bottomLayout is only handed to that listener and is not added to here.
         */
        private fun createQrCodeAction(
            context: Context,
            fragment: Fragment?,
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
            yixinImage: YixinMedia?,
            bottomLayout: ViewGroup?,
            isLandscape: Boolean,
        ): Pair<View, View.OnAttachStateChangeListener>? {
            if (yixinImage == null || yixinImage.path == null) {
                return null
            }
            //隐藏二维码识别选项，只有扫一扫的结果能识别出二维码图片才显示二维码识别选项
            val qrCodeActionItem = ActionItem(context)
            qrCodeActionItem.visibility = View.GONE
            qrCodeActionItem.setImage(if (isLandscape) R.drawable.ic_scan_img_qr_code_dark else R.drawable.ic_scan_img_qr_code)
            qrCodeActionItem.setTitle(
                ContextProvider.getGlobalContext()
                    .getString(R.string.main_share_dialog_helper_recognition_of_two_dimensional_codes),
                if (isLandscape) Util.d("") else null
            )
            qrCodeActionItem.setOnActionClickListener(
                QrCodeActionListener(
                    fragment,
                    qrCodeActionItem,
                    context,
                    feedEntity,
                    yixinImage,
                    userInfoEntity
                )
            )
            // Zero padding here means that, for this item, the caller's first-item and later-item
            // spacing is never applied.
            qrCodeActionItem.setPadding(0, 0, 0, 0)
            val listener = QrCodeStateChangeListener(
                qrCodeActionItem,
                yixinImage,
                bottomLayout
            )
            return Pair(qrCodeActionItem, listener)
        }

        /**
         * With no feed, the caller's default title is used. A long-text feed uses its body title.
         * Any other feed uses its body text after custom tags are replaced and tags removed, then
         * trimmed of every character at or below a space. An empty result, for example a body of
         * only spaces, falls back to a string resource. A long-text feed with an empty title falls
         * back the same way.
         */
        private fun getFeedShareTitle(feedEntity: FeedEntity?, defaultShareTitle: String?): String? {
            return if (null == feedEntity) {
                defaultShareTitle
            } else {
                var title = if (null != feedEntity.feedContent.body) {
                    if (feedEntity.isLongTextFeed) {
                        feedEntity.feedContent.body.title
                    } else {
                        ReplaceTagForShareUtil.removeTags(
                            ReplaceTagForShareUtil.replaceCustomTag(
                                feedEntity.feedContent.body.getText()
                            )
                        )?.trim { it <= ' ' }
                    }
                } else {
                    ""
                }
                if (TextUtils.isEmpty(title)) {
                    title =
                        ContextProvider.getGlobalContext()
                            .getString(R.string.main_share_dialog_helper_sharing_pictures)
                }
                title
            }
        }

        /**
         * Returns an empty string with no feed. Otherwise it picks one of four format strings,
         * based on whether userInfoEntity is null and whether the feed is long text. It fills the
         * pattern with the user name from the feed SDK, and passes userInfoEntity to it even when
         * null. String.format here uses the default locale.
         */
        fun getFeedShareContent(feedEntity: FeedEntity?, userInfoEntity: UserInfoEntity?): String {
            return if (null == feedEntity) {
                ""
            } else {
                val contentFormat: String = if (userInfoEntity == null) {
                    if (feedEntity.isLongTextFeed) {
                        ContextProvider.getGlobalContext()
                            .getString(R.string.main_share_dialog_helper_share_long_text_of_great_god_of_netease)
                    } else {
                        ContextProvider.getGlobalContext()
                            .getString(R.string.main_share_dialog_helper_sharing_trends_of_great_god_of_self_netease)
                    }
                } else {
                    if (feedEntity.isLongTextFeed) {
                        ContextProvider.getGlobalContext().getString(R.string.Netease_great_god_long)
                    } else {
                        ContextProvider.getGlobalContext().getString(R.string.Netease_god_dynamic)
                    }
                }
                String.format(
                    contentFormat,
                    Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity)
                )
            }
        }

        /**
         * Returns whether the feed provided a cover, plus the URL to use. A valid feed whose first
         * media is a video uses that media's cover. Otherwise the first media's URL is used, and
         * this branch does not check validity: an invalid feed with one image still returns (true,
         * that image's URL). An empty result falls back to the user's icon, then the app logo,
         * with the flag false.
         */
        fun getFeedShareImageUrl(
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
        ): Pair<Boolean, String?> {
            val hasUserIcon = userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.icon)
            return if (null == feedEntity) {
                Pair(
                    false,
                    if (hasUserIcon) userInfoEntity!!.icon else Sdks.serviceShareSdk
                        .shareUtil().appLogoUrl
                )
            } else {
                val media =
                    if (feedEntity.isValidFeed && feedEntity.feedContent.body?.medias.isNullOrEmpty()
                            .not()
                    ) feedEntity.feedContent.body?.medias?.get(0) else null
                var url: String? = null
                if (media != null && media.isVideo) {
                    url = media.appendCover
                } else if (null != feedEntity.feedContent.body) {
                    if (feedEntity.feedContent.body!!.medias != null && feedEntity.feedContent.body!!.medias!!.size > 0) {
                        url = feedEntity.feedContent.body!!.medias!![0].url
                    }
                }
                val hasCover = !TextUtils.isEmpty(url)
                if (hasCover.not()) {
                    url =
                        if (hasUserIcon) userInfoEntity!!.icon else Sdks.serviceShareSdk
                            .shareUtil().appLogoUrl
                }
                Pair(hasCover, url)
            }
        }

        /**
         * Returns null with no feed. Otherwise the log map built from the user and feed is
         * serialized to JSON, and ShareOption carries that string as its content detail for
         * logging.
         */
        fun log_feed_content_detail_json(
            feedEntity: FeedEntity?,
            userInfoEntity: UserInfoEntity?,
        ): String? {
            if (null == feedEntity) {
                return null
            }
            return JsonUtil.toJsonString(
                FeedDetailViewLogHelper.getInstance()
                    .getFeedLogMap(userInfoEntity, feedEntity)
            )
        }

        fun getPlayerOptionLayout(
            context: Context?,
            info: VideoInfo? = null,
            enableChangePlaySpeed: Boolean = false,
            enableAutoContinuousPlay: Boolean = false,
            onAutoContinuousPlayChanged: ((Boolean) -> Unit)?,
            onChangePlaySpeed: ((Float) -> Unit)? = null,
            onFloatWindow: ((Boolean) -> Unit)? = null,
            onClearScreen: ((Boolean) -> Unit)? = null,
        ): ViewGroup? {
            return context?.let {
                PlayerOptionView(context).apply {
                    setVideoInfo(info, enableChangePlaySpeed, enableAutoContinuousPlay)
                    autoContinuousCallback = onAutoContinuousPlayChanged
                    playbackSpeedCallback = onChangePlaySpeed
                    floatWindowCallback = onFloatWindow
                    clearScreenCallback = onClearScreen
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        /**
         * QrCodeImageCallable produces a file, the map step decodes its bitmap with the QR
         * detector, and the result reaches subscribe on the main thread. A null path becomes an
         * empty string. On success the decoded text goes into the item's tag and the item becomes
         * visible. In RxJava 2 a null decode result fails the stream, so the item stays hidden and
         * only a stack trace is printed. The returned Disposable lets the caller cancel the scan.
         */
        fun scanQrCodeFromImg(actionItem: ActionItem?, path: String?): Disposable {
            return Rx2Creator.createObservable(QrCodeImageCallable(actionItem!!, path.orEmpty()))
                .map<String> { file ->
                    val qrCodeDetector: IQrCodeDetector = Sdks.serviceQrcodeSdk.qrCodeDetector()
                    val filePath = (file as File).path
                    qrCodeDetector.decodeBitmap(filePath)
                }
                .compose(Rx2Schedulers.observableIoToMain<String>())
                .subscribe({ qRText ->
                    actionItem?.tag = qRText
                    actionItem?.visibility = View.VISIBLE
                }, { e -> e.printStackTrace() })
        }

        /**
         * Opens the decoded QR content through the H5 SDK's web launcher with the given context.
         * Content is passed on unchecked, including null.
         */
        fun handleQrCode(context: Context, content: String?) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(context, content, "");
        }


        /**
         * If the current foreground activity is a live FragmentActivity that is not portrait, it
         * first asks for sensor portrait. The login screen is then started from the given context
         * either way, with the square id passed on to it.
         */
        fun startLoginActivity(context: Context, squareId: String?) {
            val activity = BaseActivityManager.getInstance().getCurrentActivity()
            if (activity is FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
                // Uses the player package's ActivityUtils for the portrait check, while the
                // orientation request uses the base ActivityUtils imported above.
                if (!com.netease.gl.compfeed.exoplayer.util.ActivityUtils.isPortrait(activity)) {
                    ActivityUtils.requestOrientation(
                            activity,
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    )
                }
            }
            val accountUi: AccountUiSdk = Sdks.serviceAccountSdk.ui()
            val builder = LoginIntentBuilder.with(context)
                .setSquareId(squareId)
            accountUi.startLogin(builder)
        }
    }

    /**
     * 保存到手机执行的callback
     */
    interface SaveToPhoneCallback {
        /**
         * Called with the image URL and its MIME type when the save-picture item is used. The
         * implementation does the actual saving.
         */
        fun saveToPhone(imageUrl: String, mimeType: String)
    }

    /**
     * 删除执行的callback
     */
    interface OnDeleteCallback {
        /**
         * Passed from getActionMoreDialog to the delete listener. The caller implements it to
         * react once a feed is deleted.
         */
        fun onDelete()
    }

    /**
     * Supplied by the caller and passed to the video download listener. It provides the media id,
     * the download size and the download URL, and the id and URL may be null.
     */
    interface VideoDownloadCallback {
        fun getMediaId(): String?
        fun getDownloadSize(): Long
        fun getDownloadUrl(): String?
    }
}
