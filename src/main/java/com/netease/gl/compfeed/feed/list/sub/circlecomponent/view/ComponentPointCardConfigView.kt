/*
 * Renders one config entry as a card with an icon and an optional label. setData makes the whole
 * card open the entry's value through the H5 SDK and then report the click through clickLog. It
 * also loads the icon and the name inside the owner's lifecycle scope.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlin.reflect.KFunction1
import kotlinx.coroutines.launch

class ComponentPointCardConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    private val ivConfig: ImageView
    /**
     * Nullable and only used with a safe call, so a layout without tvConfig still works; ivConfig
     * has no such tolerance.
     */
    private val tvConfig: TextView?

    init {
        val inflaterView = LayoutInflater.from(context).inflate(R.layout.view_point_card, this, true)
        ivConfig = inflaterView.findViewById(R.id.ivConfig)
        tvConfig = inflaterView.findViewById(R.id.tvConfig)
    }

    fun setData(
        owner: LifecycleOwner,
        childConfig: AppConfigEntity,
        clickLog: KFunction1<AppConfigEntity, Unit>
    ) {
        setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, childConfig.value)
            clickLog(childConfig)
        }
        // Runs in the owner's lifecycleScope, so the work is cancelled when the owner is
        // destroyed. A null or empty name leaves the previous label text in place.
        owner.lifecycleScope.launch {
            GLImageLoader.build(ivConfig).displayImage(childConfig.icon).into(ivConfig)
            if(!childConfig.name.isNullOrEmpty()) {
                tvConfig?.text = childConfig.name
            }
        }
    }
}
