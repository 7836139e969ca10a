package com.netease.gl.serviceh5.webview.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.component.ServiceH5Router
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingAdData
import com.netease.gl.serviceh5.webview.floating.role.FloatingType
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingAdRole

/**
 * 页内广告悬浮窗：点击打开广告链接；折叠按钮收起/展开广告图，折叠状态按广告id记在 WebFloatingAdRole
 */
class WebFloatingAdView : WebFloatingView<WebFloatingAdData> {
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : super(
        context,
        attributeSet,
        defAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_web_ad_floating, this, true)
        ivAd = findViewById(R.id.iv_floating_ad)
        ivFold = findViewById(R.id.iv_floating_fold)
        ivAd.setOnClickListener {
            val data = adData ?: return@setOnClickListener
            ServiceH5Router.router.glRouterHandle(context, data.link)
        }
        ivFold.setOnClickListener {
            val folded = ivAd.visibility == View.VISIBLE
            WebFloatingAdRole.instance()?.addOrRemoveFoldState(adData?.id, folded)
            showFolded(folded)
        }
    }

    private val ivAd: ImageView
    private val ivFold: ImageView
    private var adData: WebFloatingAdData? = null

    private fun showFolded(folded: Boolean) {
        ivAd.visibility = if (folded) View.GONE else View.VISIBLE
    }

    override fun ofFloatingType(): FloatingType {
        return FloatingType.AD_ROLE
    }

    override fun updateData(newFloatingData: WebFloatingAdData) {
        adData = newFloatingData
        GLImageLoader.build(this).displayImage(newFloatingData.iconUrl).into(ivAd)
        showFolded(WebFloatingAdRole.instance()?.isFloatingFoldState(newFloatingData.id) == true)
    }
}
