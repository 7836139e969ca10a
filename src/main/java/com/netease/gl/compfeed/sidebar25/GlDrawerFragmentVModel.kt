/*
 * Keeps the state for a side drawer: a greeting and arrow visibility derived from the user's info,
 * and a list of game circles. The circle list is built by a MediatorLiveData that merges three
 * sources: the current circle, recently visited circles and hot circles. The init block starts
 * every load and registers with EventBus, and onCleared unregisters it. When a circle-changed
 * event arrives, the current and recent sources are reloaded, and the merge runs again on its own.
 */
package com.netease.gl.compfeed.sidebar25

import android.annotation.SuppressLint
import android.app.Application
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

import java.util.Calendar
import java.util.LinkedHashSet

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlDrawerFragmentVModel(application: Application) : DefaultViewModel(application) {

    companion object {
        const val TAG = ""
        //可加载的最大圈子数目
        const val CIRCLE_LIST_MAX_COUNT = 8
    }

    val userInfoLD = MutableLiveData<UserInfo>()

    private val glDrawerRepos : GlDrawerRepos = GlDrawerRepos(this)

    // 更多游戏入口,放在圈子列表末尾
    val moreGameBean: GameCircleViewBean = GameCircleViewBean().apply {
        // Every list the merge posts ends with this same instance.
        id = Util.d("")
        name = Util.d("")
        iconResourceId = R.drawable.ic_gl_drawer_more_game
    }

    // 左上角文案: 问候语加用户昵称
    val leftTopTextLd : LiveData<String>

    // 用户数据加载完成后 隐藏左上角的箭头,没有用户数据时显示
    val arrowIconStateLd : LiveData<Int>

    // 圈子列表数据
    val gameCircleViewBeanListLd : MediatorLiveData<List<GameCircleViewBean>> = MediatorLiveData()

    // 近期访问列表数据
    val recentUseGameCircleLd : MutableLiveData<List<GameCircleViewBean>> = MutableLiveData()

    // 热门圈子列表数据
    val hotGameCircleLd : MutableLiveData<List<GameCircleViewBean>> = MutableLiveData()

    // 当前沉浸游戏圈子信息
    val currentDCircleGameBean : MutableLiveData<GameCircleViewBean> = MutableLiveData()

    init {

        // Runs again each time userInfoLD changes, so the greeting reflects the hour at the moment
        // the user info arrives, not the current hour.
        leftTopTextLd = Transformations.map(userInfoLD) {
            if (it == null) {
                Util.d("")
            } else {
                greetingForTime() + Util.d("") + (it.uinfo?.nick?: Util.d(""))
            }
        }

        // A null user info (no uid or a failed query) shows the arrow; any loaded user hides it.
        arrowIconStateLd = Transformations.map(userInfoLD) { if (it == null) View.VISIBLE else View.GONE }

        LogUtil.i(Util.d(""), Util.d(""))

        // 刷新userinfoLD
        requestUpdateUserInfo()

        // 当前的圈子
        val id = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        // The id comes from the square cache; if that lookup finds no square, the current circle
        // stays null and the merge never produces a list.
        updateCurrentCircleData(id)

        // 近期访问
        requestUpdateRecentUsedCircleData()


        // 热门圈子
        initHotGameCircle()

        // 观察数据变化
        obsCircleList()

        // Registration comes last, after all LiveData and sources exist, so an early event finds
        // everything initialised; it is paired with the unregister in onCleared.
        EventbusUtil.register(this)
    }

    // 根据过去的小时数问候
    private fun greetingForTime() : String {
        // HOUR_OF_DAY runs from 0 to 23; for example 15 falls in 13..17, and 18 to 23 reach the
        // else branch.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 0..11 -> {
                Util.d("")
            }

            hour == 12 -> {
                Util.d("")
            }

            hour in 13..17 -> {
                Util.d("")
            }

            else -> {
                Util.d("")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initHotGameCircle() {
        // Both subscriptions below observe on the main thread, so this captured flag is read and
        // written on one thread. If remote data lands first, a later cache result is dropped
        // instead of overwriting it.
        var remoteList: List<GameCircleViewBean>? = null

        // 界面优先显示缓存（如果缓存有内容）
        glDrawerRepos.requestHotGameCircleFromCache().toBeanList(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LogUtil.i(Util.d(""), Util.d("") + it.size, true)
                    // 远端数据尚未返回时才使用缓存内容
                    if (remoteList == null) {
                        hotGameCircleLd.postValue(it)
                    }
                }) {
                    LogUtil.i(Util.d(""), Util.d("") + it.toString(), true)
                    // A failure in either the cache load or the remote load takes this path.
                    notifyWithEmptyList()
                    it.printStackTrace()
                }

        // 远端获取数据
        // 接口返回
        glDrawerRepos.requestRemoteData().toBeanList(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 记录远端数据,之后返回的缓存不再覆盖
                    remoteList = it

                    LogUtil.i(Util.d(""), Util.d("") + it.size, true)
                    hotGameCircleLd.postValue(it)
                }) {
                    LogUtil.i(Util.d(""), Util.d("") + it.toString(), true)
                    notifyWithEmptyList()
                    it.printStackTrace()
                }
    }

    private fun notifyWithEmptyList() {
        // 给观察者一个空的列表
        if (hotGameCircleLd.value != null){
            hotGameCircleLd.postValue(emptyList())
        }
    }

    // 订阅三个数据来源并进行组装
    private fun obsCircleList() {
        // 三个订阅源
        val dataSource = Observer<Any?> {
            // Reads the latest value of all three sources whenever any one of them changes, so the
            // order in which they arrive does not matter.
            val recentUseList = recentUseGameCircleLd.value
            val hotGameCircleList = hotGameCircleLd.value
            val currentGameCircle = currentDCircleGameBean.value

            val tag = Util.d("")

            // All three must be non-null; until then each change only logs and posts nothing.
            if (recentUseList != null && hotGameCircleList != null && currentGameCircle != null) {
                // 拼装数据
                // 当前沉浸的圈子一定是第一个出现的
                // 如果 recent 足够 且 当前游戏不在recent里面的话 优先 添加 沉浸的游戏到第一个位置
                // 如果 recent 不足 则 优先补充热门圈子 遵循 不重复添加 的原则
                // hot 更新时 补充 recent

                val reorderList : MutableSet<GameCircleViewBean> = LinkedHashSet()
                // LinkedHashSet keeps insertion order and drops a repeat, as judged by
                // GameCircleViewBean equality, so the current circle stays first even when it also
                // appears in recent or hot.
                reorderList.add(currentGameCircle)
                // 首先添加 recent
                if (recentUseList.isNotEmpty()) {
                    // Takes at most 7 recent circles, for example all 3 when there are only 3.
                    val recentListRange = recentUseList.subList(0, recentUseList.size.coerceAtMost(CIRCLE_LIST_MAX_COUNT - 1))
                    reorderList.addAll(recentListRange)
                }

                // 如果不够 添加入hot
                if (recentUseList.size < CIRCLE_LIST_MAX_COUNT - 1) {
                    val hotRange = hotGameCircleList.subList(0, if (hotGameCircleList.size > CIRCLE_LIST_MAX_COUNT - 1) CIRCLE_LIST_MAX_COUNT - 1 else hotGameCircleList.size)
                    reorderList.addAll(hotRange)
                }
                // Caps the circles at 7. With 7 or more recent circles and the current one not
                // among them, this drops the last recent circle.
                val needUpdateList = reorderList.take(CIRCLE_LIST_MAX_COUNT - 1).toMutableList()
                needUpdateList.add(moreGameBean)
                gameCircleViewBeanListLd.postValue(needUpdateList)
                LogUtil.i(tag, Util.d("") + needUpdateList.size, true)
            } else {
                LogUtil.i(tag, Util.d(""), true)
            }
        }

        // The shared observer is attached to every source, and MediatorLiveData only forwards
        // changes while it has an active observer.
        gameCircleViewBeanListLd.addSource(recentUseGameCircleLd, dataSource)
        gameCircleViewBeanListLd.addSource(hotGameCircleLd, dataSource)
        gameCircleViewBeanListLd.addSource(currentDCircleGameBean, dataSource)
    }

    // 把配置列表转换成圈子视图数据
    private fun Observable<List<AppConfigEntity>>.toBeanList(isShowNew : Boolean = false) : Observable<List<GameCircleViewBean>> =
        this.run {
            // The same isShowNew value is applied to every bean; the hot-circle loads pass true
            // and the recent load uses the default false.
            this.map { appConfigEntityList ->
                // 显示 new 提示 只有 HotGameCircle 需要
                appConfigEntityList.map { it.toGameCircleViewBean(isShowNew) }
            }
        }

    // 根据实际情况viewBean是否显示new
    private fun AppConfigEntity.toGameCircleViewBean(isShowNew : Boolean = false) : GameCircleViewBean {
        val bean = GameCircleViewBean()
        bean.id = this.id
        bean.name = this.name
        bean.iconUrl = this.icon
        bean.isShowNew = isShowNew
        return bean
    }

    @SuppressLint("CheckResult")
    private fun updateCurrentCircleData(squareId: String) {
        // 从缓存读取圈子信息
        Observable.fromCallable {
            // A square missing from the cache maps to null, and that null is posted, so the
            // current-circle source can be emptied.
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.toGameCircleViewBean(false)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe { currentDCircleGameBean.postValue(it) }
    }

    public override fun onCleared() {
        super.onCleared()
        EventbusUtil.unregister(this)
    }

    //------------------------------------------ 对外方法区 --------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : CommonCircleChangedEvent) {
        // Runs on the main thread; after both reloads post their values, the merge rebuilds the
        // list.
        val id = event.circleId
        updateCurrentCircleData(id)
        requestUpdateRecentUsedCircleData()
    }

    /**
     * 刷新近期访问数据
     */
    @SuppressLint("CheckResult")
    fun requestUpdateRecentUsedCircleData() {
        // 刷新近期访问数据
        glDrawerRepos.requestRecentVisitGameCircleList().toBeanList()
                .subscribe{
                    // No observeOn here, but postValue may be called from any thread.
                    LogUtil.i(Util.d(""), Util.d("") + it.size, true)
                    recentUseGameCircleLd.postValue(it)
                }
    }

    /**
     * 刷新用户的数据,主要是为了拿到用户昵称
     */
    @SuppressLint("CheckResult")
    fun requestUpdateUserInfo() {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrBlank()) {
            // Having no uid is treated like a failed lookup: a null value gives the fallback
            // greeting and shows the arrow.
            userInfoLD.postValue(null)
        } else {
            Sdks.serviceUserSdk.queryUserInfo(uid)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        // Only the first component of the query result is used.
                        val (userInfo) = it
                        userInfoLD.postValue(userInfo)
                    }, {
                        // A query error also clears the user info to null.
                        userInfoLD.postValue(null)
                    })
        }
    }
}
