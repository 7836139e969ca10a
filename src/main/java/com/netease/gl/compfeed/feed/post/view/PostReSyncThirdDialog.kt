/*
 * A full-screen dialog that offers to sync a stored feed to a third platform again. When the view
 * is created, it loads the feed by the traceId argument, shows a toast and dismisses if there is
 * none, fills the text and cover, and tracks an exposure event. The sync button loads the draft
 * for the same traceId, sets its platform selection, updates storage, posts a SyncFeedToThirdEvent
 * and sets sync before dismissing. onDismiss passes sync to the listener, tracks a second event
 * that includes the outcome, and then drops the listener.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogLocalResyncThirdBinding
import com.netease.gl.compfeed.post.event.SyncFeedToThirdEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * The listener gets true only when the sync button path ran to the end, and false for every other
 * dismissal.
 */
class PostReSyncThirdDialog(private var onDismissListener: ((Boolean) -> Unit)? = null) :
    DiskLogDialogFragment() {

    companion object {
        const val TRACE_ID = ""
    }

    /**
     * Read lazily on first use in onViewCreated; a missing bundle or key yields an empty string.
     */
    private val traceId by lazy(){
        arguments?.getString(Util.d(""), "") ?: ""
    }

    /**
     * Filled in onViewCreated from the first creator-center attribute's external id, or an empty
     * string when the feed or attribute is absent.
     */
    var taskId: String? = null

    var sync: Boolean = false

    var feedEntity: FeedEntity? = null

    private lateinit var binding: DialogLocalResyncThirdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedEntity = AutoSyncThirdFeedEntityUtils.getFeedEntity(traceId)
        // dismiss() does not return, so the steps below still run, and they use safe calls so that
        // a null feed leaves the fields empty.
        if (feedEntity == null) {
            ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""))
            dismiss()
        }
        taskId = feedEntity?.getFeedContent()?.getAttributeInfoList()
            ?.firstOrNull { it.isCreatorCenterType() }?.getExternalId() ?: ""
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvDesc.text = feedEntity?.getFeedContent()?.body?.text ?: ""
        // Only the first media's cover is loaded, with corner radius 6; an empty list loads
        // nothing.
        feedEntity?.getFeedContent()?.body?.medias?.let { medias ->
            if (medias.size > 0) {
                GLImageLoader.build(binding.ivCover)
                    .displayRoundImage(medias[0].cover, 6)
                    .setPlaceHolder(R.drawable.ic_re_sync_loading)
                    .into(binding.ivCover)
            }
        }
        binding.tvSync.setOnClickListener {
            // The draft is fetched at click time, so a missing draft only shows a toast and keeps
            // the dialog open.
            val feedDraftEntity = AutoSyncThirdFeedEntityUtils.getFeedDraftEntity(traceId)
            if (feedDraftEntity == null) {
                ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""))
            } else {
                // Replaces any earlier platform selection with this single entry before the update
                // is stored.
                feedDraftEntity.thirdPlatformSelected = mutableListOf(Util.d(""))
                AutoSyncThirdFeedEntityUtils.update(traceId, feedEntity, feedDraftEntity)
                // The event wraps the feed in a 200 result together with the draft; subscribers
                // act on it, as the dialog itself only records the request.
                EventbusUtil.post(
                    SyncFeedToThirdEvent(
                        GLResult(
                            GLProtoResult(
                                200,
                                Util.d("")
                            ), feedEntity
                        ), feedDraftEntity
                    )
                )
                // Must be set before dismiss(), because onDismiss reads it for the listener and
                // the tracked outcome.
                sync = true
                dismiss()
            }
        }
        val params = JsonObject()
        params.addProperty(Util.d(""), traceId.ifEmpty { Util.d("") })
        params.addProperty(
            Util.d(""), feedEntity?.squareId ?: Util.d("")
        )
        // taskId is non-null after the assignment above, so ifEmpty only swaps an empty id for the
        // fallback.
        params.addProperty(Util.d(""), taskId?.ifEmpty { Util.d("") })
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(
                Util.d(""), mutableMapOf(
                    Util.d("") to JsonUtil.toJsonString(params)
                )
            )
    }

    /**
     * Runs for every dismissal route: the close icon, a successful sync or a missing feed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(sync)
        val params = JsonObject()
        params.addProperty(Util.d(""), traceId.ifEmpty { Util.d("") })
        params.addProperty(
            Util.d(""), feedEntity?.squareId ?: Util.d("")
        )
        params.addProperty(Util.d(""), taskId?.ifEmpty { Util.d("") })
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(
                Util.d(""), mutableMapOf(
                    Util.d("") to JsonUtil.toJsonString(params),
                    Util.d("") to if (sync) Util.d("") else Util.d("")
                )
            )
        // Cleared so the captured callback is released and later dismissals do not invoke it
        // again.
        onDismissListener = null
        super.onDismiss(dialog)
    }


}
