/*
 * Renders the title block of an image-text template message: an avatar, a banner background with a
 * spinning loading indicator, and up to two lines of text that may begin with a clickable
 * @-mention. initView only stores the message, adapter and data. bindView then reads the stored
 * data and fills the avatar, banner and text in that order. The banner loads asynchronously, and
 * the shared request listener stops the indicator once the image arrives or fails. Colour and
 * drawable lookups pick a helper by whether the stored message is a chatroom message.
 */
package com.netease.gl.business.bot.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.event.ClickMessageAitUserEvent
import com.netease.gl.business.common.utils.MsgAitUtil
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMsgSignInBotBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.FakeBoldUtils
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.imagetexttemplate.component.ComponentTitleData
import com.netease.gl.session.base.adapter.MsgAdapter

/**
 * Acts as its own MsgImageTextTemplateView: getView returns this instance, and topMargin reports
 * zero for any index.
 */
class MsgImageTextTemplateTitleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), MsgImageTextTemplateView {

    /**
     * Inflated once in init and read through null-safe calls everywhere else, so every binding
     * access quietly does nothing if it is absent.
     */
    private var mBinding: ItemMsgSignInBotBinding? = null
    /**
     * Created on first use by getLoadingAnimation and reused for every later spin of the banner
     * indicator.
     */
    private var mLoadingAni: Animation? = null
    /**
     * The three fields below are set together by initView, and bindView and supportSkin read them
     * later. bindView renders nothing while mData is still null.
     */
    private var mMessage: IMMessage? = null
    private var mMsgAdapter: MsgAdapter? = null
    private var mData: ComponentTitleData? = null

    override fun getView(): View {
        return this
    }

