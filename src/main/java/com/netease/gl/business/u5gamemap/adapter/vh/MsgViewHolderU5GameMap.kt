/*
 * Renders a chat message carrying a U5GameMapAttachment as a card showing the map icon, like and
 * player counts and title, and wires two tap actions. isVersion2() picks both the layout and the
 * bubble backgrounds. inflateContentView caches the views that bindContentView later fills. One
 * tap action opens the map detail page, and the other checks that the map still exists before
 * launching play. Every tracking event here carries attributes built by getRoleInfoString.
 */
package com.netease.gl.business.u5gamemap.adapter.vh

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.business.u5gamemap.utils.U5GameMapUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

/**
 * The view fields are nullable and set only in inflateContentView. Binding reads them through safe
 * calls, so a layout lacking one of these ids just skips that part.
 */
class MsgViewHolderU5GameMap(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {
    var tvLike: TextView? = null
    var tvPlayer: TextView? = null
    var tvTitle: TextView? = null
    var ivMap: ImageView? = null
    var ivGoMap: View? = null
    var ivTryPlay: View? = null

    override fun getContentResId(): Int {
        return if (isVersion2()) {
            R.layout.item_u5_game_map_message_v2
        } else {
            R.layout.item_u5_game_map_message
        }
    }

    override fun inflateContentView() {
        tvLike = findViewById(R.id.tv_like)
        tvPlayer = findViewById(R.id.tv_play)
        tvTitle = findViewById(R.id.tv_title)
        ivMap = findViewById(R.id.iv_map)
        ivGoMap = findViewById(R.id.iv_go_map)
        ivTryPlay = findViewById(R.id.iv_try_play)
    }

    override fun bindContentView() {
        // This cast throws ClassCastException if the holder is ever bound to a message with a
        // different attachment type.
        val attachment = message.attachment as U5GameMapAttachment
        GLImageLoader.build(ivMap?.context)
                .displayRoundImage(attachment.icon)
                .into(ivMap)
        tvLike?.text = attachment.getLikeCountText()
        tvPlayer?.text = attachment.getPlayerCountText()
        tvTitle?.text = attachment.title
        // Listeners are reassigned on every bind, so a recycled holder acts on the attachment
        // captured here for the message it currently shows.
        ivGoMap?.setOnClickListener {
            ImSdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(Util.d(""), Util.d("")
                            , PageUtils.findPageId(context), Util.d(""), getRoleInfoString()
                            , Util.d(""), Util.d(""))
            // A null mapId is still passed on through orEmpty. If the router is null, nothing
            // opens, but the event above has already been logged.
            ServiceIMSdkImpl.getImTalmeLinRouter()?.launchU5MapDetail(context, attachment.mapId.orEmpty())
        }

        ivTryPlay?.setOnClickListener {
            // If the repository or its observable is null, the chain stops silently. Otherwise
            // compose runs the existence check off the main thread and delivers the Boolean on the
            // main thread, where context can be used.
            RepoHelper.getFeedRepo()?.isU5MapExists(attachment.mapId)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe({
                        // When true, the map is launched in an installed app through an intent URI
                        // built from kw, or else as a web page. When false, a toast is shown, as
                        // it also is for the error callback.
                        if (it) {
                            if (InstallUtil.isAppInstalled(context, Util.d(""))) {
                                val uri = Uri.parse(Util.d("") + attachment.kw)
                                context.startActivity(Intent(
                                        Util.d(""),
                                        uri
                                ))
                            } else {
                                ImSdks.serviceH5.webLaunchUtil()
                                        .launch(context, U5GameMapUtils.getU5GameMapPlayUrl(attachment.kw), true)
                            }
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }

                    }, {
                        ToastUtil.showToast(context, Util.d(""))
                    })
             // This runs right after subscribing, before the existence result arrives, so every
             // tap is logged whatever the outcome.
             ImSdks.serviceLogSdk.eventTracker()
                            .trackEventWithAttributes(Util.d(""), Util.d("")
                        , PageUtils.findPageId(context), Util.d(""), getRoleInfoString()
                        , Util.d(""), Util.d(""))
        }

        // This runs on each bind, including rebinds of recycled holders, so it fires every time
        // the message is bound, not once per message.
        ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d("")
               , PageUtils.findPageId(context), Util.d(""), getRoleInfoString())
    }

    /**
     * The older layout gets 0, meaning no drawable resource id. Both sides share one background in
     * version 2.
     */
    override fun leftBackground(): Int {
        return if (isVersion2()) {
            R.drawable.bg_round_f7f7f7_12
        } else {
            0
        }
    }

    override fun rightBackground(): Int {
        return if (isVersion2()) {
            R.drawable.bg_round_f7f7f7_12
        } else {
            0
        }
    }

    // JSON attributes describing the map and its role, attached to tracking events
    fun getRoleInfoString(): String {
        val attachment = message.attachment as U5GameMapAttachment
        // Null attachment fields are stored as empty strings, so the map only ever holds non-null
        // values before it is serialized to JSON on each call.
        val map = HashMap<String, String>()
        map[Util.d("")] = attachment.mapOwnerUid ?: ""
        map[Util.d("")] = attachment.mapId ?: ""
        map[Util.d("")] = attachment.title ?: ""
        map[Util.d("")] = attachment.mapRoleId ?: ""
        map[Util.d("")] = attachment.mapRoleName ?: ""
        return ModelConvertHelper.stringMap2Json(map)
    }
}
