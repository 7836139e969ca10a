/*
 * Shows a swipeable banner of Banner items in a ViewPager with a page indicator, where each page
 * is an image that hands its link to the H5 SDK launcher when tapped. The constructor inflates the
 * layout through data binding, then adds a page listener that keeps the indicator on the selected
 * page and sets the holder that builds each page. Callers then pass the list to setData.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewGameTaskBannerBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.serviceact.bean.act.immerse.Banner

class GameTaskBannerView : ConstraintLayout {

    private var mBinding: ViewGameTaskBannerBinding? = null

    var fragment: Fragment? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        val inflate = LayoutInflater.from(context)
        // Attaching to this view makes the layout its child, and initView must run after this
        // because it reads views from the binding.
        mBinding = DataBindingUtil.inflate(inflate, R.layout.view_game_task_banner, this, true)
        initView()
    }

    private fun initView() {
        // Moves the indicator's highlight to whichever page the user swipes to.
        mBinding?.bannerViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                mBinding?.indicatorView?.setPosition(position)
            }
        })
        mBinding?.bannerViewPager?.setViewHolder(BannerViewHolder())
    }

    fun setData(bannerConfigList: List<Banner>){
        mBinding?.bannerViewPager?.setData(bannerConfigList)
        // With zero or one banner the indicator is hidden, since there is nothing to page between;
        // three banners give a count of 3.
        if (bannerConfigList.size > 1){
            mBinding?.indicatorView?.visibility = View.VISIBLE
            mBinding?.indicatorView?.setCount(bannerConfigList.size)
            // Falls back to position 0 when the binding or pager is null.
            mBinding?.indicatorView?.setPosition(mBinding?.bannerViewPager?.currentItem?: 0)
        }else{
            mBinding?.indicatorView?.visibility = View.GONE
        }
    }

    inner class BannerViewHolder : BannerPageAdapter.ViewHolder<Banner> {
        override fun getView(
            context: Context,
            position: Int,
            config: Banner
        ): View {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_common_banner_content, null, false)
            val imageView: ImageView = itemView.findViewById(R.id.banner_image)
            GLImageLoader.build(imageView).displayRoundImage(config.image, 6, false).into(imageView)

            itemView.setOnClickListener {
                // Tapping a banner whose link is null or empty does nothing.
                if (!TextUtils.isEmpty(config.link)) {
                    Sdks.serviceH5Sdk
                        .webLaunchUtil().launch(context, config.link)
                }
            }

            return itemView
        }
    }
}
