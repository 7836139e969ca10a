/*
 * Holds share state for a ranking item's score page in a process-wide singleton and turns it into
 * share links, share-sheet options and chat link attachments. Callers set rankingItemInfo,
 * ratingsFissionConfig, shareCommentWrapper and inviteCode before calling shareMore or
 * tryGetActivityUrl, because every builder reads these fields when it runs and takes none of them
 * as arguments. buildDetailWebUrl is the one source of the link: createShareOption puts it on the
 * option and the copy button, and createLinkAttachment puts it in the attachments that
 * ScoreShareToContactListener sends to chatrooms or contacts. The config entity is loaded on an IO
 * thread and cached in config.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.fragment.ScoreShareCache
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentWrapper
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceact.model.RatingsFissionConfig
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

import java.net.URLEncoder

object ScoreCaptureCache {

    /**
     * Read by getCommentWrapper, and reset by clear.
     */
    var shareCache: ScoreShareCache? = null

    /**
     * When null, tryGetActivityUrl returns null. It also supplies the actId given to the share
     * option.
     */
    var ratingsFissionConfig: RatingsFissionConfig? = null

    var rankingItemInfo: SquareRankingItemInfo? = null

    var triggerSource: String? = null

    /**
     * Source of both comment ids. A top-level comment yields only getCommentId. A reply yields its
     * parent through getCommentId and its own id through getSubCommentId.
     */
    var shareCommentWrapper: ScoreCommentDisplayWrapper? = null

    /**
     * Once set, getConfig skips the fetch and initConfig does nothing.
     */
    var config: AppConfigEntity? = null

    var inviteCode:String? = null

    var captureReadyCallback: ((View) -> Unit)? = null

    /**
     * Resets only shareCache and captureReadyCallback. The ranking item, comment, invite code and
     * config stay set, so links built afterwards still use them.
     */
    fun clear() {
        shareCache = null
        captureReadyCallback = null
    }

    /**
     * Null, zero or negative input keeps the default text from Util.d. Values below 9999 are
     * printed as they are. Values below 100000000 are divided by 10000 and rounded to one decimal,
     * so 12345 becomes formatRoundStr(1.2345f, 1). Larger values are divided by 100000000 in the
     * same way.
     */
    private fun formatNumber(num: Int?): CharSequence {
        var count = Util.d("")
        num?.let {
            if (it > 0) {
                count = when {
                    it < 9999 -> "$it"
                    it < 100000000 -> "${U5PartyMapHelper.formatRoundStr(it / 10000f, 1)}"
                    else -> "${U5PartyMapHelper.formatRoundStr(it / 100000000f, 1)}"
                }
            }
        }
        return count
    }

    /**
     * Returns null when no fission config is set. Otherwise it returns the detail URL for the
     * current ranking item, which is an empty string when the item or its id is missing.
     */
    fun tryGetActivityUrl(): String? {
        return ratingsFissionConfig?.let {
            buildDetailWebUrl(rankingItemInfo?.rankingItem?.id)
        }
    }

    /**
     * Does nothing for a null activity, or when createShareOption returns null because no ranking
     * item is set.
     */
    fun shareMore(activity:FragmentActivity?) {
        activity?.let {
            createShareOption(activity)?.apply {
                Sdks.serviceShareSdk.shareUtil().share(activity, this)
            }
        }
    }

    /**
     * Uses the cached config if there is one, and otherwise fetches it on an IO thread. In both
     * cases the result is stored in config, and function runs on the main thread.
     */
    fun getConfig(function: (AppConfigEntity) -> Unit){
        Rx2Creator.createObservable<AppConfigEntity> {
            config ?: Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 269)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
            config = it
            function.invoke(it)
        }
    }

    /**
     * Starts a fetch only if config is null when called. If two calls start fetches, the result
     * that completes last overwrites config.
     */
    fun initConfig(){
        if (config == null){
            Rx2Creator.createObservable<AppConfigEntity> {
                Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 269)
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
                config = it
            }
        }
    }


    /**
     * Starts from the full-screen URL for the square and rank, with nulls turned into empty
     * strings. It then appends the invite code, the comment id and the reply id in that order,
     * each behind its own Util.d separator and only when it is non-null.
     */
    private fun getActivityUrl(squareId: String?, rankId: String?): String {
        return Sdks.serviceConfigSdk.scoreFissionUrlConfig().getFullScreenUrl(squareId ?: "", rankId ?: "", Util.d(""))
            .let { url ->
                inviteCode?.run {
                    "$url${Util.d("")}$this"
                } ?: url
            }
            .run {
                getCommentId()?.let {
                    "$this${Util.d("")}$it"
                } ?: this
            }
            .run {
                getSubCommentId()?.let {
                    "$this${Util.d("")}$it"
                } ?: this
            }
    }

    // Detail page link, with comment, reply and invite code appended as query parameters
    private fun buildDetailWebUrl(itemId: String?):String {
        // A null or blank id yields an empty string rather than a partial URL.
        return if(itemId.isNullOrBlank()){
            ""
        }else{
            // If building or encoding the base URL throws, the outer catch returns an empty
            // string.
            try {
                // Test and release builds use different base strings. In both, the id is
                // URL-encoded with the charset name from Util.d.
                var url = if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                    "${Util.d("")}${URLEncoder.encode(itemId, Util.d(""))}"
                } else {
                    "${Util.d("")}${URLEncoder.encode(itemId, Util.d(""))}"
                }
                // If building the query fails, the bare URL is returned without parameters.
                try {
                    var param = ""
                    // The comment id goes first, and only when it is non-empty.
                    getCommentId()?.run{
                        if(isNotEmpty()){
                            param += "${Util.d("")}$this"
                        }
                    }
                    getSubCommentId()?.run {
                        if(isNotEmpty()){
                            // An & is inserted only when a comment id was already added.
                            if(param.isNotEmpty()){
                                param += "&"
                            }
                            param += "${Util.d("")}$this"
                        }
                    }
                    // Appended whether or not any ids were added. The invite code follows only
                    // when it is set.
                    param += Util.d("")
                    inviteCode?.run {
                        param += "${Util.d("")}$this"
                    }
                    // The ? separator is added only when something was accumulated.
                    if(param.isNotEmpty()){
                        url += "?$param"
                    }
                    url
                } catch (e: Exception) {
                    url
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Looks up the square's name in the feed square cache. A missing, empty or blank name is
     * replaced by the Util.d fallback, so the result is never null.
     */
    private fun tryToGetSquareName(squareId: String?): String? {
        var squareName = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.name
        if (squareName.isNullOrEmpty()) {
            squareName = ""
        }
        if (squareName.isBlank()) {
            squareName = Util.d("")
        }
        return squareName
    }

    fun getCommentWrapper(): ScoreFeedCommentWrapper? {
        return shareCache?.commentWrapper
    }

    /**
     * For a reply with parent p1 and id c2, this returns p1 and getSubCommentId returns c2. For a
     * top-level comment c1, this returns c1 and getSubCommentId returns null.
     */
    fun getCommentId(): String? {
        return shareCommentWrapper?.comment?.let {
            if (it.parent.isNullOrEmpty()) it.id else it.parent
        }
    }

    fun getSubCommentId(): String? {
        return shareCommentWrapper?.comment?.let {
            if (it.parent.isNullOrEmpty()) null else it.id
        }
    }

    /**
     * Returns null unless both rankingItemInfo and its rankingItem are set. The title joins the
     * item title and the square name with an underscore. The description includes the scorer count
     * only when it is above zero.
     */
    private fun createLinkAttachment(): LinkAttachment? {
        return rankingItemInfo?.let { rankingItemInfo ->
            rankingItemInfo.rankingItem?.let {
                val totalScorer = rankingItemInfo.ratingCount?.totalScorer ?: 0
                LinkAttachment().apply {
                    url = buildDetailWebUrl(it.id)
                    title =
                        "${it.title}_${tryToGetSquareName(rankingItemInfo.rankingItem?.squareId)}${Util.d("")}"
                    icon = it.icon
                    desc = if (totalScorer > 0)
                        "${Util.d("")}${formatNumber(totalScorer)}${Util.d("")}"
                    else
                        Util.d("")
                }
            }
        }
    }

    /**
     * Returns null for a null activity. It also returns null, at the final return, when the
     * ranking info or its item is missing.
     */
    private fun createShareOption(activity: FragmentActivity?): ShareOption? {
        if (activity == null) {
            return null
        }
        rankingItemInfo?.let { rankingItemInfo ->
            rankingItemInfo.rankingItem?.let { rankingItem ->
                val totalScorer = rankingItemInfo.ratingCount?.totalScorer ?: 0
                val title =
                    "${rankingItem.title}_${tryToGetSquareName(rankingItemInfo.rankingItem?.squareId)}${Util.d("")}"
                val content =
                    if (totalScorer > 0)
                        "${Util.d("")}${formatNumber(totalScorer)}${Util.d("")}"
                    else
                        Util.d("")

                // Built once and captured by the copy button's listener, so the copied text equals
                // the URL set on the option.
                val link = buildDetailWebUrl(rankingItem.id)
                // A horizontal row holding a single copy-link action, used as the share sheet's
                // bottom layout.
                var linear=LinearLayout(activity)
                linear.orientation= LinearLayout.HORIZONTAL
                linear.gravity= Gravity.CENTER_VERTICAL
                linear.layoutParams= LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                var copeUrl= ActionItem(activity).apply {
                    setImage(R.drawable.ic_copy_url)
                    setTitle(activity.getString(R.string.copy_link))
                    setOnActionClickListener(object :ActionItem.OnActionClickListener{
                        override fun onClick() {
                            Sdks.serviceShareSdk.share().copyClipboard(activity,link);
                            ToastUtil.showToast(activity, R.string.copy_to_clipboard)
                        }
                    })
                }
                linear.addView(copeUrl)
                // Third-party sharing is on and game types are off. The contact listener routes
                // chatroom, chat and contact shares through attachments built from the same
                // singleton state.
                return ShareOption.Builder()
                    .setTitle(title)
                    .setText(content)
                    .setImageUrl(rankingItem.icon)
                    .setUrl(link)
                    .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
                    .setBottomLayout(linear)
                    .setSupportGameType(false)
                    .setShareToThird(true)
                    .setForwardType(20)
                    .setShareToContactListener(ScoreShareToContactListener(activity))
                    .setContentTypeForLog(Util.d(""))
                    .setActId(ratingsFissionConfig?.actId)
                    .setLocationForLog(Util.d(""))
                    .build()
            }
        }
        return null
    }

    /**
     * Keeps the activity, but rebuilds the attachment from the singleton's current fields at each
     * callback, so changes made after the sheet opened are picked up.
     */
    class ScoreShareToContactListener(val activity: FragmentActivity) : ShareToContactListener {
        /**
         * Does nothing if no attachment can be built. Otherwise it opens chatroom selection with
         * the attachment.
         */
        override fun postShareToChatroom() {
            val link = createLinkAttachment()
            if (link != null && activity != null) {
                FeedRouter.router.startChatroomSelectActivity(activity, link, 41)
            }
        }

        /**
         * Same as the chatroom path, but opens chat selection instead.
         */
        override fun postShareMore() {
            val link = createLinkAttachment()
            if (link != null && activity != null) {
                FeedRouter.router.startChatSelectActivity(activity, link, 33)
            }
        }

        /**
         * Returns early for a missing item or a finishing activity. It also returns early when the
         * item is of type 0 and the IM silent helper reports a silent action for that contact.
         */
        override fun postShareToContact(shareItem: ShareItem?, shareOption: ShareOption?) {
            if (shareItem == null || activity == null || activity.isFinishing
                || (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(activity, shareItem.contactId))) {
                return
            }
            val attachment = createLinkAttachment()
            if (attachment != null) {
                // The session type comes from the item's sessionType. The type builds the custom
                // message, and its value is used for forwarding.
                val type = SessionTypeEnum.typeOfValue(shareItem.sessionType)
                val customMessage = CustomMessageBuilder.createCustomMessage(
                        shareItem.contactId,
                        type,
                        attachment)
                // Items of type 2 pass true as the callback's flag.
                val sendToGodlikeCallback = Sdks.serviceIMSdk.forwardDialogHelper()
                        .newCommonSendToGodlikeCallback(activity, shareOption, shareItem.type == 2)
                Sdks.serviceIMSdk.forwardDialogHelper()
                    .doForwardAttachment(activity, shareItem.contactId, type.value, customMessage, null, null, sendToGodlikeCallback, null)
            }
        }
    }
}
