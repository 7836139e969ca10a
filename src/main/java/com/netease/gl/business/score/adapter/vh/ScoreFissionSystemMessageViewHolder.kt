/*
 * Binds a system IM message whose attachment is a GameCreationSystemMsgAttachment into an
 * ItemScoreFissionNotifyBinding row, filling in the comment text, the formatted time, the cover,
 * the logo with its title, and a circular avatar. Adapters call the Any-typed onBindViewHolder,
 * which casts the item and forwards it to the typed overload. That overload fills the views and
 * installs a root click listener that opens a web page for the attachment's square ID. Each entry
 * point first offers the call to PatchProxy under its own index and skips its body when the proxy
 * reports the call as supported.
 */
package com.netease.gl.business.score.adapter.vh

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreFissionNotifyBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ScoreFissionSystemMessageViewHolder(
    binding: ItemScoreFissionNotifyBinding,
    val activity: GLActivity,
) : BaseViewHolder<Any>(binding.root) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val CLICK_TYPE_MESSAGE = "message_click"
    }

    /**
     * Reassignment is first offered to PatchProxy, and the backing field changes only when the
     * proxy does not report the call as supported.
     */
    var binding: ItemScoreFissionNotifyBinding = binding
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    8997,
                    arrayOf<Class<*>>(ItemScoreFissionNotifyBinding::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    override fun findViews() = Unit

    /**
     * Returns without touching any view when data is null or its attachment is not a
     * GameCreationSystemMsgAttachment, so the views keep whatever they showed before.
     */
    fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf(data, payloads),
                this,
                changeQuickRedirect,
                false,
                8998,
                arrayOf<Class<*>>(IMMessage::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val binding = binding
        val attachment = (data?.attachment as? GameCreationSystemMsgAttachment) ?: return
        binding.tvComment.text = attachment.content
        binding.tvTime.text =
            TimeUtil.getTimeShowString(data.getTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
        // setOnClickListener keeps a single listener, so each bind replaces the earlier one and
        // the click always uses this bind's attachment.
        binding.root.setOnClickListener {
            // Tracking runs before the patch check, so the click is recorded even when a patch
            // handles the rest.
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9000,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            val squareId = attachment.squareID
            // With an empty squareID the click does nothing beyond tracking.
            val hasSquareId = squareId.isNotEmpty()
            if (hasSquareId) {
                // The first piece depends on the isTest build flag, and the remaining pieces are
                // joined around squareId.
                val url =
                    (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")) +
                        Util.d("") + squareId + Util.d("")
                ImSdks.serviceH5.webLaunchUtil()
                    .launch(context, url)
            }
        }
        // Each image gets its own placeholder: the cover falls back to ic_score_cover_default,
        // while the logo and avatar stay transparent until they load.
        GLImageLoader
            .build(context)
            .displayImage(attachment.imageUrl)
            .setPlaceHolder(R.drawable.ic_score_cover_default)
            .into(binding.ivScore)

        GLImageLoader
            .build(context)
            .displayImage(attachment.logo)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivLogo)
        binding.tvLogoTitle.text = attachment.title

        // displayCircleImage loads the avatar as a circle instead of a plain image.
        GLImageLoader
            .build(context)
            .displayCircleImage(attachment.avatar)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAvatar)
    }

    override fun onBindViewHolder(o: Any?, list: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf(o, list),
                this,
                changeQuickRedirect,
                false,
                8999,
                arrayOf<Class<*>>(Any::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A non-null item that is not an IMMessage makes this cast throw ClassCastException, while
        // null passes through and the typed overload returns early.
        onBindViewHolder(o as IMMessage?, list)
    }
}
