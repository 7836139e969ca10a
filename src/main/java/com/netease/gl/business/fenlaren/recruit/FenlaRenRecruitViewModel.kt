/*
 * Backs a recruiting-team list screen. init stores the app key and builds a base request, then
 * watches shared game team data so that each change updates the user's own team bean and reloads
 * the first page. requestFenlaRenList pages through the recruiting stream with a cursor, putting
 * the user's own team first on a refresh. Support is checked once and, if supported, a team count
 * is polled every ten seconds into fenlaRenCountLd. Joining fetches roles, optionally after
 * exiting a team, and reports the join result with its team through joinFenlaRenLd.
 */
package com.netease.gl.business.fenlaren.recruit

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.FenlaRenUtils
import com.netease.gl.business.fenlaren.FenlaRenViewBaseModel
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoViewBean
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.session.fenlaren.JoinTeamRequestModel
import com.netease.gl.session.fenlaren.RecruitingStreamRequestModel
import com.netease.gl.session.fenlaren.FenlaRenOperateProto
import com.netease.xcrash.Util
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.Pair
import io.reactivex.schedulers.Schedulers

class FenlaRenRecruitViewModel(app : Application) : FenlaRenViewBaseModel(app) {

    private val tag = Util.d("")

    companion object {
        const val SOURCE_TYPE_TEAM = "TEAM"
        const val SOURCE_TYPE_ROOM_SERVER = "ROOM_SERVER"
    }

    var appKey: String? = null
    var squareId: String? = null
    /**
     * Set only by init, and every request copies it, so any request, getSourceId or getSourceType
     * call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var baseRequestModel: RecruitingStreamRequestModel

    val fenlaRenInfoListLd = MutableLiveData<Pair<List<FenlaRenInfoViewBean>, Boolean>>()
    val fenlaRenCountLd = MutableLiveData<Int>()
    val isSupportFenlaRenLd = MutableLiveData<Boolean>()
    val myFenlaRenBeanLd = MutableLiveData<FenlaRenInfoViewBean>()
    private val isLastPageLd = MutableLiveData<Boolean>(false)
    val joinFenlaRenLd = MutableLiveData<Pair<GLProtoResult, FenlaRenInfoViewBean>>()
    /**
     * Cursor from the most recent stream response. Every response overwrites it, refreshes
     * included, and a later non-refresh request sends it to fetch the next page.
     */
    private var nextPageBound: String? = null

    fun init(appKey: String?, squareId: String?, sourceId: String, sourceType: String) {
        this.squareId = squareId
        this.appKey = appKey
        baseRequestModel = RecruitingStreamRequestModel(sourceId = sourceId
            , source = sourceType)
        // This observer is never removed here. Every emission, null included, reloads the first
        // page. A bean for a different appKey leaves myFenlaRenBeanLd as it was.
        FenlaRenDataHelper.gameFenlaRenDataLD.observeForever {
            if (it == null)
                myFenlaRenBeanLd.value = null
            else {
                if (it.appKey == appKey) {
                    val bean = createFenlaRenBean(it)
                    bean.isMyTeam = true
                    myFenlaRenBeanLd.value = bean
                }
            }
            requestFenlaRenList(true)
        }
    }

    fun isLastPage() : Boolean {
        return isLastPageLd.value ?: false
    }

    private fun checkFenlaRenCount() {
        // 组队数
        val countDis = Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    // Each tick sends a new count request, and flatMap lets slow responses overlap
                    // instead of waiting for one another.
                    fenlaRenRepo.requestRecruitingCount(baseRequestModel.copy(baseRequestModel.nextPageBound, null))
                }

