/*
 * Loads a challenge's info and the current user's record for an activity id, then publishes the
 * info, a loading state and an expand flag through LiveData. loadChallengeData zips the two
 * requests and keeps the record only if a locally queried role for it is bound. It then compares
 * the record's time with a locally saved "save time;record time" setting to decide expansion.
 * lastUid and that setting carry state between calls, and init posts LOADING before any load.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeInfo
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class U5ChallengeLogic : IComponentLogic() {

    companion object {
        private const val KEY_U5_CHALLENGE_RECORD = "key_u5_challenge_record"
    }

    /**
     * Starts empty, so the first load that reads a non-empty uid counts as a new user and
     * re-evaluates expansion even when refreshState is false.
     */
    private var lastUid = ""

    /**
     * 这个挑战表示能不能展开
     * */
    private val _expandStateLd = MutableLiveData<Boolean>()

    var challengeRecord: U5ChallengeRecord? = null
        private set

    var roleEntity: RoleEntity? = null

    @Volatile
    private var curActId: String = ""

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    private val _challengeInfoLd = MutableLiveData<U5ChallengeInfo>()
    fun challengeInfoLd(): LiveData<U5ChallengeInfo> = _challengeInfoLd

    fun expandStateLd(): LiveData<Boolean> = _expandStateLd

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    @WorkerThread
    private fun getLocalRecord(): Pair<Long, Double> {
        // Returns (save millis, record time), falling back to (0L, 0.0) when the setting is blank,
        // does not split into exactly two non-blank parts, or fails to parse; e.g. a non-numeric
        // first part makes toLong throw and yields (0L, 0.0).
        val settingValue = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("")) ?: ""
        if (settingValue.isBlank()) return 0L to 0.0
        val values = settingValue.split(Util.d(""))
        if (values.size != 2) return 0L to 0.0
        if (values[0].isBlank() || values[1].isBlank()) return 0L to 0.0
        return try {
            values[0].toLong() to values[1].toDouble()
        } catch (ignore: Exception) {
            0L to 0.0
        }
    }

    /**
     * Stamps the current time beside the record time, so the next same-day check compares against
     * this record.
     */
    private fun saveLocalRecord(recordTime: Double) {
        RepoHelper.getUInfoRepo()
            ?.updateSetting(Util.d(""), System.currentTimeMillis().toString() + ";" + recordTime)
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd


    /**
     * 刷新U5挑战数据
     *
     * @param refreshState 强制刷新，否则发现挑战信息不变，不做更新
     * */
    fun loadChallengeData(actId: String, refreshState: Boolean = true) {
        // A blank id posts NONE_CONFIG and issues no request.
        if (actId.isBlank()) {
            _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
            return
        }
        curActId = actId

        val infoApi = RepoHelper.getActRepo()?.u5ChallengeInfoRx(curActId)
        val recordApi = if (RepoHelper.isLogined()) {
            RepoHelper.getActRepo()?.u5ChallengeRecordRx(curActId)
        } else {
            // When logged out, this result's null body leaves challengeRecord null, while zip
            // still emits the info.
            Observable.just(GLResult<U5ChallengeRecord>(GLProtoResult.UNKNOWN, null))
        }

        val dispose = Observable.zip(infoApi, recordApi, { challengeInfo, record ->
            this.challengeRecord = null
            if (record.isSuccess) {
                record.specific?.let {  challengeRecord1 ->
                    //如果查询失败, 则认为角色不合法
                    try {
                        val role = RepoHelper.getUInfoRepo()
                            ?.queryRoleSync(challengeRecord1.appKey, challengeRecord1.server, challengeRecord1.roleId)

                        if (role != null && role.isBind) {
                            this.challengeRecord = challengeRecord1
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            var isNewUser = false
            //首次登录或切换用户，需要刷新
            val curUid = RepoHelper.getUid()
            // A changed uid forces re-evaluation of the expand flag.
            if (curUid != lastUid) {
                lastUid = curUid
                isNewUser = true
            }

            // 需要强制刷新或新用户，需要比较更新expandState
            if (refreshState || isNewUser) {
                // A missing record counts as time 0.0; e.g. stored 0.0 saved earlier today gives
                // false, while a current 10.0 against a stored 12.5 saves 10.0 and gives true.
                val curRecordTime = challengeRecord?.recordTime ?: 0.0
                // If the stored time is 0 or from another day, the else branch saves and expands.
                val (recordTime, lastRecordTime) = getLocalRecord()
                //同一天
                if (TimeUtil.isSameDay(System.currentTimeMillis(), recordTime)) {
                    //不是同一条挑战记录，则认为有挑战记录更新展开挑战记录
                    if (curRecordTime != lastRecordTime) {
                        saveLocalRecord(curRecordTime)
                        _expandStateLd.postValue(true)
                    } else {
                        _expandStateLd.postValue(false)
                    }
                } else {
                    // 新的一天，保存新的记录。展开挑战记录
                    saveLocalRecord(curRecordTime)
                    _expandStateLd.postValue(true)
                }
            }
            // Only the info goes downstream; the record and expand flag were already set as side
            // effects.
            return@zip challengeInfo
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ challengeInfo ->
                _challengeInfoLd.postValue(challengeInfo)
                _loadingStateLd.postValue(LoadingState.SUCCESS)
            }, {
                // Any error from either request or the zip function ends in ERROR, and no info is
                // posted.
                _loadingStateLd.postValue(LoadingState.ERROR)
            })

        // Kept in disposeList so the subscription can be disposed with the other disposables held
        // there.
        disposeList.add(dispose)
    }
}
