/*
 * Renders a welfare-area feed card for a VIP currency. On bind it reads display settings from the
 * config's extension JSON, fills the shared header and background, and swaps a lazily inflated
 * body into rlBody. The WelfareLogic held by the base class supplies two LiveData streams, sign
 * state and currency balance, and is asked to load the balance. The card switches between a signed
 * layout, which shows a balance row, and an unsigned layout of scrollable reward tiles. A tap on
 * the card or on any tile opens config.value through the H5 launcher and sends a click event built
 * like the exposure event.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaVipCurrencyBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import org.json.JSONObject

internal class WelfareAreaVipCurrencyViewHolder(parent: ViewGroup?,
                                                viewModel: CircleComponentViewModel,
                                                pageId: String,
                                                squareId: String?,
                                                lifecycleOwner: LifecycleOwner)
    : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Inflated once per holder, on first access, without a parent. Every later bind reuses the
     * same view tree, so view state set in one bind stays until it is overwritten.
     */
    private val bodyBindingDelegate = lazy {
        DataBindingUtil.inflate<WelfareAreaVipCurrencyBodyLayoutBinding>(LayoutInflater.from(context), R.layout.welfare_area_vip_currency_body_layout, null, false)
    }
    private val bodyBinding: WelfareAreaVipCurrencyBodyLayoutBinding
        get() = bodyBindingDelegate.value

    /**
     * Runs when WelfareLogic publishes a new sign state. Only a true value tells the logic that
     * the bound component was applied; the state check at the end of binding switches layouts
     * without sending that notice.
     */
    private val signStateObserver = Observer<Boolean> { signed ->
        if (signed) {
            onSignedState()

            (logic as WelfareLogic).notifyComponentApplied(mBindData as CircleComponentEntity)
        } else {
            onUnsignedState()
        }
    }
    /**
     * Balance text rule, shared with the end of onBindViewHolder: when logged out the text is
     * empty, a null or blank balance shows a fixed fallback text, and otherwise the balance itself
     * is shown. Example: logged in with "  " gives the fallback; logged out with "120" gives empty
     * text.
     */
    private val currencyBalanceObserver = Observer<String> {
        bodyBinding.tvCurrency.text = if (!RepoHelper.isLogined()) {
            ""
        } else {
            if (it.isNullOrBlank()) Util.d("") else it
        }
    }

    /**
     * Set only by parseExt. currencyType and configId go to the balance load; the other fields
     * style the header, the background and the two body layouts.
     */
    private var currencyType: String? = null
    private var configId: String? = null
    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaBackground: String? = null
    private var welfareAreaButtonUnsignedPhoto: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaButtonSignedPhoto: String? = null
    private var welfareAreaSignedText: String? = null
    private var welfareAreaSignedTextColor: String? = null
    private var welfareAreaSignedCurrencyIcon: String? = null
    private var welfareAreaSignedCurrencyColor: String? = null
    private var welfareAreaSignedBottomPhoto: String? = null

    /**
     * Returns a fixed type key for this holder.
     */
    override fun getWelfareType() = Util.d("")

    /**
     * Order matters here. parseExt must run before the header, the load call and the state layouts
     * read the fields. The body must be inside rlBody before either state fills it. Observers are
     * attached before the load is requested.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        show(true)

        // With no config, nothing is parsed and the fields keep the values from an earlier bind of
        // this holder.
        data?.config?.let {
            parseExt(it.extString)

            binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)
            binding.rlHeader.setRedDot(false)

            GLImageLoader.build(binding.ivBg)
                    .displayImage(welfareAreaBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivBg)
        }

        //init block view
        binding.rlBody.removeAllViews()
        // The reused body root may still be a child of rlBody from a previous bind. Clearing
        // rlBody first avoids adding a view that already has a parent, which ViewGroup.addView
        // rejects with IllegalStateException.
        binding.rlBody.addView(bodyBinding.root)

        //set onclick
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // mBindData is read at click time, so the link and the logged config follow
                // whatever was bound last, not the data present when the listener was set.
                com.netease.gl.compfeed.component.Sdks.serviceH5Sdk.webLaunchUtil().launch(context, (mBindData as CircleComponentEntity?)?.config?.value)
                logClick((mBindData as CircleComponentEntity?)?.config)
            }
        })

        (logic as WelfareLogic).signStateLd().observe(lifecycleOwner, signStateObserver)
        (logic as WelfareLogic).currencyBalanceLd().observe(lifecycleOwner, currencyBalanceObserver)
        (logic as WelfareLogic).loadVipCurrency(currencyType, configId)

        // LiveData accepts the same observer again with the same owner on each bind. The values
        // already held are also applied directly, so the card shows the right state before the
        // logic emits anything new.
        if ((logic as WelfareLogic).signStateLd().value == true) {
            onSignedState()
        } else {
            onUnsignedState()
        }

        val balance = (logic as WelfareLogic).currencyBalanceLd().value
        // Same text rule as currencyBalanceObserver, applied to the balance already held.
        bodyBinding.tvCurrency.text = if (!RepoHelper.isLogined()) "" else if (balance.isNullOrBlank()) Util.d("") else balance
    }

    /**
     * Sends one tracking event with the page id and a JSON string holding the config's id, name
     * and value, the square id, and the app key cached for that square (empty when there is none).
     * Any exception while building or sending is printed and dropped, so a tracking failure does
     * not escape into binding.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config != null) {
            try {
                val obj = JsonObject().apply {
                    addProperty(Util.d(""), config.id)
                    addProperty(Util.d(""), config.name)
                    addProperty(Util.d(""), squareId)
                    addProperty(Util.d(""), Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey ?: "")
                    addProperty(Util.d(""), config.value)
                }
                // LinkedHashMap keeps the parameters in insertion order.
                val params = LinkedHashMap<String, String>()
                params[Util.d("")] = pageId
                params[Util.d("")] = JsonUtil.toJsonString(obj)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same payload and error handling as logExposure, tracked under its own event key.
     */
    private fun logClick(config: AppConfigEntity?) {
        if (config != null) {
            try {
                val obj = JsonObject().apply {
                    addProperty(Util.d(""), config.id)
                    addProperty(Util.d(""), config.name)
                    addProperty(Util.d(""), squareId)
                    addProperty(Util.d(""), Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey ?: "")
                    addProperty(Util.d(""), config.value)
                }
                val params = LinkedHashMap<String, String>()
                params[Util.d("")] = pageId
                params[Util.d("")] = JsonUtil.toJsonString(obj)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the balance row, hides the reward strip and styles both from the ext fields. Each text
     * color comes from parseToColorOr, given the configured value and a fixed default.
     */
    private fun onSignedState() {
        binding.rlHeader.setActionUrl(welfareAreaButtonSignedPhoto)

        bodyBinding.llSigned.visibility = View.VISIBLE
        bodyBinding.hsvExpand.visibility = View.GONE

        bodyBinding.tvCurrencyName.text = welfareAreaSignedText
        bodyBinding.tvCurrencyName.setTextColor(parseToColorOr(welfareAreaSignedTextColor, Color.parseColor(Util.d(""))))
        GLImageLoader.build(bodyBinding.ivCurrency).displayImage(welfareAreaSignedCurrencyIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(bodyBinding.ivCurrency)
        bodyBinding.tvCurrency.setTextColor(parseToColorOr(welfareAreaSignedCurrencyColor, Color.parseColor(Util.d(""))))
        GLImageLoader.build(bodyBinding.ivBottom).displayImage(welfareAreaSignedBottomPhoto)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(bodyBinding.ivBottom)
    }

    /**
     * Rebuilds the reward strip from config.itemList on every call. Old tiles are removed first,
     * so repeated state changes do not stack duplicate tiles. Null bind data, config or item list
     * leaves the strip empty.
     */
    private fun onUnsignedState() {
        binding.rlHeader.setActionUrl(welfareAreaButtonUnsignedPhoto)

        bodyBinding.llSigned.visibility = View.GONE
        bodyBinding.hsvExpand.visibility = View.VISIBLE

        bodyBinding.llRewardList.removeAllViews()
        (mBindData as CircleComponentEntity?)?.let {
            it.config?.let { config ->
                config.itemList?.let { itemList ->
                    for (item in itemList) {
                        val dayItemBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(LayoutInflater.from(context),
                                R.layout.item_welfare_area_reward_normal, null, false)
                        // Each tile is 52 dp wide, converted by DisplayUtil.dip2px, and matches
                        // the strip's height. Five items therefore need 260 dp of scroll width.
                        val layoutParams = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 52f), LinearLayout.LayoutParams.MATCH_PARENT)
                        GLImageLoader.build(dayItemBinding.ivIcon)
                                .displayImage(item.icon)
                                .setPlaceHolder(R.drawable.bg_transparent)
                                .into(dayItemBinding.ivIcon)
                        // Every tile uses the single gift background from ext; only the icon and
                        // the name come from the item.
                        GLImageLoader.build(dayItemBinding.vBg)
                                .displayImage(welfareAreaGiftBackground)
                                .setPlaceHolder(R.drawable.bg_transparent)
                                .into(dayItemBinding.vBg)
                        dayItemBinding.tvDay.text = item.name
                        bodyBinding.llRewardList.addView(dayItemBinding.root, layoutParams)
                        // The round font is applied only to tiles for squares that
                        // UISpecialHelper.isEggParty reports true.
                        if (UISpecialHelper.isEggParty(squareId)) {
                            setU5FontRound(dayItemBinding.tvDay)
                        }

                        // A tile tap does the same as a card tap.
                        dayItemBinding.root.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                com.netease.gl.compfeed.component.Sdks.serviceH5Sdk.webLaunchUtil().launch(context, (mBindData as CircleComponentEntity?)?.config?.value)
                                logClick((mBindData as CircleComponentEntity?)?.config)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * optString yields an empty string for a missing key, so any JSON that parses overwrites every
     * field. A null ext or unparseable JSON changes nothing: the JSONObject constructor throws
     * before any assignment, so all fields keep their earlier values.
     */
    private fun parseExt(ext: String?) {
        if (ext != null) try {
            val obj = JSONObject(ext)
            currencyType = obj.optString(Util.d(""))
            configId = obj.optString(Util.d(""))
            welfareAreaTitlePhoto = obj.optString(Util.d(""))
            welfareAreaBackground = obj.optString(Util.d(""))
            welfareAreaButtonUnsignedPhoto = obj.optString(Util.d(""))
            welfareAreaGiftBackground = obj.optString(Util.d(""))
            welfareAreaButtonSignedPhoto = obj.optString(Util.d(""))
            welfareAreaSignedText = obj.optString(Util.d(""))
            welfareAreaSignedTextColor = obj.optString(Util.d(""))
            welfareAreaSignedCurrencyIcon = obj.optString(Util.d(""))
            welfareAreaSignedCurrencyColor = obj.optString(Util.d(""))
            welfareAreaSignedBottomPhoto = obj.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }
}
