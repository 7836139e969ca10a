/*
 * Renders a chat message carrying a FeedPushAttachment as a card for a shared feed post. The card
 * shows an author row (avatar, privilege icon, identity badge, nick) and a text, image or video
 * preview chosen by feedType. inflateContentView looks up the views once, and bindContentView
 * stores the attachment and hands it to initItemView. initItemView switches each preview layer's
 * visibility and fills the author row through initNickAndAvatar. onClick later reads the stored
 * attachment to open the author's home page or the post detail. Unrecognised feed types hide the
 * card and show an upgrade notice.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.emoji.util.CallbackFixEmotionTextView
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.feed.attach.FeedPushAttachment
import com.netease.gl.session.base.widget.AutoWidthTextView
import com.netease.xcrash.Util

class MsgViewHolderFeedPush(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter), View.OnClickListener {

    private var flRoot: FrameLayout? = null
    private var tvFeedPushUnSupport: CallbackFixEmotionTextView? = null


    //卡片展示视图
    private var clFeedPushItem: ConstraintLayout? = null
    private var hivFeedPushAvatar: HeadImageView? = null
    private var titleAvatarPrivilege: AppCompatImageView? = null
    private var ivFeedPushIdentity: ImageView? = null
    private var tvFeedPushNick: TextView? = null
    private var tvFeedPushOnlyTextContent: AutoWidthTextView? = null

    private var ivFeedPushImage: ImageView? = null
    private var tvFeedPushImageContent: AutoWidthTextView? = null

    private var ivFeedPushVideoImage: ImageView? = null
    private var ivFeedPushVideoStop: ImageView? = null
    private var tvFeedPushVideoContent: AutoWidthTextView? = null
    private var ivFeedPushItem: ImageView? = null

    /**
     * Last attachment bound to this holder. onClick reads it, so a click always acts on the most
     * recent bind.
     */
    private var feedPushAttachment: FeedPushAttachment? = null


    /**
     * Every view field above stays null until this runs, which is why all later accesses use safe
     * calls.
     */
    override fun inflateContentView() {
        //主卡片层
        flRoot = findViewById(R.id.fl_root)
        tvFeedPushUnSupport = findViewById(R.id.tv_feed_push_un_support)
        clFeedPushItem = findViewById(R.id.cl_feed_push_item)
        //作者信息层
        hivFeedPushAvatar = findViewById(R.id.civ_feed_push_avatar)
        titleAvatarPrivilege = findViewById(R.id.title_avatar_privilege)
        ivFeedPushIdentity = findViewById(R.id.iv_feed_push_identity)
        tvFeedPushNick = findViewById(R.id.tv_feed_push_nick)
        //文本层
        tvFeedPushOnlyTextContent = findViewById(R.id.tv_feed_push_only_text_content)
        //图片层
        ivFeedPushImage = findViewById(R.id.iv_feed_push_pic)
        tvFeedPushImageContent = findViewById(R.id.tv_feed_push_pic_text_content)
        //视频层
        ivFeedPushVideoImage = findViewById(R.id.iv_feed_push_video_pic)
        ivFeedPushVideoStop = findViewById(R.id.iv_feed_push_video_stop)
        tvFeedPushVideoContent = findViewById(R.id.tv_feed_push_video_text_content)

        //查看按钮
        ivFeedPushItem = findViewById(R.id.iv_feed_push_item)

    }

    override fun getContentResId(): Int {
        return R.layout.item_feed_push_content
    }

    override fun bindContentView() {
        // Only FeedPushAttachment is handled. Any other attachment type leaves the views and the
        // stored attachment as they were.
        val attachment = message.attachment
        if (attachment is FeedPushAttachment) {
            feedPushAttachment = attachment
            initItemView(attachment)
        }
    }

    private fun initItemView(attachment: FeedPushAttachment) {
        // Reset first so that a recycled holder, which may last have shown the unsupported notice,
        // shows the card again.
        clFeedPushItem?.visibility = View.VISIBLE
        tvFeedPushUnSupport?.visibility = View.GONE

        // Each known branch hides the layers of the other types and shows its own. Types 4 and 5,
        // like any value outside 1, 2, 3 and 6, fall through to the unsupported branch.
        when (attachment.feedType) {
            FEED_PUSH_TEXT -> {
                initNickAndAvatar(attachment)
                tvFeedPushImageContent?.visibility = View.GONE
                tvFeedPushVideoContent?.visibility = View.GONE

                ivFeedPushImage?.visibility = View.GONE
                ivFeedPushVideoStop?.visibility = View.GONE
                ivFeedPushVideoImage?.visibility = View.GONE

                tvFeedPushOnlyTextContent?.visibility = View.VISIBLE
                // The text is set in a posted runnable, so it runs on a later UI-thread turn after
                // the view has been made visible. The text stays unchanged when brief is null.
                tvFeedPushOnlyTextContent?.post {
                    tvFeedPushOnlyTextContent?.text = attachment.brief?.let { tvFeedPushOnlyTextContent?.splitText(it) }
                }
            }
            // Long text reuses the video layer (cover image plus caption) but keeps the play icon
            // hidden, so it differs from FEED_PUSH_VIDEO only by that icon.
            FEED_PUSH_LONG_TEXT -> {
                initNickAndAvatar(attachment)
                tvFeedPushOnlyTextContent?.visibility = View.GONE
                tvFeedPushImageContent?.visibility = View.GONE
                ivFeedPushImage?.visibility = View.GONE
                tvFeedPushVideoContent?.visibility = View.VISIBLE
                ivFeedPushVideoStop?.visibility = View.GONE
                ivFeedPushVideoImage?.visibility = View.VISIBLE
                // The cover is loaded from briefFileUrl with a rounding value of 8, the same call
                // the video branch makes.
                GLImageLoader.build(context)
                    .displayRoundImage(attachment.briefFileUrl, 8)
                    .into(ivFeedPushVideoImage)
                tvFeedPushVideoContent?.post {
                    tvFeedPushVideoContent?.text = attachment.brief?.let { tvFeedPushVideoContent?.splitText(it) }
                }

            }
            FEED_PUSH_IMAGE -> {
                initNickAndAvatar(attachment)
                tvFeedPushOnlyTextContent?.visibility = View.GONE
                tvFeedPushVideoContent?.visibility = View.GONE
                ivFeedPushVideoStop?.visibility = View.GONE
                ivFeedPushVideoImage?.visibility = View.GONE

                tvFeedPushImageContent?.visibility = View.VISIBLE
                ivFeedPushImage?.visibility = View.VISIBLE

                // Same loader as the other branches, but with an extra false argument and
                // targeting the image layer.
                GLImageLoader.build(context)
                    .displayRoundImage(attachment.briefFileUrl, 8, false)
                    .into(ivFeedPushImage)
                tvFeedPushImageContent?.post {
                    tvFeedPushImageContent?.text = attachment.brief?.let { tvFeedPushImageContent?.splitText(it) }
                }
            }
            FEED_PUSH_VIDEO -> {
                initNickAndAvatar(attachment)
                tvFeedPushOnlyTextContent?.visibility = View.GONE
                tvFeedPushImageContent?.visibility = View.GONE
                ivFeedPushImage?.visibility = View.GONE

                tvFeedPushVideoContent?.visibility = View.VISIBLE
                ivFeedPushVideoStop?.visibility = View.VISIBLE
                ivFeedPushVideoImage?.visibility = View.VISIBLE

                GLImageLoader.build(context)
                    .displayRoundImage(attachment.briefFileUrl, 8)
                    .into(ivFeedPushVideoImage)
                tvFeedPushVideoContent?.post {
                    tvFeedPushVideoContent?.text = attachment.brief?.let { tvFeedPushVideoContent?.splitText(it) }
                }
            }
            else -> {
                // Fallback for unknown feed types. The whole card is hidden and the text view
                // shows a localized request to update.
                clFeedPushItem?.visibility = View.GONE
                tvFeedPushUnSupport?.visibility = View.VISIBLE
                tvFeedPushUnSupport?.text = context.getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
            }
        }
    }

    private fun initNickAndAvatar(attachment: FeedPushAttachment) {
        // Hidden up front so that a recycled holder does not keep a previous author's icon. It is
        // shown again only when a non-empty icon URL is found for feedUid.
        titleAvatarPrivilege?.visibility = View.GONE
        val url: String? = Sdks.serviceUserSdk.privilegeHelper().getIconFromUid(attachment.feedUid)
        if (!TextUtils.isEmpty(url)) {
            titleAvatarPrivilege?.visibility = View.VISIBLE
            ImSdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(titleAvatarPrivilege, url)
        }
        //认证
        val uInfoRepo = RepoHelper.getUserRepos()?.uInfoRepo
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(uInfoRepo, attachment.feedUid)
        // With no identity data, ivFeedPushIdentity is left untouched.
        if (identityData != null) {
            IdentityUiHelper.updateIdentityUi(identityData, ivFeedPushIdentity)
        }
        hivFeedPushAvatar?.loadBuddyAvatar(attachment.feedUid)

        val userNameCompat = ImSdks.serviceFeedSdk.feedUtil().getUserNameCompat(attachment.feedUid, attachment.feedNickName)
        // The weighted length decides the nick width. Above 13 units, the view gets 6 ems and a
        // single line. Otherwise it gets 7 ems. For example, seven characters that each count two
        // score 14 and take the narrower branch, while thirteen single-weight characters score 13
        // and keep 7 ems.
        val maxLength = 6
        if (stringLength(userNameCompat) > 13) {
            tvFeedPushNick?.maxEms = maxLength
            tvFeedPushNick?.setSingleLine()
        }else{
            tvFeedPushNick?.maxEms = maxLength + 1
        }
        // The displayed nick is prefixed with "@". The length check above runs on the name without
        // it.
        tvFeedPushNick?.text = "@$userNameCompat"
    }

    /**
     * Zero is returned for both bubble backgrounds, so the card draws without the usual left or
     * right bubble.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * The chat-level avatar and nick are suppressed because the card draws its own author row. The
     * time label is forced on.
     */
    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun showTimeAlways(): Boolean {
        return true
    }

    override fun shouldDisplayNick(): Boolean {
        return false
    }

    override fun isMiddleItem(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.civ_feed_push_avatar, R.id.tv_feed_push_nick -> {
                // orEmpty passes an empty uid or feed id when no attachment has been bound yet.
                ImSdks.compFeedSdk.startHomePageActivity(context, feedPushAttachment?.feedUid.orEmpty())
            }
            R.id.iv_feed_push_item -> {
                ImSdks.compFeedSdk.startFeedDetailActivity(context, feedPushAttachment?.feedId.orEmpty(), feedPushAttachment?.feedUid.orEmpty())
            }
        }
    }

    override fun setOnClickListener() {
        // The base listeners are registered first. Then the avatar, nick and view button are
        // routed to onClick, which matches their ids.
        super.setOnClickListener()
        hivFeedPushAvatar?.setOnClickListener(this)
        tvFeedPushNick?.setOnClickListener(this)
        ivFeedPushItem?.setOnClickListener(this)
    }

    companion object {
        /**
         * Values compared against FeedPushAttachment.feedType in initItemView.
         */
        const val FEED_PUSH_TEXT = 1
        const val FEED_PUSH_IMAGE = 2
        const val FEED_PUSH_VIDEO = 3
        const val FEED_PUSH_LONG_TEXT = 6

        /**
         * Counts each character matching the pattern as two, every other character as one.
         * @param str
         * @return
         */
        fun stringLength(str: String?): Int {
            var valueLength = 0
            // A null argument throws here, so callers must pass a non-null string. An empty string
            // returns 0.
            val length = str!!.length
            var i = 0
            while (i < length) {
                val subStr = str.substring(i, i + 1)
                // Each one-character substring is matched against the whole pattern, adding two on
                // a match and one otherwise. For example, a three-character string with one
                // matching character scores 4.
                if (subStr.matches(Regex(Util.d("")))) {
                    valueLength += 2
                } else {
                    valueLength += 1
                }
                i++
            }
            return valueLength
        }
    }

}
