package com.netease.gl.ui.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.schedulers.Schedulers
import com.netease.gl.app.Sdks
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

    fun initUser() {
        getUserRepos().getUInfoRepo().loadUserInfoAsync()
    }

    /**
     * 拉取用户的设置列表
     */
    fun initSettings() {
        addDispose(
            getUserRepos().getUInfoRepo().fetchSettingList()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * 把系统通知开关的状态同步给服务端
     */
    fun reportNotificationEnabled(enabled: Boolean) {
        getUserRepos().getUInfoRepo().setUserNotifyConfig(getUid(), enabled)
    }

    fun bindPushToken(pushToken: String) {
        getUserRepos().getUInfoRepo().bindPushToken(pushToken)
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
