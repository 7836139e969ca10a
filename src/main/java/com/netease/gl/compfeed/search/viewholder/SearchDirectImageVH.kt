/*
 * Binds one search-direct entity into an image card row: findViews caches the child views, and
 * onBindViewHolder then fills them from a SearchDirectEntity, hiding each text view whose value is
 * null or empty. Taps on the action button, image, title or subtitle all go through onSearchClick,
 * which drops fast repeated taps, opens the entity's link through the H5 web launcher and records
 * two click logs. Every bind also sends an exposure log, so rebinding the same row logs its
 * exposure again.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.search.log.SearchDirectLogHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity
import com.netease.xcrash.Util

class SearchDirectImageVH(fragment: Fragment, parent: ViewGroup?) : SearchDirectAbsVH(fragment, parent, R.layout.item_search_direct_image) {
    /**
     * These lateinit fields are assigned only in findViews, so findViews must run before
     * onBindViewHolder or reading them throws.
     */
    private lateinit var imageView: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvAction: TextView
    private lateinit var tvTag: TextView

    /**
     * actionBtn is true only for taps on the action button and defaults to false for the image,
     * title and subtitle; the link is launched before either click log is written.
     */
    private fun onSearchClick(url: String, data: SearchDirectEntity, actionBtn: Boolean = false) {
        // Ignore repeated taps in quick succession
        if (Utils.isFastClick()) {
            return
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        clickLog()
        // The entity goes into the click log as a JSON string built by JsonUtil, the same way the
        // exposure log builds it.
        SearchDirectLogHelper.clk_search_sug(
                if (actionBtn) Util.d("") else Util.d(""),
                JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
    }

    override fun findViews() {
        imageView = itemView.findViewById(R.id.iv_image)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title)
        tvAction = itemView.findViewById(R.id.tv_action)
        tvTag = itemView.findViewById(R.id.tv_type)
    }

    override fun onBindViewHolder(data: SearchDirectEntity, payloads: List<Any>?) {
        // The icon is loaded on every bind whatever its value, with 8 passed as the rounding
        // value.
        GLImageLoader.build(fragment).displayRoundImage(data.icon, 8).into(imageView)
        if (data.title
                        .isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = data.title
            tvTitle.visibility = View.VISIBLE
        }
        if (data.subtitle.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.text = data.subtitle
            tvSubTitle.visibility = View.VISIBLE
        }
        if (data.buttonText.isNullOrEmpty()) {
            tvAction.visibility = View.GONE
        } else {
            tvAction.text = data.buttonText
            tvAction.visibility = View.VISIBLE
        }
        // The tag needs both conditions: showTag true with cardTag "" still hides it.
        if (data.showTag && !data.cardTag.isNullOrEmpty()) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = data.cardTag
        } else {
            tvTag.visibility = View.GONE
        }
        // Listeners are set again on every bind so they capture the current data; a recycled row
        // therefore opens the new entity's link, not the one it showed before.
        tvAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchClick(data.link, data, true)
            }
        })
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchClick(data.link, data)
            }
        })
        tvTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchClick(data.link, data)
            }
        })
        tvSubTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchClick(data.link, data)
            }
        })
        // Exposure is logged on every bind, not once per entity.
        SearchDirectLogHelper.exposure_search_sug(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
    }
}
