/*
 * Shows a customer-service card for the user's current VIP level. fetchInitData reads a static
 * config list, keeps the entry matching that level, and enables the card only when one exists.
 * onCreateView inflates the layout once and reuses it. onViewAdd then fills in the entry's name,
 * description and icon, and sets click handlers that open privilege pages and log the click.
 * logExposure adds this card's exposure event to the base logging.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.reflect.TypeToken
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.NeteaseVipCustomServiceEntity
import com.netease.gl.databinding.LayoutHeartEaseVipCustomerServiceBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.xcrash.Util

class HeartEaseCustomerServiceCard(
    hostPage: ICardHostPage,
    neteaseVipCardControl: INeteaseVipCardControl
) : HeartEaseBaseCard(HeartEaseCardType.CUSTOMER_SERVICE, hostPage, neteaseVipCardControl) {
    private var binding: LayoutHeartEaseVipCustomerServiceBinding? = null
    private var neteaseVipCustomServiceEntity: NeteaseVipCustomServiceEntity? = null

    override fun fetchInitData() {
        priority = 6
        //拉取配置
        val sdk = Sdks.serviceConfigSdk
        val configList = sdk.staticConfigManager()
            .getStaticConfig(Util.d(""), object : TypeToken<List<NeteaseVipCustomServiceEntity>>() {})
        //获取
        neteaseVipCustomServiceEntity = configList.find {
            it.vip == neteaseVipCardControl.neteaseVipInfo?.currentLv
        }
        // With no matching entry, onEnable is never called for this card.
        if (neteaseVipCustomServiceEntity != null) neteaseVipCardControl.onEnable(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The binding is kept, so later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_heart_ease_vip_customer_service,
                parent,
                false/*must be false,when true will auto add the xml view to the parent*/
            )
        }
        return binding!!.root
    }

    /**
     * onCreateView must run first, since binding is dereferenced with !!.
     */
    override fun onViewAdd() {
        val entity = neteaseVipCustomServiceEntity
        // With no entry, the texts, icon and detail click stay unset, but the whole-card click
        // below is still set.
        entity?.run {
            binding!!.tvCustomerServiceName.text = name
            binding!!.tvCustomerServiceDescription.text = desc
            GLImageLoader.build(binding!!.ivCustomerServiceIcon)
                .displayImage(icon)
                .setAsDrawable()
                .setPlaceHolder(R.drawable.ic_heart_ease_customer_service)
                .into(binding!!.ivCustomerServiceIcon)
            // The detail text opens the user's own privilege page, while a tap elsewhere opens the
            // privilege collection. Both log the current level.
            binding!!.tvDetail.setOnClickListener {
                neteaseVipCardControl.openMyPrivilegeH5()
                SelfPageLogHelper.logClkInfoPage35(
                    PageUtils.findPageId(fragment),
                    neteaseVipCardControl.neteaseVipInfo?.currentLv,
                    Util.d(""), Util.d(""), Util.d(""))
            }
        }
        binding!!.root.setOnClickListener {
            neteaseVipCardControl.openPrivilegeCollectionH5()
            SelfPageLogHelper.logClkInfoPage35(
                PageUtils.findPageId(fragment),
                neteaseVipCardControl.neteaseVipInfo?.currentLv,
                Util.d(""), Util.d(""), Util.d(""))
        }
    }

    override fun logExposure() {
        super.logExposure()
        SelfPageLogHelper.logExpInfoPage35(
            PageUtils.findPageId(fragment),
            neteaseVipCardControl.neteaseVipInfo?.currentLv,
            Util.d(""), Util.d(""))
    }
}
