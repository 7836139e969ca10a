/*
 * Backs an image editor's preview strip. It holds a list of media items, followed by a single
 * add-image tile of type TYPE_PICK_IMAGE when postFeature is on and fewer than nine items are
 * present. Callers fill the list with setMediaList, then grow or edit it with appendImage and
 * replaceImage, and move the highlight with setSelected. updateAiTaskStates links each image
 * position to a matching AI task snapshot in aiTaskSnapshots. PreviewViewHolder reads that map at
 * bind time to draw a progress, done or failure badge.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceshortvideo.shortvideo.R
import com.netease.xcrash.Util
import java.util.LinkedHashMap

class ImageEditorPreviewAdapter(
    private val postFeature: Boolean
) : AdvancedAdapter() {
    /**
     * Adapter position that shows the selected marker; it starts at the first row.
     */
    private var currentPosition = 0

    // position -> AI 任务快照
    val aiTaskSnapshots: MutableMap<Int, MinimizedTaskSnapshot> = LinkedHashMap()

    init {
        // A viewType of TYPE_PICK_IMAGE gets the add tile, and every other type, including
        // TYPE_IMG, gets a preview holder.
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return if (viewType == TYPE_PICK_IMAGE) {
                    PickImageViewHolder(parent)
                } else {
                    PreviewViewHolder(parent)
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendImage(mediaList: List<YixinImage>) {
        // This is the index of the trailing add tile, so new images are inserted before it. For
        // example, with 3 images plus the tile, itemCount is 4, the images go to indexes 3, 4 and
        // so on, and the tile moves to the end.
        val position = itemCount - 1
        mediaList.forEachIndexed { index, image ->
            add(0, image, index + position)
        }
        // When the total reaches nine (for example, position 3 plus 6 new images), the add tile is
        // removed. The whole list is then refreshed, since a range insert alone would not show the
        // removal.
        if (postFeature && mediaList.size + position >= 9) {
            removeByType(TYPE_PICK_IMAGE)
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(position, mediaList.size)
        }
    }

    fun replaceImage(position: Int, media: YixinImage) {
        val count = dataList.size
        // Out-of-range positions are ignored. The item is removed and re-added at the same index
        // as type 0, so only that row is rebound.
        if (position in 0..(count - 1)) {
            dataList.removeAt(position)
            add(0, media, position)
            notifyItemChanged(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMediaList(mediaList: List<YixinMedia>?) {
        // Rebuilds the list from scratch. A null list gives no media rows, and with postFeature it
        // gives just the add tile.
        dataList.clear()
        mediaList?.forEach {
            add(0, it)
        }
        // The add tile is appended last only while there are fewer than nine items, matching the
        // cap in appendImage.
        if (postFeature && (mediaList?.size ?: 0) < 9) {
            add(TYPE_PICK_IMAGE, Util.d(""))
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(position: Int) {
        currentPosition = position
        // A full refresh lets both the old and the new selected rows update their marker.
        notifyDataSetChanged()
    }

    /**
     * 更新 AI 任务状态快照；按 taskId 或 imagePath 匹配绑定，全量 notify 刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAiTaskStates(taskSnapshots: Map<String, MinimizedTaskSnapshot>) {
        // The map is rebuilt on each call and keyed by adapter position. Rows whose data is not a
        // YixinImage, such as the add tile, get no entry.
        aiTaskSnapshots.clear()
        for (i in 0 until dataList.size) {
            val media = dataList[i].data as? YixinImage ?: continue
            findMatchingSnapshot(media, taskSnapshots)?.let {
                aiTaskSnapshots[i] = it
            }
        }
        notifyDataSetChanged()
    }

    private fun findMatchingSnapshot(
        image: YixinImage,
        taskSnapshots: Map<String, MinimizedTaskSnapshot>,
    ): MinimizedTaskSnapshot? {
        if (taskSnapshots.isEmpty()) return null
        val taskId = image.minimizedTaskId
        // Matches first by serverTaskId against the image's minimizedTaskId. It falls back to the
        // path only when no id matches, and returns null when the image has no path. If several
        // snapshots match, find returns the first one in the map's iteration order.
        var snapshot = taskSnapshots.values.find { it.taskInfo.serverTaskId == taskId }
        if (snapshot == null) {
            val path = image.path ?: return null
            snapshot = taskSnapshots.values.find { it.taskInfo.imagePath == path }
        }
        return snapshot
    }

    inner class PickImageViewHolder(parent: ViewGroup) :
        BaseViewHolder<Any>(parent, R.layout.item_image_editor_add_layout) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: Any, payloads: MutableList<Any>) {
        }
    }

    inner class PreviewViewHolder(parent: ViewGroup) :
        BaseViewHolder<YixinMedia>(parent, R.layout.item_image_editor_preview_layout) {

        private val ivPreview by lazy { itemView.findViewById<ImageView>(R.id.iv_preview) }
        private val ivSelected by lazy { itemView.findViewById<ImageView>(R.id.iv_selected) }

        // AI 任务状态
        private val aiStateLayout by lazy { itemView.findViewById<ViewGroup>(R.id.ai_state_layout) }
        private val ivAiComplete by lazy { itemView.findViewById<ImageView>(R.id.iv_ai_complete) }
        private val tvAiState by lazy { itemView.findViewById<TextView>(R.id.tv_ai_state) }
        private val tvAiProgress by lazy { itemView.findViewById<TextView>(R.id.tv_ai_progress) }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: YixinMedia?, payloads: MutableList<Any>) {
            // Loads mediaUri when it is non-empty, and the path otherwise.
            GLImageLoader.build(context)
                .displayImage(if (!TextUtils.isEmpty(data?.mediaUri)) data?.mediaUri else data?.path)
                .into(ivPreview)
            ivSelected.visibility = if (adapterPosition == currentPosition) View.VISIBLE else View.GONE
            // Uses adapterPosition, so it reads the same keys that updateAiTaskStates wrote.
            updateAiTaskState(adapterPosition)
        }

        @SuppressLint("")
        private fun updateAiTaskState(position: Int) {
            val snapshot = aiTaskSnapshots[position]
            if (snapshot == null) {
                // Hides the whole badge when there is no snapshot, so a recycled view does not
                // keep another row's state.
                aiStateLayout.visibility = View.GONE
                return
            }
            aiStateLayout.visibility = View.VISIBLE
            // The upload, generate and check states show state text and numeric progress. Ready
            // and finish show the completed icon, fail shows the error icon, and any other state
            // hides the badge.
            when (snapshot.stateWrap.state) {
                AiTaskState.STATE_UPLOAD,
                AiTaskState.STATE_UPLOAD_REAL,
                AiTaskState.STATE_GENERATE,
                AiTaskState.STATE_CHECK_RESULT -> {
                    ivAiComplete.visibility = View.GONE
                    tvAiState.visibility = View.VISIBLE
                    tvAiProgress.visibility = View.VISIBLE
                    tvAiState.text = Util.d("")
                    // Progress is shown as its plain string form, with no unit added.
                    tvAiProgress.text = "${snapshot.progress}"
                }
                AiTaskState.STATE_IMG_READY,
                AiTaskState.STATE_FINISH -> {
                    ivAiComplete.visibility = View.VISIBLE
                    ivAiComplete.setImageResource(R.drawable.ic_gl_ai_complete)
                    tvAiState.visibility = View.VISIBLE
                    tvAiState.text = Util.d("")
                    tvAiProgress.visibility = View.GONE
                }
                AiTaskState.STATE_FAIL -> {
                    ivAiComplete.visibility = View.VISIBLE
                    ivAiComplete.setImageResource(R.drawable.ic_ai_image_task_error_small)
                    tvAiState.visibility = View.VISIBLE
                    tvAiProgress.visibility = View.GONE
                    tvAiState.text = Util.d("")
                }
                else -> {
                    aiStateLayout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Marks the add tile, while TYPE_IMG (0) is the type that every media row is added with
         * through add(0, ...).
         */
        const val TYPE_PICK_IMAGE = 1
        const val TYPE_IMG = 0
    }
}
