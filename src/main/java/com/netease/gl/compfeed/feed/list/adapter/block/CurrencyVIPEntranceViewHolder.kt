/*
 * Binds a feed block that shows a config entry's title, button text and a non-scrolling horizontal
 * strip of icons, and opens the entry's link in the H5 web launcher when tapped. Each bind stores
 * the config and the current uid. It then clears and refills a reused sub-adapter, whose
 * PrizeHolder rows share the outer link and click logging. When the config names a currency type,
 * the block fetches that currency's balance on an IO scheduler and shows it on the main thread,
 * with the number highlighted in colour at the end of the text. Click and exposure logs fire only
 * while the logged-in uid still matches the uid captured at bind time.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemCurrencyVipEntranceBinding
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

class CurrencyVIPEntranceViewHolder(val binding: ItemCurrencyVipEntranceBinding, val fragment: GLFragment):  AbsConfigBlockVH<AppConfigWrapData>(binding.root, fragment){
    private var config: AppConfigEntity? = null
    /**
     * Shared with PrizeHolder, so tapping any icon opens the same link as the whole block. It is
     * reset from the config's value on every bind.
     */
    var link = ""
    /**
     * Uid captured at bind time. If the account changes, logging is skipped until the block is
     * rebound.
     */
    private var uid = ""

    /**
     * Built once per holder and reused across binds. It is cleared and refilled in
     * onBindViewHolder.
     */
    private val subAdapter: AdvancedAdapter by lazy {
        AdvancedAdapter().apply {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                    return parent?.let { PrizeHolder(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        data?.mConfig?.let {
            config = it
            uid = RepoHelper.getUid()
            // A new layout manager is set on every bind, and horizontal scrolling is disabled so
            // the icon strip stays fixed.
            binding.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
            subAdapter.clear()
            binding.recyclerView.adapter = subAdapter
            // Each icon is inserted at index 0, so the strip shows itemList in reverse order. For
            // example, icons [a, b, c] display as c, b, a.
            config?.itemList?.forEach { item ->
                subAdapter.add(0, item.icon)
            }
            link = config?.value ?: ""
            subAdapter.notifyItemRangeChanged(0, subAdapter.itemCount)
            binding.tvTitle.text = config?.name ?: ""
            binding.tvButton.text = config?.content ?: Util.d("")
            // The listener is replaced on each bind, and a blank link opens nothing but still logs
            // the click.
            itemView.setOnClickListener {
                logClick()
                if (link.isNotBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
                }
            }
            // The balance query runs only for a non-blank currency type, and its result is
            // delivered on the main thread.
            config?.ext?.currencyType?.takeIf { it.isNotBlank() }?.let { type ->
                val dispose = RepoHelper.getRedPacketRepo()?.queryCurrencyBalance(type)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe {
                    // The balance string goes at the very end of the combined text, so the span
                    // range below can be computed from its length alone.
                    val balance = SpannableString(it.balance.toInt().toString())
                    val text = SpannableString(Util.d("") + it.name + "" + balance)
                    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF5740))
                    if (!it.icon.isNullOrBlank()) {
                        GLImageLoader.build(binding.ivIcon).displayImage(it.icon).into(binding.ivIcon)
                    } else {
                        binding.ivIcon.setImageResource(R.drawable.ic_currency_vip_icon)
                    }
                    // Colours the last balance.length characters. For example, text of length 10
                    // with balance "25" colours characters 8 to 10.
                    text.setSpan(color, text.length - balance.length, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.tvBalance.text = text
                }
                // The subscription is handed to the fragment, and every rebind that has a currency
                // type adds another one.
                fragment.addDispose(dispose)
            }
        }
    }

    private fun logClick() {
        if (uid == RepoHelper.getUid()) {
            logClickSingle(config)
        }
    }

    override fun logExposure() {
        if (uid == RepoHelper.getUid()) {
            logExposureSingle(blockPromoteInfo, config)
        }
    }

    /**
     * Row of the icon strip whose bound data is an icon URL string.
     */
    inner class PrizeHolder(viewGroup: ViewGroup) : BaseViewHolder<String?>(viewGroup, R.layout.item_currency_activity_prize) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
            // For blank icon strings, both image loading and click setup are skipped.
            if (data.isNullOrBlank()) return
            val itemView = this.itemView
            val image = itemView.findViewById<ImageView>(R.id.image)
            GLImageLoader.build(image).displayImage(data).into(image)
            // The outer holder's link is read at click time, and the click is logged after
            // launching.
            itemView.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(itemView.context, link)
                logClick()
            }
        }
    }

    companion object{
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment):CurrencyVIPEntranceViewHolder {
            return CurrencyVIPEntranceViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.item_currency_vip_entrance, parent, false), glFragment)
        }
    }
}
