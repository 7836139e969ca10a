/*
 * Shows one banner image and opens a web page through the H5 SDK when the image is tapped.
 * instance packs the image and target URLs into the arguments bundle. onViewCreated reads them
 * back in initArgument before initView, because the click handler and the image load both use the
 * fields it sets. The image loads as a bitmap, and the view is resized so its height keeps the
 * bitmap's aspect ratio at the screen width minus 32dp. The root view is inflated once and reused
 * on later onCreateView calls.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class TopicBannerFragment : GLFragment() {

    companion object {

        private const val EXTRA_IMAGE_URL = ""
        private const val EXTRA_URL = ""

        @JvmStatic
        fun instance(imageUrl: String?, url: String?): TopicBannerFragment {
            val bundle = Bundle()
            // A null argument is left out of the bundle, so the matching field stays null after
            // initArgument.
            imageUrl?.let {
                bundle.putString(Util.d(""), it)
            }
            url?.let {
                bundle.putString(Util.d(""), it)
            }

            val fragment = TopicBannerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mImageView: ImageView? = null
    private var mRootView: View? = null
    private var mImageUrl: String? = null
    private var mUrl: String? = null

    /**
     * The image URL is changed only when it is non-empty: it gets the Util.d prefix unless it
     * already starts with it, and a null or empty URL is left as is.
     */
    private fun initArgument() {
        val args = arguments
        if (args != null) {
            mImageUrl = args.getString(Util.d(""))
            mUrl = args.getString(Util.d(""))
        }
        if (!TextUtils.isEmpty(mImageUrl)) {
            mImageUrl?.let {
                if (!it.startsWith(Util.d(""))) {
                    mImageUrl = Util.d("") + mImageUrl
                }
            }
        }
    }

    private fun initView(view: View) {
        mImageView = view.findViewById(R.id.image_view)
        // A tap does nothing while the target URL is null or empty.
        mImageView?.setOnClickListener {
            if (!TextUtils.isEmpty(mUrl)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mUrl)
            }
        }
        GLImageLoader.build(this)
                .asBitmap()
                .options()
                .setDefaultPlaceHolder()
                .load(mImageUrl)
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The image width is the window width minus 32dp, and the height scales by
                        // the bitmap's height over width. If the window is 1080px wide and dip2px
                        // gives 96px, a 600x300 bitmap gets 984 * 300 / 600 = 492px. The width is
                        // turned into a float before multiplying, so integer division cannot cut
                        // off the ratio.
                        val height = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 32f)).toFloat() * resource.height / resource.width
                        val layoutParams = mImageView?.layoutParams
                        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams?.height = height.toInt()
                        mImageView?.layoutParams = layoutParams
                        mImageView?.setImageBitmap(resource)
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached root means a recreated view reuses the same View, and onViewCreated still
        // reruns initArgument and initView on it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_topic_banner, container, false)
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgument()
        initView(view)
    }
}
