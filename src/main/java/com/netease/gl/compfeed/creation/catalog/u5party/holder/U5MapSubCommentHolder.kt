/*
 * Binds one sub-comment row of a map comment list: the author's name, avatar and badges, the
 * comment text or rich image, time, IP location and like state. onBindViewHolder casts the item to
 * CreationSubCommentInfo, binds the user, binds the custom identity icons, and runs a width check
 * that hides badges that would overflow the row. It then binds the comment and like. Reply, like,
 * report and dialog actions go to a MapSubCommentController found from the hosting activity, so
 * they do nothing when the activity does not implement it. requestLike and isSelfLiked are shared
 * between bindLikeInfo and its click callbacks.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapLikeEvent
import com.netease.gl.compfeed.creation.catalog.u5party.helper.MapSubCommentController
import com.netease.gl.compfeed.databinding.ItemU5MapSubCommentBinding
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.CreatorCardUtils
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class U5MapSubCommentHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent, R.layout.item_u5_map_sub_comment) {

    private val binding: ItemU5MapSubCommentBinding = ItemU5MapSubCommentBinding.bind(itemView)

    /**
     * Resolved once on first use and kept for the holder's lifetime, so a null result is reused by
     * every later bind too.
     */
    private val controllerDelegate = lazy { getHostController() }
    /**
     * Left offset in px (66dp) that checkCustomIdentityOmit subtracts from the screen width to get
     * the space left for the row.
     */
    private val startXDelegate = lazy { DisplayUtil.dip2px(context, 66f) }
    /**
     * Width in px (70dp) counted for the creator tag and for each custom identity icon in
     * checkCustomIdentityOmit.
     */
    private val identityWidthDelegate = lazy { DisplayUtil.dip2px(context, 70f) }

    /**
     * A null comment returns without touching any view. For rich comments the image widget is
     * shown, and the text shown later is the result of deleteTagFromComment rather than the raw
     * content.
     */
    private fun bindCommentInfo(commentData: Comment?) {
        commentData?.apply {
            var commentContent = content

            if (isRichComment()) {
                binding.imageWidget.setData(commentRich)
                binding.imageWidgetContainer.visibility = View.VISIBLE
                commentContent = FeedContentUtil.deleteTagFromComment(commentData)
            } else {
                binding.imageWidgetContainer.visibility = View.GONE
            }

            // Empty text hides tvContent, for example for a rich comment whose remaining text is
            // empty.
            if (!TextUtils.isEmpty(commentContent)) {
                binding.tvContent.visibility = View.VISIBLE
                val clientContent = FeedClientContent.Builder()
                    .context(context)
                    .source(SpannableString(commentContent))
                    .isLinkTagShowTitle(true)
                    .isMediaTagClickable(false)
                    .isTopicShowIcon(false)
                    .build()
                // If formatting throws, the stack trace is printed and tvContent keeps whatever
                // text it had from an earlier bind of this recycled holder.
                try {
                    val text = FeedContentUtil.getGlContent(clientContent).first
                    binding.tvContent.text = text
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.tvContent.visibility = View.GONE
            }

            binding.tvTime.text = TimeUtil.getTimeShowString(createTime, TimeUtil.Style.ADAPTIVE)

            // Null or empty locations hide the view. checkCustomIdentityOmit measures this view
            // only while it is visible.
            if (!TextUtils.isEmpty(ipLocation)) {
                binding.tvIpLocation.visibility = View.VISIBLE
                binding.tvIpLocation.text = ipLocation
            } else {
                binding.tvIpLocation.visibility = View.GONE
            }
        }
    }

    /**
     * The shown count comes from the comment's record, not from likeInfo. likeInfo only decides
     * whether the current user has liked it: flag 1 and a uid equal to the logged-in uid.
     */
    private fun bindLikeInfo(likeInfo: UniversalLike?) {
        val data = mBindData as CreationSubCommentInfo?
        val comment = data?.comment
        // The click lambda captures this local, so each successful toggle moves it by one.
        // Example: 3, like → 4, then unlike → 3. A count of zero or below shows blank text.
        var likeCount = comment?.record?.likeCount ?: 0
        binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""
        // Reset before the check below because the holder is recycled and may still show another
        // comment's liked state.
        binding.tvLike.isSelected = false
        isSelfLiked = false
        if (likeInfo?.flag == 1 && TextUtils.equals(likeInfo.uid, RepoHelper.getUid())) {
            isSelfLiked = true
            binding.tvLike.isSelected = true
        }
        binding.tvLike.setOnClickListener {
            // Logged-out users are sent to login and no request is made.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                return@setOnClickListener
            }
            // A true result from the game-auth gate blocks the like.
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
                return@setOnClickListener
            }
            // requestLike stays true until the controller's callback runs, so taps during a
            // pending request are ignored. isFastClick also drops rapid repeats.
            if (!requestLike && !Utils.isFastClick()) {
                requestLike = true
                val commentId = (mBindData as CreationSubCommentInfo?)?.comment?.id
                if (commentId != null) {
                    // The direction is chosen by the current local state: if liked, the like is
                    // deleted; otherwise it is added.
                    if (isSelfLiked) {
                        getController()?.deleteMapSubCommentLike(commentId) {
                            requestLike = false
                            // The callback pair holds success first and an optional message
                            // second. On failure, only a non-empty message is toasted and the
                            // state is left unchanged.
                            if (it.first) {
                                isSelfLiked = false
                                binding.tvLike.isSelected = false
                                likeCount -= 1
                                binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""
                                // Publishes the map id, comment id, new liked state and count so
                                // other subscribers can match this row.
                                EventbusUtil.post(U5MapLikeEvent(getController()?.getMapId(), commentId, isSelfLiked, likeCount))
                            } else {
                                if (!TextUtils.isEmpty(it.second)) {
                                    ToastUtil.showToast(context, it.second)
                                }
                            }
                        }
                    } else {
                        getController()?.addMapSubCommentLike(commentId) {
                            requestLike = false
                            if (it.first) {
                                isSelfLiked = true
                                binding.tvLike.isSelected = true
                                likeCount += 1
                                binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""
                                EventbusUtil.post(U5MapLikeEvent(getController()?.getMapId(), commentId, isSelfLiked, likeCount))
                            } else {
                                if (!TextUtils.isEmpty(it.second)) {
                                    ToastUtil.showToast(context, it.second)
                                }
                            }
                        }
                    }

                    // Logged when the request is sent, whatever its outcome.
                    logCardClicked(Util.d(""))
                }
            }
        }
    }

    /**
     * Whether the logged-in user has liked the bound comment. It is set on each bind and flipped
     * only by successful like callbacks.
     */
    private var isSelfLiked = false

    /**
     * A null user returns without touching any view. The avatar is loaded only when the icon is
     * not blank.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity?) {
        userInfo ?: return
        binding.tvName.text = userInfo.nick
        if (!userInfo.icon.isNullOrBlank()) {
            GLImageLoader.build(binding.ivAvatar).displayTinyAvatar(userInfo.icon).into(binding.ivAvatar)
        }

        binding.ivAvatar.setOnClickListener {
            HomePageActivity.start(context, userInfo.uid)

            // The click type logged depends on whether the view type is 2.
            logCardClicked(if (itemViewType == 2) {
                Util.d("")
            } else {
                Util.d("")
            })
        }

        // The creator label decision is delegated, using the circle id taken from the controller.
        CreatorCardUtils.setCreatorCardLabel(
            context,
            null,
            binding.ivMapCreatorTag,
            userInfo,
            getController()?.getCircleId()
        )
        // The owner tag is shown when the user's uid equals the map owner given by the controller.
        binding.ivMapOwnerTag.visibility = if (TextUtils.equals(getController()?.getMapOwner(), userInfo.uid)) View.VISIBLE else View.GONE

    }

    /**
     * Returns true when at least one of the two icons is shown. Ids that the config cannot resolve
     * are dropped by mapNotNull, so the first two resolvable identities fill the slots in order,
     * and any beyond two are ignored.
     */
    private fun bindCustomIdentity(uInfo: UserInfoEntity?): Boolean {
        val identities = arrayOf(
            binding.ivCustomIdentity1,
            binding.ivCustomIdentity2
        ).asList()

        val identityInfo = uInfo?.getCustomIdentities(Util.d(""))?.mapNotNull {
            Sdks.serviceConfigSdk.appInfoManager()
                .getUserCustomIdentityById(it)
        }

        // A null user or no resolvable identity hides both icons and returns false.
        if (identityInfo.isNullOrEmpty()) {
            identities.forEach { it.visibility = View.GONE }
            return false
        } else {
            var bindSuccess = false
            identities.forEachIndexed { index, view ->
                val identity = identityInfo.getOrNull(index)
                if (identity == null) {
                    view.visibility = View.GONE
                } else {
                    GLImageLoader.build(view).displayImage(identity.icon).into(view)
                    view.visibility = View.VISIBLE
                    bindSuccess = true
                }
            }

            return bindSuccess
        }
    }

    private fun getStartX() : Int {
        return startXDelegate.value
    }

    private fun getIdentityWidth() : Int {
        return identityWidthDelegate.value
    }

    // Hides the creator tag and custom identity icons that no longer fit into the remaining row width
    private fun checkCustomIdentityOmit() {
        // Adds the widths of visible items in a fixed order: IP location, time, creator tag, then
        // identity 2 and identity 1. Each item is hidden once the running sum reaches the
        // remaining width. Hidden widths stay in the sum, so after one item is hidden, every later
        // one is too. Example at 3x density: screen 1080, remaining 1080−198=882. IP 200 + time
        // 150 + tag 210 = 560 keeps the tag. +210 = 770 keeps identity 2. +210 = 980 hides
        // identity 1.
        val screenWidth = ScreenUtil.screenWidth
        val screenRemainWidth =screenWidth - getStartX()
        // With 10px or less left, nothing is hidden.
        if (screenRemainWidth <= 10) {
            return
        }
        var omitWidth = 0f
        omitWidth += if (binding.tvIpLocation.visibility == View.VISIBLE) {
            getTextViewWidth(binding.tvIpLocation)
        } else {
            0f
        }
        omitWidth += if (binding.tvTime.visibility == View.VISIBLE) {
            getTextViewWidth(binding.tvTime)
        } else {
            0f
        }
        omitWidth += if (binding.ivMapCreatorTag.visibility == View.VISIBLE) {
            getIdentityWidth().toFloat()
        } else {
            0f
        }
        val identityWidth = getIdentityWidth().toFloat()
        if (omitWidth >= screenRemainWidth) {
            binding.ivMapCreatorTag.visibility = View.GONE
        }
        if (binding.ivCustomIdentity2.visibility == View.VISIBLE) {
            omitWidth += identityWidth
        }
        if (omitWidth >= screenRemainWidth) {
            binding.ivCustomIdentity2.visibility = View.GONE
        }
        if (binding.ivCustomIdentity1.visibility == View.VISIBLE) {
            omitWidth += identityWidth
        }
        if (omitWidth >= screenRemainWidth) {
            binding.ivCustomIdentity1.visibility = View.GONE
        }
    }

    /**
     * Measured text width plus horizontal padding plus start/end margins. Layout params without
     * margins add 0.
     */
    private fun getTextViewWidth(textView: TextView) : Float {
        val textPaint = textView.paint
        val textWidth = textPaint.measureText(textView.text?.toString() ?: "")
        val paddingSize = textView.paddingStart + textView.paddingEnd
        val margin = (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart + it.marginEnd
        } ?: 0
        return textWidth + paddingSize + margin
    }

    /**
     * For view type 2 the logged index is adapterPosition + 1; otherwise it is adapterPosition as
     * is.
     */
    private fun logCardClicked(clickType: String) {
        val index = if (itemViewType == 2) {
            adapterPosition + 1
        } else {
            adapterPosition
        }
        val commentId = (mBindData as CreationSubCommentInfo).comment?.id ?: ""
        val pageId = PageUtils.findPageId(context)
        EggPartyLogHelper.clkMapCommentCard(pageId, index.toString(),commentId,clickType)
    }

    private fun getController() : MapSubCommentController? {
        return controllerDelegate.value
    }

    /**
     * Walks the context to its activity. The result is null when that activity is not a
     * MapSubCommentController.
     */
    private fun getHostController(): MapSubCommentController? {
        return ActivityUtils.scanForActivity(context) as? MapSubCommentController
    }

    /**
     * True while a like or unlike request is pending. It is cleared only inside the controller's
     * callbacks.
     */
    private var requestLike = false

    /**
     * Listeners are set once per holder and read mBindData at click time, so they act on whatever
     * item is currently bound. Reply opens the comment dialog with a null target.
     */
    override fun findViews() {
        binding.tvReply.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            getController()?.showCommentDialog(null)

            logCardClicked(Util.d(""))
        }

        // Tapping either the text or the whole row opens the same action sheet. LinkMovement
        // handles touches on links inside the text.
        binding.tvContent.setOnClickListener {
            showActionSheet()
        }

        binding.root.setOnClickListener {
            showActionSheet()
        }

        binding.tvContent.setOnTouchListener(LinkMovement.getInstance())
    }

    /**
     * Payloads are ignored and every bind redraws fully. The overflow check runs only when some
     * identity icon was shown, so without identities the creator tag is never trimmed. The comment
     * and the like are bound only when the comment is present.
     */
    fun onBindViewHolder(data: CreationSubCommentInfo?, payloads: MutableList<Any?>?) {
        if (data == null) return
        data.userInfo?.let {
            bindUserInfo(it)
            if (bindCustomIdentity(it)) {
                checkCustomIdentityOmit()
            }
        }
        data.comment?.let {
            bindCommentInfo(it)
            bindLikeInfo(data.likeInfo)
        }
        // The reply button is visible only for view type 2.
        binding.tvReply.visibility = if (itemViewType == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Minor mode shows a toast and opens nothing. The bound item, its comment and its user must
     * all be present. For a dark-roomed user, the title, reply and copy are left out. Report is
     * offered only for other users' comments, and cancel is always added.
     */
    private fun showActionSheet() {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        val data = mBindData as CreationSubCommentInfo?
        data ?: return
        val comment = data.comment
        comment ?: return
        val userInfoEntity = data.userInfo
        userInfoEntity ?: return
        val dialog = ActionSheetDialog(context)
        if (!userInfoEntity.isDarkRoomedState) {
            // The title is set only when both the nick and the content are non-blank.
            if (!userInfoEntity.nick.isNullOrBlank() && !comment.content.isNullOrBlank()) {
                val content: CharSequence = FeedContentUtil.getCommentCopyStr(context, comment)
                dialog.setTitle(userInfoEntity.nick + Util.d("") + content.trim { it <= ' ' })
            }
            dialog.addAction(7, context.getString(R.string.reply))
            dialog.addAction(127, context.getString(R.string.copy))
        }
        if (comment.uid != RepoHelper.getUid()) {
            dialog.addAction(12, context.getString(R.string.report))
        }
        dialog.addAction(0, context.getString(R.string.cancel))
        dialog.setOnItemClickListener(object : DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
            override fun onClick(v: View, pos: Int, item: ActionSheetDialog.ActionItem) {
                // The sheet is dismissed before the chosen action runs.
                dialog.dismiss()
                when (item.action) {
                    7 -> {
                        if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
                            // View type 2 opens the dialog with a null target; other types pass
                            // the bound item.
                            getController()?.showCommentDialog(if (itemViewType == 2) {
                                null
                            } else {
                                mBindData as CreationSubCommentInfo?
                            })
                        }
                    }
                    127 -> {
                        // The trimmed copy string goes to the clipboard, and the toast uses the
                        // global context.
                        val commentStr: CharSequence = FeedContentUtil.getCommentCopyStr(context, comment)
                        Sdks.serviceShareSdk.share()
                            .copyClipboard(context, commentStr.trim { it <= ' ' }.toString())
                        ToastUtil.showToast(ContextProvider.getGlobalContext(),
                            ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_comment_activity_the_content_has_been_copied_to_clipboard))
                    }
                    12 -> {
                        getController()?.reportComment(comment)
                    }
                }
            }
        })
        dialog.show()
        // Logged as soon as the sheet is shown, before any action is picked.
        logCardClicked(Util.d(""))
    }

    /**
     * Items bound through the generic adapter path must be CreationSubCommentInfo or null, as the
     * cast requires.
     */
    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any?>?) {
        onBindViewHolder(data as CreationSubCommentInfo?, payloads)
    }


}
