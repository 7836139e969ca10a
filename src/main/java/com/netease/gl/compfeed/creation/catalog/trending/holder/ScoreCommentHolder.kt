package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.load.DecodeFormat
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.ScoreCommentShareActivity
import com.netease.gl.compfeed.creation.catalog.trending.dialog.ScoreGameFriendLikesDialog
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreReplyCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.fragment.ScoreDetailCommentV2Fragment
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreDetailFragment
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment
import com.netease.gl.compfeed.creation.catalog.trending.helper.SchemeAccountCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreCommentViewModel
import com.netease.gl.compfeed.creation.view.CreationCommentReplyWidget
import com.netease.gl.compfeed.creation.view.CreationSubCommentMoreInfo
import com.netease.gl.compfeed.databinding.ItemScoreFeedCommentBinding
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.view.FeedCommentSheetDialog
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.max

/**
 * itemId must be non-blank for reply events to be posted. uiController is optional and supplies
 * the exposure, scroll and scheme tab name callbacks. captureStyle selects the static screenshot
 * look throughout binding.
 */
class ScoreCommentHolder(
    val fragment: GLFragment,
    val viewModel: ScoreCommentViewModel,
    parent: ViewGroup?,
    private val itemId: String?,
    val uiController: UIController? = null,
    private val captureStyle: Boolean = false
) : BaseViewHolder<Any>(parent, R.layout.item_score_feed_comment) {

    /**
     * Binds onto the itemView that the base class inflated from item_score_feed_comment; every
     * view access in this holder goes through it.
     */
    private val binding: ItemScoreFeedCommentBinding = ItemScoreFeedCommentBinding.bind(itemView)
    /**
     * Set while a like request for the main comment is in flight and cleared in its observer, so
     * repeated taps before the response do not send overlapping requests.
     */
    private var requestLike = false
    /**
     * Last bound wrapper, kept apart from mBindData for the excellent-texture and animation code;
     * it is assigned at the start of binding, before setTopTagInfo reads it.
     */
    private var dataWrapper: ScoreCommentDisplayWrapper? = null

    /**
     * Created on first use with the global context, so decoding is not tied to the hosting
     * activity.
     */
    private val svgaParser: SVGAParser by lazy { SVGAParser(ContextProvider.getGlobalContext()) }
    /**
     * Preload state: the entity is non-null once a decode has succeeded, and isSvgaLoading stays
     * true while a decode is running. Together they decide whether onExcellentCommentPopFinished
     * plays now, polls, or decodes from scratch.
     */
    private var preloadedSvgaEntity: SVGAVideoEntity? = null
    private var isSvgaLoading = false

    /**
     * Given to the reply widget in findViews; each callback routes a sub-comment action to the
     * same helpers the main row uses.
     */
    private val subCommentClickListener = object : CreationCommentReplyWidget.CommentItemClickListener {

        override fun onClick(entity: CreationSubCommentInfo?) {

        }

        // The result LiveData is observed with the fragment as lifecycle owner, so the widget's
        // observer receives the Pair only while the fragment is active.
        override fun onClickLike(entity: CreationSubCommentInfo?, observer: Observer<Pair<Boolean, String>>) {
            val likeData = viewModel.likeComment(entity)
            likeData.observe(fragment, observer)
        }

        // nextPageBound comes from the load-more entry, which is -1 for the entry built by
        // bindSubComment. On success the page is appended and exposure is re-triggered. On failure
        // the load-more entry is restored and a toast is shown with the server tip, or with the
        // network message only when no network is available.
        override fun onClickMore(nextPageBound: Long?) {
            (mBindData as ScoreCommentDisplayWrapper?)?.comment?.let { parentComment ->
                val likeData = viewModel.fetchSubComments(parentComment, nextPageBound)
                // The observer is named likeData but carries the sub-comment page result, read
                // through isSuccess, getNextPageBound and getSubCommentList.
                likeData.observe(fragment, Observer {
                    if (it.isSuccess()) {
                        buildLoadSecondLevelComment(parentComment, it.getNextPageBound(), it.getSubCommentList())
                        uiController?.triggerExposureAfterExpandSubComment()
                    } else {
                        restoreLoadMoreComment(parentComment, nextPageBound)
                        if (!it.getErrorTip().isNullOrBlank()) {
                            ToastUtil.showToast(context, it.getErrorTip())
                        } else if (!NetworkUtil.isNetAvailable(context)) {
                            ToastUtil.showToast(context, context.getString(R.string.network_fail))
                        }
                    }
                })
            }

        }

        // When the reply targets a sub-comment whose id differs from the parent comment,
        // replyContent is a prefix built around the target's nick; replying to the parent itself
        // passes an empty string.
        override fun onClickReply(entity: CreationSubCommentInfo?) {
            entity?.comment?.let { srcComment ->
                entity.userInfo?.let { srcUserInfo ->
                    val referComment = (mBindData as ScoreCommentDisplayWrapper?)?.comment?.id ?: ""
                    val s = if (srcComment.id != referComment) {
                        Util.d("") + srcUserInfo.nick + ""
                    } else ""
                    scheduleToReply(srcComment.id, srcUserInfo.nick, s)
                }
            }
        }

        override fun onClickShare(entity: CreationSubCommentInfo?) {
            // Passes no rating info, so a shared sub-comment carries no score, unlike sharing the
            // main comment.
            clickShare(entity?.comment, entity?.userInfo, null)
        }

        // Rebuilds the widget from the wrapper's stored sub-comment list, which drops pages added
        // through the more entry, then asks the controller to scroll back to this row.
        override fun onCollapse() {
            (mBindData as ScoreCommentDisplayWrapper?)?.let {
                it.comment?.let { parentComment ->
                    bindSubComment(parentComment, it.ensureSubCommentList())
                    uiController?.scrollToComment(adapterPosition, it)
                }
            }
        }

        // Ignored unless both the sub-comment and its author are present. Minor mode only shows a
        // toast; otherwise the sheet opens without rating info.
        override fun onLongClick(entity: CreationSubCommentInfo?) {
            entity?.comment?.let { srcComment ->
                entity.userInfo?.let { srcUserInfo ->
                    if (MinorHelper.isMinorMode()) {
                        Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
                    } else {
                        showActionSheet(srcComment, srcUserInfo, null)
                    }
                }
            }
        }

        override fun onReplyMain() {
            // Replying to the main comment reuses the root click listener, so both paths share the
            // same reply checks.
            binding.root.callOnClick()
        }
    }

    override fun findViews() {
        // setCompoundDrawables draws nothing without explicit bounds, so the like icon is given a
        // 16dp square before it is attached.
        val drawable = ContextCompat.getDrawable(context, R.drawable.se_score_comment_like)
        drawable?.let {
            val intSizePX = DisplayUtil.dip2px(context, 16f)
            it.setBounds(0, 0, intSizePX, intSizePX)
            binding.commentLike.setCompoundDrawables(it, null, null, null)
        }
        binding.vReplyWidget.init(fragment, subCommentClickListener)
        // Reads mBindData at click time, so after the holder is recycled the click always replies
        // to the currently bound comment.
        binding.root.setOnClickListener {
            (mBindData as ScoreCommentDisplayWrapper?)?.comment?.id?.let {
                this.scheduleToReply(it, (mBindData as ScoreCommentDisplayWrapper?)?.userInfo?.nick.orEmpty())
            }
        }
        // Shown by default here; capture-style binding hides it again for each row.
        binding.tvShare.isVisible = true
        binding.root.setOnLongClickListener {
            val dataWrapper = mBindData as ScoreCommentDisplayWrapper?
            showActionSheet(dataWrapper?.comment, dataWrapper?.userInfo, dataWrapper?.ratingInfo)
            // Returning true consumes the long press so the root click, which opens a reply, does
            // not also fire.
            true
        }
        // Capture style gives the row a card background and 8dp margins on left, top and right,
        // with none at the bottom.
        if (captureStyle) {
            binding.rlItemRoot.setBackgroundResource(R.drawable.bg_score_comment_item_card)
            (binding.rlItemRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                DisplayUtil.dip2px(context, 8f),
                DisplayUtil.dip2px(context, 8f),
                DisplayUtil.dip2px(context, 8f),
                0
            )
        }
    }

    fun getReplyWidget(): CreationCommentReplyWidget? {
        // Returns null while the widget is hidden, so callers working on sub-comments skip rows
        // that have none shown.
        return if (binding.vReplyWidget.visibility == View.VISIBLE) binding.vReplyWidget else null
    }

    fun isPrimaryContentVisible(): Boolean {
        // The text container is checked first; the image container is consulted only when the text
        // is hidden, and the result comes from FeedContentUtil.isVailLogUnit for that container.
        return when {
            binding.contentContainer.visibility == View.VISIBLE -> FeedContentUtil.isVailLogUnit(binding.contentContainer)
            binding.imageWidgetContainer.visibility == View.VISIBLE -> FeedContentUtil.isVailLogUnit(binding.imageWidgetContainer)
            else -> false
        }
    }

    fun onBindViewHolder(comment: ScoreCommentDisplayWrapper?, payloads: List<Any?>?) {
        // A null item returns early and leaves the views as they were last bound.
        if (comment == null) return
        // Must be set before setTopTagInfo runs below, because it checks the wrapper's pop-up flag
        // to decide whether to hide the texture and preload the animation.
        this.dataWrapper = comment
        comment.userInfo?.let { userInfo ->
            GLImageLoader.build(binding.userHead).displayTinyAvatar(userInfo.icon).into(binding.userHead)
            binding.userName.text = userInfo.nick
            binding.userHead.setOnClickListener {
                HomePageActivity.start(context, userInfo.uid)
            }
            binding.userName.setOnClickListener {
                HomePageActivity.start(context, userInfo.uid)
            }
        }

        // bindCommentImage runs before the text is bound because, for rich comments, it returns
        // the content with the image tags removed.
        comment.comment?.let { c ->
            val commentString = bindCommentImage(c, c.content)
            bindCommentContent(commentString)
            binding.tvTime.text = TimeUtil.getTimeShowString(c.createTime, TimeUtil.Style.ADAPTIVE)
            if (!TextUtils.isEmpty(c.ipLocation)) {
                binding.tvIpLocation.visibility = View.VISIBLE
                binding.tvIpLocation.text = "${c.ipLocation}"
            } else {
                binding.tvIpLocation.visibility = View.GONE
            }

            // Screenshot cards hide reply and share; bindSubComment and the other helpers also
            // check captureStyle themselves.
            if (captureStyle) {
                binding.tvReply.visibility = View.GONE
                binding.tvShare.visibility = View.GONE
            }
            bindLikeBtn(comment)
            // Same ancestor lookup as getSquareScoreDetailFragment: the detail comment fragment
            // sits two levels below the square detail fragment, and the feed fragment one level
            // below. Any other host yields no square id.
            val squareId = when (fragment) {
                is ScoreDetailCommentV2Fragment -> {
                    (fragment.parentFragment?.parentFragment as? SquareScoreDetailFragment)?.getSquareId()
                }

                is SquareScoreFeedFragment -> {
                    (fragment.parentFragment as? SquareScoreDetailFragment)?.getSquareId()
                }

                else -> null
            }

            val schemeAccount = SchemeAccountCache.getSchemeAccount(squareId, c.uid)
            // A scheme account author for this square never gets the excellent styling and shows
            // the account label with the identity icon and official texture. Other authors use the
            // excellent flag and the gameFriend tag, which may be empty and then hides the tag.
            if (schemeAccount != null) {
                setTopTagInfo(false)
                setUserTagInfo(schemeAccount.label, true, true)
            } else {
                setTopTagInfo(c.isExcellent)
                val userTag = c.creationExtInfo?.gameFriend ?: ""
                setUserTagInfo(userTag)
            }

            val roleEntity = c.getRoleEntity()
            GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(
                context,
                roleEntity,
                c.uid,
                binding.tvGameTag,
                fragment
            )
        }

        // Re-set on every bind so the listener captures the current wrapper rather than the one
        // from a previous binding.
        binding.tvShare.setOnClickListener { clickShare(comment.comment, comment.userInfo, comment.ratingInfo) }
        //好友列表
        setGameFriendAction(comment.comment?.creationExtInfo)
        setSchemeInfoExposed(comment.comment?.creationExtInfo?.schemeAnswerCard)
        //子评论
        bindSubComment(comment.comment, comment.ensureSubCommentList())
        // Runs for every bind, so a row without rating info hides the star layout left from a
        // recycled row.
        bindRating(comment.ratingInfo)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCommentContent(commentString: String?) {
        // The touch listener is attached before the empty check, so it stays installed even when
        // the container is hidden.
        binding.tvContent.setOnTouchListener(LinkMovement.getInstance())
        if (TextUtils.isEmpty(commentString)) {
            binding.contentContainer.visibility = View.GONE
            return
        }
        binding.contentContainer.visibility = View.VISIBLE
        val clientContent = FeedClientContent.Builder()
            .context(context)
            .source(SpannableString(commentString))
            .isLinkTagShowTitle(true)
            .isMediaTagClickable(false)
            .isTopicShowIcon(false)
            .build()
        // Conversion failures are printed and tvContent is not assigned, so no exception leaves
        // the bind.
        try {
            val content = FeedContentUtil.getGlContent(clientContent)
                .first as SpannableString
            binding.tvContent.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindCommentImage(comment: Comment, originContent: String?): String? {
        var commentString = originContent
        // Rich comments show their images in the image widget and return the text with the image
        // tags stripped; plain comments hide the widget and return the content unchanged.
        if (comment.isRichComment) {
            binding.imageWidget.setData(comment.commentRich)
            binding.imageWidgetContainer.visibility = View.VISIBLE
            //去掉富文本图片链接
            commentString = FeedContentUtil.deleteTagFromComment(comment)
        } else {
            binding.imageWidgetContainer.visibility = View.GONE
        }
        return commentString
    }

    private fun bindLikeBtn(displayWrapper: ScoreCommentDisplayWrapper?) {
        val comment = displayWrapper?.comment
        val likeInfo = displayWrapper?.likeInfo
        setLikeBtnStatus(comment, likeInfo)
        // The click checks run in order: the game-auth interceptor may swallow the tap, then
        // logged-out users go to login, then requestLike drops taps while a request is in flight.
        binding.commentLike.setOnClickListener {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d(""))) {
                return@setOnClickListener
            }
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            } else if (!requestLike) {
                requestLike = true
                val likeData = viewModel.likeComment(displayWrapper)
                likeData.observe(fragment, Observer {
                    requestLike = false
                    // A successful result refreshes the button state; a failure shows the message
                    // only when one is provided.
                    if (it.first) {
                        setLikeBtnStatus(comment, likeInfo)
                    } else if (!TextUtils.isEmpty(it.second)) {
                        ToastUtil.showToast(context, it.second)
                    }
                })
            }
        }
    }

    private fun setLikeBtnStatus(comment: Comment?, likeInfo: UniversalLike?) {
        // A missing record counts as zero. For example a count of 0 clears the label, while 12 is
        // shown through formatPostInfoNumber.
        val likeCount = comment?.record?.likeCount ?: 0

        binding.commentLike.text = if (likeCount > 0) {
            ProfileNumberFormatUtil.formatPostInfoNumber(likeCount)
        } else {
            ""
        }
        // The selected state marks the button as liked by the current user and drives the selector
        // drawable set in findViews.
        binding.commentLike.isSelected = isSelfLike(likeInfo)
    }

    /**
     * With no likeInfo passed, the bound wrapper's likeInfo is used, and false is returned if that
     * is missing too. It counts as liked only when flag is 1 and the like's uid equals the
     * logged-in uid.
     */
    private fun isSelfLike(likeData: UniversalLike?): Boolean {
        var likeData = likeData
        if (likeData == null) {
            likeData = (mBindData as ScoreCommentDisplayWrapper?)?.likeInfo ?: return false
        }
        return likeData.flag == 1 && TextUtils.equals(likeData.uid, RepoHelper.getUid())
    }

    private fun bindSubComment(comment: Comment?, list: List<CreationSubCommentInfo>?) {
        // The widget is hidden when there is no parent comment, no sub-comments, or the row is a
        // screenshot card.
        if (comment == null || list.isNullOrEmpty() || captureStyle) {
            binding.vReplyWidget.isVisible = false
            return
        }

        // Copied so the reordering below does not change the wrapper's own sub-comment list.
        val filteredList = ArrayList(list)
        //把如果亮评的回复在列表中，则放到第一个
        val highLightSubCommentId = viewModel.getHighLightSubCommentId()
        // Applies only when this row is the highlighted parent. For example, with replies [a, b,
        // c] and c highlighted, the widget receives [c, a, b]. Nothing moves if c is absent.
        if (!highLightSubCommentId.isNullOrEmpty() && comment.id == viewModel.getHighLightCommentId()) {
            val targetItem = filteredList.find { it.comment?.id == viewModel.getHighLightSubCommentId() }
            if (targetItem != null) {
                filteredList.remove(targetItem)
                filteredList.add(0, targetItem)
            }
        }

        //刷走旧的，展示过滤后的
        comment.showedReplies.clear()
        // showedReplies must mirror what the widget now holds, because buildLoadSecondLevelComment
        // compares its size with the total count and appends each later page to it.
        comment.showedReplies.addAll(filteredList.mapNotNull { it.comment })
        binding.vReplyWidget.updateData(filteredList)

        comment.record?.let {
            val commentCount = it.commentCount
            // last() cannot fail because empty lists returned early. For example, a total of 10
            // with 3 shown appends a more entry with count 7, page bound -1 and the count shown in
            // its title.
            if (commentCount > filteredList.size && filteredList.last().comment != null) {
                buildGetMoreComment(comment, commentCount - filteredList.size, -1, true)
            }
        }
        binding.vReplyWidget.isVisible = true
    }

    /**
     * 加载更多子评论入口
     */
    private fun buildGetMoreComment(comment: Comment, commentCount: Int, lastCreateTime: Long, needShowCommentCount: Boolean = false) {
        val loadMoreData = CreationSubCommentMoreInfo()
        loadMoreData.comment = comment
        // The count appears only when requested and the widget holds at most 5 entries; otherwise
        // the generic expand text is used. createTime carries the page bound that onClickMore
        // later receives.
        val title = if (needShowCommentCount && binding.vReplyWidget.getCount() <= 5) {
            context.getString(R.string.comment_reply_count_has_arrow).format(commentCount)
        } else {
            context.getString(R.string.comment_expend_more)
        }
        loadMoreData.title = title
        loadMoreData.createTime = lastCreateTime
        binding.vReplyWidget.appendData(listOf(loadMoreData))
    }

    /**
     * 加载二级评论数据处理
     */
    private fun buildLoadSecondLevelComment(
        comment: Comment,
        nextPageBound: Long?,
        subCommentList: List<CreationSubCommentInfo>?
    ) {
        // The new page is passed to distinctCommentList before anything is appended. A missing
        // bound becomes Long.MAX_VALUE, which rules out another page.
        val showHeader = subCommentList ?: listOf()
        binding.vReplyWidget.distinctCommentList(subCommentList)
        val lastCreateTime = nextPageBound ?: Long.MAX_VALUE

        val commentCount = comment.record?.commentCount ?: 0
        // Measured before this page is added to showedReplies below.
        val alreadySize = comment.showedReplies.size

        // Another page is offered only with a real bound and when either the total exceeds what
        // was shown or more than 7 are already shown. For example, a total of 20, 8 shown and
        // bound 1234 continues, while a null bound never does.
        val continueLoad = nextPageBound != null && nextPageBound != Long.MAX_VALUE &&
            (commentCount > alreadySize || alreadySize > 7)
        // A non-empty page replaces the old more entry with its items and then re-adds one at the
        // end if needed. An empty page only removes the entry, passing true when no further
        // loading follows.
        if (CollectionUtil.isNoEmpty(showHeader)) {
            binding.vReplyWidget.removeLoadMore(false)
            binding.vReplyWidget.appendData(showHeader)
            comment.showedReplies.addAll(showHeader.mapNotNull { it.comment })
            if (continueLoad) {
                // Here the full total is passed without requesting the count, so the new entry
                // uses the generic expand title.
                buildGetMoreComment(comment, commentCount, lastCreateTime)
            }
        } else {
            binding.vReplyWidget.removeLoadMore(!continueLoad)
            if (continueLoad) {
                buildGetMoreComment(comment, commentCount, lastCreateTime)
            }
        }
    }

    private fun clickShare(srcComment: Comment?, srcUserInfo: UserInfoEntity?, ratingInfo: CreationRatingInfo?) {
        // Minor mode blocks sharing; a missing comment or author ends the call silently.
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        if (srcComment == null || srcUserInfo == null) return
        // The share screen reads its data from the ScoreCaptureCache singleton, so the wrapper and
        // the detail fragment's share data must be stored before the activity starts. Without a
        // detail fragment those fields are set to null.
        ScoreCaptureCache.shareCommentWrapper = ScoreCommentDisplayWrapper().apply {
            comment = srcComment
            userInfo = srcUserInfo
            this.ratingInfo = ratingInfo
        }
        val squareScoreDetailFragment = getSquareScoreDetailFragment()

        ScoreCaptureCache.let {
            it.shareCache = squareScoreDetailFragment?.viewModel?.shareCache
            it.rankingItemInfo = squareScoreDetailFragment?.viewModel?.itemInfoLd?.value
            it.ratingsFissionConfig = squareScoreDetailFragment?.viewModel?.fissionExtraConfigLd?.value
        }
        ScoreCommentShareActivity.start(
            context,
            squareScoreDetailFragment?.getSquareId(),
            ScoreCaptureCache.tryGetActivityUrl()
        )
    }

    private fun showActionSheet(
        comment: Comment?,
        userInfo: UserInfoEntity?,
        rating: CreationRatingInfo?
    ) {
        // Minor mode shows a toast instead of the sheet, and nothing opens unless both the comment
        // and its author are present.
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        if (comment == null || userInfo == null) {
            return
        }
        val actionSheet = FeedCommentSheetDialog(context)
        val menuList = ArrayList<ActionSheetDialog.ActionItem>()
        // Dark-roomed authors get no title and no reply or copy items. The share button and the
        // report or delete item are added for every author.
        if (!userInfo.isDarkRoomedState()) {
            if (!userInfo.nick.isNullOrBlank() && !comment.content.isNullOrBlank()) {
                val content = FeedContentUtil.getCommentCopyStr(context, comment)
                // The title is the author's nick, a fixed separator and the trimmed copy text, and
                // it is set only when both nick and content are non-blank.
                actionSheet.setTitle(userInfo.nick + Util.d("") + content.trim { it <= ' ' })
            }
            menuList.add(ActionSheetDialog.ActionItem(7, R.drawable.ic_feed_comment_reply, context.getString(R.string.reply)))
            menuList.add(ActionSheetDialog.ActionItem(127, R.drawable.ic_feed_comment_copy, context.getString(R.string.copy)))
        }
        // Other users' comments get a report item built with the report label; the current user's
        // own comment gets a delete item instead.
        val custom = if (comment.uid != RepoHelper.getUid()) {
            ActionSheetDialog.ActionItem(12, R.drawable.ic_feed_comment_report, context.getString(R.string.report))
        } else {
            ActionSheetDialog.ActionItem(6, R.drawable.ic_feed_comment_delete, context.getString(R.string.delete))
        }
        val top = ActionSheetDialog.ActionItem(1, R.drawable.ic_score_comment_share, context.getString(R.string.share))
        actionSheet.setTopCustomButtonActionItem(top) {
            clickShare(comment, userInfo, rating)
        }

        // Tips are set only when the fission config exists; a null shareTextComment falls back to
        // a fixed string.
        getSquareScoreDetailFragment()?.viewModel?.fissionExtraConfigLd?.value?.let {
            val tips = getSquareScoreDetailFragment()?.viewModel?.fissionExtraConfigLd?.value?.shareTextComment ?: Util.d("")
            actionSheet.setTopTips(tips)
        }

        // The custom button and list listeners receive this holder, so they can call back into
        // showCommentDeleteDialog, scheduleToReply and removeCommentFromUi.
        actionSheet.setCustomButtonActionItem(custom, CommentActionClickListener(actionSheet, this, comment))
        actionSheet.setActionList(menuList)
        actionSheet.setOnItemClickListener(ActionSheetItemClickListener(actionSheet, this, comment, userInfo))
        actionSheet.show()
    }

    internal fun showCommentDeleteDialog(comment: Comment?) {
        // With a null comment no dialog is shown. The left action confirms deletion through
        // CommentDeleteClickListener and the right action dismisses the dialog.
        comment?.let {
            val dialog = CommonDialog(context)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(Util.d(""), CommentDeleteClickListener(dialog, this, it))
            dialog.setRightAction(Util.d(""), CommentDeleteCancelClickListener(dialog))
            dialog.show()
        }
    }

    internal fun scheduleToReply(replyCommentId: String?, nick: String?, replyContent: String? = null) {
        // Checks run in order: minor mode shows a toast, logged-out users go to login, and the
        // game-auth interceptor may stop the reply. Only then is the reply panel requested.
        when {
            MinorHelper.isMinorMode() -> Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            !RepoHelper.isLogined() -> Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d("")) -> return
            else -> showReplyDialog(replyCommentId, nick, replyContent)
        }
    }

    private fun showReplyDialog(replyCommentId: String?, replyNick: String?, replyContent: String?) {
        // The event is posted only when itemId, comment id and nick are all non-blank; otherwise
        // the call does nothing. Its subscriber opens the reply panel, with replyContent as
        // optional prefill.
        if (!itemId.isNullOrBlank() && !replyCommentId.isNullOrBlank() && !replyNick.isNullOrBlank()) {
            val replyCommentPanelEvent = ScoreReplyCommentPanelEvent(itemId, replyCommentId, replyNick)
            replyCommentPanelEvent.replyContent = replyContent
            EventbusUtil.post(replyCommentPanelEvent)
        }
    }

    @SuppressLint("")
    private fun setGameFriendAction(creationInfoExt: Comment.CreationExtInfo?) {
        val tipStr = creationInfoExt?.gameFriendAction ?: ""
        val type = creationInfoExt?.gameFriendActionType ?: 0
        // The row appears only outside capture style, with a non-empty tip and a type of 1 or 2.
        // Type 2 lists friends who liked the comment; type 1 shows the tip alone, with avatars and
        // divider hidden.
        if (!captureStyle && tipStr.isNotEmpty() && (type == 1 || type == 2)) {
            val userIvs = listOf<ImageView>(binding.ivGameUser1, binding.ivGameUser2, binding.ivGameUser3)
            if (type == 2) {
                //点赞了
                val likedList = creationInfoExt?.likeFriends
                if (likedList.isNullOrEmpty()) {
                    binding.llGameRelation.visibility = View.GONE
                    binding.llGameRelation.setOnClickListener(null)
                } else {
                    binding.llGameRelation.visibility = View.VISIBLE
                    binding.spaceDivider.visibility = View.VISIBLE
                    // A single friend fills the first avatar and a tap opens that friend's
                    // profile. Two or more show up to three avatars, so five friends show three,
                    // and a tap opens the dialog with the full list.
                    if (likedList.size == 1) {
                        userIvs.forEachIndexed { index, imageView ->
                            if (index == 0) {
                                imageView.visibility = View.VISIBLE
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        val userInfo = likedList.getOrNull(0)?.uinfo
                        displayUserIcon(userIvs[0], userInfo?.icon)
                        binding.tvGameUserTip.text = tipStr
                        binding.llGameRelation.setOnClickListener {
                            userInfo?.uid?.let { HomePageActivity.start(context, it) }
                        }
                    } else {
                        userIvs.forEachIndexed { index, imageView ->
                            val uid = likedList.getOrNull(index)?.uinfo
                            if (uid != null) {
                                imageView.visibility = View.VISIBLE
                                displayUserIcon(imageView, uid.icon)
                            } else {
                                imageView.visibility = View.GONE
                            }
                        }
                        binding.tvGameUserTip.text = tipStr

                        binding.llGameRelation.setOnClickListener {
                            ScoreGameFriendLikesDialog.show(context, creationInfoExt?.likeFriends)
                        }
                    }
                }
            } else {
                //其他有关系的场景
                binding.llGameRelation.visibility = View.VISIBLE
                binding.spaceDivider.visibility = View.GONE
                userIvs.forEach {
                    it.visibility = View.GONE
                }
                binding.tvGameUserTip.text = tipStr
            }
        } else {
            binding.llGameRelation.visibility = View.GONE
            binding.llGameRelation.setOnClickListener(null)
        }
    }

    private fun displayUserIcon(userIv: ImageView?, url: String?) {
        userIv?.let {
            // The loader is built from the view's own context, so a null view skips the load
            // entirely.
            GLImageLoader.build(it.context).displayTinyAvatar(url).into(it)
        }
    }

    @SuppressLint("")
    private fun setSchemeInfoExposed(schemeAnswerCard: CreationRankingSchemeAnswer?) {
        // The card is hidden when there is no answer card, its question is empty, or the row is a
        // screenshot card. The tab name comes from the controller and falls back to a fixed string
        // when empty.
        if (schemeAnswerCard == null || schemeAnswerCard.question.isNullOrEmpty() || captureStyle) {
            binding.llSchemeReply.visibility = View.GONE
        } else {
            binding.llSchemeReply.visibility = View.VISIBLE
            GLImageLoader.build(binding.ivSchemeUser).displayTinyAvatar(schemeAnswerCard.scheme?.icon)
                .into(binding.ivSchemeUser)
            binding.tvSchemeTabName.text = (uiController?.getSchemeTabName() ?: "").ifEmpty {
                Util.d("")
            }
            binding.tvSchemeQuestion.text = schemeAnswerCard.question
            binding.llSchemeReply.setOnClickListener(SchemeInfoExposedClickListener(schemeAnswerCard, this))
        }
    }

    private fun bindRating(ratingInfo: CreationRatingInfo?) {
        if (ratingInfo != null) {
            // A null score becomes -1, so every star stays unselected. Unselected stars use a
            // fixed tint value, and selected stars use the theme colour.
            val allSelectTo = ratingInfo.score ?: -1
            binding.llTagInfo.isVisible = true
            val ratingStarColor = safeParseStarColor(getThemeColorExt()?.ratingStarColor)
            // each star stands for two points of the score
            layoutStars.forEachIndexed { index, imageView ->
                val selected = (index + 1) * 2f <= allSelectTo
                imageView.isSelected = selected
                imageView.backgroundTintList = ColorStateList.valueOf(if (selected) ratingStarColor else -0x2c2c2b)
            }
        } else {
            binding.llTagInfo.isVisible = false
        }
    }

    private fun setTopTagInfo(isExcellent: Boolean) {
        // Excellent comments turn tvShare into a centred 64x28dp pill with 12sp black text. Other
        // comments restore wrap-content sizing, no background, left alignment and 13sp muted text,
        // and never show the texture.
        var isNeedShowTexture = true
        if (isExcellent) {
            binding.tvShare.text = Util.d("")
            binding.tvShare.setTextColor(ContextCompat.getColor(binding.tvShare.context, R.color.black))
            binding.tvShare.layoutParams?.apply {
                width = DisplayUtil.dip2px(binding.tvShare.context, 64f)
                height = DisplayUtil.dip2px(binding.tvShare.context, 28f)
            }
            binding.tvShare.setBackgroundResource(R.drawable.bg_round_f5f5f9_24)
            binding.tvShare.textSize = 12f
            binding.tvShare.gravity = Gravity.CENTER
        } else {
            binding.tvShare.text = Util.d("")
            binding.tvShare.setTextColor(ContextCompat.getColor(binding.tvShare.context, R.color.color_3c3c43_alpha_60))
            binding.tvShare.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.tvShare.setBackgroundResource(0)
            binding.tvShare.textSize = 13f
            binding.tvShare.gravity = Gravity.LEFT
            isNeedShowTexture = false
        }
        if (!isNeedShowTexture) {
            binding.ivBubbleTexture.visibility = View.GONE
        } else {
            // The texture is shown only when the theme provides a non-empty excellent background
            // URL. When the bound wrapper is flagged for the pop-up outside capture style, the
            // texture starts transparent and the animation is preloaded;
            // onExcellentCommentPopFinished later reveals it.
            getThemeColorExt()?.excellentCommentBgImage?.let { textureUrl ->
                if (textureUrl.isNotEmpty()) {
                    loadTextureBgImage(binding.ivBubbleTexture, textureUrl)
                    binding.ivBubbleTexture.visibility = View.VISIBLE

                    // 非分享截图场景才处理首次展示动画
                    if (!captureStyle) {
                        dataWrapper?.let { displayWrapper ->
                            if (displayWrapper.isExcellentCommentPopUp == true) {
                                // 初始时隐藏贴图
                                binding.ivBubbleTexture.alpha = 0f
                                preloadSvgaResource()
                            }
                        }
                    }
                } else {
                    binding.ivBubbleTexture.visibility = View.GONE
                }
            } ?: run {
                binding.ivBubbleTexture.visibility = View.GONE
            }
        }
    }

    @SuppressLint("")
    private fun setUserTagInfo(tag: String?, showIdentity: Boolean = false, showVTexture: Boolean = false) {
        // An empty tag hides the tag, the identity icon and the texture together. The texture
        // needs both showVTexture and a non-empty official background URL from the theme. The tag
        // colour changes only when the theme provides one, so otherwise the colour from the layout
        // or a recycled row remains.
        if (tag.isNullOrEmpty()) {
            binding.userTag.visibility = View.GONE
            binding.ivVTexture.visibility = View.GONE
            binding.ivIdentity.visibility = View.GONE
        } else {
            binding.userTag.text = "$tag"
            binding.userTag.visibility = View.VISIBLE
            binding.ivIdentity.visibility = if (showIdentity) View.VISIBLE else View.GONE
            if (showVTexture) {
                getThemeColorExt()?.officialCommentBgImage?.let { textureUrl ->
                    if (textureUrl.isNotEmpty()) {
                        loadTextureBgImage(binding.ivVTexture, textureUrl)
                        binding.ivVTexture.visibility = View.VISIBLE
                    } else {
                        binding.ivVTexture.visibility = View.GONE
                    }
                } ?: run {
                    binding.ivVTexture.visibility = View.GONE
                }
            } else {
                binding.ivVTexture.visibility = View.GONE
            }
            getThemeColorExt()?.identityTagColor?.let {
                binding.userTag.setTextColor(it)
            }
        }
    }

    override fun onBindViewHolder(item: Any?, payloads: MutableList<Any?>?) {
        // The adapter passes untyped items, so any item that is not a ScoreCommentDisplayWrapper
        // fails at this cast.
        onBindViewHolder(item as ScoreCommentDisplayWrapper?, payloads as List<Any?>?)
    }

    /**
     * URL construction can throw MalformedURLException, which is why the function declares it.
     */
    @Throws(MalformedURLException::class)
    fun onExcellentCommentPopFinished(isToShare: Boolean) {
        // 分享截图不需要播放动画
        if (captureStyle) return

        // Does nothing unless the bound wrapper is flagged for the pop-up. Sharing shows the
        // texture at once and opens the share flow. Otherwise the animation plays from the
        // preloaded entity, waits for a running preload, or decodes now with
        // ScoreExcellentCommentTextureCompletion. Without an animation URL the static texture is
        // simply shown.
        dataWrapper?.let { displayWrapper ->
            if (displayWrapper.isExcellentCommentPopUp == true) {
                if (isToShare) {
                    binding.ivBubbleTexture.alpha = 1f
                    dataWrapper?.apply {
                        clickShare(comment, userInfo, ratingInfo)
                    }
                } else {
                    val textureUrl = getThemeColorExt()?.excellentCommentBgSvga
                    if (!textureUrl.isNullOrEmpty()) {
                        if (preloadedSvgaEntity != null) {
                            playSvgaAnimation(preloadedSvgaEntity!!)
                        } else if (isSvgaLoading) {
                            waitForSvgaAndPlay()
                        } else {
                            val url = URL(textureUrl)
                            svgaParser.decodeFromURL(
                                url, ScoreExcellentCommentTextureCompletion(
                                    binding.svgaExcellentCommentPop, binding.ivBubbleTexture, 1
                                )
                            )
                        }
                    } else {
                        binding.ivBubbleTexture.alpha = 1f
                    }
                }
            }
        }
    }

    private fun getSquareScoreDetailFragment(): SquareScoreDetailFragment? {
        // The parent depth depends on the host type: two levels for the detail comment fragment,
        // one for the feed fragment. Other hosts, or an ancestor of another type, yield null.
        val parentFragment = when (fragment) {
            is ScoreDetailCommentV2Fragment -> {
                fragment.parentFragment?.parentFragment
            }
            is SquareScoreFeedFragment -> {
                fragment.parentFragment
            }
            else -> null
        }
        return parentFragment as? SquareScoreDetailFragment
    }

    /**
     * Null at any step leaves callers on their defaults: no textures, the fallback star colour and
     * the layout's tag colour.
     */
    private fun getThemeColorExt(): ThemeColorExt? = getSquareScoreDetailFragment()?.viewModel?.shareCache?.themeColorExt

    private fun loadTextureBgImage(imageView: ImageView, imageUrl: String) {
        // Transparent placeholders keep the texture invisible while loading and after a failure
        // instead of showing a default image.
        GLImageLoader.build(context)
            .displayImage(imageUrl)
            .setFormat(DecodeFormat.PREFER_ARGB_8888)
            .setErrorPlaceHolder(ColorDrawable(Color.TRANSPARENT))
            .setLoadingPlaceHolder(ColorDrawable(Color.TRANSPARENT))
            .into(imageView)
    }

    private fun playSvgaAnimation(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        binding.svgaExcellentCommentPop.setImageDrawable(drawable)
        // Plays once, and with clearsAfterStop false the last frame stays visible after it ends;
        // PlaySvgaAnimationCallback receives the playback events.
        binding.svgaExcellentCommentPop.loops = 1
        binding.svgaExcellentCommentPop.clearsAfterStop = false
        binding.svgaExcellentCommentPop.setCallback(PlaySvgaAnimationCallback())
        binding.svgaExcellentCommentPop.visibility = View.VISIBLE
        binding.svgaExcellentCommentPop.startAnimation()
    }

    private fun preloadSvgaResource() {
        val svgaUrl = getThemeColorExt()?.excellentCommentBgSvga
        // Decodes at most once per holder. It is skipped while a decode runs or after one
        // succeeded, while a failure clears the loading flag so a later bind may retry.
        if (!svgaUrl.isNullOrEmpty() && !isSvgaLoading && preloadedSvgaEntity == null) {
            isSvgaLoading = true
            val url = URL(svgaUrl)
            svgaParser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                // These callbacks update the fields that onExcellentCommentPopFinished and
                // waitForSvgaAndPlay read.
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    preloadedSvgaEntity = videoItem
                    isSvgaLoading = false
                }

                override fun onError(e: Exception) {
                    isSvgaLoading = false
                }
            })
        }
    }

    private fun waitForSvgaAndPlay() {
        // Polls every 100ms. It plays as soon as the entity exists and keeps waiting while loading
        // continues; after a failed decode it shows the static texture instead.
        binding.root.postDelayed(object : Runnable {
            override fun run() {
                if (preloadedSvgaEntity != null) {
                    playSvgaAnimation(preloadedSvgaEntity!!)
                } else if (isSvgaLoading) {
                    binding.root.postDelayed(this, 100)
                } else {
                    binding.ivBubbleTexture.alpha = 1f
                }
            }
        }, 100)
    }

    private fun safeParseStarColor(colorStr: String?): Int {
        // Blank or unparsable colour strings return the same fixed fallback; Color.parseColor
        // throws for formats it does not accept.
        if (colorStr.isNullOrBlank()) return -0x86aef6
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            -0x86aef6
        }
    }

    /**
     * Property initializers run in declaration order when the holder is constructed, and binding
     * is declared earlier, so these star views are already available. The list order sets each
     * star's two-point threshold in bindRating.
     */
    private val layoutStars = listOf<View>(
        binding.layoutStars.vStar1,
        binding.layoutStars.vStar2,
        binding.layoutStars.vStar3,
        binding.layoutStars.vStar4,
        binding.layoutStars.vStar5
    )

    internal fun removeCommentFromUi(comment: Comment): Boolean {
        // A blank parent id marks a top-level comment, which is removed as a whole row; anything
        // else is removed as a reply inside its parent row.
        val isTopLevelComment = comment.parent.isNullOrBlank()
        return if (isTopLevelComment) {
            removePrimaryComment(comment.id)
        } else {
            removeSubComment(comment.id)
        }
    }

    private fun removePrimaryComment(commentId: String?): Boolean {
        if (commentId.isNullOrBlank()) {
            return false
        }
        val adapter = getAdapter() ?: return false
        val dataList = adapter.dataList ?: return false
        // Finds the adapter entry whose wrapper holds this comment id, removes it from the shared
        // data list and refreshes the whole list. It returns false for a blank id, a missing
        // adapter or list, or no match.
        val targetWrapper = dataList.mapNotNull { item ->
            item as? BaseViewHolderData
        }.find { viewHolderData ->
            val wrapper = viewHolderData.getData() as? ScoreCommentDisplayWrapper
            wrapper?.comment?.id == commentId
        }
        return if (targetWrapper != null) {
            dataList.remove(targetWrapper)
            getAdapter()?.notifyDataSetChanged()
            true
        } else {
            false
        }
    }

    private fun removeSubComment(commentId: String?): Boolean {
        if (commentId.isNullOrBlank()) {
            return false
        }
        val adapter = getAdapter() ?: return false
        val dataList = adapter.dataList ?: return false
        // Scans rows in order and removes the reply from both the wrapper's sub-comment list and
        // the parent's showedReplies. Only the first row where either removal succeeds is changed.
        // Its count drops by one, so 1 becomes 0 and 0 stays 0, and only that row is refreshed.
        dataList.forEachIndexed { index, item ->
            val wrapper = (item as? BaseViewHolderData)?.getData() as? ScoreCommentDisplayWrapper ?: return@forEachIndexed
            val removedFromSubComments = wrapper.ensureSubCommentList().removeAll { subComment ->
                subComment.comment?.id == commentId
            }

            val parentComment = wrapper.comment
            val removedFromShowedReplies = parentComment?.showedReplies?.removeAll { it.id == commentId } ?: false

            if (removedFromSubComments || removedFromShowedReplies) {
                wrapper.commentRecord?.let { record ->
                    record.commentCount = max(0, record.commentCount - 1)
                }
                getAdapter()?.notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    private fun restoreLoadMoreComment(comment: Comment?, nextPageBound: Long?) {
        // Called after a failed page load, so the widget gets its more entry back. It does nothing
        // when the comment or the bound is null.
        if (comment == null || nextPageBound == null) return
        binding.vReplyWidget.removeLoadMore(false)
        val loadedSize = binding.vReplyWidget.getCount()
        val totalCommentCount = comment.record?.commentCount ?: 0
        // The remaining count is the total minus the widget's current entries; for example 10 and
        // 4 give 6. The count is shown in the title only when the bound is -1, the first-page
        // value from bindSubComment.
        if (totalCommentCount > loadedSize) {
            val needShowCommentCount = (nextPageBound == -1L)
            buildGetMoreComment(comment, totalCommentCount - loadedSize, nextPageBound, needShowCommentCount)
        }
    }
}
