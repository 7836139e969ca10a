package com.netease.gl.ui.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.service.base.base.GLViewModel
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

    override fun onCleared() {
        adViewModel?.showAdDone?.removeObserver(showAdDoneObserver)
        super.onCleared()
    }
}
