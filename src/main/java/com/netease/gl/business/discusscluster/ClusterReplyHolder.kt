/*
 * Binds one reply entry of a discussion cluster into a list row. The row shows either a rounded
 * image thumbnail parsed from the entry's JSON content, or text with links, mini-program short
 * links and emoji, plus a clickable nickname of the replied-to user. onBindViewHolder stores the
 * wrapper in mData and fills the views. The click handlers it installs read mData back, so they
 * act on the entry bound last. Name, avatar, owner or manager badge, honor widget and robot tag
 * are looked up by sessionId and the entry's uid. The view fields stay null until findViews fills
 * them.
 */
package com.netease.gl.business.discusscluster

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.gson.JsonParser
import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.business.discusscluster.log.DiscussClusterLogHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.attach.ImageAttachment
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.medal.UserHonorWidget
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.serviceim.helper.RobotHelper
import com.netease.xcrash.Util

/**
 * 评论items
 *
 */
class ClusterReplyHolder(val parent: ViewGroup, val sessionId: String?, val lzDiscussEntity: DiscussEntity?, val onReplyClick: OnReplyClick?, val logPageId: String?) :
    BaseViewHolder<DiscussHolderDataWrap>(parent, R.layout.item_discuss_cluster_detail_cluster_reply) {
    /**
     * Set on every bind, even to null. The name, avatar and row click handlers read it back
     * instead of capturing the bound data.
     */
    var mData: DiscussHolderDataWrap? = null

    /**
     * All view references start null and are only assigned by findViews; the code reaches them
     * with ?., except the !! uses of tvContent and ivImage.
     */
    private var ivImage: ImageView? = null
    private var tvContent: TextView? = null
    private var user_head: HeadImageView? = null
    private var user_name: TextView? = null
    private var iv_robot_tag: ImageView? = null
    private var time: TextView? = null
    private var bottom_divider: View? = null
    private var user_honor_widget: UserHonorWidget? = null
    private var tv_grade: TextView? = null

    /**
     * Looks up each child view of the row layout once, so later binds reuse the stored references.
     */
    public override fun findViews() {

        ivImage = itemView.findViewById(R.id.iv_image)
        tvContent = itemView.findViewById(R.id.tv_content)
        bottom_divider = itemView.findViewById(R.id.bottom_divider)
        user_name = itemView.findViewById(R.id.user_name)
        user_head = itemView.findViewById(R.id.user_head)
        time = itemView.findViewById(R.id.time)
        iv_robot_tag = itemView.findViewById(R.id.iv_robot_tag)
        user_honor_widget = itemView.findViewById(R.id.user_honor_widget)
        tv_grade = itemView.findViewById(R.id.tv_grade)
    }

    override fun onBindViewHolder(data: DiscussHolderDataWrap?, payloads: List<Any>?) {
        this.mData = data
        // mData is already updated when this early return fires, so a later row click reports null
        // to OnReplyClick.
        if (data == null || data.discussEntity == null) {
            return
        }
        // A highlighted entry flashes a highlight colour and returns to white after 1500 ms.
        if (data.isHighlight) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.item_background_highlight))
            itemView.postDelayed({
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

                // Clearing the flag means a rebind after the delay paints white instead of
                // highlighting again. The runnable changes the captured data, not whatever mData
                // holds by then.
                data.isHighlight = false
            }, 1500)
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        val entity = data.discussEntity!!
        // The content type decides the branch: image entries parse content as JSON attachment
        // data, and all others render content as text.
        val isImage = entity.contentType == Util.d("")

        var span: SpannableString?

        if (isImage) {
            val attachment = parseImageAttachment(entity.content)
            // The views switch to image mode only when the parsed attachment has a non-empty
            // thumbnail URL. A null attachment, from bad JSON, also lands here as "no URL".
            if (!attachment?.thumbUrl.isNullOrEmpty()) {
                ivImage?.visibility = View.VISIBLE
                tvContent?.visibility = View.GONE
                attachment?.let {
                    buildImageLayout(it)
                }
                // Loads the thumbnail with rounded corners of radius 10 into ivImage, after
                // buildImageLayout has set its size.
                GLImageLoader.build(itemView)
                    .displayRoundImage(attachment?.thumbUrl, 10)
                    .into(ivImage)
            }
        } else {
            // Null or empty content becomes an empty string, so SpannableString never receives
            // null.
            val contentStr: String = if (TextUtils.isEmpty(entity.content)) "" else entity.content
            span = SpannableString(contentStr)
            // 回复的不是楼主时，在内容前加上可点击的被回复人昵称
            if (!entity.isLz && entity.replyClientMsgId != null && entity.replyClientMsgId != lzDiscussEntity?.clientMsgId) {
                // A reply whose replyUid equals lzDiscussEntity's uid gets no nickname prefix
                // either, even when it targets a different message.
                val replyLz = entity.replyUid != null && entity.replyUid == lzDiscussEntity?.uid
                if (!replyLz) {
                    // A missing uid or session gives an empty nickname rather than null, so the
                    // string building and span range below still work.
                    val nick = getNameText(entity.replyUid, sessionId) ?: ""
                    var text = Util.d("") + nick + ""
                    val sb = StringBuilder()
                    sb.append(text)
                    sb.append(entity.content)
                    text = sb.toString()
                    span = SpannableString(text)
                    // The clickable range runs from index 2 to nick.length + 3, so a
                    // four-character nickname gives indices 2 to 7. A tap opens that user's page
                    // through startUserPageByUid.
                    span.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, R.color.link_color)
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            startUserPageByUid(entity.replyUid)
                        }
                    }, 2, nick.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // LinkMovementMethod is what lets ClickableSpan and URL spans in tvContent receive
            // taps.
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
            MsgLinkUtil.convert(span, ContextCompat.getColor(context, R.color.link_color), object : MsgLinkUtil.Callback {
                override fun onClickSpan(url: String, view: View) {
                    // A non-null tag on the tapped view suppresses this one link tap and is
                    // cleared, so the next tap opens the link.
                    if (view.tag != null) {
                        view.tag = null
                        return
                    }
                    val sessionListener = NimUIKitImpl.getSessionListener()
                    sessionListener?.webLinkClicked(view.context, null, url)
                }
            })
            // Short links are converted on the same span after URL links, so both kinds of link
            // spans end up in the text passed to setTextWithEmotion.
            MsgMiniProgramUtil.convertShortLink(context, span, ContextCompat.getColor(context, R.color.link_color))
            // Emoji conversion is applied last and writes the final span into tvContent.
            EmotionUtil.setTextWithEmotion(tvContent!!, span)
            ivImage?.visibility = View.GONE
            tvContent?.visibility = View.VISIBLE
        }
        //是否显示 分割线
        if (entity.isLz) {
            // The bottom divider is visible only under the entry flagged isLz.
            bottom_divider?.visibility = View.VISIBLE
        } else {
            bottom_divider?.visibility = View.GONE
        }
        //用户名
        user_name?.text = getNameText(entity.uid,sessionId)
        //用户头像
        user_head?.loadBuddyAvatar(entity.uid)

        //用户荣誉徽记
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(entity.uid) && sessionId != null) {
            // Badge, honor widget and robot tag are refreshed only when both sessionId and uid are
            // non-empty.
            setGradeTextView(entity.uid ?: "", sessionId)
            setHonorWidget(entity.uid ?: "", sessionId)
            setRobotTag(entity.uid ?: "")
        }

        //时间
        time?.text = TimeUtil.getTimeShowString(entity.createTime, TimeUtil.ShowLocation.CHAT_DETAIL_LIST)
        //用户名 点击事件
        user_name?.setOnClickListener {
            startUserPage()
        }
        //用户头像 点击事件
        user_head?.setOnClickListener {
            startUserPage()
        }
        //item 点击事件
        itemView.setOnClickListener {
            // Passes mData as read at tap time, not the data from the bind that installed the
            // listener.
            onReplyClick?.onReplyClick(mData)
        }

    }

    /**
     * 机器人TAG
     */
    private fun setRobotTag(uid: String) {
        if (RobotHelper.isTeamRobot(uid)) {
            iv_robot_tag?.visibility = View.VISIBLE
        } else {
            iv_robot_tag?.visibility = View.GONE
        }
    }

    /**
     * Reads the uid's level entity for this team from the user SDK cache as LiveData.
     */
    private fun setHonorWidget(uid: String, sessionId: String) {
        val liveData = ImSdks.serviceUserSdk.chatSquareUserLevelCache().getChatSquareUserLevelEntityByTeamId(uid, sessionId)

        // observeForever is not tied to a lifecycle. The observer removes itself on its first
        // callback, so only the first emitted value is applied. A null value hides the widget.
        liveData.observeForever(object : Observer<ChatSquareUserLevelEntity?> {
            override fun onChanged(levelEntity: ChatSquareUserLevelEntity?) {
                liveData.removeObserver(this)
                if (null != levelEntity) {
                    user_honor_widget?.visibility = View.VISIBLE
                    user_honor_widget?.setData(levelEntity.levelInt, "", levelEntity.medals, true)
                } else {
                    user_honor_widget?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Returns an empty string when either id is empty. Otherwise it returns the team display name
     * from TeamHelper.getDisplayNameWithoutMe.
     */
    private fun getNameText(account: String?, sessionId: String?): String? {

        return if (TextUtils.isEmpty(account) || TextUtils.isEmpty(sessionId)) {
            ""
        } else TeamHelper.getDisplayNameWithoutMe(sessionId, account)

    }

    /**
     * Opens the home page of the bound entry's author. It does nothing when mData, its entity or
     * uid is missing.
     */
    fun startUserPage() {
        val data = mData ?: return
        val entity = data.discussEntity ?: return
        // Robot accounts have no home page to open here, so taps on them are ignored and not
        // logged.
        if (TextUtils.isEmpty(entity.uid) || RobotHelper.isTeamRobot(entity.uid)) {
            return
        }
        val sessionListener = NimUIKitImpl.getSessionListener()
        sessionListener?.onHomePage(context, entity.uid)
        // The click is logged only after the home page request is made, tagged with logPageId and
        // the uid.
        DiscussClusterLogHelper.logClkInUserPage(logPageId, Util.d(""), entity.uid)
    }

    /**
     * Same flow as startUserPage but for an explicit uid, used by the replied-to nickname span.
     */
    fun startUserPageByUid(uid: String?) {
        if (TextUtils.isEmpty(uid) || RobotHelper.isTeamRobot(uid)) {
            return
        }
        val sessionListener = NimUIKitImpl.getSessionListener()
        sessionListener?.onHomePage(context, uid)
        DiscussClusterLogHelper.logClkInUserPage(logPageId, Util.d(""), uid)
    }

    /**
     * Sizes ivImage by aspect ratio before the image loads. The layout params object is changed in
     * place.
     */
    private fun buildImageLayout(image: ImageAttachment) {
        val imageView = ivImage
        val lp = imageView!!.layoutParams
        // Compares height/width against 5/4 without division. For 800x1200, 4800 > 4000 gives
        // 160x200 dp. For 1200x800, 3200 < 6000 gives 160x128 dp. Exactly 5:4, or a 0x0 image,
        // gives 160x160 dp.
        if (image.height * 4 > image.width * 5) {
            lp.width = DisplayUtil.dip2px(context, 160f)
            lp.height = DisplayUtil.dip2px(context, 200f)
        } else if (image.height * 4 < image.width * 5) {
            lp.width = DisplayUtil.dip2px(context, 160f)
            lp.height = DisplayUtil.dip2px(context, 128f)
        } else {
            lp.width = DisplayUtil.dip2px(context, 160f)
            lp.height = DisplayUtil.dip2px(context, 160f)
        }
    }

    /**
     * Builds an ImageAttachment from the JSON string stored as an image entry's content.
     */
    private fun parseImageAttachment(jsonStr: String): ImageAttachment? {
        var attachment: ImageAttachment? = null
        // The value here is used as the extension only in the fallback case below.
        val extension = Util.d("")
        val w = Util.d("")
        val h = Util.d("")
        try {
            val parser = JsonParser()
            val jsonElement = parser.parse(jsonStr)
            // A non-object JSON value leaves attachment null, the same result as a parse failure.
            if (jsonElement.isJsonObject) {
                val obj = jsonElement.asJsonObject
                attachment = ImageAttachment()
                attachment?.url = JsonUtil.getString(obj, Util.d(""))
                attachment?.path = JsonUtil.getString(obj, Util.d(""))
                attachment?.size = JsonUtil.getInt(obj, Util.d(""), 0)
                attachment?.md5 = JsonUtil.getString(obj, Util.d(""))
                attachment?.thumbUrl = JsonUtil.getString(obj, Util.d(""))
                var ext = JsonUtil.getString(obj, Util.d(""))
                if (TextUtils.isEmpty(ext)) {
                    ext = JsonUtil.getString(obj, Util.d(""))
                }
                // Width and height each come from a primary key, then a fallback key. If neither
                // key is present, the attachment keeps its default value.
                if (obj.has(w)) {
                    attachment?.width = JsonUtil.getInt(obj, w, 0)
                } else if (obj.has(Util.d(""))) {
                    attachment?.width = JsonUtil.getInt(obj, Util.d(""), 0)
                }
                if (obj.has(h)) {
                    attachment?.height = JsonUtil.getInt(obj, h, 0)
                } else if (obj.has(Util.d(""))) {
                    attachment?.height = JsonUtil.getInt(obj, Util.d(""), 0)
                }
                // The preset extension is used only when the JSON gives none and the url starts
                // with the checked prefix. Otherwise the JSON value is kept, even if empty.
                if (TextUtils.isEmpty(ext) && attachment?.url != null && attachment?.url!!.startsWith(Util.d(""))) {
                    attachment.extension = extension
                } else {
                    attachment?.extension = ext
                }
            }
        } catch (e: Exception) {
            // Any parse or type error is logged and discarded, and the method returns null.
            e.printStackTrace()
            attachment = null
        }
        return attachment
    }

    /**
     * 设置群成员等级
     *
     * @param account
     * @param sessionId
     */
    private fun setGradeTextView(account: String, sessionId: String) {
        // Owner is checked before manager, so a member matching both shows only the owner badge.
        // Anyone else gets no badge.
        val teamMember = TeamHelper.getTeamMember(sessionId, account)
        if (TeamHelper.isTeamOwner(teamMember)) {
            tv_grade?.visibility = View.VISIBLE
            tv_grade?.text = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_base_group_owner)
            tv_grade?.background = context.resources.getDrawable(R.drawable.sh_group_owner_bg)
        } else if (TeamHelper.isTeamManager(teamMember)) {
            tv_grade?.visibility = View.VISIBLE
            tv_grade?.text = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_base_administrators)
            tv_grade?.background = context.resources.getDrawable(R.drawable.sh_group_manager_bg)
        } else {
            tv_grade?.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host to receive taps on a whole reply row, with the bound wrapper or
     * null.
     */
    interface OnReplyClick {
        fun onReplyClick(data: DiscussHolderDataWrap?)
    }
}
