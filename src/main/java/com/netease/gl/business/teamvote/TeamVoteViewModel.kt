/*
 * Runs team-vote requests (create, cast a vote, end, resend, fetch several votes, fetch one
 * option's result) against the user's TeamRepo and hands each outcome to the UI through its own
 * LiveData. Every request method follows the same path: it checks its arguments, looks up the
 * TeamRepo, subscribes to the repo's Observable through Rx2Schedulers.observableIoToMain(), and
 * posts either the repo's GLResult or an error result. The subscription is passed to addDispose
 * from GLViewModel. Requests share no state except their LiveData, so they may be called in any
 * order and concurrently.
 */
package com.netease.gl.business.teamvote

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.serviceim.repo.TeamRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

/**
 * Each result stream is a private MutableLiveData exposed as a read-only LiveData, so only this
 * class can post results.
 */
class TeamVoteViewModel : GLViewModel {

    /**
     * Repeated calls post to the same LiveData; postValue keeps only the latest value if several
     * arrive before the main thread dispatches them.
     */
    private val _createResultLd = MutableLiveData<GLResult<TeamVoteEntity>>()
    val createResultLd: LiveData<GLResult<TeamVoteEntity>>
        get() = _createResultLd

    private val _voteResultLd = MutableLiveData<GLResult<TeamVoteEntity>>()
    val voteResultLd: LiveData<GLResult<TeamVoteEntity>>
        get() = _voteResultLd

    private val _endResultLd = MutableLiveData<GLResult<TeamVoteEntity>>()
    val endResultLd: LiveData<GLResult<TeamVoteEntity>>
        get() = _endResultLd

    private val _resentResultLd = MutableLiveData<GLResult<TeamVoteEntity>>()
    val resentResultLd: LiveData<GLResult<TeamVoteEntity>>
        get() = _resentResultLd

    /**
     * Carries the list of votes answered by one getMultiVote call.
     */
    private val _getMultiVoteResultLd = MutableLiveData<GLResult<List<TeamVoteEntity>>>()
    val getMultiVoteResultLd: LiveData<GLResult<List<TeamVoteEntity>>>
        get() = _getMultiVoteResultLd

    /**
     * Carries the string list returned for one vote option by getOptionResult.
     */
    private val _getOptionResultLd = MutableLiveData<GLResult<List<String>>>()
    val getOptionResultLd: LiveData<GLResult<List<String>>>
        get() = _getOptionResultLd

    constructor(application: Application) : super(application) {

    }

    /**
     * voteType is passed through to the repo unchecked; only cgId, title and options are
     * validated.
     */
    fun createVote(cgId : Long?, title : String?, options : List<String>?, voteType: Int) {
        // Invalid input returns without posting anything, so observers get no callback; for
        // example, an empty options list sends no request and no error.
        if (cgId == null || title.isNullOrEmpty() || options.isNullOrEmpty()) return
        val userRepos = RepoHelper.getUserRepos()
        // Both the user repos and their teamRepo may be null, and either case takes the UNKNOWN
        // branch below.
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            // A missing repo is reported as a result with GLProtoResult.UNKNOWN instead of a
            // thrown exception.
            _createResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        // The !! makes a null Observable from the repo throw NullPointerException here, before any
        // subscription exists.
        val disposable = teamRepo.createTeamVote(false, cgId, options, title,voteType)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    // The cast is unchecked because of generic erasure, so the element type is not
                    // verified at this point.
                    _createResultLd.postValue(it as GLResult<TeamVoteEntity>)
                }, Consumer { e ->
                    _createResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        // The disposable is handed to addDispose, which ties the subscription's lifetime to this
        // ViewModel.
        addDispose(disposable)
    }

    fun vote(voteId: String?, optionIds : List<Int>?) {
        // Both a vote id and at least one option id are required; otherwise nothing is sent or
        // posted.
        if (voteId.isNullOrEmpty() || optionIds.isNullOrEmpty()) return
        val userRepos = RepoHelper.getUserRepos()
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            _voteResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val disposable = teamRepo.voteTeamVote(optionIds, voteId)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    // Success and error both land on voteResultLd; observers tell them apart by
                    // the GLProtoResult inside.
                    _voteResultLd.postValue(it as GLResult<TeamVoteEntity>)
                }, Consumer { e ->
                    _voteResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        addDispose(disposable)
    }

    /**
     * Ends a vote by id; an empty or null id is ignored silently.
     */
    fun endVote(voteId: String?) {
        if (voteId.isNullOrEmpty()) return
        val userRepos = RepoHelper.getUserRepos()
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            _endResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val disposable = teamRepo.endTeamVote(voteId)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    _endResultLd.postValue(it as GLResult<TeamVoteEntity>)
                }, Consumer { e ->
                    _endResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        addDispose(disposable)
    }

    /**
     * Asks the repo to resend a vote by id, posting to resentResultLd.
     */
    fun resentVote(voteId: String?) {
        if (voteId.isNullOrEmpty()) return
        val userRepos = RepoHelper.getUserRepos()
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            _resentResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val disposable = teamRepo.resentTeamVote(voteId)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    _resentResultLd.postValue(it as GLResult<TeamVoteEntity>)
                }, Consumer { e ->
                    _resentResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        addDispose(disposable)
    }

    /**
     * Requests several votes in one call; a null or empty id list sends nothing.
     */
    fun getMultiVote(voteIds : List<String>?) {
        if (voteIds.isNullOrEmpty()) return
        val userRepos = RepoHelper.getUserRepos()
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            _getMultiVoteResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val disposable = teamRepo.getTeamVoteMulti(voteIds)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<GLResult<List<TeamVoteEntity?>?>> { result ->
                    _getMultiVoteResultLd.postValue(result as GLResult<List<TeamVoteEntity>>)
                }, Consumer<Throwable> { e ->
                    _getMultiVoteResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        addDispose(disposable)
    }

    fun getOptionResult(voteId: String?, optionId : Int?) {
        // optionId 0 is accepted; only null is rejected.
        if (voteId.isNullOrEmpty() || optionId == null) return
        val userRepos = RepoHelper.getUserRepos()
        val teamRepo: TeamRepo? = userRepos?.teamRepo
        if (teamRepo == null) {
            _getOptionResultLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val disposable = teamRepo.getTeamVoteResult(voteId, optionId)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<GLResult<List<String>?>> { result ->
                    _getOptionResultLd.postValue(result as GLResult<List<String>>)
                }, Consumer<Throwable> { e ->
                    _getOptionResultLd.postValue(
                        GLResult(
                            GLProtoResult(-1, e.message)
                        )
                    )
                })
        addDispose(disposable)
    }

}
