/*
 * Binds up to two feed entries as video cards in the sidebar, each with a cover, a title, a like
 * count, a duration, a rank badge and the author's nickname. The title comes from the first
 * media's text, else the feed body, else a string formatted with the square's name. The nickname
 * is filled in later from a user info query, whose success or failure handler writes to the nick
 * view held from bind time. Tapping a card opens the vertical video stream over the full list,
 * starting at that card. Both the tap and each bind are logged through SidebarLogHelper, and every
 * method and callback first asks PatchProxy whether a patch handles the call.
 */
package com.netease.gl.compfeed.sidebar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import tracking.ViewClickTracker
import kotlin.math.min

class DailyModuleAdapter(
    val fragment: Fragment,
    context: Context,
    val data: List<FeedEntity>?,
) : CommonAdapter<FeedEntity?>(context, R.layout.item_daily_module_layout, data) {
    companion object{
        /**
         * Every PatchProxy.proxy call in this class receives this field; a call reported as
         * supported skips its own body.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SuppressLint("CheckResult")
    override fun convert(viewHolder: ViewHolder, feed: FeedEntity?, i: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(viewHolder, feed, i), this, changeQuickRedirect, false, 58506,
                arrayOf(ViewHolder::class.java, FeedEntity::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported
                ) {
                    val cover = viewHolder.getView<ImageView>(R.id.iv_cover)
                    val title: EllipsisTextView = viewHolder.getView(R.id.tv_title)
                    val likeCount: TextView = viewHolder.getView(R.id.tv_like_count)
                    val duration: TextView = viewHolder.getView(R.id.tv_duration)
                    val ranking: View = viewHolder.getView(R.id.v_rank)
                    val nick = viewHolder.getView<TextView>(R.id.tv_nick)
                    if (feed != null) {
                        // Only the first media supplies the cover, the preferred text and the
                        // duration.
                        val media = feed.medias?.firstOrNull()
                        if (media != null) {
                            // The cover uses corners rounded by 6, with a transparent placeholder
                            // set on the load.
                            GLImageLoader.build(mContext)
                                .displayRoundImage(media.cover,
                                    6, false)
                                .setPlaceHolder(R.drawable.default_transparent)
                                .into(cover)
                            // Blank text counts as missing: media text of only spaces falls
                            // through to the body text, and if that is blank too, content is null
                            // and the square-name branch runs.
                            val content =
                                if (media.text?.isNotBlank() == true) media.text
                                else if (feed.bodyText?.isNotBlank() == true) feed.bodyText
                                else null
                            if (content != null) {
                                // The builder turns the raw text into styled content with the
                                // default mask, the at-color for clickable parts and a link icon,
                                // tied to this fragment and feed; only the first element of the
                                // returned pair is shown.
                                val feedContent =
                                    FeedClientContent.Builder().fragment(fragment)
                                        .context(mContext).source(SpannableString(content))
                                        .mask(FeedContentUtil.createDefaultMask())
                                        .contentClickColorId(R.color.feed_at_color)
                                        .linkDrawableId(R.drawable.ic_feed_link_icon)
                                        .feedEntity(feed).isLinkTagShowTitle(true).build()
                                title.text = FeedContentUtil.getGlContent(feedContent).first
                            } else {
                                // getSquare may return null or a square without a name; in either
                                // case the title takes the unformatted string instead of
                                // formatting the name into it.
                                val squareName = Sdks.serviceFeedSdk.squareCache()
                                    .getSquare(feed.squareId)
                                    ?.name
                                title.text = if (squareName.isNullOrEmpty()) Util.d("") else String.format(Util.d(""), squareName)
                            }
                            // The like count is shown as plain digits, so 1200 displays as 1200.
                            likeCount.text = feed.record.likeCount.toString()
                            duration.text = TimeUtil.getVideoTimeStr(media.duration)

                            // The badge follows the holder's current adapter position: 0 gets the
                            // first badge and 1 the second. Any other value, including
                            // RecyclerView's NO_POSITION of -1, clears the background with
                            // resource 0.
                            when (viewHolder.adapterPosition) {
                                0 -> {
                                    ranking.setBackgroundResource(R.drawable.ic_top_video_1)
                                }

                                1 -> {
                                    ranking.setBackgroundResource(R.drawable.ic_top_video_2)
                                }

                                else -> ranking.setBackgroundResource(0)
                            }
                            // A null uid is queried as an empty string. The stream is composed
                            // with Rx2Schedulers.observableIoToMain, and both callbacks then write
                            // to the nick view captured at bind time.
                            Sdks.serviceUserSdk.queryUserInfo(
                                feed.uid.orEmpty()
                            )
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe({ userInfoSingle ->
                                    if (!PatchProxy.proxy(arrayOf<Any?>(userInfoSingle), this, changeQuickRedirect, false, 58508,
                                            arrayOf<Class<*>>(Single::class.java), Void.TYPE).isSupported
                                    ) {
                                        // data or uinfo may be null; getUserNameCompat receives it
                                        // as it is, and a later tap then starts HomePageActivity
                                        // with an empty uid.
                                        val userinfo = userInfoSingle.data?.uinfo
                                        nick.text = Sdks.serviceFeedSdk.feedUtil()
                                            .getUserNameCompat(userinfo)
                                        nick.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View) {
                                                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58510,
                                                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported
                                                ) {
                                                    ViewClickTracker.trackClick(v)
                                                } else {
                                                    // Opens the author's home page, passing the uid and
                                                    // the constant 2.
                                                    HomePageActivity.start(
                                                        mContext, userinfo?.uid.orEmpty(),
                                                        2
                                                    )
                                                    ViewClickTracker.trackClick(v)
                                                }
                                            }
                                        })
                                    }
                                }, { error ->
                                    if (!PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 58511,
                                            arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported
                                    ) {
                                        // On failure the nickname is cleared and its click
                                        // listener removed, so tapping the nick opens nothing.
                                        nick.text = ""
                                        nick.setOnClickListener(null)
                                    }
                                })
                            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58513,
                                            arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                                                ViewClickTracker.trackClick(v)
                                            } else {
                                                // setDataStart reads adapterPosition at tap time, so
                                                // the stream starts at the card's current position.
                                                // List type 4 and fetch-more are fixed, and the
                                                // square id comes from the tapped feed.
                                                GlVideoStreamActivityV2.Builder()
                                                    .setFeedList(data)
                                                    .setListType(4)
                                                    .setExtParams(Util.d(""))
                                                    .setDataStart(viewHolder.adapterPosition)
                                                    .setFetchMore(true)
                                                    .setSquareId(feed.squareId)
                                                    .startVideoStream(mContext)
                                                // The click is logged after the launch, with the
                                                // feed id and its type as a string, so type 1 is
                                                // sent as "1".
                                                SidebarLogHelper.card_click(
                                                    fragment,
                                                    feed.id, "${feed.type}", Util.d("")
                                                )
                                                ViewClickTracker.trackClick(v)
                                            }
                                }
                            })
                            // Exposure is logged on every bind of a card with media, so a card the
                            // RecyclerView binds again is logged again.
                            SidebarLogHelper.card_exposure(fragment, feed.id, "${feed.type}", Util.d(""))
                        }
                    }
                }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect,
                        false, 58505, arrayOf<Class<*>>(),
                        Int::class.javaPrimitiveType)
        if (result.isSupported) {
                    return result.result as Int
                } else {
                    // Caps the visible cards at two: 5 feeds show 2, and 1 feed shows 1, while
                    // data itself stays whole for the video stream.
                    return min(super.getItemCount(), 2)
                }
    }
}
