/*
 * Shows the image part of an image-text template message, with its height scaled from the image's
 * aspect ratio to a 225dp basis. initView only stores the data, and bindView then shows a spinning
 * loader and starts loading. So bindView does nothing until initView has run. When the data gives
 * a width and height, the view is sized up front and Glide loads through requestListener.
 * Otherwise the bitmap is loaded first and its own size sets the height. A tap on the image passes
 * the action's url to the session listener.
 */
package com.netease.gl.business.bot.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.databinding.ItemMsgBotImageBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.imagetexttemplate.component.ComponentImageData
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil

class MsgImageTextTemplateImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), MsgImageTextTemplateView {

    private var mBinding: ItemMsgBotImageBinding? = null
    private var mData: ComponentImageData? = null
    private val dp225 by lazy {
        DisplayUtil.dp2px(context, 225f)
    }
    private val dp61 by lazy {
        DisplayUtil.dp2px(context, 61f)
    }
    private var mLoadingAni: Animation? = null
    /**
     * Last display height in pixels; 0 means the size is still unknown.
     */
    private var height = 0f

    private val requestListener =
        object : RequestListener<Drawable> {
            // Only the spinner is hidden; returning true keeps Glide from passing the failure on
            // to the target.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {

                showAnimation(mBinding?.ivMediaLoading, false)
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true stops Glide from setting the resource itself, so the drawable is
                // set by hand here.
                showAnimation(mBinding?.ivMediaLoading, false)
                mBinding?.rivMedia?.setImageDrawable(resource)
                return true
            }
        }

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.netease.gl.im.R.layout.item_msg_bot_image, this, true
        )

        mBinding?.rivMedia?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps do nothing until data is set, and then only when the action is valid and
                // has a url.
                val data = mData ?: return
                if (!data.isValidAction) return
                val action = mData?.action ?: return
                val url = action.url ?: return
                NimUIKitImpl.getSessionListener()
                    ?.webLinkClicked(context, null, url)
            }
        })
    }

    /**
     * The rotation animation is loaded on first use and reused for every later load.
     */
    private fun getLoadingAnimation(): Animation? {
        if (mLoadingAni == null)
            mLoadingAni =
                AnimationUtils.loadAnimation(context, com.netease.gl.im.R.anim.rotate_stciker_adding)
        return mLoadingAni
    }

    private fun displayImg(data: ComponentImageData) {
        // Reset so a height from an earlier bind cannot skip the measuring path.
        height = 0f
        if (data.height != 0 && data.width != 0) {
            // Example: width 600 and height 300 give dp225 × 0.5; if dp225 is 675px, the height is
            // 337.5, and 337 is used.
            height = dp225 * (1f * data.height / data.width)
        }

        // Without a known size the bitmap is loaded first to measure it
        var loadLocal = height == 0f

        val imgUrl = data.url
        if (!loadLocal) {
            // 设置显示高度
            mBinding?.rivMedia?.layoutParams?.height = height.toInt()
            // 加载图片
            val options = GLImageLoader.build(mBinding?.rivMedia).displayImage(imgUrl)
                .setRequestListener(requestListener)
            mBinding?.rivMedia?.let { options.into(it) }
        } else {
            // Loaded as a Bitmap so its pixel size can be read; a bitmap with a zero width or
            // height leaves the layout and the spinner unchanged.
            GLImageLoader.build(mBinding?.rivMedia).asBitmap().options().setDefaultPlaceHolder()
                .load(imgUrl ?: "").into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (resource.width > 0 && resource.height > 0) {
                            height = dp225 * (1f * resource.height / resource.width)
                            mBinding?.rivMedia?.layoutParams?.height = height.toInt()
                            mBinding?.rivMedia?.setImageBitmap(resource)
                            showAnimation(mBinding?.ivMediaLoading, false)
                        }
                    }
                })
        }
    }

    private fun showAnimation(loadingLayoutView: ImageView?, isShow: Boolean) {
        // The old animation is cleared first so that repeated binds don't stack rotations.
        if (isShow) {
            // 先清除之前的
            loadingLayoutView?.clearAnimation()

            loadingLayoutView?.visibility = View.VISIBLE
            loadingLayoutView?.startAnimation(getLoadingAnimation())

        } else {
            // 先清除之前的
            loadingLayoutView?.clearAnimation()
            loadingLayoutView?.visibility = View.GONE
        }
    }

    /**
     * Uses the data stored by initView; if none is set, nothing happens.
     */
    override fun bindView() {
        mData?.let {
            bindView(it)
        }
    }

    fun bindView(data: ComponentImageData) {
        mBinding?.run {
            showAnimation(ivMediaLoading, true)
            displayImg(data)
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * Only keeps the data for later binds and clicks.
     */
    fun initView(message: IMMessage?, msgAdapter: MsgAdapter?, data: ComponentImageData) {
        mData = data
    }

    /**
     * param must be a ComponentImageData, since the cast is unchecked and throws otherwise.
     */
    override fun initView(message: IMMessage?, adapter: MsgAdapter?, param: Any?) {
        initView(message, adapter, param as ComponentImageData)
    }

}
