/*
 * Irregular-layout grid cell that shows an entry's name and icon and opens the entry's value as a
 * web page on click. A preference flag, read when the holder is created, records whether a
 * one-time popup tip was already shown. If the flag was false, the first bind sets it in memory
 * and in preferences before posting the popup, so holders created later read true. Each bind with
 * data reports exposure. A click on an entry with a non-empty value reports a click before
 * launching.
 */
package com.netease.gl.compfeed.cbg.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.PopupCbgNewZoneFirstTipBinding
import com.netease.gl.compfeed.cbg.widget.popup.CbgNewZonePopupTipWindow
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.widget.SimplePopupTipWindow
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CbgToolEntranceVH(parent: ViewGroup, parentAppConfig: AppConfigEntity) : CbgAppConfigBaseVH(parent,R.layout.item_cbg_grid_irregular, parentAppConfig) {

    private lateinit var ivIcon: ImageView

    private lateinit var tvTitle: TextView
    /**
     * Read once at construction, not on each bind.
     */
    private var showEntranceFirstTip = GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(), Util.d(""), false)

    override fun findViews() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        ivIcon = itemView.findViewById(R.id.iv_icon)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The click is tracked even when there is no entry or no value to open.
                ViewClickTracker.trackClick(v)
                mBindData?.let {
                    // Entries with an empty or null value neither log a click nor launch anything.
                    if (!TextUtils.isEmpty(it.value)) {
                        this@CbgToolEntranceVH.clkCardSingle()
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(this@CbgToolEntranceVH.context, it.value)
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(entryConfig: AppConfigEntity?, payloads: MutableList<Any?>?) {
        if (entryConfig == null) itemView.visibility = View.GONE
        else {
            itemView.visibility = View.VISIBLE
            tvTitle.text = entryConfig.name
            GLImageLoader.build(itemView.context).displayImage(entryConfig.icon).into(ivIcon)

            // The new-zone tip is shown only once and remembered in the preferences
            if (!showEntranceFirstTip) {
                // The field is set first, so rebinding this same holder does not show the tip
                // again.
                showEntranceFirstTip = true
                GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), Util.d(""), true)
                // Posting defers the popup until after this bind returns, so the item view can
                // serve as its anchor.
                itemView.post(object : Runnable {
                    override fun run() {
                        val popupWindow: SimplePopupTipWindow<PopupCbgNewZoneFirstTipBinding> = CbgNewZonePopupTipWindow(itemView.context)
                        popupWindow.show(itemView)
                    }
                })
            }
            // Reported on every bind with data, including rebinds of a recycled holder.
            exposureCardSingle()
        }
    }
}