    override fun initView(message: IMMessage?, msgAdapter: MsgAdapter?, data: Any?) {
        // Every method in this class first offers its call to PatchProxy with changeQuickRedirect,
        // and skips its own body when the result reports isSupported. Value-returning methods
        // return the proxied result in that case.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    message,
                    msgAdapter,
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                1197,
                arrayOf<Class<*>>(
                    IMMessage::class.java,
                    MsgAdapter::class.java,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // The cast selects the typed overload below rather than recursing. A payload of any other
        // type, or a null payload, throws here because the target type is non-null.
        initView(
            message,
            msgAdapter,
            data as ComponentTitleData
        )
    }

    init {
        // Passing true attaches the inflated layout as a child of this FrameLayout, so no separate
        // addView is needed.
        mBinding = DataBindingUtil.inflate<ItemMsgSignInBotBinding>(
            LayoutInflater.from(context),
            R.layout.item_msg_sign_in_bot,
            this,
            true
        )
        // Without a movement method, the clickable mention spans added in bindAitUser would be
        // drawn but would not react to taps.
        mBinding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        FakeBoldUtils.setFakeBold(mBinding?.tvContent)
        mBinding?.tvContent?.setMaxLine(2)
    }

    fun initView(message: IMMessage?, msgAdapter: MsgAdapter?, data: ComponentTitleData) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    message,
                    msgAdapter,
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                1186,
                arrayOf<Class<*>>(
                    IMMessage::class.java,
                    MsgAdapter::class.java,
                    ComponentTitleData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Nothing is drawn here. bindView must be called afterwards to show the new data.
        mMessage = message
        mMsgAdapter = msgAdapter
        mData = data
    }

    override fun bindView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                1187,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) return
        // The avatar, banner and content are bound in this fixed order from the same data object.
        mData?.let {
            bindAvatar(it)
            bindBanner(it)
            bindContent(it)
        }
    }

    //头像
    private fun bindAvatar(data: ComponentTitleData) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                1188,
                arrayOf<Class<*>>(
                    ComponentTitleData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        val icon = data.icon
        // Both null and "" hide the avatar with GONE, so it takes no layout space.
        if (icon.isNullOrEmpty()) {
            mBinding?.rivAvatar?.visibility = View.GONE
        } else {
            mBinding?.rivAvatar?.visibility = View.VISIBLE
            GLImageLoader.build(this).displayAvatar(icon).apply {
                mBinding?.rivAvatar?.let { view -> into(view) }
            }
        }
    }

    //横幅背景图
    private fun bindBanner(data: ComponentTitleData) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                1189,
                arrayOf<Class<*>>(
                    ComponentTitleData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // The indicator is started before branching, so each branch must stop it: the empty-banner
        // branch does so at once, and the remote branch does so in requestListener.
        showAnimation(mBinding?.ivHeaderLoading, true)
        val banner = data.banner
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // bundled default background.
        if (TextUtils.isEmpty(banner)) {
            val defaultDrawable = getDrawable(R.drawable.gl_sign_in_bot_header_background)
            mBinding?.ivBackground?.setImageDrawable(defaultDrawable)
            showAnimation(mBinding?.ivHeaderLoading, false)
        } else {
            // requestListener returns true from both callbacks, so it, not the loader's target, is
            // what puts the drawable or failure state on screen.
            GLImageLoader.build(this).displayImage(banner)
                .setRequestListener(requestListener).apply { mBinding?.ivBackground?.let { view -> into(view) } }
        }
    }

    //文本
    private fun bindContent(data: ComponentTitleData) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    data
                ),
                this,
                changeQuickRedirect,
                false,
                1190,
                arrayOf<Class<*>>(
                    ComponentTitleData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Worked example: atUser "@Tom" with text "hello" gives the displayed string "@Tom hello",
        // with a space between them. A null or empty atUser shows the text alone.
        val atUser: String? = data.atUser

        val text = data.text

        val isAtUser = atUser != null && !atUser.isEmpty()
        val spannableString =
            if (isAtUser) SpannableString("$atUser $text") else SpannableString(text)
        if (isAtUser) {
            // Mention spans are applied to the spannable before it is assigned to the view, so the
            // view receives the string with its spans already in place.
            bindAitUser(spannableString)
        }
        // setEllipsisText receives only the plain text, without the mention prefix that the
        // displayed spannable carries.
        text?.let { mBinding?.tvContent?.setEllipsisText(it) }
        mBinding?.tvContent?.setTextColor(getColor(R.color.nim_msg_bot_content))
        mBinding?.tvContent?.text = spannableString
    }

    /**
     * 点击@逻辑
     */
    private fun bindAitUser(spannableString: SpannableString) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    spannableString
                ),
                this,
                changeQuickRedirect,
                false,
                1191,
                arrayOf<Class<*>>(
                    SpannableString::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // With no stored message, no mention spans are applied. MsgAitUtil receives the highlight
        // colour and a consumer that handles a ChatRoomAitMember passed back to it.
        mMessage?.let { imMessage ->
            MsgAitUtil.convert(
                spannableString,
                imMessage,
                getColor(R.color.nim_msg_image_text_template_special_color),
                false,
                object : Consumer<ChatRoomAitMember?> {
                    override fun accept(chatRoomAitMember: ChatRoomAitMember?) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(
                                    chatRoomAitMember
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                1199,
                                arrayOf<Class<*>>(
                                    ChatRoomAitMember::class.java
                                ),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // Null members and taps that Utils.isFastClick flags as too quick are
                            // ignored. The adapter's listener is told only when both the adapter
                            // and its eventListener exist, and the event-bus post happens in
                            // either case.
                            if (chatRoomAitMember != null && !Utils.isFastClick()) {
                                val listener = mMsgAdapter?.eventListener
                                listener?.onAitUserClick(imMessage, chatRoomAitMember)
                                // A null uid or nick is sent as "" rather than null.
                                EventbusUtil.post(
                                    ClickMessageAitUserEvent(
                                        imMessage,
                                        chatRoomAitMember.uid.orEmpty(),
                                        chatRoomAitMember.nick.orEmpty()
                                    )
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * One listener instance is shared by every banner load and acts on the current binding when it
     * fires, not on the binding from the time of the request.
     */
    private val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    e,
                    model,
                    target,
                    (if (isFirstResource) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                1201,
                arrayOf<Class<*>>(
                    GlideException::class.java,
                    Any::class.java,
                    Target::class.java,
                    java.lang.Boolean.TYPE
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) return result.result as Boolean
            // The spinner is stopped, but nothing else is shown. Returning true marks the failure
            // as handled, so the target's own failure handling, such as an error placeholder, is
            // skipped.
            showAnimation(mBinding?.ivHeaderLoading, false)
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    resource,
                    model,
                    target,
                    dataSource,
                    (if (isFirstResource) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                1202,
                arrayOf<Class<*>>(
                    Drawable::class.java,
                    Any::class.java,
                    Target::class.java,
                    DataSource::class.java,
                    java.lang.Boolean.TYPE
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) return result.result as Boolean
            // Returning true stops the loader from setting the image on its target, which is why
            // the drawable is set by hand on the next line.
            showAnimation(mBinding?.ivHeaderLoading, false)
            mBinding?.ivBackground?.setImageDrawable(resource)
            return true
        }
    }

    /**
     * The parameter holds a colour resource despite its name.
     */
    private fun getColor(@ColorRes drawableRes: Int): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                Integer.valueOf(drawableRes)
            ),
            this,
            changeQuickRedirect,
            false,
            1194,
            arrayOf<Class<*>>(
                Integer.TYPE
            ),
            Integer.TYPE
        )
        if (result.isSupported) return result.result as Int
        // Chatroom messages resolve colours through UISpecialHelper, and all other messages
        // through SkinUtils.
        return if (supportSkin()) UISpecialHelper.getColor(
            context,
            drawableRes
        ) else SkinUtils.getColor(context, drawableRes)
    }

    /**
     * Uses the same chatroom-based helper choice as getColor, applied to drawables.
     */
    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                Integer.valueOf(drawableRes)
            ),
            this,
            changeQuickRedirect,
            false,
            1195,
            arrayOf<Class<*>>(
                Integer.TYPE
            ),
            Drawable::class.java
        )
        if (result.isSupported) return result.result as Drawable?
        return if (supportSkin()) UISpecialHelper.getDrawable(
            context,
            drawableRes
        ) else SkinUtils.getDrawable(context, drawableRes)!!
    }

    private fun getLoadingAnimation(): Animation? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            1192,
            arrayOfNulls<Class<*>>(0),
            Animation::class.java
        )
        if (result.isSupported) return result.result as Animation?
        if (mLoadingAni == null) {
            mLoadingAni =
                AnimationUtils.loadAnimation(context, R.anim.rotate_stciker_adding)
        }
        return mLoadingAni
    }

    private fun showAnimation(imageView: ImageView?, show: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    imageView,
                    (if (show) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                1193,
                arrayOf<Class<*>>(
                    ImageView::class.java,
                    java.lang.Boolean.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Any running animation is cleared first, so starting again replaces the old spin instead
        // of stacking a second one on top of it.
        if (show) {
            imageView?.clearAnimation()
            imageView?.visibility = View.VISIBLE
            imageView?.startAnimation(getLoadingAnimation())
        } else {
            // Hiding with GONE also clears the animation, so a hidden indicator does not keep
            // animating.
            imageView?.clearAnimation()
            imageView?.visibility = View.GONE
        }
    }

    override fun topMargin(index: Int): Int {
        return 0
    }

    private fun supportSkin(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            1196,
            arrayOfNulls<Class<*>>(0),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) return result.result as Boolean
        // Returns false before initView has stored a message, and true only for a message whose
        // sessionType is Chatroom.
        return mMessage?.sessionType == SessionTypeEnum.Chatroom
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
