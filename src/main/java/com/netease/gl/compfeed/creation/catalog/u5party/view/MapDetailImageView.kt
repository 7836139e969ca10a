/*
 * A FrameLayout that inflates a data-bound layout and shows one media image in its preview view;
 * its IMapDetailView callbacks for header expansion and visibility do nothing. setData chooses the
 * load settings from the media's GIF flag and uses the default map cover drawable as both the
 * placeholder and the error image.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.IMapDetailView
import com.netease.gl.compfeed.databinding.ViewU5MapDetailImageBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.model.Media

class MapDetailImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), IMapDetailView {

    /**
     * Set once during init; setData reads it only through safe calls.
     */
    private var mBinding: ViewU5MapDetailImageBinding? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_u5_map_detail_image,
            this,
            true
        )
    }

    override fun onHeaderExpandChanged(isExpand: Boolean) {

    }

    override fun onVisibleChange(visible: Boolean) {

    }

    fun setData(media: Media) {
        // The two branches differ only in that GIFs set NosURLStrategy.SizeType.Nop, while other
        // images keep the loader's default size type.
        if (media.isGif) {
            mBinding?.ivImagePreview?.let {
                GLImageLoader.build(it)
                    .displayImage(media.url)
                    .setPlaceHolder(R.drawable.bg_map_detail_default_cover)
                    .setErrorPlaceHolder(R.drawable.bg_map_detail_default_cover)
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .into(mBinding?.ivImagePreview)
            }
        } else {
            mBinding?.ivImagePreview?.let {
                GLImageLoader.build(it)
                    .displayImage(media.url)
                    .setPlaceHolder(R.drawable.bg_map_detail_default_cover)
                    .setErrorPlaceHolder(R.drawable.bg_map_detail_default_cover)
                    .into(mBinding?.ivImagePreview)
            }
        }
    }
}
