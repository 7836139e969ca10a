/*
 * Shows a circle-page card with a currency balance and a sign-in hint, and swaps its title, hint
 * and button image between logged-in and logged-out variants. On each bind, the config's extension
 * JSON is parsed into the holder's string fields and the images are loaded. A click handler is set
 * that opens the config value as a web page, and three LiveData observers are attached before
 * WelfareLogic is asked to load the currency. The observers read the parsed fields later, so
 * parsing has to happen before results or auth events arrive. Click and exposure logging build the
 * same JSON payload and send it through the event tracker.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.databinding.ItemSquareVipCurrencyBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.json.JSONObject

class ComponentVipCurrencyHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<WelfareLogic, ItemSquareVipCurrencyBinding>(
        parent,
        R.layout.item_square_vip_currency,
        viewModel,
        pageId,
        squareId,
        lifecycleOwner
    ) {

    /**
     * These fields are filled by parseExt and read by the bind code and the observers, so they
     * hold the values from the most recent successful parse.
     */
    private var signedText: String? = null
    private var unsignedText: String? = null
    private var buttonImage: String? = null
    private var currencyName: String? = null
    private var configId: String? = null
    private var currencyType: String? = null

    private var logoutText: String? = null
    private var logoutTitle: String? = null
    private var logoutButtonImage: String? = null

    override fun onFindViews() {
    }

    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    /**
     * Does nothing when config is null. The payload holds the config id, name and value, the
     * squareId, and the appKey of the cached game for that squareId, or an empty string when no
     * game is found. It is serialized and paired with pageId. Any exception is only printed, so a
     * logging failure never stops the click's navigation.
     */
    private fun logClick(config: AppConfigEntity?) {
        config?.let {
            try {
                val json = JsonObject().apply {
                    addProperty(Util.d(""), it.id)
                    addProperty(Util.d(""), it.name)
                    addProperty(Util.d(""), squareId)
                    val gameEntity = Sdks.serviceGameCenterSdk.gameCenterCache()
                        .getBySquareId(squareId)
                    addProperty(Util.d(""), gameEntity?.appKey ?: "")
                    addProperty(Util.d(""), it.value)
                }
                val clickAction = mapOf(
                    Util.d("") to pageId,
                    Util.d("") to JsonUtil.toJsonString(json)
                )
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), clickAction)
                LogUtil.d(Util.d(""), Util.d("") + it.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null ext leaves every field unchanged. Invalid JSON throws in the JSONObject constructor
     * before any assignment, and the empty catch then keeps all fields from the previous bind.
     * Keys missing from valid JSON become empty strings through optString, not null.
     */
    private fun parseExt(ext: String?) {
        ext?.let {
            try {
                JSONObject(it).apply {
                    currencyType = optString(Util.d(""))
                    configId = optString(Util.d(""))
                    currencyName = optString(Util.d(""))
                    unsignedText = optString(Util.d(""))
                    signedText = optString(Util.d(""))
                    buttonImage = optString(Util.d(""))

                    logoutText = optString(Util.d(""))
                    logoutTitle = optString(Util.d(""))
                    logoutButtonImage = optString(Util.d(""))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The font loads inside a coroutine in the owner's lifecycleScope, so the typeface is applied
     * after loading finishes, and the work is cancelled if the owner is destroyed first.
     */
    private fun setU5FontRound(textView: TextView?) {
        textView?.let {
            lifecycleOwner.lifecycleScope.launch {
                val typface = com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.font()
                    .loadPathFontKWithKey(Util.d("")) as Typeface
                it.setTypeface(typface)
            }
        }
    }

    /**
     * Builds the same payload as logClick, differing only in the tracked event.
     */
    override fun logExposure(config: AppConfigEntity?) {

        config?.let {
            try {
                val json = JsonObject().apply {
                    addProperty(Util.d(""), it.id)
                    addProperty(Util.d(""), it.name)
                    addProperty(Util.d(""), squareId)
                    val gameEntity = Sdks.serviceGameCenterSdk.gameCenterCache()
                        .getBySquareId(squareId)
                    addProperty(Util.d(""), gameEntity?.appKey ?: "")
                    addProperty(Util.d(""), it.value)
                }
                val exposureAction = mapOf(
                    Util.d("") to pageId,
                    Util.d("") to JsonUtil.toJsonString(json)
                )
                Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), exposureAction)
                LogUtil.d(Util.d(""), Util.d("") + it.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data ?: return
        // Only a non-null config is bound, so a null config leaves the views showing whatever they
        // held before.
        data.config?.let { cfg ->
            cfg.extString.apply {
                parseExt(this)
            }
            //background
            GLImageLoader.build(binding.ivBackground)
                .displayRoundImage(cfg.background, 8, false)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBackground)
            GLImageLoader.build(binding.ivIcon)
                .displayImage(cfg.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivIcon)
            // The login state is checked only at bind time here. authObserver repeats this choice
            // when a LoadDataWithAuthEvent arrives.
            binding.tvCurrencyName.text =
                if (RepoHelper.isLogined()) currencyName else logoutTitle
            //u5 round font for egg party
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(binding.tvCurrencyName)
                setU5FontRound(binding.tvHint)
                setU5FontRound(binding.tvCurrencyValue)
            }
            //button
            GLImageLoader.build(binding.ivBtn)
                .displayImage(if (RepoHelper.isLogined()) buttonImage else logoutButtonImage)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBtn)
            //点击跳转
            binding.root.setOnClickListener {
                // A null or blank value skips navigation, but the click is still logged.
                if (!cfg.value.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, cfg.value)
                }
                logClick(data.config)
            }

            (logic as WelfareLogic).signStateLd().observe(lifecycleOwner, signStateObserver)
            (logic as WelfareLogic).currencyBalanceLd().observe(lifecycleOwner, currencyBalanceObserver)
            viewModel.circleEvent().observe(lifecycleOwner, authObserver)
            //load data
            (logic as WelfareLogic).loadVipCurrency(currencyType, configId)
        }
    }

    /**
     * Reacts only to LoadDataWithAuthEvent and refreshes just the title and button image. The hint
     * and balance are updated through the logic's LiveData.
     */
    private val authObserver = Observer<CircleEvent> {
        if (it is LoadDataWithAuthEvent) {
            binding.tvCurrencyName.text =
                if (RepoHelper.isLogined()) currencyName else logoutTitle
            GLImageLoader.build(binding.ivBtn)
                .displayImage(if (RepoHelper.isLogined()) buttonImage else logoutButtonImage)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBtn)
        }
    }

    /**
     * When logged in, true shows signedText and false shows unsignedText. When logged out,
     * logoutText is shown whatever the sign state is.
     */
    private val signStateObserver = Observer<Boolean> {
        binding.tvHint.text = if (RepoHelper.isLogined()) {
            if (it) signedText else unsignedText
        } else {
            logoutText
        }
    }
    /**
     * When logged in, a null or blank balance is replaced by a fixed Util.d text, and any other
     * value is shown as received. When logged out, the value is cleared to an empty string.
     */
    private val currencyBalanceObserver = Observer<String> {
        binding.tvCurrencyValue.text = if (RepoHelper.isLogined()) {
            if (it == null || it.isBlank()) {
                Util.d("")
            } else {
                it
            }
        } else {
            ""
        }
    }
}
