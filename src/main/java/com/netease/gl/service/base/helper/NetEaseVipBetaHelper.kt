/*
 * Singleton that decides whether the logged-in user counts as a vip beta user and exposes two
 * switches read from config list 152. On first access it refreshes the user's state when logged in
 * and registers on the event bus, so later login events refresh and logout events reset it.
 * updateNeteaseVipUser runs on the io scheduler: it reloads the stored setting, checks a config
 * entry and, when that entry matches, queries a black list. It then writes the outcome back to the
 * user setting and posts it to the LiveData. The web-container switch and the H5 url are computed
 * once and then kept for the object's lifetime.
 */
package com.netease.gl.service.base.helper

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.component.BaseSdks
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.sdk.base.INetEaseVipBetaHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

object NetEaseVipBetaHelper : INetEaseVipBetaHelper {
    private const val FALSE = "FALSE"
    private const val TRUE = "TRUE"
    /**
     * Last result computed by isNetEaseVipBetaUser, also cleared on logout; updateNeteaseVipUser
     * only reads it to decide whether to post a change.
     */
    private var isAuthVip: Boolean = false
    /**
     * Cached user setting string; null means not loaded, so the next check does a synchronous repo
     * read.
     */
    private var isVipBetaSetting: String? = null
    /**
     * Null until first asked; never reset afterwards.
     */
    private var webContainerSwitch: Boolean? = null
    val vipBetaChangeLiveData = MutableLiveData<Boolean>()

    init {
        if (RepoHelper.isLogined()) {
            updateNeteaseVipUser()
        }
        EventbusUtil.register(this)
    }

    override fun getVipBetaChangeLd(): MutableLiveData<Boolean> = vipBetaChangeLiveData

    /**
     * Each guard forces false and resets isAuthVip, so only a logged-in, non-minor account reaches
     * the setting comparison.
     */
    override fun isNetEaseVipBetaUser(): Boolean {
        return if (BaseSdks.serviceAccountSdk.gameAuthLoginHelper().isLoggedNotUrsAccount()) {
            isAuthVip = false
            false
        } else if (MinorHelper.isMinorMode()) {
            isAuthVip = false
            false
        } else if (!RepoHelper.isLogined()) {
            isAuthVip = false
            false
        } else {
            if (isVipBetaSetting == null) {
                isVipBetaSetting = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
            }
            isAuthVip = isVipBetaSetting == Util.d("")
            isAuthVip
        }
    }

    override fun isShowWebContainer(): Boolean {
        if (webContainerSwitch == null) {
            webContainerSwitch = getWebContainerSwitchFromConfig()
        }
        return webContainerSwitch == true
    }

    private fun getWebContainerSwitchFromConfig(): Boolean {
        // Any missing entry or item, or a non-matching value, falls through to false.
        BaseSdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 152)?.find { TextUtils.equals(Util.d(""), it.name) }?.apply {
            // the item switch is only consulted when the parent entry is enabled
            if (this.value == Util.d("")) {
                return this.itemList?.find { TextUtils.equals(Util.d(""), it.name) }?.value == Util.d("")
            }
        }
        return false
    }

    override fun selfPageH5Url(): String {
        // A missing ext makes JSONObject("") throw, so the cached url becomes "" instead of
        // failing.
        if (selfPageH5Url == null) {
            val entity = BaseSdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 152)?.find { TextUtils.equals(Util.d(""), it.name) }
            val ext = entity?.itemList?.find { TextUtils.equals(Util.d(""), it.name) }?.extString
            try {
                selfPageH5Url = JSONObject(ext ?: "").optString(Util.d(""))?:""
            } catch (e: Exception) {
                selfPageH5Url = ""
            }
        }
        return selfPageH5Url!!
    }


    @Subscribe
    fun onEvent(event: AuthEvent) {
        // Logout drops the cached setting so the next check rereads it from the repo.
        if (event.isLoggedIn) {
            updateNeteaseVipUser()
        } else {
            isAuthVip = false
            isVipBetaSetting = null
        }
    }

    override fun updateNeteaseVipUser() {
        val globalContext = ContextProvider.getGlobalContext()

        // First stage refreshes the cached setting and emits whether the config entry's value
        // matches.
        Rx2Creator.createObservable {
            isVipBetaSetting = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
            val config = ListUtils.find(
                BaseSdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(globalContext, 152) ?: emptyList()
            ) { entity: AppConfigEntity -> TextUtils.equals(Util.d(""), entity.name) }
            (config ?: AppConfigEntity()).value == Util.d("")
        }.flatMap {
            if (it == true) {
                // users in the black list are not beta users
                RepoHelper.getUInfoRepo()?.getNeteaseVipIsBlack(null)?.map {
                    // A successful response counts as a hit unless the user is black-listed;
                    // otherwise the stored setting decides.
                    if (it?.result?.isSuccess() == true) !(it.blackResult?.ifInBlackList ?: false) else  isVipBetaSetting == Util.d("")
                }
            } else {
                Observable.just(false)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Minor mode overrides a positive server result.
                val isHit = it == true && !MinorHelper.isMinorMode()
                isVipBetaSetting = if (isHit) Util.d("") else Util.d("")
                RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), isVipBetaSetting)
                // isAuthVip is not updated here, so this compares against the value last computed
                // by isNetEaseVipBetaUser.
                if (isAuthVip != isHit) {
                    vipBetaChangeLiveData.postValue(isHit)
                }
            }, {
                // On any error a fixed value is stored and nothing is posted.
                it.printStackTrace()
                isVipBetaSetting = Util.d("")
                RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), isVipBetaSetting)
            })
    }

    private var selfPageH5Url:String? = null
}
