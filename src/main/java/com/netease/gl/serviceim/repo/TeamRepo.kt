/*
 * Declares team vote operations (creating, voting, resending, ending, querying results and
 * fetching several votes at once) on top of the user operations inherited from UserRepo. Every
 * method returns a nullable Observable, so callers must null-check before subscribing.
 */
package com.netease.gl.serviceim.repo

import io.reactivex.Observable
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult

interface TeamRepo : UserRepo {
    fun voteTeamVote(
        selectResult: List<Int>,
        voteId: String
    ): Observable<GLResult<TeamVoteEntity?>>?

    fun resentTeamVote(voteId: String): Observable<GLResult<TeamVoteEntity?>>?

    fun endTeamVote(voteId: String): Observable<GLResult<TeamVoteEntity?>>?

    fun getTeamVoteResult(
        voteId: String,
        voteOption: Int
    ): Observable<GLResult<List<String>?>>?

    fun createTeamVote(
        anonymous: Boolean,
        deadline: Long,
        voteOptions: List<String>,
        teamVoteTitle: String,
        type: Int
    ): Observable<GLResult<TeamVoteEntity?>>?

    fun getTeamVoteMulti(list: List<String?>?): Observable<GLResult<List<TeamVoteEntity?>?>>?
}
