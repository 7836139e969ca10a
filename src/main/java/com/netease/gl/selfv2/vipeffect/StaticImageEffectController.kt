/*
 * Shows a VIP effect made of a single static background image. The view is inflated from a
 * binding, and config.backgroundResource is loaded into its background image view through
 * GLImageLoader. The image uses fit-center scaling, ARGB_8888 decoding and transparent loading and
 * error placeholders. Visibility handling and cleanup come from EffectViewController.
 */
package com.netease.gl.selfv2.vipeffect

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.load.DecodeFormat
import com.netease.gl.databinding.ItemMyTabEffectStaticImageBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.xcrash.Util

class StaticImageEffectController(
    context: Context,
    fragment: SelfFragmentV2,
) : EffectViewController(context, fragment) {

    override fun onCreateView(config: V2VipConfigJModel, parent: FrameLayout): View {
        // Inflated without a parent, so the returned root carries no layout params from the parent
        // FrameLayout.
        val vb = ItemMyTabEffectStaticImageBinding.inflate(this.inflater)
        LogUtil.i(tag, Util.d("") + config.backgroundResource)

        val url = config.backgroundResource
        // A null, empty or whitespace-only URL hides the image as INVISIBLE, which keeps its
        // layout space.
        if (url == null || url.isBlank()) {
            vb.background.visibility = View.INVISIBLE
        } else {
            // Both placeholders are transparent, so nothing is drawn while the image loads or when
            // loading fails.
            GLImageLoader.build(fragment)
                .displayImage(config.backgroundResource)
                .setFitCenter(true)
                .setFormat(DecodeFormat.PREFER_ARGB_8888)
                .setErrorPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                .setLoadingPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                .into(vb.background)
        }
        return vb.root
    }

    /**
     * Only delegates to the base class, which removes the visibility observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
