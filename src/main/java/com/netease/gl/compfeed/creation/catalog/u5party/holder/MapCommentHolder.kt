/*
 * Binds one map comment card in a list: author avatar and name (or a role fallback), tags, content
 * with optional images, time, IP location, like button, rating stars, play stats and a preview of
 * sub-comments. onBindViewHolder takes a U5MapCommentDisplayWrapper, and a first payload of
 * CreationSubCommentInfo or UniversalLike makes it do a partial update instead of a full bind.
 * Like state is kept in isLiked, likeCount and requestLike; setLikeBtnStatus resets it on bind and
 * the like click callbacks change it after the view model answers. Map, owner and square ids come
 * from the fragment's parent when it is a U5MapCommentDataProvider. Replies go out as an EventBus
 * event, and sub-comment taps open U5MapSubCommentActivity.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapSubCommentActivity
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5OpenPostCommentDialogEvent
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapCommentDataProvider
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapCommentViewModel
import com.netease.gl.compfeed.databinding.ItemU5MapCommentListBinding
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.CreatorCardUtils
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.emoji.view.CenteredImageSpan
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * View holder for one comment card; it keeps a reference to the fragment for lifecycle-bound
 * observers and parent-fragment lookups, and to the view model for like requests.
 */
class MapCommentHolder(val fragment: GLFragment, val viewModel: U5MapCommentViewModel, parent: ViewGroup) :
    BaseViewHolder<Any>(parent, R.layout.item_u5_map_comment_list) {
    private val binding = ItemU5MapCommentListBinding.bind(itemView)
    /**
     * The five star views in display order; bindRating selects them by index, so the order
     * matters.
     */
    private val layoutStars = binding.layoutStars.let { arrayOf<View>(it.vStar1, it.vStar2, it.vStar3, it.vStar4, it.vStar5) }

    /**
     * Current user's like state for the bound comment, reset by setLikeBtnStatus on each bind and
     * flipped after a successful like or unlike.
     */
    private var isLiked: Boolean = false
    /**
     * Local like count shown on the button, adjusted by one after each successful like or unlike
     * instead of being reloaded.
     */
    private var likeCount: Int = 0
    /**
     * True while a like or unlike request is in flight, so extra taps are ignored until the
     * observer answers.
     */
    private var requestLike = false

    override fun findViews() {
        binding.root.setOnLongClickListener {
            // mBindData is read when the long click fires, not when the listener is set, so the
            // action sheet always uses the item bound most recently.
            val wrapper = mBindData as U5MapCommentDisplayWrapper?
            val comment = wrapper?.comment
            showActionSheet(comment, wrapper?.userInfo)
            true
        }
    }

    override fun onBindViewHolder(rawData: Any?, payloads: MutableList<Any>?) {
        // Narrows the generic adapter call to the typed overload below; any other data type fails
        // this cast.
        onBindViewHolder(rawData as U5MapCommentDisplayWrapper?, payloads as List<Any>?)
    }

    @SuppressLint("")
    fun onBindViewHolder(dataWrapper: U5MapCommentDisplayWrapper?, payloads: List<Any>?) {
        // A null wrapper leaves every view as it was last bound.
        if (dataWrapper == null) {
            return
        }

        // Only the first payload is examined. A sub-comment payload or a like payload updates just
        // that part and returns before the full rebind below.
        if (!payloads.isNullOrEmpty()) {
            val subComment = payloads.getOrNull(0) as? CreationSubCommentInfo
            if (subComment != null) {
                // The total passed here is the count already stored on the wrapper's record, used
                // to refresh the "more replies" line.
                insertSubComment(subComment, dataWrapper.getCommentRecord()?.commentCount ?: 0)
                return
            }

            val likeInfo = payloads.getOrNull(0) as? UniversalLike
            if (likeInfo != null) {
                dataWrapper.comment?.let {
                    setLikeBtnStatus(it.record?.likeCount ?: 0, likeInfo)
                }
                return
            }
        }

        val userInfo = dataWrapper.userInfo
        if (userInfo != null) {
            GLImageLoader
                .build(binding.ivAvatar)
                .displayTinyAvatar(userInfo.icon)
                .into(binding.ivAvatar)

            // When the parent is a provider, the id can still be null if the provider returns
            // null; otherwise it is an empty string.
            val squareId = if (fragment.parentFragment is U5MapCommentDataProvider)
                (fragment.parentFragment as? U5MapCommentDataProvider)?.squareId()
            else ""
            val ownerId = if (fragment.parentFragment is U5MapCommentDataProvider)
                (fragment.parentFragment as? U5MapCommentDataProvider)?.mapOwnerId()
            else ""
            CreatorCardUtils.setCreatorCardLabel(
                context,
                fragment,
                binding.ivMapCreatorTag,
                userInfo,
                squareId
            )

            // The owner tag shows only when the comment author's uid equals the map owner id.
            binding.ivMapOwnerTag.visibility =
                if (TextUtils.equals(ownerId, userInfo.uid)) View.VISIBLE
                else View.GONE
            binding.tvName.text = userInfo.nick
            binding.ivAvatar.setOnClickListener {
                logCardClicked(Util.d(""))
                HomePageActivity.start(context, userInfo.uid)
            }
        } else {
            // Without user info the card falls back to the comment's role entity; both tags are
            // hidden, and tapping the avatar shows a toast instead of opening a home page.
            val roleEntity = dataWrapper.comment?.roleEntity
            if (roleEntity != null) {
                binding.ivMapOwnerTag.visibility = View.GONE
                binding.ivMapCreatorTag.visibility = View.GONE
                binding.tvName.text = roleEntity.nick
                GLImageLoader.build(binding.ivAvatar).displayTinyAvatar(roleEntity.icon)
                    .into(binding.ivAvatar)
                binding.ivAvatar.setOnClickListener {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }

        val comment = dataWrapper.comment
        if (comment != null) {
            // Image binding runs first because, for rich comments, it returns the content with the
            // image tags removed, and that stripped text is what gets parsed below.
            val contentString = bindCommentImage(comment, comment.content)
            bindCommentContent(comment, contentString, dataWrapper.isHot)

            binding.tvTime.text = TimeUtil.getTimeShowString(comment.createTime, TimeUtil.Style.ADAPTIVE)

            if (!TextUtils.isEmpty(comment.ipLocation)) {
                binding.tvIpLocation.visibility = View.VISIBLE
                binding.tvIpLocation.text = comment.ipLocation
            } else {
                binding.tvIpLocation.visibility = View.GONE
            }

            bindLikeBtn(comment, dataWrapper.likeInfo)

            // The game identity label needs a uid; without one it is hidden, which
            // checkCustomIdentityOmit then treats as taking no width.
            if (!comment.uid.isNullOrBlank()) {
                GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(
                    context,
                    comment.roleEntity,
                    comment.uid,
                    binding.tvGameIdentifyLabel,
                    fragment
                )
            } else {
                binding.tvGameIdentifyLabel.visibility = View.GONE
            }
        }

        bindRating(dataWrapper.ratingInfo)

        // The wrapper supplies the sub-comment list to preview; its size is later compared with
        // the record's total count to decide on the "more replies" line.
        val displaySubComments = dataWrapper.ensureSubCommentList()
        bindSubComment(displaySubComments, dataWrapper.getCommentRecord()?.commentCount ?: 0)

        bindPlayInfo(dataWrapper.playInfo)
        bindWellChoose(dataWrapper.comment)
        bindCustomIdentity(dataWrapper.userInfo)
        // This must run after the tag and label visibilities are set above, because it reads them
        // to decide which tags still fit on the row.
        checkCustomIdentityOmit()

        // Tapping anywhere on the card starts a reply to this comment, addressed to the author's
        // nick.
        binding.root.setOnClickListener {
            scheduleToReply(dataWrapper.comment?.id, dataWrapper.userInfo?.nick)
        }

        try {
            // The exposure position sent is the adapter position plus two. Any exception from
            // logging is swallowed so it can never interrupt binding.
            EggPartyLogHelper.exp_u5_map_library_comment_card(
                PageUtils.findPageId(context),
                "${adapterPosition + 2}",
                dataWrapper.comment?.id ?: ""
            )
        } catch (e: Throwable) {

        }
    }

    private fun logCardClicked(clickType: String) {
        // The reported position is the adapter position minus one, but never below 1: position 0
        // or 1 gives 1, position 5 gives 4.
        val location = (adapterPosition - 1).coerceAtLeast(1)
        val mapId = (this.mBindData as U5MapCommentDisplayWrapper?)?.comment?.id ?: ""
        val pageId = PageUtils.findPageId(context)
        EggPartyLogHelper.clkMapCommentCard(
                pageId,
                location.toString(),
                mapId,
                clickType,
        )
    }

    /**
     * Maps the user's custom identity ids to config entries and drops ids with no entry. The first
     * two entries fill the two icon views and any further entries are not shown; with one entry,
     * the first icon is shown and the second hidden.
     */
    private fun bindCustomIdentity(uInfo: UserInfoEntity?) {
        val idList = uInfo?.getCustomIdentities(Util.d(""))
        val modeList = idList?.map {
            Sdks.serviceConfigSdk.appInfoManager().getUserCustomIdentityById(it)
        }?.filterNotNull()?.let { ArrayList(it) }

        val modeIvList = arrayOf(binding.ivCustomIdentity1, binding.ivCustomIdentity2)
        if (modeList == null || modeList.isEmpty()) {
            modeIvList.forEach { it.visibility = View.GONE }
        } else {
            modeIvList.forEachIndexed { index, iv ->
                val mode = modeList.getOrNull(index)
                if (mode == null) {
                    iv.visibility = View.GONE
                } else {
                    GLImageLoader.build(iv)
                        .displayImage(mode.icon)
                        .into(iv)
                    iv.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun checkCustomIdentityOmit() {
        // The row may use the window width minus 60dp. If that leaves 10px or less, nothing is
        // hidden and the current visibilities stay.
        val rightMargin = DisplayUtil.dip2px(context, 60f)
        val containerWidthLimit = (DisplayUtil.getWindowWidth(context) - rightMargin).toFloat()

        val overLimit = containerWidthLimit <= 10f
        if (overLimit) {
            return
        }

        // Space is handed out greedily in a fixed order: time and IP text first, then the creator
        // tag (estimated at 69dp), the two identity icons (70dp each) and finally the measured
        // game label. For example, with a 300px limit and 200px used, a 69px creator tag fits
        // (269), and a 70px identity icon (339) is hidden and adds nothing; the second icon is
        // then checked against 269.
        var consumeWidth = 0f
        val ipLocationWidth = if (binding.tvIpLocation.visibility == View.VISIBLE) getTextViewWidth(binding.tvIpLocation) else 0f
        val publishTimeWidth = if (binding.tvTime.visibility == View.VISIBLE) getTextViewWidth(binding.tvTime) else 0f
        consumeWidth += ipLocationWidth + publishTimeWidth

        val mapCreatorTagWidth = checkTagViewWidth(consumeWidth, { DisplayUtil.dip2px(context, 69f).toFloat() }, containerWidthLimit, binding.ivMapCreatorTag)
        consumeWidth += mapCreatorTagWidth

        val customIdentity1Width = checkTagViewWidth(consumeWidth, { DisplayUtil.dip2px(context, 70f).toFloat() }, containerWidthLimit, binding.ivCustomIdentity1)
        consumeWidth += customIdentity1Width

        val customIdentity2Width = checkTagViewWidth(consumeWidth, { DisplayUtil.dip2px(context, 70f).toFloat() }, containerWidthLimit, binding.ivCustomIdentity2)
        consumeWidth += customIdentity2Width

        if (binding.tvGameIdentifyLabel.visibility == View.VISIBLE) {
            // Measuring with unspecified specs gives the label's natural single-pass width, which
            // is added to the width already used.
            binding.tvGameIdentifyLabel.measure(0, 0)
            val targetTextWidth = consumeWidth + binding.tvGameIdentifyLabel.measuredWidth
            if (targetTextWidth > containerWidthLimit) {
                binding.tvGameIdentifyLabel.visibility = View.GONE
            }
        }
    }

    // Hides the tag view when it would not fit into the remaining width and returns the width it takes.
    private fun checkTagViewWidth(consume: Float, estimatedWidth: () -> Float, limit: Float, tagView: View): Float {
        if (tagView.visibility == View.VISIBLE) {
            // The estimate lambda is only called for a visible tag, and a tag that is already
            // hidden adds no width.
            val width = estimatedWidth.invoke()
            val targetWidth = consume + width
            if (targetWidth > limit) {
                tagView.visibility = View.GONE
            } else {
                return width
            }
        }

        return 0f
    }

    private fun getTextViewWidth(textView: TextView): Float {
        // Text width is measured from the paint, then paddings and start and end margins are
        // added; a view whose layout params carry no margins adds zero margin.
        val rawWidth = textView.paint.measureText(textView.text?.toString() ?: "")
        val paddingWidth = textView.paddingStart + textView.paddingEnd
        val marginWidth = (textView.layoutParams as? ViewGroup.MarginLayoutParams).let {
            if (it != null) it.marginStart + it.marginEnd else 0
        }
        return rawWidth + paddingWidth + marginWidth
    }

    /**
     * Without play info both stat groups are hidden. With a fastest pass time above zero, the
     * best-record group shows the time and the play count. Otherwise the play count appears next
     * to the rating, and only if it is above zero.
     */
    private fun bindPlayInfo(playInfo: U5MapPlayInfo?) {
        if (playInfo == null) {
            binding.groupChallengeCountBehindRating.visibility = View.GONE
            binding.groupBestRecordChallengeCount.visibility = View.GONE
            checkLayoutStarsPlaceHolder()
            return
        }

        if (playInfo.mapFastestPassTimeInMsLong > 0) {
            binding.groupChallengeCountBehindRating.visibility = View.GONE

            binding.groupBestRecordChallengeCount.visibility = View.VISIBLE
            // The time is given in milliseconds; formatting splits it into minutes, seconds and
            // leftover milliseconds.
            binding.tvBestRecord.text = formatBastRecordTime(playInfo.mapFastestPassTimeInMsLong)
            binding.tvChallengeCount.text = playInfo.playCountInt.toString()
        } else {
            binding.groupBestRecordChallengeCount.visibility = View.GONE

            if (playInfo.playCountInt > 0) {
                binding.tvChallengeCountBehindRating.text = playInfo.playCountInt.toString()
                binding.groupChallengeCountBehindRating.visibility = View.VISIBLE
            } else {
                binding.groupChallengeCountBehindRating.visibility = View.GONE
            }
        }

        checkLayoutStarsPlaceHolder()
    }

    private fun formatBastRecordTime(timeInMs: Long): String {
        // Example: 83456 ms gives 83 seconds, so 1 minute, 23 seconds and 456 ms, and the
        // three-value format is used. 83000 ms has no leftover milliseconds and uses the two-value
        // format.
        val seconds = timeInMs / 1000
        val minutes = seconds / 60
        val leftSeconds = seconds % 60
        val leftMs = timeInMs % 1000
        val hasMs = leftMs > 0
        return if (hasMs) {
            String.format(Util.d(""), minutes, leftSeconds, leftMs)
        } else {
            String.format(Util.d(""), minutes, leftSeconds)
        }
    }

    private fun bindRating(ratingInfo: CreationRatingInfo?) {
        if (ratingInfo != null) {
            // Scores are on a ten-point scale with two points per star. Star n is selected when 2n
            // is at most the score, so 7 selects stars 1 to 3. A missing score becomes -1, which
            // selects none while the rating group stays visible.
            val score = ratingInfo.scoreDetail?.getCommonScore() ?: -1f
            layoutStars.forEachIndexed { index, view ->
                view.isSelected = (index + 1) * 2f <= score
            }
            binding.groupRating.visibility = View.VISIBLE
        } else {
            binding.groupRating.visibility = View.GONE
        }

        checkLayoutStarsPlaceHolder()
    }

    /**
     * The placeholder beside the stars shows when either the rating or the play count behind it is
     * visible. Both bindRating and bindPlayInfo call this, and since bindPlayInfo runs later in a
     * full bind, the last call sees both final visibilities.
     */
    private fun checkLayoutStarsPlaceHolder() {
        binding.vLayoutStarsPlaceholder.visibility =
            if (binding.groupRating.visibility == View.VISIBLE || binding.groupChallengeCountBehindRating.visibility == View.VISIBLE) View.VISIBLE
            else View.GONE
    }

    private fun bindLikeBtn(comment: Comment, likeInfo: UniversalLike?) {
        setLikeBtnStatus(comment.record?.likeCount ?: 0, likeInfo)

        // Checks run in order: the game auth intercept, then login, then the in-flight guard. Only
        // when all three pass is a request sent.
        binding.tvLike.setOnClickListener {
            logCardClicked(Util.d(""))
            if (!Sdks.serviceAccountSdk
                    .gameAuthLoginHelper()
                    .intercept(fragment, Util.d(""))
            ) {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk
                        .ui()
                        .startLogin(
                            LoginIntentBuilder.with(context)
                        )
                } else if (!requestLike) {
                    requestLike = true
                    val commentId = comment.id ?: return@setOnClickListener
                    // The current local state picks the request: unlike when isLiked, otherwise
                    // like. Observers are tied to the fragment's lifecycle, so they stop after it
                    // is destroyed.
                    if (isLiked) {
                        viewModel.deleteCommentLike(commentId).observe(fragment, Observer { (success, message) ->
                            requestLike = false
                            // On success the local state and count change by one, and the text is
                            // cleared when the count reaches zero. On failure a toast shows the
                            // server message if there is one, and the state stays as it was.
                            if (success) {
                                isLiked = false
                                binding.tvLike.isSelected = false
                                likeCount -= 1
                                binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""
                            } else if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(context, message)
                            }
                        })
                    } else {
                        viewModel.addCommentLike(commentId).observe(fragment, Observer { (success, message) ->
                            requestLike = false
                            if (success) {
                                isLiked = true
                                binding.tvLike.isSelected = true
                                likeCount += 1
                                binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""
                            } else if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(context, message)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Minor mode only shows a toast. Both the comment and its user info are required. Reply (7)
     * and copy (127) appear only when the user is not in the dark-room state, report (12) only for
     * comments by other users, and cancel (0) always; ActionSheetItemClickListener handles these
     * ids and receives this holder.
     */
    private fun showActionSheet(srcComment: Comment?, srcUserInfo: UserInfoEntity?) {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }

        val comment = srcComment ?: return
        val userInfo = srcUserInfo ?: return

        val actionSheet = ActionSheetDialog(context)
        if (!userInfo.isDarkRoomedState) {
            // The title is set only when both the nick and the comment content are non-blank;
            // otherwise the sheet has no title.
            userInfo.nick?.takeIf { it.isNotBlank() }?.let { _ ->
                comment.content?.takeIf { it.isNotBlank() }?.let { _ ->
                    val commentCopyStr = FeedContentUtil.getCommentCopyStr(context, comment)
                    // Trimming with <= ' ' removes leading and trailing spaces and control
                    // characters, such as line breaks, from the copied text.
                    val commentCopyStrInCompactForm = commentCopyStr.trim { it <= ' ' }.toString()
                    actionSheet.setTitle("${userInfo.nick}${Util.d("")}$commentCopyStrInCompactForm")
                }
            }

            actionSheet.addAction(7, context.getString(R.string.reply))
            actionSheet.addAction(127, context.getString(R.string.copy))
        }

        if (comment.uid != RepoHelper.getUid()) {
            actionSheet.addAction(12, context.getString(R.string.report))
        }

        actionSheet.addAction(0, context.getString(R.string.cancel))
        actionSheet.setOnItemClickListener(ActionSheetItemClickListener(actionSheet, this, comment, userInfo))
        actionSheet.show()
    }

    /**
     * Replies are gated in order: minor mode shows a toast, a logged-out user is sent to login,
     * and the game auth intercept may stop it. The optional content is passed through to the reply
     * event.
     */
    internal fun scheduleToReply(commentId: String?, replyNick: String?, content: String? = null) {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
        } else if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk
                .ui()
                .startLogin(
                    LoginIntentBuilder.with(context)
                )
        } else if (!Sdks.serviceAccountSdk
                .gameAuthLoginHelper()
                .intercept(fragment, Util.d(""))
        ) {
            showReplyDialog(commentId, replyNick, content)
        }
    }

    /**
     * The event is posted only when the map id, the target comment id and the nick are all
     * non-blank; otherwise the call does nothing.
     */
    private fun showReplyDialog(replyCommentId: String?, replyNick: String?, replyContent: String?) {
        val mapEntity = (fragment.parentFragment as? U5MapCommentDataProvider)?.mapEntity()
        val mapId = mapEntity?.mapId ?: ""
        if (!mapId.isBlank() && !replyCommentId.isNullOrBlank() && !replyNick.isNullOrBlank()) {
            val event = U5OpenPostCommentDialogEvent(mapId, replyCommentId, replyNick)
            event.replyContent = replyContent
            EventbusUtil.post(event)
        }
    }

    /**
     * A new sub-comment is placed at the top of the preview. The existing count line, found as the
     * last child, gets the new total, but no count line is created here if there was none.
     */
    private fun insertSubComment(subComment: CreationSubCommentInfo?, totalCount: Int) {
        subComment ?: return

        val subCommentTextView = createSubCommentTextView(buildSubCommentSpanString(subComment), subComment) ?: return

        binding.layoutSubComment.visibility = View.VISIBLE
        binding.layoutSubComment.addView(subCommentTextView, 0, subCommentTextView.layoutParams)

        val lastChild = binding.layoutSubComment.getChildAt(binding.layoutSubComment.childCount - 1)
        // Compares the last child's tag with the same Util.d result that bindSubComment puts on
        // the count line, so normal sub-comment views are never relabelled.
        if (lastChild is TextView && Util.d("") == lastChild.tag) {
            lastChild.text = buildSubCommentCountText(totalCount)
        }
    }

    private fun bindSubComment(comments: List<CreationSubCommentInfo>?, totalCount: Int) {
        // The preview is hidden when there are no sub-comments to show or the total is zero or
        // less.
        binding.layoutSubComment.visibility = if (comments.isNullOrEmpty() || totalCount <= 0) View.GONE else View.VISIBLE

        // Views are removed first because holders are recycled, so children from an earlier item
        // would otherwise remain.
        binding.layoutSubComment.removeAllViews()

        comments?.forEach { subCommentWrapper ->
            val commentSpanString = buildSubCommentSpanString(subCommentWrapper)
            createSubCommentTextView(commentSpanString, subCommentWrapper)?.let {
                binding.layoutSubComment.addView(it, it.layoutParams)
            }
        }

        // The count line appears only when the total is larger than the number shown: 2 shown of 5
        // adds it, 2 of 2 does not. With a null list, the total is compared against 1.
        if (totalCount > 0 && totalCount > (comments?.size ?: 1)) {
            val commentCountTextView = createSubCommentCountTv(totalCount).apply { tag = Util.d("") }
            binding.layoutSubComment.addView(commentCountTextView, commentCountTextView.layoutParams)
        }

        binding.layoutSubComment.setOnClickListener {
            popupSubCommentDialog()
        }
    }

    /**
     * A null content gives no view, and callers then skip adding anything.
     */
    private fun createSubCommentTextView(content: SpannableStringBuilder?, subWrapper: CreationSubCommentInfo?): TextView? {
        if (content == null) {
            return null
        }

        return EmojiAppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(context, 13f).toFloat())
            setTextColor(ResourcesCompat.getColor(context.resources, R.color.color_63636D, context.theme))
            setLineSpacing(DisplayUtil.dip2px(context, 3f).toFloat(), 1f)
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = DisplayUtil.dip2px(context, 6f)
            }
            setText(content)
            // LinkMovement handles touches so that spans inside the text, such as the author nick,
            // stay tappable while a tap elsewhere still reaches the click listener.
            setOnTouchListener(LinkMovement.getInstance())

            setOnClickListener {
                logCardClicked(Util.d(""))
                popupSubCommentDialog()
            }

            // A long press on a sub-comment opens the action sheet for that sub-comment and its
            // author, not for the parent comment.
            setOnLongClickListener {
                showActionSheet(subWrapper?.comment, subWrapper?.userInfo)
                true
            }
        }
    }

    private fun buildSubCommentCountText(totalCount: Int): CharSequence {
        val link = "${Util.d("")}${totalCount}${Util.d("")}"
        val linkColor = ResourcesCompat.getColor(context.resources, R.color.color_6787c1, context.theme)
        // The whole count text is one clickable span, so tapping anywhere on it opens the
        // sub-comment page.
        return SpannableString(link).apply {
            setSpan(ClickSpan(linkColor, this@MapCommentHolder), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Does nothing unless the parent fragment is a U5MapCommentDataProvider; missing square and
     * owner ids are passed as empty strings.
     */
    internal fun popupSubCommentDialog() {
        (fragment.parentFragment as? U5MapCommentDataProvider)?.let {
            val squareId = it.squareId() ?: ""
            val mapOwnerId = it.mapOwnerId() ?: ""
            U5MapSubCommentActivity.start(context, (mBindData as U5MapCommentDisplayWrapper?)?.comment, squareId, mapOwnerId)
        }
    }

    private fun bindWellChoose(comment: Comment?) {
        binding.ivWellChoose.visibility = if (comment?.quality == true) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCommentContent(comment: Comment, contentString: String?, isHot: Boolean) {
        binding.tvContent.setOnTouchListener(LinkMovement.getInstance())
        if (TextUtils.isEmpty(contentString)) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            val clientContent = FeedClientContent.Builder()
                .context(context)
                .source(SpannableString(contentString))
                .isLinkTagShowTitle(true)
                .isMediaTagClickable(false)
                .isTopicShowIcon(false)
                .build()
            try {
                val content = (FeedContentUtil.getGlContent(clientContent).first as SpannableString).let { spannableString ->
                    if (isHot) {
                        SpanUtils()
                            .appendImage(R.drawable.img_u5_map_hot_comment, 2)
                            .append(" $spannableString")
                            .create()
                    } else {
                        spannableString
                    }
                }
                binding.tvContent.text = content
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindCommentImage(comment: Comment, contentString: String?): String? {
        var retContentString = contentString
        // Rich comments show the image widget and return content with their tags removed; other
        // comments hide the widget and return the content unchanged.
        if (comment.isRichComment) {
            binding.imageWidget.setData(comment.commentRich)
            binding.imageWidgetContainer.visibility = View.VISIBLE
            retContentString = FeedContentUtil.deleteTagFromComment(comment)
        } else {
            binding.imageWidgetContainer.visibility = View.GONE
        }

        return retContentString
    }

    private fun setLikeBtnStatus(likeCount: Int, likeInfo: UniversalLike?) {
        this.likeCount = likeCount
        // A count of zero or less shows no number at all instead of "0".
        binding.tvLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) else ""

        val safeUid = RepoHelper.getUid()
        // The comment counts as liked only when a user is logged in with a non-blank uid, the like
        // flag is 1 and the like record's uid is the current user.
        this.isLiked = !safeUid.isNullOrBlank() &&
                likeInfo?.flag == 1 &&
                TextUtils.equals(likeInfo.uid, RepoHelper.getUid())
        // Posting the selected state runs it on the view's message queue after the current pass,
        // not at once.
        binding.tvLike.post {
            binding.tvLike.isSelected = this.isLiked
        }
    }

    /**
     * Span for the sub-comment count line; it uses the given color without underline and opens the
     * sub-comment page on click.
     */
    private inner class ClickSpan constructor(
        private val highlightColor: Int,
        private val holder: MapCommentHolder
    ) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.color = highlightColor
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            holder.popupSubCommentDialog()
        }

    }

    /**
     * Builds one preview line: the author's nick span, an owner badge when the author is the map
     * owner, a separator, the parsed text and, for rich comments, an image span. When the comment
     * or its user info is missing, the builder stays empty.
     */
    private fun buildSubCommentSpanString(wrapper: CreationSubCommentInfo?): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val comment = wrapper?.comment ?: return@apply

            val userInfo = wrapper.userInfo ?: return@apply
            val userName = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo)
            val authorNameSpan = FeedContentUtil.getNickSpannable(null, null, context, userName, userInfo.nick, userInfo.uid, R.color.color_6787c1, object : View.OnClickListener {
                override fun onClick(v: View) {
                    logCardClicked(Util.d(""))
                }
            })
            append(authorNameSpan)

            val mapOwnerId = (fragment.parentFragment as? U5MapCommentDataProvider)?.mapOwnerId() ?: ""
            if (TextUtils.equals(comment.uid, mapOwnerId)) {
                append(getSubCommentAuthorSpanStr(context))
            }

            append(Util.d(""))

            var content = (comment.content ?: "")
            if (comment.isAudioComment) {
                // Audio and image tags are removed before parsing, so they do not appear in the
                // preview text.
                content = FeedContentUtil.deleteAudioTagFromComment(content)
            }
            if (comment.isRichComment) {
                content = FeedContentUtil.deletePicTagFromComment(comment.commentRich, content)
            }
            if (!TextUtils.isEmpty(content)) {
                val clientContent = FeedClientContent.Builder()
                    .context(context)
                    .source(SpannableString(content))
                    .isMediaTagClickable(true)
                    .mask(FeedContentUtil.createDefaultMask())
                    .contentClickColorId(R.color.color_4d6cb8)
                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                    .picDrawableResId(R.drawable.ic_comment_rich_img_u5)
                    .isLinkTagShowTitle(true)
                    .isTopicShowIcon(false)
                    .build()
                val parsedContent = FeedContentUtil.getGlContent(clientContent).first as SpannableString
                append(parsedContent)
            }

            if (comment.isRichComment) {
                val commentRichSpanStr = FeedContentUtil.getCommentRichSpanStr(
                    context, comment.commentRich, R.drawable.ic_comment_rich_img_u5, R.color.color_4d6cb8,
                    DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 13f), object : View.OnClickListener {
                        override fun onClick(v: View) {
                            logCardClicked(Util.d(""))
                        }
                    })
                append(commentRichSpanStr)
            }
        }
    }

    private fun getSubCommentAuthorSpanStr(context: Context): SpannableString {
        val subCommentAuthor = Util.d("")
        val spanString = SpannableString(subCommentAuthor)
        // The !! throws if the badge drawable cannot be loaded; its bounds are fixed at 46dp by
        // 17dp.
        ContextCompat.getDrawable(context, R.drawable.ic_u5_subcomment_author_tag)!!.apply {
            setBounds(0, 0, DisplayUtil.dip2px(context, 46f), DisplayUtil.dip2px(context, 17f))
        }.let {
            val localImageSpan = CenteredImageSpan(it)
            // The image span covers from index 1 up to the last character, so the first and last
            // characters remain as plain text around the badge.
            spanString.setSpan(localImageSpan, 1, spanString.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }

    /**
     * Plain TextView for the count line; LinkMovement makes the clickable span in its text respond
     * to taps.
     */
    private fun createSubCommentCountTv(totalCount: Int): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = DisplayUtil.dip2px(context, 6f)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(context, 13f).toFloat())
            text = buildSubCommentCountText(totalCount)
            setOnTouchListener(LinkMovement.getInstance())
        }
    }

    companion object {
        const val VIEW_TAG_SUBCOMMENT_COUNT = "TAG_SUBCOMMENT_COUNT"
    }

}
