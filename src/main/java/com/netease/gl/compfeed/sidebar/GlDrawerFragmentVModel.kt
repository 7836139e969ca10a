/*
 * Backs a side drawer: user info drives a greeting line and an arrow's visibility, and three
 * sources (recently used circles, hot circles, the currently open circle) are merged into at most
 * three circle entries plus a fixed "more games" entry. Hot circles come from a cache and a remote
 * request, and remote data wins over cache whenever it has arrived first. Each change of the
 * current circle reloads the AI template list. The init block starts every request and registers
 * for EventBus events, and onCleared unregisters them; circle-change events refresh the current
 * and recent circles.
 */
package com.netease.gl.compfeed.sidebar

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent
import com.netease.gl.servicefeed.feed.model.ai.SideBarTemplate
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlDrawerFragmentVModel(application: Application) : DefaultViewModel(application) {

    companion object {
        const val TAG = ""
        const val CIRCLE_LIST_MAX_COUNT = 4
    }

    val userInfoLD = MutableLiveData<UserInfo>()


    private val glDrawerRepos = GlDrawerRepos(this)

    /**
     * Fixed trailing entry that obsCircleList appends after the selected circles; it uses a local
     * drawable instead of an icon URL.
     */
    val moreGameBean = GameCircleViewBean().apply {
        id = Util.d("")
        name = Util.d("")
        iconResourceId = R.drawable.ic_gl_drawer_more_game
    }

    /**
     * When there is no user info this yields a fixed text; otherwise it joins the time-of-day
     * greeting, a separator and the nickname, with a fallback when uinfo or nick is null.
     */
    val leftTopTextLd = Transformations.map(userInfoLD) {
        if (it == null) {
            Util.d("")
        } else {
            "${greetingForTime()}${Util.d("")}${it.uinfo?.nick ?: Util.d("")}"
        }
    }

    /**
     * Arrow is shown only while userInfoLD holds null, that is, when there is no uid or the user
     * query failed.
     */
    val arrowIconStateLd = Transformations.map(userInfoLD) {
        if (it == null) View.VISIBLE else View.GONE
    }

    /**
     * Fires the cache and remote requests together; both deliver on the main thread, so
     * remoteDataList lets a late cache result be dropped once remote data has arrived. Hot entries
     * are built with showNew set to true.
     */
    @SuppressLint("CheckResult")
    private fun initHotGameCircle() {
        // 取缓存数据
        var remoteDataList: List<GameCircleViewBean>? = null
        glDrawerRepos.requestHotGameCircleFromCache().map {
            it.map {
                toGameCircleViewBean(it, true)
            }
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ list ->
                LogUtil.i(Util.d(""), "${Util.d("")}${list.size}", true)
                if (remoteDataList == null) {
                    hotGameCircleLd.postValue(list)
                }
            }, { error ->
                LogUtil.i(Util.d(""), "${Util.d("")}$error", true)
                // On a cache failure an empty list is posted only if some value exists already;
                // with no value, the merge in obsCircleList keeps waiting.
                notifyWithEmptyList()
                error.printStackTrace()
            })


        // 拉远端数据
        glDrawerRepos.requestRemoteData()
            ?.map {
                it.map {
                    toGameCircleViewBean(it, true)
                }
            }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ list ->
                remoteDataList = list
                LogUtil.i(Util.d(""), "${Util.d("")}${list.size}", true)
                // Posted even after a cache result, so remote data replaces it; if
                // requestRemoteData returns null, only the cache feeds hotGameCircleLd.
                hotGameCircleLd.postValue(list)
            }, { error ->
                LogUtil.i(Util.d(""), "${Util.d("")}$error", true)
                notifyWithEmptyList()
                error.printStackTrace()
            })


    }

    /**
     * Posting an empty list instead of null still lets the merge run with recent circles alone.
     */
    private fun notifyWithEmptyList() {
        if (hotGameCircleLd.value != null) {
            hotGameCircleLd.postValue(emptyList())
        }
    }

    /**
     * These properties are declared above the init block so they are initialized before init calls
     * initHotGameCircle and the observers; moving init above them would make those calls see null
     * fields.
     */
    val gameCircleViewBeanListLd = MediatorLiveData<List<GameCircleViewBean>>()
    val recentUseGameCircleLd = MutableLiveData<List<GameCircleViewBean>>()
    val hotGameCircleLd = MutableLiveData<List<GameCircleViewBean>>()
    val currentDCircleGameBean = MutableLiveData<GameCircleViewBean>()
    private var currentSquareId: String? = null
    val showAITemplate = MediatorLiveData<Boolean>()
    val aiTemplateList = MutableLiveData<List<SideBarTemplate>>()


    /**
     * Order matters only partly: the mediator sources are attached after the requests start, and
     * they still receive the current values because addSource delivers the latest value once the
     * mediator is active.
     */
    init {
        LogUtil.i(Util.d(""), Util.d(""))
        requestUpdateUserInfo()
        updateCurrentCircleData(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId())
        requestUpdateRecentUsedCircleData()
        initHotGameCircle()
        obsCircleList()
        obsAITemplate()
        EventbusUtil.register(this)
    }

    /**
     * Hour buckets are 0–11, 12, 13–17 and 18–23; for example, 12:30 gives hour 12 and takes the
     * second branch.
     */
    private fun greetingForTime(): String {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 0..11 -> Util.d("")
            hour == 12 -> Util.d("")
            hour in 13..17 -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * A null or empty id hides the AI section at once; otherwise the result comes from a
     * coroutine, and any exception there posts the same hidden, empty state through the handler.
     */
    private fun loadAiTemplate(id: String?) {
        if (id.isNullOrEmpty()) {
            showAITemplate.postValue(false)
            aiTemplateList.postValue(emptyList())
        } else {
            // 从feedRepo获取下AI列表
            val throwable = CoroutineExceptionHandler { _, _ ->
                showAITemplate.postValue(false)
                aiTemplateList.postValue(emptyList())
            }

            viewModelScope.launch(Dispatchers.Default + throwable) {
                val show = Sdks.serviceConfigSdk.abtestV2().isSidebarAiEnabled().f(false)
                showAITemplate.postValue(show)
                if (show) {
                    val result = feedRepo.getSideBarTemplates(id).e()
                    // The unchecked cast accepts a null payload, which becomes an empty list; at
                    // most the first three templates are kept.
                    val list = (result.specific as List<SideBarTemplate>?)?.take(3)
                    aiTemplateList.postValue(list ?: emptyList())
                } else {
                    aiTemplateList.postValue(emptyList())
                }
            }

        }
    }

    private fun obsAITemplate() {
        // showAITemplate only uses this source to trigger loads, and its values are posted by
        // loadAiTemplate; as with any MediatorLiveData, the source is observed only while
        // showAITemplate has an active observer.
        showAITemplate.addSource(currentDCircleGameBean) {
            loadAiTemplate(it?.id)
        }
    }

    private fun obsCircleList() {
        // One observer serves all three sources, so any change rebuilds the list from the latest
        // value of each; nothing is produced until all three are non-null.
        val queryRemoteDataIfNeed = object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // 取最近上次内容不为空
                val recentVisitCircleList = recentUseGameCircleLd.value?.toMutableList()
                val hotCircleList = hotGameCircleLd.value?.toMutableList()
                val currentGameBean = currentDCircleGameBean.value
                val tag = Util.d("")
                if (recentVisitCircleList != null && hotCircleList != null && currentGameBean != null) {
                    val resultList = LinkedHashSet<GameCircleViewBean>()
                    // 移除包括当前打开的热门圈德
                    recentVisitCircleList.remove(currentGameBean)
                    hotCircleList.remove(currentGameBean)
                    // A、取最近打开圈子列表前3位（最多取1个移除当前打开圈子的位置）
                    if (recentVisitCircleList.isNotEmpty()) {
                        val size = recentVisitCircleList.size
                        resultList.addAll(recentVisitCircleList.subList(0, min(size, 3)))
                    }

                    // B、如果A的个数小于3，用（3-A的个数）热门圈子（最多取3个内最多移除1个当前打开的）列表前（3-A的个数）位填充
                    if (recentVisitCircleList.size < 3) {
                        val hotSize = hotCircleList.size
                        val num = if (hotSize > 3) 3 else hotSize
                        resultList.addAll(hotCircleList.subList(0, num))
                    }

                    // Hot circles may overfill the set; take(3) trims it. For example, recent
                    // [A,C] plus hot [E,F,G] gives A,C,E.
                    val resultNewList = resultList.take(3).toMutableList()
                    // C、在游戏圈子列表中的最后添加更多游戏入口，若A与B有交集，交集部分去重
                    resultNewList.add(moreGameBean)
                    gameCircleViewBeanListLd.postValue(resultNewList)
                    LogUtil.i(tag, "${Util.d("")}${resultNewList.size}", true)
                } else {
                    LogUtil.i(tag, Util.d(""), true)
                }
            }
        }

        gameCircleViewBeanListLd.addSource(recentUseGameCircleLd, queryRemoteDataIfNeed)
        gameCircleViewBeanListLd.addSource(hotGameCircleLd, queryRemoteDataIfNeed)
        gameCircleViewBeanListLd.addSource(currentDCircleGameBean, queryRemoteDataIfNeed)

    }

    /**
     * Current and recent circles use the default showNew of false; only hot circles pass true.
     */
    private fun toGameCircleViewBean(config: AppConfigEntity, isShowNew: Boolean = false): GameCircleViewBean {
        return GameCircleViewBean().apply {
            id = config.id
            name = config.name
            iconUrl = config.icon
            showNew = isShowNew
        }
    }

    @SuppressLint("CheckResult")
    private fun updateCurrentCircleData(id: String) {
        // The id is stored before the asynchronous lookup, so a repeated id is skipped even when
        // that lookup found nothing; a null lookup result leaves the previous current circle in
        // place.
        if (currentSquareId != id) {
            currentSquareId = id
            viewModelScope.launch(Dispatchers.Default) {
                val appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquare(id)
                val bean = if (appConfigEntity == null) null else toGameCircleViewBean(appConfigEntity)
                bean?.let { currentDCircleGameBean.postValue(it) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread; the current circle is updated and the recent list is re-queried,
     * and both results reach the merge through their LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonCircleChangedEvent) {
        val id = event.circleId
        updateCurrentCircleData(id)
        requestUpdateRecentUsedCircleData()
    }

    @SuppressLint("CheckResult")
    fun requestUpdateRecentUsedCircleData() {
        // No scheduler is applied here, so the callback runs on whatever thread the repository's
        // Observable emits on; postValue hands the value to the main thread.
        glDrawerRepos.requestRecentVisitGameCircleList()
            .map {
                it.map {
                    toGameCircleViewBean(it)
                }
            }
            ?.subscribe {
                LogUtil.i(Util.d(""), "${Util.d("")}${it.size}", true)
                recentUseGameCircleLd.postValue(it)
            }
    }

    @SuppressLint("CheckResult")
    fun requestUpdateUserInfo() {
        // A null or blank uid and a failed query both post null, and that null is what the
        // greeting and arrow mappings treat as having no user.
        RepoHelper.getUid().takeIf {
            !it.isNullOrBlank()
        }?.let {
            Sdks.serviceUserSdk.queryUserInfo(it)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // The first component of the query result is cast directly to UserInfo.
                    val info = it.component1() as UserInfo
                    userInfoLD.postValue(info)
                }, {
                    userInfoLD.postValue(null)
                })
        } ?: kotlin.run {
            userInfoLD.postValue(null)
        }

    }
}
