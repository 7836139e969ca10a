/*
 * Binds a feed block for an activity entrance, showing the title and icon from the first config
 * item, the user's currency balances, a once-a-day red dot and a time-left label. onBindViewHolder
 * stores the item's value as actId and attaches observer to the CurrencyInfoViewModel LiveData.
 * Each emission then formats the balances, finds the activity with that actId to fill link,
 * endTime and bdUser, and refreshes the dot and the time label. The click handler and the observer
 * share link, currentTime and one preference key, so a click records the day the dot was
 * dismissed. When less than a day is left, a CurrencyCountDownTimer updates tvTime every second.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemCurrencyActivityEntranceBinding
import com.netease.gl.compfeed.feed.list.sub.currency.CurrencyInfoViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.currency.CurrencyBasicInfoEntity
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.math.RoundingMode
import java.text.DecimalFormat

class CurrencyActEntranceViewHolder(
    val binding: ItemCurrencyActivityEntranceBinding,
    val fragment: GLFragment,
    val squareId: String,
) : AbsConfigBlockVH<AppConfigWrapData>(binding.root, fragment) {

    /**
     * Created lazily through the fragment on first access, which happens in onBindViewHolder.
     */
    private val viewModel by lazy { fragment.getViewModel(CurrencyInfoViewModel::class.java) }
    /**
     * Set from the bound config item; it selects which entry of actInfos the observer reads.
     */
    private var actId: String? = null
    private var link: String? = null;
    /**
     * One timer per holder; the old one is cancelled before it is replaced so two timers never
     * write tvTime.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays -1 until a matching activity arrives, so with no match the remaining time is negative
     * and the ended branch runs.
     */
    private var endTime: Long = -1;
    private var currentTime: Long = 0;
    private var bdUser: Boolean = false

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment, squareId: String): CurrencyActEntranceViewHolder {
            val binding: ItemCurrencyActivityEntranceBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_currency_activity_entrance,
                parent,
                false
            )
            return CurrencyActEntranceViewHolder(binding, glFragment, squareId)
        }
    }

    /**
     * Sends an extra event tagged with the hosting fragment's page id, after the base exposure
     * logging.
     */
    override fun logExposure() {
        super.logExposure()
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }

    /**
     * Applies each CurrencyBasicInfoEntity; a null value changes nothing, and fields it does not
     * touch keep their previous values.
     */
    @SuppressLint("")
    val observer = Observer<CurrencyBasicInfoEntity> {
        if (it != null) {
            if (it.currencyInfos != null && !it.currencyInfos.isNullOrEmpty()) {
                for (currencyInfo in it.currencyInfos) {
                    val balance = currencyInfo.balance
                    // Below 10000 the balance is truncated to an integer, so 9999.7 shows 9999;
                    // otherwise it is divided by 10000 and formatted with RoundingMode.DOWN, so
                    // extra digits are dropped rather than rounded.
                    val balanceStr = if (balance < 10000) {
                        "" + balance.toInt()
                    } else {
                        val df = DecimalFormat(Util.d(""))
                        df.roundingMode = RoundingMode.DOWN//设置四舍五入或者不四舍五入
                        df.format(balance / 10000) + Util.d("")
                    }

                    when (currencyInfo.currencyType) {
                        Util.d("") -> {
                            binding.tvCoinBalance.text = balanceStr
                        }

                        Util.d("") -> {
                            // A zero balance hides both the super coin value and its view instead
                            // of showing 0.
                            if (balance != 0.toDouble()) {
                                binding.tvSuperCoinBalance.text = balanceStr
                                binding.tvSuperCoinBalance.isVisible = true
                                binding.vSuperCoin.isVisible = true
                            } else {
                                binding.tvSuperCoinBalance.isVisible = false
                                binding.vSuperCoin.isVisible = false
                            }
                        }
                    }
                }
            }

            currentTime = it.currentTime
            // Scans every entry, and if several share actId the last one wins; if none matches,
            // link, endTime and bdUser keep their old values.
            it.actInfos?.forEach { item ->
                if (item.actId == actId) {
                    link = item.actLink
                    endTime = item.endTime
                    bdUser = item.bdUser
                }
            }

            //红点
            val lastTime = GlSharePreferencesUtil.getLong(
                context,
                Util.d("") + squareId + RepoHelper.getUid(),
                0
            );

            // For bd users the dot shows when nothing is stored (0) or the stored click time is on
            // a different day from the server's currentTime; the key must match the one the click
            // handler writes.
            if (bdUser) {//是不是bd用户
                binding.vRedDot.isVisible = (lastTime == 0L || !TimeUtil.isSameDay(lastTime, currentTime))
            } else {
                binding.vRedDot.isVisible = false
            }

            //时间
            if (endTime - currentTime <= 0) {
                // Ended: any running countdown is cancelled so it cannot overwrite this text.
                binding.tvTime.isVisible = true
                binding.tvTime.text = Util.d("")
                countDownTimer?.cancel()
            } else if (endTime - currentTime < 24 * 3600 * 1000) {
                // Under 86,400,000 ms left, a fresh timer counts down the remaining time, e.g.
                // 3,725,000 ms starts at 1 h 2 min 5 s.
                countDownTimer?.cancel()
                countDownTimer = CurrencyCountDownTimer(endTime - currentTime, this)
                binding.tvTime.isVisible = true
                countDownTimer?.start()
            } else if (endTime - currentTime < 3 * 24 * 3600 * 1000) {
                binding.tvTime.isVisible = true
                binding.tvTime.text = Util.d("") + "${(endTime - currentTime) / (24 * 3600 * 1000)}" + ""
            } else {
                binding.tvTime.isVisible = false
            }
        }
    }

    /**
     * Only the first config item is used; a null wrap or an empty list leaves the holder unbound.
     */
    override fun onBindViewHolder(wrap: AppConfigWrapData?, payloads: MutableList<Any>?) {
        val data = wrap?.mConfig?.itemList?.firstOrNull()
        data?.let {
            actId = data.value
            binding.tvTitle.text = data.name
            GLImageLoader.build(binding.ivPicture).displayRoundImage(
                data.icon, 8
            ).into(binding.ivPicture)

            // Runs on every bind; LiveData ignores adding the same observer again with the same
            // owner, so updates reach this holder once.
            viewModel.currencyActInfo.observe(fragment, observer)

            // Logged-out users get the coin text reset and the super coin hidden, whatever data
            // was observed.
            if (!RepoHelper.isLogined()) {
                binding.tvCoinBalance.text = Util.d("")
                binding.vSuperCoin.isVisible = false
                binding.tvSuperCoinBalance.isVisible = false
            }

            itemView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                // Does nothing until the observer has found a link; storing currentTime hides the
                // dot until a later day.
                link?.let { link ->
                    GlSharePreferencesUtil.putLong(
                        context,
                        Util.d("") + squareId + RepoHelper.getUid(),
                        currentTime
                    )
                    binding.vRedDot.isVisible = false

                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
                    logClick()
                }
            }
        }
    }

    /**
     * Logs the click event tagged with the fragment's page id.
     */
    private fun logClick() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }
}
