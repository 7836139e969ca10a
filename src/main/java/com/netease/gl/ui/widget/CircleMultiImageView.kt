/*
 * Draws up to four images clipped together into one circle, with a layout chosen by how many
 * images are expected: a full circle, left and right halves, a left half beside two right
 * quarters, or four quadrants, with white divider lines drawn over the seams. Images arrive in one
 * of three ways: setAccounts finds each account's avatar URL and loads a thumbnail, setImageUrls
 * loads plain URLs, and setImages takes ready bitmaps. The setters size bitmaps to one null slot
 * per expected image. The loader callbacks then fill or empty those slots by position and call
 * invalidate. onDraw reads bitmaps and expectedImageCount on each pass, so the two must be set
 * together before any load starts.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.api.NimUIKit
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.service.base.cache.RobotCache
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.helper.RobotHelper
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.xcrash.Util.d
import kotlin.math.max

class CircleMultiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    internal val TAG = d("")

    /**
     * Bitmap filtering smooths the down- and up-scaling done by drawBitmapCenterCrop, since
     * avatars rarely match their slot size.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }

    /**
     * Stroke width is 2dp converted to pixels with the display density, so on a density-3 screen
     * it is 6px.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
    }

    /**
     * One entry per expected image, indexed by position in the input list; an entry stays null
     * until its load finishes and goes back to null when the loader clears it.
     */
    internal val bitmaps = mutableListOf<Bitmap?>()
    private val imageTargets = mutableListOf<CustomTarget<Drawable>>()
    private var currentAccounts: List<String>? = null
    /**
     * Picks the layout in onDraw; the setters keep it at 0 to 4 by taking at most four items.
     */
    private var expectedImageCount = 0

    /**
     * Only drops the local references to the loader targets; it does not touch bitmaps or
     * expectedImageCount.
     */
    private fun clearImages() {
        imageTargets.clear()
    }

    // Scales the bitmap to fill destRect, keeping its aspect ratio and centering it
    private fun drawBitmapCenterCrop(canvas: Canvas, bitmap: Bitmap, destRect: RectF) {
        // Worked example: a 100x50 bitmap into an 80x80 rect gives scaleX 0.8 and scaleY 1.6. The
        // larger scale, 1.6, makes it 160x80, offsetX is -40 and offsetY is 0. The image overflows
        // 40px on each side, and the caller's clip trims that overflow.
        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()
        val destWidth = destRect.width()
        val destHeight = destRect.height()
        val scaleX = destWidth / bitmapWidth
        val scaleY = destHeight / bitmapHeight
        // Taking the larger factor makes both sides cover the rect; the smaller one would leave
        // empty bands instead.
        val scale = max(scaleX, scaleY)
        val scaledWidth = bitmapWidth * scale
        val scaledHeight = bitmapHeight * scale
        val offsetX = (destWidth - scaledWidth) / 2f
        val offsetY = (destHeight - scaledHeight) / 2f
        val finalDestRect = RectF(
            destRect.left + offsetX,
            destRect.top + offsetY,
            destRect.left + offsetX + scaledWidth,
            destRect.top + offsetY + scaledHeight
        )
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawBitmap(bitmap, src, finalDestRect, paint)
    }

    /**
     * Draws a vertical and a horizontal diameter, which cross at the centre and mark the four
     * quadrants.
     */
    private fun drawFourDivider(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawLine(cx, cy - radius, cx, cy + radius, dividerPaint)
        canvas.drawLine(cx - radius, cy, cx + radius, cy, dividerPaint)
    }

    /**
     * Gets only non-null bitmaps from onDraw, so quadrant n shows the n-th loaded image; while
     * earlier slots are still loading, a later image can sit in an earlier quadrant.
     */
    private fun drawFourImages(canvas: Canvas, cx: Float, cy: Float, radius: Float, bitmaps: List<Bitmap>) {
        if (bitmaps.isNotEmpty()) {
            drawQuadrant(canvas, cx, cy, radius, bitmaps[0], 0)
        }
        if (bitmaps.size > 1) {
            drawQuadrant(canvas, cx, cy, radius, bitmaps[1], 1)
        }
        if (bitmaps.size > 2) {
            drawQuadrant(canvas, cx, cy, radius, bitmaps[2], 2)
        }
        if (bitmaps.size > 3) {
            drawQuadrant(canvas, cx, cy, radius, bitmaps[3], 3)
        }
    }

    // Quadrants: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
    private fun drawQuadrant(canvas: Canvas, cx: Float, cy: Float, radius: Float, bitmap: Bitmap, quadrant: Int) {
        // save and restore keep each quadrant's rectangular clip from carrying over into the next
        // quadrant or the later divider pass.
        canvas.save()
        val path = Path()
        val destRect = when (quadrant) {
            0 -> {
                path.addRect(cx - radius, cy - radius, cx, cy, Path.Direction.CW)
                RectF(cx - radius, cy - radius, cx, cy)
            }
            1 -> {
                path.addRect(cx, cy - radius, cx + radius, cy, Path.Direction.CW)
                RectF(cx, cy - radius, cx + radius, cy)
            }
            2 -> {
                path.addRect(cx - radius, cy, cx, cy + radius, Path.Direction.CW)
                RectF(cx - radius, cy, cx, cy + radius)
            }
            3 -> {
                path.addRect(cx, cy, cx + radius, cy + radius, Path.Direction.CW)
                RectF(cx, cy, cx + radius, cy + radius)
            }
            else -> RectF(0f, 0f, 0f, 0f)
        }
        // This intersects with the circle clip set in onDraw, so the quadrant ends up as a quarter
        // of the circle.
        canvas.clipPath(path)
        drawBitmapCenterCrop(canvas, bitmap, destRect)
        canvas.restore()
    }

    /**
     * Needs no clip of its own: the square fits around the circle exactly, and the circle clip
     * from onDraw cuts off the corners.
     */
    private fun drawSingleImage(canvas: Canvas, cx: Float, cy: Float, radius: Float, bitmaps: List<Bitmap>) {
        if (bitmaps.isNotEmpty()) {
            val destRect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
            drawBitmapCenterCrop(canvas, bitmaps[0], destRect)
        }
    }

    /**
     * The vertical diameter splits the left half from the right, and a radius to the right splits
     * the right half into top and bottom quarters.
     */
    private fun drawThreeDivider(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawLine(cx, cy - radius, cx, cy + radius, dividerPaint)
        canvas.drawLine(cx, cy, cx + radius, cy, dividerPaint)
    }

    /**
     * Layout is slot 0 on the full left half, slot 1 on the top-right quarter and slot 2 on the
     * bottom-right quarter.
     */
    private fun drawThreeImages(canvas: Canvas, cx: Float, cy: Float, radius: Float, bitmaps: List<Bitmap>) {
        if (bitmaps.isNotEmpty()) {
            canvas.save()
            val path = Path()
            path.addRect(cx - radius, cy - radius, cx, cy + radius, Path.Direction.CW)
            canvas.clipPath(path)
            val destRect = RectF(cx - radius, cy - radius, cx, cy + radius)
            drawBitmapCenterCrop(canvas, bitmaps[0], destRect)
            canvas.restore()
        }
        if (bitmaps.size > 1) {
            canvas.save()
            val path = Path()
            path.addRect(cx, cy - radius, cx + radius, cy, Path.Direction.CW)
            canvas.clipPath(path)
            val destRect = RectF(cx, cy - radius, cx + radius, cy)
            drawBitmapCenterCrop(canvas, bitmaps[1], destRect)
            canvas.restore()
        }
        if (bitmaps.size > 2) {
            canvas.save()
            val path = Path()
            path.addRect(cx, cy, cx + radius, cy + radius, Path.Direction.CW)
            canvas.clipPath(path)
            val destRect = RectF(cx, cy, cx + radius, cy + radius)
            drawBitmapCenterCrop(canvas, bitmaps[2], destRect)
            canvas.restore()
        }
    }

    /**
     * A single vertical diameter is the only seam between the two halves.
     */
    private fun drawTwoDivider(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawLine(cx, cy - radius, cx, cy + radius, dividerPaint)
    }

    /**
     * Each half is a tall rectangle, radius wide and twice the radius high, so center-crop fills
     * it by height and trims the width of a square avatar.
     */
    private fun drawTwoImages(canvas: Canvas, cx: Float, cy: Float, radius: Float, bitmaps: List<Bitmap>) {
        if (bitmaps.isNotEmpty()) {
            canvas.save()
            val path = Path()
            path.addRect(cx - radius, cy - radius, cx, cy + radius, Path.Direction.CW)
            canvas.clipPath(path)
            val destRect = RectF(cx - radius, cy - radius, cx, cy + radius)
            drawBitmapCenterCrop(canvas, bitmaps[0], destRect)
            canvas.restore()
        }
        if (bitmaps.size > 1) {
            canvas.save()
            val path = Path()
            path.addRect(cx, cy - radius, cx + radius, cy + radius, Path.Direction.CW)
            canvas.clipPath(path)
            val destRect = RectF(cx, cy - radius, cx + radius, cy + radius)
            drawBitmapCenterCrop(canvas, bitmaps[1], destRect)
            canvas.restore()
        }
    }

    /**
     * A drawable with no intrinsic size reports 0 or -1, such as a ColorDrawable; that falls back
     * to 1px so createBitmap gets a valid size and the drawable fills a 1x1 bitmap.
     */
    internal fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Resolves the avatar for one slot and starts an async load; the result lands in
     * bitmaps[position] through the target callbacks.
     */
    private fun loadAvatarByAccount(account: String?, position: Int) {
        if (account.isNullOrEmpty()) {
            Log.d(TAG, "${d("")}$position${d("")}")
            loadDefaultAvatar(position)
            return
        }

        // The checks run in order, and the first match wins: assistant, then team robot, then
        // chat-room robot, then ordinary user info. The assistant branch pairs its icon with its
        // own fallback drawable, and the other branches use the shared default.
        val (avatarUrl, defaultAvatarRes) = when {
            GLAssistantHelper.isAssistant(account) -> {
                val url = GLAssistantHelper.sASSISTANT_ICON
                val res = R.drawable.nim_assistant_default
                Log.d(TAG, "${d("")}$position")
                url to res
            }
            RobotHelper.isTeamRobot(account) -> {
                val bot = RobotCache.getInstance().getBot(account)
                val url = bot?.icon
                val res = HeadImageView.DEFAULT_AVATAR_RES_ID
                Log.d(TAG, "${d("")}$position${d("")}$url")
                url to res
            }
            RobotHelper.isChatRoomRobot(account) -> {
                val botMeta = ChatroomBotCache.getBotMeta(account)
                val url = botMeta?.icon
                val res = HeadImageView.DEFAULT_AVATAR_RES_ID
                Log.d(TAG, "${d("")}$position${d("")}$url")
                url to res
            }
            else -> {
                val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account)
                val url = userInfo?.avatar
                val res = HeadImageView.DEFAULT_AVATAR_RES_ID
                Log.d(TAG, "${d("")}$position${d("")}$account${d("")}$url")
                url to res
            }
        }

        // This also covers a robot or user missing from its cache, since the lookups above then
        // yield a null URL.
        if (avatarUrl.isNullOrEmpty()) {
            Log.d(TAG, "${d("")}$account${d("")}")
            loadDefaultAvatar(position)
            return
        }

        // Asks for a thumbnail URL at the default thumb size, and the same size is passed to the
        // loader as the override below.
        val thumbSize = HeadImageView.DEFAULT_AVATAR_THUMB_SIZE
        val thumbUrl = HeadImageView.makeAvatarThumbNosUrl(avatarUrl, thumbSize)

        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The bounds check stops a callback from writing past the end after a later setter
                // has shrunk bitmaps.
                if (position < bitmaps.size) {
                    val bitmap = drawableToBitmap(resource)
                    bitmaps[position] = bitmap
                    Log.d(TAG, "${d("")}$account${d("")}$position")
                    invalidate()
                }
            }

            // A failed load sets the default avatar bitmap in this slot, so the slot is not left
            // empty.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Log.d(TAG, "${d("")}$account${d("")}$position${d("")}")
                loadDefaultAvatar(position)
            }

            // When the loader releases the resource, the slot goes back to null, and onDraw then
            // leaves it out.
            override fun onLoadCleared(placeholder: Drawable?) {
                if (position < bitmaps.size) {
                    bitmaps[position] = null
                    invalidate()
                }
            }
        }
        // The target is recorded before the activity check, so it is kept even when no load is
        // started.
        imageTargets.add(target)

        // No load is started for a finishing or destroyed activity, and this slot then stays null.
        val activity = ActivityUtils.scanForActivity(context)
        if ((activity != null && (activity.isFinishing || activity.isDestroyed))) {
            Log.d(TAG, d(""))
            return
        }
        // The activity is preferred as the loader context when one is found, otherwise the view's
        // own context is used.
        val cxt = (activity as? Context) ?: context

        // The default drawable is the loader's loading and error placeholder. The image is
        // center-cropped to a square of the thumbnail size before it reaches the target.
        GLImageLoader.build(cxt)
            .options()
            .setErrorPlaceHolder(defaultAvatarRes)
            .setLoadingPlaceHolder(defaultAvatarRes)
            .setTransformations(CenterCrop())
            .setOverrideSize(Pair(thumbSize, thumbSize))
            .load(thumbUrl)
            .into(target)
    }

    /**
     * Fills a slot synchronously from a bundled drawable. It is used for empty accounts, missing
     * URLs and failed loads.
     */
    internal fun loadDefaultAvatar(position: Int) {
        try {
            val drawable = context.resources.getDrawable(R.drawable.avatar_default_head, null)!!
            val bitmap = drawableToBitmap(drawable)
            // An out-of-range position is ignored without an error; the exception path below only
            // logs and redraws.
            if (position < bitmaps.size) {
                bitmaps[position] = bitmap
                Log.d(TAG, "${d("")}$position")
                invalidate()
            }
        } catch (e: Exception) {
            Log.e(TAG, d(""), e)
            invalidate()
        }
    }

    /**
     * Works like the account loader but takes a ready URL with default options, and a failed load
     * only redraws and leaves the slot null.
     */
    private fun loadImage(url: String, position: Int) {
        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (position < bitmaps.size) {
                    val bitmap = drawableToBitmap(resource)
                    bitmaps[position] = bitmap
                    invalidate()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                if (position < bitmaps.size) {
                    bitmaps[position] = null
                    invalidate()
                }
            }
        }
        imageTargets.add(target)
        GLImageLoader.build(context).displayImage(url).into(target)
    }

    /**
     * Forces a redraw on reattach so that any bitmaps set while detached are shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, d(""))
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearImages()
        Log.d(TAG, d(""))
    }

    /**
     * Draws in two passes: images under a circular clip, then dividers after the clip is restored.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmaps.isEmpty()) {
            return
        }
        // The circle fits the shorter side: a 200x120 view gives radius 60 centred at (100, 60).
        val radius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        // Nothing is drawn until at least one slot has loaded; empty slots are skipped rather than
        // drawn blank.
        val imagesToDraw = bitmaps.filterNotNull()
        if (imagesToDraw.isEmpty()) {
            return
        }
        canvas.save()
        val circlePath = Path()
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.clipPath(circlePath)
        // The layout follows the expected count, not the loaded count, so with two of four loaded
        // the quadrant layout is still used. Any other value draws nothing.
        when (expectedImageCount) {
            1 -> drawSingleImage(canvas, cx, cy, radius, imagesToDraw)
            2 -> drawTwoImages(canvas, cx, cy, radius, imagesToDraw)
            3 -> drawThreeImages(canvas, cx, cy, radius, imagesToDraw)
            4 -> drawFourImages(canvas, cx, cy, radius, imagesToDraw)
        }
        canvas.restore()
        // Each divider lies on a diameter or a radius, so it stays inside the circle even without
        // the clip.
        when (expectedImageCount) {
            2 -> drawTwoDivider(canvas, cx, cy, radius)
            3 -> drawThreeDivider(canvas, cx, cy, radius)
            4 -> drawFourDivider(canvas, cx, cy, radius)
        }
    }

    /**
     * Account lists are compared after truncation, element by element, so setting the same first
     * four accounts again keeps the current images and starts no reload.
     */
    fun setAccounts(accounts: List<String>) {
        val limitedAccounts = accounts.take(4)
        if (currentAccounts == limitedAccounts) {
            Log.d(TAG, d(""))
            return
        }
        currentAccounts = limitedAccounts
        clearImages()
        // Every slot is reset before the new loads start, and the position check in the callbacks
        // depends on this new size.
        bitmaps.clear()
        expectedImageCount = 0
        // An empty list leaves count 0 and no slots, so the redraw paints nothing.
        if (limitedAccounts.isEmpty()) {
            Log.d(TAG, d(""))
            invalidate()
            return
        }
        expectedImageCount = limitedAccounts.size
        // Slots must exist before the loads start, because a synchronous default-avatar fill
        // writes bitmaps[position] and is skipped when the index is out of range.
        repeat(expectedImageCount) {
            bitmaps.add(null)
        }
        Log.d(TAG, "${d("")}${limitedAccounts.size}${d("")}")
        limitedAccounts.forEachIndexed { index, account ->
            loadAvatarByAccount(account, index)
        }
    }

    /**
     * Like setAccounts but without the duplicate check, so the same URLs reload on every call.
     */
    fun setImageUrls(urls: List<String>) {
        clearImages()
        val limitedUrls = urls.take(4)
        if (limitedUrls.isEmpty()) return
        expectedImageCount = limitedUrls.size
        bitmaps.clear()
        repeat(expectedImageCount) { bitmaps.add(null) }
        limitedUrls.forEachIndexed { index, url ->
            loadImage(url, index)
        }
    }

    /**
     * Bitmaps are shown directly with no loading, and the count becomes the number kept, at most
     * four.
     */
    fun setImages(images: List<Bitmap>) {
        clearImages()
        bitmaps.clear()
        bitmaps.addAll(images.take(4))
        expectedImageCount = bitmaps.size
        invalidate()
    }
}
