/*
 * Shows a floating seller avatar over a web page and, when tapped, logs a click and opens a
 * one-to-one chat with that seller. The seller entity is held in a field that updateData,
 * onViewUpdated and the click path all read. updateData only stores the entity, so a caller must
 * follow it with onViewUpdated to redraw the avatar and log the display event. Without an entity,
 * both events fall back to default attribute values.
 */
package com.netease.gl.serviceh5.webview.floating.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicecbg.model.CbgSellerUserEntity
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.databinding.ViewWebSellerFloatingBinding
import com.netease.gl.serviceh5.webview.floating.role.FloatingType
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

class WebFloatingSellerView : WebFloatingView<CbgSellerUserEntity> {
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : super(
        context,
        attributeSet,
        defAttr
    ) {
        // Property initializers run before this body, so binding already exists here and pageId's
        // empty default is replaced.
        pageId = PageUtils.findPageId(context)
        // Logs the page id, the seller uid or a fallback, a flag chosen by whether the uid is
        // empty, and the last path segment of the seller URL, then runs the tap action.
        binding.root.setOnClickListener {
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker()
                    .addReferInfo(pageId, LogMap()
                        .putAttrs(
                            Util.d(""), pageId,
                            Util.d(""), sellerUserEntity?.uid ?: Util.d(""),
                            Util.d(""), if (sellerUserEntity?.uid.isNullOrEmpty()) Util.d("") else Util.d(""),
                            Util.d(""), Uri.parse(sellerUserEntity?.url).lastPathSegment
                        )
                    )
                )
            performContentAction()
        }
    }

    private val binding = DataBindingUtil.inflate<ViewWebSellerFloatingBinding>(
        LayoutInflater.from(context),
        R.layout.view_web_seller_floating,
        this,
        true
    )

    private var sellerUserEntity: CbgSellerUserEntity? = null
    private var pageId: String = ""

    /**
     * Three outcomes: an empty or missing uid shows a toast. If no user is logged in, login
     * starts. Otherwise a chat session opens and the seller is recorded as a contact.
     */
    private fun performContentAction() {
        val uid = sellerUserEntity?.uid
        if (uid.isNullOrEmpty()) {
            ToastUtil.showToast(context, Util.d(""))
        } else {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(context))
            } else if (sellerUserEntity != null) {
                // Extras for the chat screen: the seller URL with a suffix appended, plus four
                // true flags. The map is made serializable before it is handed over.
                val extension = HashMap<String, Any>().apply {
                    val url = "${sellerUserEntity?.url}${Util.d("")}"
                    put(Util.d(""), url)
                    put(Util.d(""), true)
                    put(Util.d(""), true)
                    put(Util.d(""), true)
                    put(Util.d(""), true)
                }
                Sdks.serviceImSdk.ui()
                    .startP2PSession(
                        context,
                        sellerUserEntity!!.uid!!,
                        null,
                        SerializableMap.toSerializable(extension)
                    )

                // Adds the conversation to recent contacts with no draft, so it is listed even
                // before a message is sent.
                Sdks.serviceImSdk.recentContactHelper()
                    .saveRecentContactWithDraft(
                        sellerUserEntity!!.uid!!,
                        SessionTypeEnum.P2P.value,
                        null
                    )
                // The helper can be null, in which case the contact is not added.
                Sdks.serviceImSdk.cbgMessageHelper()
                    ?.addCbgContact(sellerUserEntity!!.uid)

            }
        }
    }

    override fun ofFloatingType(): FloatingType {
        return FloatingType.SELLER_ROLE
    }

    /**
     * Uses the same log attributes as the click handler, so both events describe the same seller.
     */
    override fun onViewUpdated() {
        GLImageLoader.build(this).displayAvatar(sellerUserEntity?.icon)
            .into(binding.ivFloatingHeadPortrait)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker()
                .addReferInfo(pageId, LogMap()
                    .putAttrs(
                        Util.d(""), pageId,
                        Util.d(""), sellerUserEntity?.uid ?: Util.d(""),
                        Util.d(""), if (sellerUserEntity?.uid.isNullOrEmpty()) Util.d("") else Util.d(""),
                        Util.d(""), Uri.parse(sellerUserEntity?.url).lastPathSegment
                    )
                )
            )
    }

    /**
     * Only stores the entity; the view is not redrawn until onViewUpdated is called.
     */
    override fun updateData(newFloatingData: CbgSellerUserEntity) {
        sellerUserEntity = newFloatingData
    }
}
