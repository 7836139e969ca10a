/*
 * Builds two LiveData streams from app config lists: basic info for currency activities and the
 * balance of a VIP currency. Each load method picks configs by their configType and sends one repo
 * request. The request runs on IO, its result comes back on main, and the subscription goes to
 * addDispose. Failures post null, and so does the activity load when no ids are found, so
 * observers must treat null as no data.
 */
package com.netease.gl.compfeed.feed.list.sub.currency

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.currency.CurrencyBasicInfoEntity
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 货币活动及货币余额 ViewModel
 */
class CurrencyInfoViewModel(application: Application) : DefaultViewModel(application) {
    private val _currencyActInfo = MutableLiveData<CurrencyBasicInfoEntity>()
    private val _vipCurrencyInfo = MutableLiveData<CurrencyInfo>()
    val currencyActInfo: LiveData<CurrencyBasicInfoEntity> = _currencyActInfo
    val vipCurrencyInfo: LiveData<CurrencyInfo> = _vipCurrencyInfo

    fun loadCurrencyActivityInfo(configList: List<AppConfigEntity>?) {
        if (configList.isNullOrEmpty()) return
        val actIds: MutableList<String> = mutableListOf()
        configList.forEach { config ->
            if (Sdks.serviceConfigSdk.configManager().configType(config) == 42) {
                var subConfig = config.itemList?.firstOrNull()
                if (subConfig?.value != null && Sdks.serviceConfigSdk.configManager().configType(subConfig) == 107) {
                    // 子配置类型为 107 时收集其 value 作为货币活动 id
                    actIds.add(subConfig.value)
                }
            }
        }
        // Posting null here replaces any earlier activity info, so an empty match does not leave
        // stale data.
        if (actIds.isEmpty()) {
            _currencyActInfo.postValue(null)
        } else {
            addDispose(
                userRepos.redPacketRepo.loadCurrencyActivityBasicInfo(actIds)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        _currencyActInfo.postValue(it)
                    }, {
                        onCurrencyActivityInfoError(it)
                    })
            )
        }
    }

    fun loadVipCurrencyInfo(configList: List<AppConfigEntity>?) {
        // A logged-out user gets no request and no post, so vipCurrencyInfo keeps its last value.
        if (!RepoHelper.isLogined()) return
        val vipConfig =
            ListUtils.find(configList) { config -> Sdks.serviceConfigSdk.configManager().configType(config) == 109 };
        // This check returns when any link of the chain is null, which keeps the !! on the next
        // line from throwing.
        if (vipConfig?.ext?.currencyType.isNullOrBlank()) return
        val currencyType: String = vipConfig!!.ext!!.currencyType!!
        addDispose(
            userRepos.redPacketRepo.queryCurrencyBalance(currencyType)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _vipCurrencyInfo.postValue(it)
                }, {
                    onVipCurrencyInfoError(it)
                })
        )
    }

    /**
     * Posts null before logging, so observers see the failure as an empty result.
     */
    private fun onCurrencyActivityInfoError(e: Throwable) {
        _currencyActInfo.postValue(null)
        e.printStackTrace()
    }

    private fun onVipCurrencyInfoError(e: Throwable) {
        _vipCurrencyInfo.postValue(null)
        e.printStackTrace()
    }
}
