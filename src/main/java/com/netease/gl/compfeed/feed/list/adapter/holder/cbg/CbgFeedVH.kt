/*
 * Binds one feed item that carries equipment info into a list card: a colored reason line, body
 * text, an equipment card, the author and a star toggle. It also routes taps to either the
 * equipment detail page or the feed detail screen. onBindViewHolder drives everything: it ignores
 * any item that is not a FeedEntity, fills the static views, installs click listeners, then starts
 * an async author lookup and paints the star state. The favorite toggle goes through the
 * FeedDetailViewModel and repaints the star only after a successful result. The CardLogCommonFeed
 * callbacks read mBindData on each call to build a fresh FeedLogInfo.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.netease.gl.compfeed.cbg.EquipCardView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.FeedRich
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * The fragment is the lifecycle owner for favorite observers, the scope for avatar loading, the
 * source of the page id used in every log call, and the provider of FeedDetailViewModel.
 */
class CbgFeedVH(parent: ViewGroup, private val fragment: GLFragment) :
    BaseViewHolder<IFeed>(parent, R.layout.holder_feed_cbg_zone_layout), CardLogCommonFeed {

    /**
     * Views are resolved lazily from itemView on first access and then cached for the holder's
     * lifetime, which is why findViews below does nothing.
     */
    private val ivUser: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_user) }
    private val tvUser: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_user) }
    private val tvReason: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_reason) }
    private val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
    private val equipCardView: EquipCardView by lazy { itemView.findViewById<EquipCardView>(R.id.view_equip_card) }
    private val ivStar: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_star) }
    /**
     * Resolved from the fragment on first use, which happens on the first star tap by a logged-in
     * user.
     */
    private val feedDetailViewModel: FeedDetailViewModel by lazy { fragment.getViewModel(FeedDetailViewModel::class.java) }

    override fun onBindViewHolder(data: IFeed, list: MutableList<Any?>?) {
        // For any other IFeed type the method returns at once, so the views keep whatever a
        // previous bind put there.
        val feedEntity = data as? FeedEntity ?: return

        // A null title still yields the colored prefix, because buildProductReason falls back to
        // an empty reason.
        tvReason.text = buildProductReason(feedEntity.feedContent.body?.title)

        val bodyText = feedEntity.bodyText
        // Visibility depends on bodyText, but the shown text comes from the first media item or
        // the parsed body, so a visible view can still end up with empty text.
        if (!bodyText.isNullOrBlank()) {
            tvContent.visibility = View.VISIBLE
            val media = getMedia(feedEntity.feedContent.body)
            bindRichText(tvContent, media, feedEntity)
        } else {
            tvContent.visibility = View.GONE
        }

        // Listeners are reassigned on every bind so that they capture this bind's feedEntity and
        // not one from a recycled item.
        ivStar.setOnClickListener {
            // Either way the fav log below still fires, even when the tap only opens the login
            // screen.
            if (RepoHelper.isLogined()) {
                onFavorite(feedEntity)
            } else {
                //跳转到登录界面
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(context))
            }
            //log
            FeedLogger.logFav(PageUtils.findPageId(fragment), feedEntity.id, feedEntity.type, feedEntity.momentInfo)
        }

        itemView.setOnClickListener {
            //logCard_clicks
            logCardClicked()
            startFeedDetail(feedEntity)
        }

        equipCardView.bindData(feedEntity)

        // Exactly one equip opens the equipment detail page; any other count goes through
        // startFeedDetail, where a list with no non-null entries shows a toast instead.
        feedEntity.feedExt?.cbgEquipInfo?.equips?.let {
            if (it.size == 1) {
                equipCardView.setOnClickListener {
                    //logCardClicked 1件 --> 跳转到装备详情页
                    logCardClicked()
                    equipCardView.toDetailPage(context)
                }
            } else {
                //多件卡片区域统一 统一跳转咱们帖子详情页
                equipCardView.setOnClickListener {
                    //logCardClicked 多件
                    logCardClicked()
                    startFeedDetail(feedEntity)
                }
            }
        }

        // Starts the author request last; its result or failure is delivered on the main thread
        // and fills the avatar and name.
        loadUserInfo(feedEntity)
        bindFav(feedEntity)
    }

    /**
     * Builds a new object on every call, so the guarded assignments below only fill fields that
     * the fresh object leaves empty. cardInfo captures adapterPosition at the moment the log
     * fires.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        val feedLogInfo = FeedLogInfo()
        val feedEntity: FeedEntity? = mBindData as? FeedEntity
        feedLogInfo.id = feedEntity?.id ?: ""
        feedLogInfo.type = feedEntity?.type?.toString() ?: ""
        feedLogInfo.cardType = Util.d("")
        feedLogInfo.moment_info = feedEntity?.momentInfo

        if (feedLogInfo.reqId.isNullOrEmpty()) feedLogInfo.reqId = feedEntity?.feedProtoExt?.reqId

        if (feedLogInfo.airecStrategys.isNullOrEmpty()) feedLogInfo.airecStrategys = JsonUtil.toJsonString(feedEntity?.feedRecommentData?.airecStrategys)

        if (feedLogInfo.cardInfo.isNullOrEmpty()) feedLogInfo.cardInfo = getCardInfoLog()

        return feedLogInfo
    }

    override fun findViews() {}
    override fun isFilterType(): Boolean = true

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun exposureMoreThan8s() { }

    /**
     * Exceptions from building or sending the log are printed and do not reach the caller.
     */
    override fun logConsume(time: Long) {
        try {
            CardLogger.card_consume(logFeedLogInfo(), time, PageUtils.findPageId(fragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logExposure() {
        try {
            CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(fragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The target state is computed before the request, and on success the local flag is set to it
     * instead of being re-read. For example, an unfavorited feed (false) becomes true, and
     * favorite_ok is shown. Each tap adds a new observer that is bound to the fragment's
     * lifecycle.
     */
    private fun onFavorite(feed: FeedEntity) {
        val isFav: Boolean = feed.isFav()
        val favFlag = !isFav
        feedDetailViewModel.favorite(feed)
            .observe(fragment, Observer { result ->
                if (result.result.isSuccess) {
                    feed.setFav(favFlag)
                    bindFav(feed)
                    ToastUtil.showToast(context, if (favFlag) R.string.favorite_ok else R.string.cancel_favorite_ok)
                } else {
                    GlToastUtil.showActionFailToast(context)
                }
            })
    }

    private fun startFeedDetail(feed: FeedEntity) {
        // filterNotNull means a list that holds only nulls counts as having no equips. For
        // example, [null] shows the toast and does not open the detail screen.
        val hasEquip = !feed.feedExt?.cbgEquipInfo?.equips?.filterNotNull().isNullOrEmpty()

        if (!hasEquip) {
            //没有装备就弹吐司
            ToastUtil.showToast(context, Util.d(""))
        } else {
            FeedDetailActivityVM.start(context, feed)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadUserInfo(feed: FeedEntity) {
        // If the repo or the call returns null, nothing is subscribed and the author views keep
        // their previous content.
        RepoHelper.getFeedRepo()?.getUserInfoWithCC(feed.uid)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ onUserInfoLoaded(it) }, { onUserInfoFailed(it) })
    }

    private fun bindUserInfo(user: UserInfoEntity?) {
        // A blank or missing icon leaves the current avatar image in place, while the name is
        // always overwritten and is empty when unknown.
        user?.icon?.takeIf { it.isNotBlank() }?.let {
            GLImageLoader.build(fragment).displayAvatar(it).into(ivUser)
        }
        tvUser.text = user?.nick ?: ""
    }

    private fun bindFav(feed: FeedEntity) {
        if (feed.isFav()){
            ivStar.setImageResource(R.drawable.ic_feed_star_fav)
        } else {
            ivStar.setImageResource(R.drawable.ic_feed_star_unfav)
        }
    }

    private fun bindRichText(textView: TextView, media: Media?, feedEntity: FeedEntity) {
        // Priority order: the first media item's text, then the body text parsed with tags and
        // links, and otherwise the text is cleared.
        if (media != null && !TextUtils.isEmpty(media.text)) {
            textView.text = media.text
        } else {
            val glContent = getGlContent(feedEntity).first
            if (!TextUtils.isEmpty(glContent)) {
                textView.text = glContent
            } else {
                textView.text = ""
            }
        }
    }

    private fun buildProductReason(reason : String?) : SpannableString {
        val spannableString = SpannableString(Util.d("") + (reason ?: ""))
        val colorSpan = ForegroundColorSpan(Color.parseColor(Util.d("")))
        // Colors the first five characters of the combined text; everything after them keeps the
        // default color.
        spannableString.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Only the first media item is used; a null body or an empty medias list gives null, and the
     * caller then falls back to the parsed body.
     */
    private fun getMedia(body: FeedContentBody?): Media? {
        return if (body == null || body.medias.isNullOrEmpty()
        ) {
            null
        } else body.medias[0]
    }

    /**
     * Returns the styled text together with its FeedRich, but bindRichText uses only the text.
     * Media tags are not clickable, links show their titles, and topics have no icon.
     */
    private fun getGlContent(feedEntity: FeedEntity?): Pair<SpannableString, FeedRich> {
        var builder : FeedClientContent.Builder = FeedClientContent.Builder()
            .fragment(fragment)
            .context(fragment.context)

        val content = feedEntity?.feedContent?.body?.text

        return FeedContentUtil.getGlContent(builder
            .source(SpannableString(content))
            .isMediaTagClickable(false)
            .isLinkTagShowTitle(true)
            .contentClickColorId(R.color.textColorPrimary)
            .isTopicShowIcon(false)
            .linkDrawableId(R.drawable.ic_normal_link_icon)
            .feedEntity(feedEntity)
            .build())
    }

    private fun onUserInfoLoaded(pair: Pair<*, *>) {
        // The pair's first element is cast to a nullable UserInfoEntity; the second element is
        // ignored.
        bindUserInfo(pair.first as UserInfoEntity?)
    }

    /**
     * Any error clears the name but leaves the avatar as it was.
     */
    private fun onUserInfoFailed(e: Throwable) {
        bindUserInfo(null)
    }

    /**
     * Any exception while building the JSON is printed and yields null, so cardInfo stays unset.
     */
    private fun getCardInfoLog(): String? {
        try {
            val cardLog = JsonObject()
            val feed = mBindData as? FeedEntity
            cardLog.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            cardLog.addProperty(Util.d(""), adapterPosition)
            return cardLog.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Shared by the whole-card click and both equipment-card branches, so each tap logs exactly
     * one click.
     */
    private fun logCardClicked() {
        try {
            CardLogger.card_click(logFeedLogInfo(), PageUtils.findPageId(fragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
