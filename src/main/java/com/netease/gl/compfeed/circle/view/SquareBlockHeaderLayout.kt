/*
 * Builds a ConstraintLayout header that inflates one data-bound layout and fills in a title, a tip
 * icon, an action area and a chatroom online count. The title is shown either as text (tvTitle) or
 * as an image (ivTitle), and the two views are swapped so only one is visible at a time. A failed
 * or empty title image falls back to the text title. Every method first calls PatchProxy.proxy
 * with its own numeric id and returns at once when isSupported is true, skipping its normal body.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareHeaderLayoutBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.glbase.ui.util.DisplayUtil
import tracking.ViewClickTracker

class SquareBlockHeaderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {
    /**
     * Assigned in initView during init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ItemSquareHeaderLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18976, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // attachToRoot is true, so the inflated views become children of this layout rather than a
        // separate root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_square_header_layout, this, true)
    }

    fun setTitle(config: AppConfigEntity?, defaultTitle: String?) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(config, defaultTitle), this, patchRedirect, false, 18980, arrayOf(AppConfigEntity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Priority is icon, then name, then defaultTitle. For example, an empty icon with name
        // "Hot" shows the text "Hot", and a null config shows defaultTitle. When the icon is used,
        // the config's name is passed along as the text to fall back to if the image fails.
        if (!config?.icon.isNullOrEmpty()) {
            setTitleUrl(config?.icon, config?.name)
        } else if (!config?.name.isNullOrEmpty()) {
            setTitle(config?.name)
        } else {
            setTitle(defaultTitle)
        }
    }


    fun setTitle(title: String?) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 18977, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mBinding.tvTitle.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the image's layout space reserved while the text is
        // shown.
        mBinding.ivTitle.visibility = View.INVISIBLE
        mBinding.tvTitle.text = title ?: ""
    }

    fun setTitleUrl(url: String?, defaultTitle: String? = null) {
        if (PatchProxy.proxy(arrayOf(url, defaultTitle), this, changeQuickRedirect, false, 18978, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The views are swapped before loading, so ivTitle is visible but may be empty until the
        // bitmap arrives. A null url skips loading entirely and leaves that state with no text
        // fallback.
        mBinding.tvTitle.visibility = View.INVISIBLE
        mBinding.ivTitle.visibility = View.VISIBLE
        url?.apply {
            GLImageLoader.build(this@SquareBlockHeaderLayout)
                .asBitmap().options().load(this)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (PatchProxy.proxy(arrayOf(errorDrawable), this, changeQuickRedirect, false, 18990, arrayOf(Drawable::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        super.onLoadFailed(errorDrawable)
                        // Falls back to the text title; a null defaultTitle ends up as empty text.
                        setTitle(defaultTitle)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val patchRedirect =
                            changeQuickRedirect
                        if (PatchProxy.proxy(
                                arrayOf(resource, transition),
                                this,
                                patchRedirect,
                                false,
                                18989,
                                arrayOf(Bitmap::class.java, Transition::class.java),
                                Void.TYPE
                            ).isSupported) {
                            return
                        }
                        // A zero-sized bitmap would divide by zero, so it falls back to text
                        // instead. For example, if dp2px gives 72 px and the bitmap is 200x50, the
                        // width becomes 72 * 200 / 50 = 288 px. Only the width is set here.
                        if (resource.width > 0 && resource.height > 0) {
                            // keep the bitmap's aspect ratio at a height of 24dp
                            val width = DisplayUtil.dp2px(context, 24f) * resource.width / (resource.height * 1.0f)
                            mBinding.ivTitle.layoutParams.width = width.toInt()
                            mBinding.ivTitle.setImageBitmap(resource)
                        } else {
                            setTitle(defaultTitle)
                        }
                    }
                })
        }
    }


    fun showBubble(iconUrl: String) {
        if (PatchProxy.proxy(arrayOf(iconUrl), this, changeQuickRedirect, false, 18985, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The icon view is made visible before its image loads.
        mBinding.ivTip.visibility = VISIBLE
        GLImageLoader.build(context)
            .displayImage(iconUrl)
            .into(mBinding.ivTip)
    }

    fun hideBubble() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18986, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // GONE, unlike the title's INVISIBLE, frees the icon's layout space.
        mBinding.ivTip.visibility = View.GONE
    }

    fun setActionText(text: String?) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 18981, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mBinding.tvAction.text = text ?: ""
    }

    fun setActionTextAndFunction(
        isShow: Boolean,
        text: String? = null,
        iconUrl: String? = null,
        action: (() -> Unit)? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf((if (isShow) 1 else 0).toByte(), text, iconUrl, action),
                this,
                changeQuickRedirect,
                false,
                18982,
                arrayOf(java.lang.Boolean.TYPE, String::class.java, String::class.java, Function0::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // Hiding returns early, so any earlier text, icon and click listener stay attached to the
        // hidden layer.
        if (!isShow) {
            mBinding.layerAction.visibility = GONE
            return
        }
        mBinding.layerAction.visibility = VISIBLE
        // A blank or null iconUrl removes the front icon from the layout entirely.
        if (iconUrl.isNullOrBlank()) {
            mBinding.ivFrontAction.visibility = GONE
        } else {
            mBinding.ivFrontAction.visibility = VISIBLE
            GLImageLoader.build(this)
                .displayImage(iconUrl)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivFrontAction)
        }
        mBinding.tvAction.text = text ?: ""
        // Each call replaces the previous listener. A null action still produces a tracked click
        // that does nothing else.
        mBinding.layerAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The click is tracked before the proxy check, so it is recorded even when the
                // rest of onClick is skipped.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 18988, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                action?.invoke()
            }
        })
    }

    fun setChatroomOnlineNum(chatroom: Chatroom?) {
        if (PatchProxy.proxy(arrayOf(chatroom), this, changeQuickRedirect, false, 18984, arrayOf(Chatroom::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null chatroom leaves the count view exactly as it was.
        if (chatroom != null) {
            if (chatroom.hasOnlineNum()) {
                mBinding.tvChatRoomOnlineNum.visibility = VISIBLE
                // A null onlineNum is passed as 0.
                val limitNum = Sdks.serviceIMSdk.getChatRoomManager().getChatRoomOnlineMemberCount(chatroom.onlineNum ?: 0)
                // A blank formatted count clears the text but leaves the view visible.
                mBinding.tvChatRoomOnlineNum.text = if (limitNum.isNotBlank()) context.getString(R.string.chatroom_member_online_count, limitNum) else ""
            } else {
                mBinding.tvChatRoomOnlineNum.visibility = GONE
            }
        }
    }

    fun setSpaceMargin(space: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(space), this, changeQuickRedirect, false, 18987, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // translationX moves the icon by this many pixels without changing the layout or the
        // positions of neighbouring views.
        mBinding.ivTip.translationX = space.toFloat()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
