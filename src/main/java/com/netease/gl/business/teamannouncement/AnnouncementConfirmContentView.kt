/*
 * Shows a team announcement's text and, for image-and-text announcements with an image URL, a
 * scalable image, inside a layout whose height is capped until it is expanded. setAnnouncement
 * stores the entity and a callback. While collapsed, onMeasure clamps the height and records
 * whether the cap was reached, and dispatchDraw reports that flag through the callback after every
 * draw. setExpand flips the state and requests a layout, so the flag is measured again. setMask
 * turns a drawable into a bitmap sized from the measured view and recycles the bitmap it replaces.
 */
package com.netease.gl.business.teamannouncement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewAnnouncementConfirmContentBinding
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util

import kotlin.math.min

class AnnouncementConfirmContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr) {

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflated and attached to this view on first access, which happens in init through the image
     * touch listener.
     */
    private val mBinding: ViewAnnouncementConfirmContentBinding by lazy {
        ViewAnnouncementConfirmContentBinding.inflate(layoutInflater, this, true)
    }
    private val dp12 by lazy { DisplayUtil.dip2px(context, 12f) }

    /**
     * Collapsed height cap in pixels; onMeasure compares measuredHeight against this exact value
     * to decide whether expanding is needed.
     */
    private val maxHeight by lazy { DisplayUtil.dip2px(context, 434f) }
    private val maskLeft by lazy { DisplayUtil.dip2px(context, 16f) }
    private val maskTop by lazy { DisplayUtil.dip2px(context, 264f) }
    private val maskWidth by lazy { ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 32f) }
    private val maskHeight by lazy { DisplayUtil.dip2px(context, 158f) }

    private var announcementEntity: AnnouncementEntity? = null
    private var needShowExpandListener: SimpleCallback<Boolean>? = null
    private var needShowExpand = false
    private var expand = false

    /**
     * The lambda clicks the image, so a tap on the image still reaches its click listener.
     */
    private val noScrollGestureDetector = NoScrollGestureDetector(context) {
        mBinding.annoImage.performClick()
    }

    init {
        // Only has an effect if layout params already exist when the constructor runs; otherwise
        // the parent's params apply.
        layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        setPadding(0, 0, 0, dp12)

        // Returning true consumes every touch before the image's own onTouchEvent, so the image
        // cannot be panned or zoomed and only the detector reacts.
        mBinding.annoImage.setOnTouchListener { _, event ->
            noScrollGestureDetector.onTouchEvent(event)
            true
        }
    }

    private val mPaint by lazy { createPaint() }
    private var mDrawableMask: Drawable? = null
    private var mFinalMask: Bitmap? = null

    private fun createPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        return paint
    }

    private fun initAnnouncementImage(
        data: AnnouncementEntity?, imageView: SubsamplingScaleImageView?,
        roundRectLayout: RoundRectLayout?
    ) {
        if (data == null || imageView == null || roundRectLayout == null) {
            return
        }
        // 图文类型且带有图片地址时才显示图片
        if (data.isTextAndImageType() && !TextUtils.isEmpty(data.imgUrl)) {
            imageView.visibility = View.VISIBLE
            roundRectLayout.visibility = View.VISIBLE
            // When imageAudit matches this value, a fixed drawable is shown instead of loading the
            // image from the entity.
            if (TextUtils.equals(data.imageAudit, Util.d(""))) {
                imageView.setImage(ImageSource.resource(R.drawable.ic_group_announcement_auditing))
            } else {
                GroupAnnouncementHelper.stretchImageFitWindow(data, imageView, null)
            }
        } else {
            imageView.visibility = View.GONE
            roundRectLayout.visibility = View.GONE
        }
    }

    /**
     * A null input is ignored, so the previous drawable stays in use; an AnimationDrawable gets
     * this view as its callback so that its frames can invalidate it.
     */
    private fun initMask(input: Drawable?) {
        if (input == null) {
            return
        }
        mDrawableMask = input
        if (mDrawableMask is AnimationDrawable) {
            mDrawableMask?.callback = this
        }
    }

    internal fun makeBitmapMask(drawable: Drawable?): Bitmap? {
        // Returns null until the view has been measured, so a mask set before the first layout
        // produces no bitmap.
        if (drawable == null || measuredWidth <= 0 || measuredHeight <= 0) return null
        // Example: maskHeight of 474px and measuredHeight of 300px give a bitmap that is maskWidth
        // by 300px.
        val height = min(maskHeight, measuredHeight)
        val bitmap = Bitmap.createBitmap(maskWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, maskWidth, height)
        drawable.draw(canvas)
        return bitmap
    }

    internal fun swapBitmapMask(newMask: Bitmap?) {
        // A null mask leaves the current bitmap in place, which covers the unmeasured case from
        // makeBitmapMask.
        if (newMask == null) return
        mFinalMask?.run {
            if (!isRecycled) {
                recycle()
            }
        }
        mFinalMask = newMask
    }

    /**
     * Adds a one-shot listener that rebuilds the mask after the next layout, when measured sizes
     * exist.
     */
    private fun registerMeasure() {
        val vto = viewTreeObserver
        if (vto != null && vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 原观察者已失效时改用当前视图的观察者
                    val observer = if (vto.isAlive) vto else viewTreeObserver
                    observer?.removeOnGlobalLayoutListener(this)
                    swapBitmapMask(makeBitmapMask(mDrawableMask))
                }
            })
        }
    }

    val tvContentView: TextView
        get() = mBinding.tvContent

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Expanded: measure with the parent's spec and no cap.
        if (expand) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            needShowExpand = false
        } else {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            if (height > 0) {
                // Example: with an AT_MOST spec of 2000px and a cap of 1302px, the view is
                // measured against 1302px. It ends at 1302px only when the content fills it. With
                // EXACTLY, it is always 1302px.
                if (maxHeight in 1 until height) {
                    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
                    val maxMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode)
                    super.onMeasure(widthMeasureSpec, maxMeasureSpec)
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            } else {
                // A zero size usually comes with an UNSPECIFIED spec, which is replaced by AT_MOST
                // at the cap so content still gets clipped.
                if (maxHeight > 0) {
                    val maxMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                    super.onMeasure(widthMeasureSpec, maxMeasureSpec)
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
            // True only when the measured height landed exactly on the cap, meaning the content
            // may be cut off.
            needShowExpand = (measuredHeight == maxHeight)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Called on every draw pass, not only when the flag changes, so the callback may receive
        // the same value many times.
        needShowExpandListener?.onResult(true, needShowExpand, 200)
    }

    fun setAnnouncement(data: AnnouncementEntity?, callback: SimpleCallback<Boolean>) {
        if (data == null) {
            return
        }
        announcementEntity = data
        needShowExpandListener = callback
        mBinding.tvContent.text = data.content
        initAnnouncementImage(data, mBinding.annoImage, mBinding.roundLayout)
    }

    fun setExpand() {
        // Toggles the state. Only expanding rebinds the text and image, and the requestLayout
        // below re-runs onMeasure in both directions.
        expand = !expand
        if (expand) {
            mBinding.tvContent.text = announcementEntity?.content
            initAnnouncementImage(
                announcementEntity,
                mBinding.annoImage,
                mBinding.roundLayout
            )
        }
        requestLayout()
    }

    fun setMask(drawableRes: Int) {
        setMask(ContextCompat.getDrawable(context, drawableRes))
    }

    fun setMask(input: Drawable?) {
        initMask(input)
        swapBitmapMask(makeBitmapMask(mDrawableMask))
    }
}
