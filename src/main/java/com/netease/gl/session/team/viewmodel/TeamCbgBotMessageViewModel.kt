/*
 * Loads pages of team bot discussion messages for a bot, keyword list and team, and publishes them
 * through LiveData. Each call to loadBotMsgList queries the message service on an IO thread and
 * stores the response so its next range drives the following page. It then requests user info for
 * the messages' uids and, only after that, posts the list tagged with the refresh flag. Protocol
 * errors go to a separate error LiveData, and subscriptions are held until the ViewModel is
 * cleared.
 */
package com.netease.gl.session.team.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class TeamCbgBotMessageViewModel(application: Application) : GLViewModel(application) {

    companion object {
        const val PAGE_COUNT = 20
    }

    internal val mBotMsgListLd = MutableLiveData<Pair<Boolean, List<TeamBotDiscussInfo.BotDiscuss>>>()
    private val mErrorLd = MutableLiveData<Pair<Boolean, String?>>()
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Last successful response; its nextRangeParam bounds the next non-refresh page, and while it
     * is null the range defaults to 0 through Long.MAX_VALUE.
     */
    private var mTeamBotDiscussInfo: TeamBotDiscussInfo? = null

    /**
     * Collects the uid of each entry's discuss, skipping entries whose discuss or uid is null; a
     * null list yields an empty list.
     */
    private fun getUidList(botDiscussList: List<TeamBotDiscussInfo.BotDiscuss>?): List<String> {
        val uidList = mutableListOf<String>()
        botDiscussList?.forEach {
            val uid = it.discuss?.uid
            uid?.run { uidList.add(this) }
        }
        return uidList
    }

    fun getBotMsgListLd(): LiveData<Pair<Boolean, List<TeamBotDiscussInfo.BotDiscuss>>> {
        return mBotMsgListLd
    }

    fun getErrorLd(): LiveData<Pair<Boolean, String?>> {
        return mErrorLd
    }

    fun loadBotMsgList(isRefresh: Boolean, botId: String, keyWords: List<String>, teamId: String) {
        val minTime = mTeamBotDiscussInfo?.nextRangeParam?.minTime ?: 0L
        val maxTime = mTeamBotDiscussInfo?.nextRangeParam?.maxTime ?: Long.MAX_VALUE
        // A refresh ignores the stored paging range and queries the full time span
        val minTimeQuery = if (isRefresh) 0L else minTime
        val maxTimeQuery = if (isRefresh) Long.MAX_VALUE else maxTime

        val disposable = Sdks.serviceIMSdk.msgService()
            .getTeamBotDiscuss(botId, keyWords, teamId, PAGE_COUNT, minTimeQuery, maxTimeQuery)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // Stored on a refresh too, so the next page continues from this response's range.
                mTeamBotDiscussInfo = it
                it.botDiscussList?.let { list ->
                    ListUtils.filter(list) { bot -> !TextUtils.equals(bot?.discuss?.contentType ?: "", Util.d("")) }
                }
                val pair = Pair(isRefresh, it.botDiscussList)
                // The list is posted only from this callback, whatever its code, result or
                // exception, so observers receive messages after the uid lookup returns.
                UserInfoHelper.getUserInfoNotCachedASync(getUidList(it.botDiscussList), object : RequestCallbackWrapper<List<NimUserInfo>>() {
                    override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                        mBotMsgListLd.postValue(pair)
                    }
                })
            }, {
                // Only a CommonProtoException reports an error; any other failure posts nothing.
                if (it is CommonProtoException) {
                    mErrorLd.postValue(Pair(isRefresh, it.msg))
                }
            })
        mCompositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any service query still running when the ViewModel is cleared.
        mCompositeDisposable.dispose()
    }
}
