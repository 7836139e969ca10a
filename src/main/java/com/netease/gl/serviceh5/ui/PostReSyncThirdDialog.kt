/*
 * Shows a full-screen dialog with a stored feed post's text and first media cover, and lets the
 * user sync it again to a third-party platform. onViewCreated loads the feed by the trace id from
 * the arguments, dismisses if none is found, and logs a tracking event. Tapping the sync button
 * rewrites the stored draft's selected platforms, posts a SyncFeedToThirdEvent with a 200 result,
 * sets sync and dismisses. onDismiss passes sync to the listener, logs a second event with the
 * outcome and drops the listener.
 */
package com.netease.gl.serviceh5.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.netease.gl.compfeed.post.event.SyncFeedToThirdEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.glbase.app.AppContextHolder as BaseContextHolder
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.databinding.DialogLocalResyncThirdBinding
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 重新同步到三方平台的弹窗
 */
class PostReSyncThirdDialog(
    /*
     **关闭时回调，参数表示是否已同步
     **/
    private var onDismissListener: ((Boolean) -> Unit)? = null
) : DiskLogDialogFragment() {

    /**
     * Set in onCreateView; onViewCreated relies on it being inflated first.
     */
    private lateinit var binding: DialogLocalResyncThirdBinding
    /**
     * Filled in onViewCreated and read again in onDismiss for the tracking payload.
     */
    var feedEntity: FeedEntity? = null
    /**
     * Becomes true only after the sync button path succeeds; onDismiss hands it to the listener
     * and the event.
     */
    var sync = false
    var taskId: String? = null

    /**
     * Lazy, so the arguments are read on first use; falls back to a default when the bundle or key
     * is missing.
     */
    private val traceId by lazy {
        val bundle = arguments
        bundle?.getString(Util.d(""), "") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLocalResyncThirdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener receives the outcome before the tracking event is sent.
        onDismissListener?.let {
            it(sync)
        }
        val contentJson = JsonObject()
        contentJson.addProperty(Util.d(""), traceId.takeIf { !it.isNullOrEmpty() } ?: Util.d(""))
        contentJson.addProperty(Util.d(""), feedEntity?.squareId ?: Util.d(""))
        contentJson.addProperty(Util.d(""), taskId?.ifEmpty { Util.d("") })
        val mapData = mutableMapOf<String, String>().apply {
            put(Util.d(""), JsonUtil.toJsonString(contentJson))
        }
        mapData.put(Util.d(""), if (sync) Util.d("") else Util.d(""))
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), mapData)
        // Clearing the listener means a repeated onDismiss call no longer invokes it.
        onDismissListener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedEntity = AutoSyncThirdFeedEntityUtils.getFeedEntity(traceId)
        // dismiss() does not stop this method, so the code below still runs with a null feed,
        // which is why every later access is null-safe.
        if (feedEntity == null) {
            ToastUtil.showToast(BaseContextHolder.getContext(), Util.d(""))
            dismiss()
        }
        // Uses the externalId of the first attribute for which isCreatorCenterType() is true, or
        // an empty string when none matches or the feed is null.
        taskId = (feedEntity?.feedContent?.attributeInfoList?.firstOrNull { it.isCreatorCenterType() }?.externalId).orEmpty()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvDesc.text = feedEntity?.feedContent?.body?.text.orEmpty()
        val images = feedEntity?.feedContent?.body?.medias
        // Only the first media item's cover is shown, with corner radius 6.
        if (!images.isNullOrEmpty()) {
            val image = images[0]
            GLImageLoader.build(binding.ivCover).
                displayRoundImage(image.cover, 6)
                .setPlaceHolder(R.drawable.ic_re_sync_loading)
                .into(binding.ivCover)
        }
        binding.tvSync.setOnClickListener {
            val feedDraftEntity = AutoSyncThirdFeedEntityUtils.getFeedDraftEntity(traceId)
            // With no stored draft the dialog stays open and sync stays false.
            if (null == feedDraftEntity) {
                ToastUtil.showToast(BaseContextHolder.getContext(), Util.d(""))
            } else {
                feedDraftEntity.thirdPlatformSelected =
                    mutableListOf(Util.d(""))
                // The changed draft is saved with the feed entity before the sync event is posted.
                AutoSyncThirdFeedEntityUtils.update(traceId, feedEntity, feedDraftEntity)
                // 触发同步逻辑
                EventbusUtil.post(
                    SyncFeedToThirdEvent(
                        GLResult(
                            GLProtoResult(
                                200,
                                Util.d("")
                            ),
                            feedEntity
                        ), feedDraftEntity
                    )
                )
                // Set before dismiss() so onDismiss reports a completed sync.
                sync = true
                dismiss()
            }
        }
        // Built the same way as the payload in onDismiss, but this event carries no sync flag.
        val contentJson = JsonObject()
        contentJson.addProperty(Util.d(""), traceId.takeIf { !it.isNullOrEmpty() } ?: Util.d(""))
        contentJson.addProperty(Util.d(""), feedEntity?.squareId ?: Util.d(""))
        contentJson.addProperty(Util.d(""), taskId?.ifEmpty { Util.d("") })
        val mapData = mutableMapOf<String, String>().apply {
            put(Util.d(""), JsonUtil.toJsonString(contentJson))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapData)
    }

    companion object {
        const val TRACE_ID = ""
    }

}