        addDispose(countDis.subscribe ({
            fenlaRenCountLd.postValue(it)
        }) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest)
                it.printStackTrace()
        })
    }

    @SuppressLint("CheckResult")
    fun requestFenlaRenList(isFirstOrRefresh: Boolean) {

        // A refresh copies the base model unchanged, so the first page is fetched; otherwise the
        // saved cursor is added.
        val requestModel = if (isFirstOrRefresh) baseRequestModel.copy() else baseRequestModel.copy(nextPageBound = nextPageBound)
        val dis = fenlaRenRepo.requestRecruitingStream(requestModel).compose(Rx2Schedulers.observableIoToMain())

        dis.subscribe(lifeNotification) {

            nextPageBound = it.nextPageBound
            val beans = it.teams
            val fenlaRenBeans = arrayListOf<FenlaRenInfoViewBean>()

            if (!beans.isNullOrEmpty()) {
                fenlaRenBeans.addAll(beans.map { fenlaRenDto ->
                    createFenlaRenBean(fenlaRenDto)
                })
            }
            // Drops the user's own team from the server page so it never shows twice. On a refresh
            // it is then put back at index 0; on later pages it is only dropped.
            if (myFenlaRenBeanLd.value != null) {
                val index = fenlaRenBeans.indexOfFirst {team ->
                    team.teamId == myFenlaRenBeanLd.value!!.teamId
                }
                if (index >= 0) {
                    fenlaRenBeans.removeAt(index)
                }
            }
            if (isFirstOrRefresh && myFenlaRenBeanLd.value != null) {
                fenlaRenBeans.add(0, myFenlaRenBeanLd.value!!)
            }
            // The page counts as last when there is no cursor or the server sent five or fewer
            // teams. For example, 5 teams with a cursor marks the last page, but 6 teams with a
            // cursor does not. The count is of server teams, taken before the own team is removed
            // or added.
            isLastPageLd.value = it.nextPageBound == null || (beans?.size ?: 0) <= 5
            fenlaRenInfoListLd.postValue(Pair<List<FenlaRenInfoViewBean>, Boolean>(fenlaRenBeans, isFirstOrRefresh))
        }
        
    }

    // 只有一个角色时直接入队，否则回调 checkCallback
    @SuppressLint("CheckResult")
    fun requestRoleAndJoin(appKey: String?, data: FenlaRenInfoViewBean, exitTeamId: String? = null, checkCallback: (() -> Unit)? = null) {

        // 判断是否需要退队

        if (appKey == null) return
        // With an exit team id, the exit request runs and is logged first, and roles are fetched
        // only after it emits. Without one, roles are fetched at once.
        var dis = if (exitTeamId == null) {
            FenlaRenUtils.requestRoleEntityList(appKey)
        }
        else {
            fenlaRenRepo.exitTeamAndDeleteSession(exitTeamId)
                .compose(Rx2Schedulers.observableIoToMain())
                .doOnNext {
                LogUtil.i(tag, Util.d("") + exitTeamId)
            }.flatMap {
                FenlaRenUtils.requestRoleEntityList(appKey)
            }
        }

        // Exactly one role joins directly. Zero or several roles go to checkCallback for the
        // caller to handle, and nothing happens if it is null.
        dis.subscribe(lifeNotification) { roleList ->
            if (roleList.size == 1) {
                joinFenlaRen(roleList.first(), data)
            }
            else {
                checkCallback?.invoke()
            }
        }
    }

    fun checkSupportFenlaRenAndCount() {
        if (TextUtils.isEmpty(appKey)) return
        // The support check runs on an io thread, and its result arrives on the main thread.
        val dis = Rx2Creator.createObservable(Callable { FenlaRenUtils.isSupportGameFenlaRen(appKey) }).compose(Rx2Schedulers.observableIoToMain())
        addDispose(dis.subscribe ({
            isSupportFenlaRenLd.postValue(it)
            // Polling starts only when supported. Each call that returns true starts another
            // ten-second interval, whose first request is sent immediately.
            if (it) {
                checkFenlaRenCount()
            }
        }))
    }

    fun requestExitTeam(teamId: String) : Observable<FenlaRenOperateProto> {
        return fenlaRenRepo.exitTeamAndDeleteSession(teamId).compose(Rx2Schedulers.observableIoToMain())
    }

    @SuppressLint("CheckResult")
    fun joinFenlaRen(role: RoleEntity, data: FenlaRenInfoViewBean) {
        val ld = fenlaRenRepo.joinTeamExecute(JoinTeamRequestModel(role.appKey, role.roleId, role.server,
            data.teamId))
        ld.observeForever(object : Observer<GLProtoResult> {
            override fun onChanged(element: GLProtoResult) {
                // Detaching on the first value makes each join call post exactly one result,
                // paired with the team it was for.
                ld.removeObserver(this)
                joinFenlaRenLd.postValue(Pair(element,data))
            }
        })
    }

    fun getSourceId() : String {
        // A missing source id comes back as an empty string, never null.
        return baseRequestModel.sourceId ?: ""
    }

    fun getSourceType() : String {
        return baseRequestModel.source ?: ""
    }

    private fun createFenlaRenBean(dto: CreateGameTeamResponseJModel): FenlaRenInfoViewBean {
        val mVBeans = mutableListOf<FenlaRenMemberVBean>()
        val labels = mutableListOf<String>()
        // A null nick or icon becomes an empty string. Labels flatten the selected values of all
        // rules in order, skipping rules that have no values.
        dto.memberInfos?.forEach {
            mVBeans.add(FenlaRenMemberVBean(it.nick ?: "", it.icon ?: ""))
        }
        dto.selectRuleInfo?.forEach {
            it.selectedValues?.let { it1 -> labels.addAll(it1) }
        }
        // A null id, name or appKey becomes an empty string, and null member counts become 0.
        return FenlaRenInfoViewBean(dto.teamId ?: "", dto.teamName ?: "", dto.appKey ?: "",
            dto.teamMemberCount ?: 0, dto.teamMaxMemberCount ?: 0, mVBeans, labels, false)
    }
}
