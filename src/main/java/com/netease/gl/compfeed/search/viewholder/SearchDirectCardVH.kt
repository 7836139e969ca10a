/*
 * Binds one direct-search result as a tappable card with a rounded icon, a title, a subtitle, an
 * optional action button and an optional tag. A tap on the whole card or on the button goes
 * through the same path: onClick opens the entity's link and logs through the base clickLog, then
 * a sug click is logged with the entity as JSON. Each bind also logs a sug exposure.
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

class SearchDirectCardVH(fragment: Fragment, parent: ViewGroup?) :
    SearchDirectAbsVH(fragment, parent, R.layout.item_search_direct_card) {

    /**
     * These are filled by findViews, which the base init calls, so they are ready before any bind.
     */
    private lateinit var imageView: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvAction: TextView
    private lateinit var tvType: TextView

    override fun findViews() {
        imageView = itemView.findViewById(R.id.iv_image)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title)
        tvAction = itemView.findViewById(R.id.tv_action)
        tvType = itemView.findViewById(R.id.tv_type)
    }

    override fun onBindViewHolder(data: SearchDirectEntity, payloads: MutableList<Any>?) {
        // A loader is built from the fragment on every bind, and the icon is drawn with a rounding
        // value of 12.
        val imageLoader = GLImageLoader.build(fragment)
        val image = imageLoader.displayRoundImage(data.icon, 12)
        image.into(imageView)
        tvTitle.text = data.title
        tvSubTitle.text = data.subtitle
        // The button is hidden when its text is null or empty.
        if (data.buttonText.isNullOrEmpty()) {
            tvAction.visibility = View.GONE
        } else {
            tvAction.visibility = View.VISIBLE
            tvAction.text = data.buttonText
        }

        // The tag appears only when showTag is true and cardTag is not empty.
        if (data.showTag && !data.cardTag.isNullOrEmpty()) {
            tvType.visibility = View.VISIBLE
            tvType.text = data.cardTag
        } else {
            tvType.visibility = View.GONE
        }

        // The listeners are replaced on every bind, so they always capture the current data. The
        // fast-click check inside onClick skips only the launch and clickLog, so the sug click log
        // below still runs on every tap.
        tvAction.setOnClickListener {
            onClick(data)

            SearchDirectLogHelper.clk_search_sug(Util.d(""), JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
        }

        itemView.setOnClickListener {
            onClick(data)

            SearchDirectLogHelper.clk_search_sug(Util.d(""), JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
        }

        // The exposure is logged on every bind, so rebinding the same entity logs it again.
        SearchDirectLogHelper.exposure_search_sug(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
    }

    private fun onClick(data: SearchDirectEntity) {
        // A rapid repeat tap returns here, before the link is opened.
        if (Utils.isFastClick()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.link)

        clickLog()
    }
}
