/*
 * Turns one message's image list into zero or one adapter row and draws it. A single image becomes
 * a Single row whose box follows the image's aspect ratio. Two or more images become a Normal row:
 * a horizontal nested RecyclerView (GridImageAdapter) with square cells. submitImages sets
 * messageStatus and bindMessageKey, and every holder reads these at bind time, so they must be set
 * before the refresh. bindImage sizes each box and loads from a local file or a URL, using a view
 * tag to skip redundant reloads. ImageStatusBinder draws the per-image overlays: mask, spinner,
 * retry and invalid.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus
import com.netease.gl.compfeed.aiassistant.viewmodel.AiUserMessageStatus
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.imageloader.ImageLoaderHost
import ai.assistant.model.MessageImage

import java.io.File
import kotlin.math.roundToInt

/**
 * onImageClick receives the image's index in the list passed to submitImages. onImageRetry
 * receives MessageImage.order. onImageLoadFailed receives the order and whether the failure had a
 * 404 root cause. The last two default to no-ops.
 */
class AiUserImageRowAdapter(
    private val onImageClick: (Int) -> Unit,
    private val onImageLoadFailed: (Int, Boolean) -> Unit = { _, _ -> },
    private val onImageRetry: (Int) -> Unit = { }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // submitImages only ever builds one row, always with 0 as its globalIndex or startIndex.
    sealed class ImageRow {
        data class Single(
            val image: MessageImage,
            val globalIndex: Int
        ) : ImageRow()

        data class Normal(
            val images: List<MessageImage>,
            val startIndex: Int
        ) : ImageRow()
    }

    // Holds zero or one row: an empty image list leaves it empty, so getItemCount returns 0.
    private val rows = mutableListOf<ImageRow>()
    // Every holder reads this during bind, so it must be assigned before notifyDataSetChanged.
    private var messageStatus: AiUserMessageStatus = AiUserMessageStatus.SENT
    // Prefix of ImageRowHolder's content key; a new message key makes the nested row scroll back
    // to its first item.
    private var bindMessageKey = ""

    // When true, URL loads skip the cache. The flag is also part of the bind key, so a message
    // turning audit-failed forces a fresh load instead of reusing the drawable already shown.
    private val isAuditFailed: Boolean
        get() = messageStatus == AiUserMessageStatus.AUDIT_FAILED ||
                messageStatus == AiUserMessageStatus.AUDIT_TIMEOUT

    override fun getItemCount(): Int = rows.size

    // onCreateViewHolder treats any type other than TYPE_SINGLE as a row, so these two mappings
    // must stay paired with it.
    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is ImageRow.Single -> TYPE_SINGLE
            is ImageRow.Normal -> TYPE_ROW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SINGLE) {
            SingleImageHolder(
                inflater.inflate(
                    R.layout.item_ai_user_image_single,
                    parent,
                    false
                )
            )
        } else {
            ImageRowHolder(
                inflater.inflate(
                    R.layout.item_ai_user_image_row,
                    parent,
                    false
                )
            )
        }
    }

    // The casts rely on getItemViewType and onCreateViewHolder producing matching holder types for
    // each row kind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is ImageRow.Single -> (holder as SingleImageHolder).bind(row)
            is ImageRow.Normal -> (holder as ImageRowHolder).bindRow(row)
        }
    }

    // Replaces all rows with the new images. With 1 image you get Single(image, 0); with 3 you get
    // Normal(all 3, startIndex 0); with 0 you get no rows.
    fun submitImages(
        images: List<MessageImage>,
        parentStatus: AiUserMessageStatus,
        messageKey: String
    ) {
        messageStatus = parentStatus
        rows.clear()
        when {
            images.size == 1 -> rows.add(ImageRow.Single(images[0], 0))
            images.isNotEmpty() -> rows.add(ImageRow.Normal(images.toList(), 0))
        }
        bindMessageKey = messageKey
        Logger.log(TAG, "submit count=${images.size} status=$parentStatus rows=${rows.joinToString(",") { row ->
            when (row) {
                is ImageRow.Single -> "single"
                is ImageRow.Normal -> "normal${row.images.size}"
            }
        }}")
        // A full refresh, because the row list is wholly replaced and the row kind may change.
        notifyDataSetChanged()
    }

    // Row holder hosting a horizontal nested list. Each setup step in bindRow is guarded, so
    // rebinding a recycled holder does not stack layout managers, decorations, adapters or
    // listeners.
    private inner class ImageRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recycler: RecyclerView = itemView.findViewById(R.id.rv_user_message_images)
        private val gridAdapter = GridImageAdapter()
        private var currentRow: ImageRow.Normal? = null
        private var lastContentKey: String? = null
        private var slotPx = 0
        private var layoutListenerAttached = false

        fun bindRow(row: ImageRow.Normal) {
            // Uses display width rather than the recycler's own width, so the slot is known before
            // the first layout pass.
            slotPx = computeSlotPx(row.images.size, getAvailableWidth())
            if (recycler.layoutManager == null) {
                recycler.layoutManager = LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            // Without this check, every rebind would add another 8dp gap decoration and the
            // spacing would grow.
            if (recycler.itemDecorationCount == 0) {
                recycler.addItemDecoration(
                    SpaceItemDecoration((8 * itemView.resources.displayMetrics.density).toInt())
                )
            }
            if (recycler.adapter !== gridAdapter) {
                recycler.adapter = gridAdapter
            }
            // The key joins the message key with each image's order and its local path or URL.
            // Scroll resets only when this changes, so a rebind for a status change keeps the
            // user's horizontal position.
            val contentKey = bindMessageKey + "|" + row.images.joinToString("|") {
                "${it.order}:${it.localPath ?: it.url}"
            }
            if (contentKey != lastContentKey) {
                lastContentKey = contentKey
                recycler.scrollToPosition(0)
            }
            currentRow = row
            Logger.log(
                TAG,
                "row bind n=${row.images.size} slot=$slotPx rvWidth=${recycler.width}"
            )
            gridAdapter.setRow(row, slotPx)
            updateRowLayout(row)
            // Listeners are attached once per holder. They read currentRow when they fire, so they
            // follow later binds.
            if (!layoutListenerAttached) {
                layoutListenerAttached = true
                // Only a width change triggers updateSlotSize; the recompute itself still uses
                // display metrics, not the recycler's width.
                recycler.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                    if (right - left != oldRight - oldLeft) {
                        updateSlotSize()
                    }
                }
                recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            logLayoutState()
                        }
                    }
                })
            }
            // Posted so the log runs after the pending layout pass, when child positions are
            // known.
            recycler.post { logLayoutState() }
        }

        /**
         * For 3 or more images, the list spans the full display width. A negative start margin
         * equal to the page spacing, plus that spacing as padding on both sides, lets items scroll
         * edge to edge while resting aligned with the content. For 2 images it wraps content and
         * sits at the end. Params are reassigned only when something differs.
         */
        private fun updateRowLayout(row: ImageRow.Normal) {
            val lp = recycler.layoutParams as? LinearLayout.LayoutParams ?: return
            val align = row.images.size >= 3
            val width = if (align) itemView.resources.displayMetrics.widthPixels else ViewGroup.LayoutParams.WRAP_CONTENT
            val gravity = if (align) Gravity.START else Gravity.END
            val startMargin = if (align) -getHorizontalSpacing() else 0
            if (lp.width != width || lp.gravity != gravity || lp.marginStart != startMargin) {
                lp.width = width
                lp.gravity = gravity
                lp.marginStart = startMargin
                recycler.layoutParams = lp
            }
            val leftPadding = if (align) getHorizontalSpacing() else 0
            val rightPadding = if (align) getHorizontalSpacing() else 0
            if (recycler.paddingStart != leftPadding || recycler.paddingEnd != rightPadding) {
                recycler.setPaddingRelative(leftPadding, 0, rightPadding, 0)
            }
        }

        /**
         * Example with density 2: the default is 230px. A viewport of 600 gives (600-32)/3 = 189,
         * so 189 is used. A viewport of 1000 gives 322, so the 230 default wins. Fewer than 3
         * images always get the default.
         */
        private fun computeSlotPx(imageCount: Int, viewportPx: Int): Int {
            val density = itemView.resources.displayMetrics.density
            val defaultSlot = (115 * density).toInt()
            if (imageCount >= 3 && viewportPx > 0) {
                return minOf(defaultSlot, ((viewportPx - (16 * density).toInt()) / 3f).toInt())
            }
            return defaultSlot
        }

        private fun getHorizontalSpacing(): Int {
            return itemView.resources.getDimensionPixelSize(R.dimen.ai_chat_page_horizontal_spacing)
        }

        /**
         * Display width minus the page spacing on each side, e.g. 1080 - 2*48 = 984.
         */
        private fun getAvailableWidth(): Int {
            return itemView.resources.displayMetrics.widthPixels - getHorizontalSpacing() * 2
        }

        /**
         * No-op until a row is bound, or when the recomputed slot equals the current one, so no
         * needless refresh happens.
         */
        private fun updateSlotSize() {
            val row = currentRow ?: return
            val newSlot = computeSlotPx(row.images.size, getAvailableWidth())
            if (newSlot == slotPx) return
            slotPx = newSlot
            gridAdapter.setSlot(newSlot)
        }

        /**
         * Diagnostic logging only; returns early when no row is bound or the layout manager is not
         * linear.
         */
        private fun logLayoutState() {
            val row = currentRow ?: return
            val lm = recycler.layoutManager as? LinearLayoutManager ?: return
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            val firstView = lm.findViewByPosition(first)
            val lastView = lm.findViewByPosition(last)
            Logger.log(
                TAG,
                "n=${row.images.size} rv=${recycler.width} pad=${recycler.paddingStart},${recycler.paddingEnd} " +
                    "slot=$slotPx first=$first ${firstView?.left}..${firstView?.right} " +
                    "last=$last ${lastView?.left}..${lastView?.right} offset=${recycler.computeHorizontalScrollOffset()} " +
                    "range=${recycler.computeHorizontalScrollRange()}"
            )
        }
    }

    private inner class SingleImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.iv_user_message_image)
        private val imageHost: View = itemView.findViewById(R.id.fl_user_image)
        private val statusBinder = ImageStatusBinder(itemView)

        /**
         * Runs once per holder at creation, not on each bind.
         */
        init {
            applyRoundedOutline(imageView)
        }

        /**
         * Reads isAuditFailed and messageStatus at bind time, so submitImages must run first.
         * Clicks report globalIndex, which is always 0 here.
         */
        fun bind(row: ImageRow.Single) {
            bindImage(
                imageView = imageView,
                host = imageHost,
                image = row.image,
                single = true,
                skipCache = isAuditFailed,
                onLoadFailed = onImageLoadFailed
            )
            statusBinder.bindStatus(row.image, messageStatus)
            // Listeners are replaced on every bind so they capture the current image, not one from
            // before the holder was recycled.
            itemView.findViewById<View>(R.id.fl_user_image_retry).setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                onImageRetry(row.image.order)
            }
            itemView.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                onImageClick(row.globalIndex)
            }
        }
    }

    // One item per image in the Normal row, all drawn at the same slot size. setSlot refreshes
    // only when the size actually changes.
    private inner class GridImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var row: ImageRow.Normal? = null
        private var slotPx = 0

        fun setRow(newRow: ImageRow.Normal, newSlot: Int) {
            row = newRow
            slotPx = newSlot
            notifyDataSetChanged()
        }

        fun setSlot(newSlot: Int) {
            if (slotPx == newSlot) return
            slotPx = newSlot
            notifyDataSetChanged()
        }

        /**
         * Returns 0 until setRow has been called.
         */
        override fun getItemCount(): Int = row?.images?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GridImageHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_ai_user_image,
                    parent,
                    false
                )
            )
        }

        /**
         * The global index is startIndex plus position; with startIndex 0, the third cell reports
         * 2.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val currentRow = row ?: return
            (holder as GridImageHolder).bind(
                image = currentRow.images[position],
                globalIndex = currentRow.startIndex + position,
                slotPx = slotPx
            )
        }
    }

    private inner class GridImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.iv_user_message_image)
        private val imageHost: View = itemView.findViewById(R.id.fl_user_image)
        private val statusBinder = ImageStatusBinder(itemView)

        init {
            applyRoundedOutline(imageView)
        }

        /**
         * slotPx is passed as normalSlotPx, so each cell becomes a slotPx-by-slotPx square.
         */
        fun bind(image: MessageImage, globalIndex: Int, slotPx: Int) {
            bindImage(
                imageView = imageView,
                host = imageHost,
                image = image,
                single = false,
                normalSlotPx = slotPx,
                skipCache = isAuditFailed,
                onLoadFailed = onImageLoadFailed
            )
            statusBinder.bindStatus(image, messageStatus)
            itemView.findViewById<View>(R.id.fl_user_image_retry).setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                onImageRetry(image.order)
            }
            itemView.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                onImageClick(globalIndex)
            }
        }
    }

    // Owns the overlay views for one image cell. The attach listener pauses both animators while
    // the view is off-window and resumes them on reattach.
    private class ImageStatusBinder(private val itemView: View) {
        private val mask: View = itemView.findViewById(R.id.v_user_image_mask)
        private val invalid: View = itemView.findViewById(R.id.fl_user_image_invalid)
        private val invalidText: TextView = itemView.findViewById(R.id.tv_user_image_invalid)
        private val loading: View = itemView.findViewById(R.id.iv_user_image_loading)
        private val retry: View = itemView.findViewById(R.id.fl_user_image_retry)
        /**
         * Only the most recently created animator of each kind is kept; bindStatus cancels both
         * before choosing new ones.
         */
        private var rotation: ObjectAnimator? = null
        private var breathing: ValueAnimator? = null

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    breathing?.resume()
                    rotation?.resume()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    breathing?.pause()
                    rotation?.pause()
                }
            })
        }

        /**
         * Every overlay is hidden first, so a recycled holder never keeps the spinner or retry
         * button from the image it showed before.
         */
        fun bindStatus(image: MessageImage, parentStatus: AiUserMessageStatus) {
            breathing?.cancel()
            rotation?.cancel()
            mask.visibility = View.GONE
            invalid.visibility = View.GONE
            loading.visibility = View.GONE
            retry.visibility = View.GONE
            when (image.status) {
                // Normal and cancelled images get no overlay.
                AiMessageImageStatus.NORMAL,
                AiMessageImageStatus.CANCELLED -> Unit
                AiMessageImageStatus.UPLOADING -> {
                    mask.visibility = View.VISIBLE
                    mask.alpha = 0.5f
                    loading.visibility = View.VISIBLE
                    // The spinner turns 0 to 360 degrees every 900 ms, repeating until cancelled
                    // by the next bind.
                    rotation = ObjectAnimator.ofFloat(
                        loading,
                        View.ROTATION,
                        0f,
                        360f
                    ).apply {
                        duration = 900
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                }
                // A denser 0.8 mask plus the retry button, whose click the holders wire to
                // onImageRetry.
                AiMessageImageStatus.UPLOAD_FAILED -> {
                    mask.visibility = View.VISIBLE
                    mask.alpha = 0.8f
                    retry.visibility = View.VISIBLE
                }
                AiMessageImageStatus.AUDITING -> {
                    mask.visibility = View.VISIBLE
                    // areAnimatorsEnabled exists only from API 26. When system animations are off,
                    // a static 0.5 mask replaces the pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        !ValueAnimator.areAnimatorsEnabled()
                    ) {
                        mask.alpha = 0.5f
                    } else {
                        // Alpha pulses from 0.5 down to 0.1 over 1 s and back, indefinitely.
                        breathing = ValueAnimator.ofFloat(0.5f, 0.1f).apply {
                            duration = 1000
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                            addUpdateListener {
                                mask.alpha = it.animatedValue as Float
                            }
                            start()
                        }
                    }
                }
                AiMessageImageStatus.INVALID -> {
                    // The text depends on the parent message: audit failed or timed out gets one
                    // message, any other status gets the other.
                    invalidText.text = if (parentStatus == AiUserMessageStatus.AUDIT_FAILED ||
                        parentStatus == AiUserMessageStatus.AUDIT_TIMEOUT
                    ) {
                        "图片内容不合规\n上传失败"
                    } else {
                        "图片已失效，\n请重新发送"
                    }
                    invalid.visibility = View.VISIBLE
                }
                // Half mask only; unlike an upload failure, no retry button is shown.
                AiMessageImageStatus.LOAD_FAILED -> {
                    mask.visibility = View.VISIBLE
                    mask.alpha = 0.5f
                }
            }
        }
    }

    // Puts `space` pixels to the left of every item except the first, so n items get n-1 gaps; 8dp
    // at density 2 is 16px.
    private class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view being removed may report NO_POSITION (-1), which also gets no offset.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = space
            }
        }
    }

    companion object {
        private const val TAG = "AiUserImageRow"
        private const val TYPE_SINGLE = 0
        private const val TYPE_ROW = 1

        /**
         * Sizes the host box, then fills the image view. Single images are shaped by aspect ratio;
         * grid cells are slot squares. The load is skipped when the same source is already
         * showing.
         */
        private fun bindImage(
            imageView: ImageView,
            host: View,
            image: MessageImage,
            single: Boolean,
            normalSlotPx: Int = 0,
            skipCache: Boolean = false,
            onLoadFailed: (Int, Boolean) -> Unit = { _, _ -> }
        ) {
            val density = imageView.context.resources.displayMetrics.density
            imageView.visibility = View.VISIBLE
            // Zero or negative dimensions count as unknown.
            val hasSize = image.width > 0 && image.height > 0
            val portrait = single && hasSize && image.height > image.width
            val landscape = single && hasSize && image.width > image.height
            // Single images without a usable size fall back to the square box
            val square = single && !portrait && !landscape
            // Falls back to 115dp when no positive slot is given, the same as computeSlotPx's
            // default.
            val slotPx = if (normalSlotPx > 0) normalSlotPx else (115 * density).toInt()
            val boxWidthPx = when {
                // Height is fixed at 200dp and width follows the ratio, clamped to 100..220dp. For
                // 600x1200 at density 3: 600*200/1200 = 100dp, so 300px wide by 600px tall.
                portrait -> {
                    val boxHeightDp = 200f
                    val boxWidthDp = (image.width * boxHeightDp / image.height)
                        .coerceIn(100f, 220f)
                    (boxWidthDp * density).roundToInt()
                }
                square -> (150 * density).toInt()
                // Height is fixed at 123.75dp. For 1600x900 at density 3: 1600*123.75/900 = 220dp,
                // so 660px by 371px.
                landscape -> {
                    val boxHeightDp = 123.75f
                    val boxWidthDp = (image.width * boxHeightDp / image.height)
                        .coerceIn(100f, 220f)
                    (boxWidthDp * density).roundToInt()
                }
                else -> slotPx
            }
            val boxHeightPx = when {
                portrait -> (200 * density).toInt()
                square -> boxWidthPx
                landscape -> (density * 123.75f).roundToInt()
                else -> slotPx
            }
            // The host takes the box size and the image view fills it with center crop, so images
            // are cropped to the box, never letterboxed.
            host.layoutParams = host.layoutParams.apply {
                width = boxWidthPx
                height = boxHeightPx
            }
            imageView.layoutParams = imageView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // The local path is used only if it names an existing regular file; otherwise the URL
            // is tried.
            val localFile = image.localPath?.takeIf { File(it).isFile }
            // The key is "file:path", or "url:url|skip=flag", or empty when there is no source.
            // The skip flag makes the same URL with a different cache mode count as a different
            // source.
            val keyForBind = localFile?.let { "file:$it" } ?: if (image.url.isNotBlank()) {
                "url:${image.url}|skip=$skipCache"
            } else ""
            // An empty key never matches. A match also needs a drawable on the view, so a rebind
            // while a load is still pending reloads.
            val sameBind = keyForBind.isNotBlank() &&
                imageView.getTag(R.id.ai_message_image_source_tag) == keyForBind &&
                imageView.drawable != null
            when (image.status) {
                // Clears the tag and drawable. INVISIBLE rather than GONE keeps the box size, so
                // the invalid overlay still has its area.
                AiMessageImageStatus.INVALID -> {
                    imageView.setTag(R.id.ai_message_image_source_tag, null)
                    imageView.setImageDrawable(null)
                    imageView.visibility = View.INVISIBLE
                }
                // Shows only a local copy; these states never fetch the URL, so a failed remote
                // image is not retried on rebind.
                AiMessageImageStatus.CANCELLED,
                AiMessageImageStatus.LOAD_FAILED -> {
                    if (sameBind) return
                    // Cancels any Glide request still targeting this view, so it cannot overwrite
                    // the image set next.
                    Glide.with(imageView).clear(imageView)
                    if (localFile != null) {
                        imageView.setTag(R.id.ai_message_image_source_tag, keyForBind)
                        imageView.setImageURI(Uri.fromFile(File(localFile)))
                    } else {
                        imageView.setTag(R.id.ai_message_image_source_tag, null)
                        imageView.setImageDrawable(null)
                    }
                }
                else -> {
                    if (sameBind) return
                    Glide.with(imageView).clear(imageView)
                    if (localFile != null) {
                        imageView.setTag(R.id.ai_message_image_source_tag, keyForBind)
                        imageView.setImageURI(Uri.fromFile(File(localFile)))
                    } else if (image.url.isNotBlank()) {
                        // The tag is set before the request starts, so sameBind can recognise this
                        // source once a drawable is present.
                        imageView.setTag(R.id.ai_message_image_source_tag, keyForBind)
                        val request = ImageLoaderHost.Loader.load(
                            ImageLoader.with(imageView),
                            image.url,
                            20
                        )
                        if (skipCache) {
                            request.skipCache(true)
                        }
                        // The listener forwards failures to onLoadFailed with the image's order.
                        request.listener(GlideImageListener(onLoadFailed, image))
                        request.into(imageView)
                    } else {
                        imageView.setTag(R.id.ai_message_image_source_tag, null)
                        imageView.setImageDrawable(null)
                    }
                }
            }
        }

        /**
         * Returns false from both callbacks, so Glide still updates the target itself; the
         * listener only reports failures.
         */
        private class GlideImageListener(
            private val callback: (Int, Boolean) -> Unit,
            private val image: MessageImage
        ) : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // True only if some root cause is an HttpException with status 404; a null
                // exception yields false.
                val is404 = e?.rootCauses?.any { it is HttpException && it.statusCode == 404 } == true
                callback(image.order, is404)
                return false
            }
        }
    }
}
