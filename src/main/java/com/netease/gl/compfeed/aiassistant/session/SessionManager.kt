package com.netease.gl.compfeed.aiassistant.session

import aiproto.ListSessionsProto
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.disposables.Disposable

/**
 * The AI assistant's session list (the sidebar's rows and the host's session title), loaded with
 * [ListSessionsProto] over the feed repo's executor as AiChatViewModel loads its history.
 * [refresh] reloads the first page; a request still running is replaced.
 */
class SessionManager(
    private val executorProvider: () -> GLProtoExecutor? = { RepoHelper.getUserRepos()?.feedRepo?.protoExecutor },
) {

    private val _sessionList = MutableLiveData<List<ListSessionsProto.Session>>()
    val sessionList: LiveData<List<ListSessionsProto.Session>> = _sessionList

    private var disposable: Disposable? = null

    fun refresh() {
        val executor = executorProvider() ?: return
        disposable?.dispose()
        disposable = executor.rxExecute(ListSessionsProto(null, ListSessionsProto.DEFAULT_SIZE))
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ proto ->
                _sessionList.value = proto.sessions
            }, { error ->
                Logger.e(TAG, "session list failed: ${error.message}")
            })
    }

    fun release() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        private const val TAG = "SessionManager"
    }
}
