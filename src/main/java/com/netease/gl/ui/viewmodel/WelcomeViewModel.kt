package com.netease.gl.ui.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import com.netease.gl.app.Sdks
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.compfeed.sidebar25.GlDrawerSwitch
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.ui.activity.welcome.WelcomeActivity

/**
 * 启动页的阶段：先展示欢迎页（开屏广告），广告展示结束后切到首页
 */
class WelcomeViewModel(application: Application) : GLViewModel(application) {

    enum class Stage {
        Welcome,
        Home
    }

    private val stage = MutableLiveData<Stage>()

    private var adViewModel: WelcomeAdViewModel? = null

    private var homeArgs: String? = null

    private val showAdDoneObserver = Observer<Boolean> { done ->
        if (done == true && stage.value != Stage.Home) {
            stage.value = Stage.Home
        }
    }

    fun getStageLiveData(): LiveData<Stage> = stage

    fun setAdViewModel(adViewModel: WelcomeAdViewModel) {
        this.adViewModel?.showAdDone?.removeObserver(showAdDoneObserver)
        this.adViewModel = adViewModel
        adViewModel.showAdDone.observeForever(showAdDoneObserver)
    }

    /**
     * 首次进入时展示欢迎页；广告已结束时直接进入首页
     */
    fun startWelcome() {
        if (stage.value != null) {
            return
        }
        stage.value = if (adViewModel?.isShowAdDone() == true) Stage.Home else Stage.Welcome
    }

    /**
     * 记下拉起页面时指定的首页tab，进入首页时交给HomeFragment
     */
    fun bindActivity(activity: Activity) {
        homeArgs = activity.intent?.getStringExtra(WelcomeActivity.HOME_TAB)
    }

    fun getHomeArgs(): String? = homeArgs

    private val useNewDrawer = MutableLiveData<Boolean>()

    fun initDrawer() {
        useNewDrawer.value = GlDrawerSwitch.isUseNewDrawer()
    }

    fun getUseNewDrawer(): LiveData<Boolean> = useNewDrawer

    /**
     * 拉取应用配置，配置到达后由 observeAppConfig 刷新欢迎页
     */
    fun initConfig() {
        addDispose(
            Sdks.serviceConfigSdk.configApi().loadAppConfig()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * 刷新自己的用户信息（过期时重新拉取）
     */
    fun initUser() {
        getUserRepos().getUInfoRepo().getMyUserDetailInfo()
    }

    /**
     * 启动时上报个人信息使用记录（未登录时不上报）
     */
    fun initReport() {
        getUserRepos().getUsedLogRepo().pushWhenStart()
    }

    /**
     * 拉取用户的通知设置列表（请求本身会刷新仓库里的缓存）
     */
    fun initSettings() {
        getUserRepos().getUInfoRepo().queryNotifySettingModules()
    }

    /**
     * 启动时的公告：程序里没有对应的请求，这里不做事
     */
    fun initNotice() {
    }

    /**
     * 系统通知开关的状态：程序里没有上报它的请求，这里不做事
     */
    fun reportNotificationEnabled(enabled: Boolean) {
    }

    /**
     * 应用配置到达后刷新欢迎页：广告已结束时进入首页
     */
    fun refresh() {
        if (adViewModel?.isShowAdDone() == true && stage.value != Stage.Home) {
            stage.value = Stage.Home
        }
    }

    fun bindPushToken(pushToken: String) {
        getUserRepos().getUInfoRepo().startNgpushProto(pushToken)
    }

    /**
     * 拉取会话列表广告：fetchAd 为 true 或缓存为空时先请求广告，再刷新会话列表里的广告位
     */
    fun loadChatAd(requestAd: suspend () -> Unit, fetchAd: Boolean) {
        viewModelScope.launch {
            runCatching {
                if (fetchAd || ChatADCache.cacheIsEmpty()) {
                    requestAd()
                }
                ChatAdHelper.updateChatAd()
            }
        }
    }

    fun sync() {
        getUserRepos().getSyncRepo().syncInfo()
    }

    fun checkUnReadRoleMsg(): LiveData<List<GLNotificationEntity>?> =
        getUserRepos().getNotificationRepo().queryRoleNotificationsUnread()

    override fun onCleared() {
        adViewModel?.showAdDone?.removeObserver(showAdDoneObserver)
        super.onCleared()
    }
}
