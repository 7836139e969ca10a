/*
 * Declares requests to create, fetch, close and vote in polls, each returning a nullable untyped
 * Observable.
 */
package app.chat.api

import io.reactivex.Observable
import com.netease.gl.servicenet.executor.RequestExecutor

/**
 * submitVoteOption sends one Int option id, while submitVoteOptions takes a list and puts voteId
 * last.
 */
interface VoteApi : RequestExecutor {
    
    fun createVote(anonymous: Boolean, cgid: Long, options: List<*>?, title: String?, voteType: Int): Observable<*>?

    fun getVotesByIds(voteIds: List<*>?): Observable<*>?

    fun closeVote(voteId: String): Observable<*>?

    fun submitVoteOption(voteId: String, optionId: Int): Observable<*>?
    fun submitVoteOptions(optionIds: List<*>?, voteId: String): Observable<*>?
    fun getVote(voteId: String): Observable<*>?
}
