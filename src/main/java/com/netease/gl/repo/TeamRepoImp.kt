/*
 * Sends team vote requests and turns their replies into GLResult values for callers. Each public
 * method builds one request object from its arguments and hands it to protoExecutor through
 * rxExecute. It then maps the emitted request object to a GLResult through a private companion
 * helper. Every helper pairs the object's result with one payload field, so status and data travel
 * together. The declared return types are nullable, but these bodies always return the mapped
 * Observable.
 */
package com.netease.gl.repo

import io.reactivex.Observable
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.serviceim.net.team.TeamVoteCreateProto
import com.netease.gl.serviceim.net.team.TeamVoteEndProto
import com.netease.gl.serviceim.net.team.TeamVoteGetMultiProto
import com.netease.gl.serviceim.net.team.TeamVoteOptionResultProto
import com.netease.gl.serviceim.net.team.TeamVoteSendMsgProto
import com.netease.gl.serviceim.net.team.TeamVoteVoteProto
import com.netease.gl.serviceim.repo.TeamRepo
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * Passes repo and repos straight to the UserRepoImp constructor and also keeps repo as a public
 * property; protoExecutor is not declared in this class, so it comes from a supertype.
 */
class TeamRepoImp(val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), TeamRepo {
    override fun createTeamVote(anonymous: Boolean, teamId: Long, options: List<String>, content: String, voteType: Int): Observable<GLResult<TeamVoteEntity?>>? {
        // The Observable emits TeamVoteCreateProto values, and map converts each one; options and
        // content reach the request unchanged, with no checks here on empty lists or empty text.
        return protoExecutor.rxExecute(
            TeamVoteCreateProto(
                anonymous,
                teamId,
                options,
                content,
                voteType
            )
        ).map(fun(proto: TeamVoteCreateProto): GLResult<TeamVoteEntity?> {
            return inner_toCreateResult_repo_team_addimpl(proto)
        })
    }

    override fun endTeamVote(voteId: String): Observable<GLResult<TeamVoteEntity?>>? {
        return protoExecutor.rxExecute(TeamVoteEndProto(voteId))
            .map(fun(proto: TeamVoteEndProto): GLResult<TeamVoteEntity?> {
                return inner_toEndResult_repo_team_addimpl(proto)
            })
    }

    override fun resentTeamVote(voteId: String): Observable<GLResult<TeamVoteEntity?>>? {
        return protoExecutor.rxExecute(TeamVoteSendMsgProto(voteId))
            .map(fun(proto: TeamVoteSendMsgProto): GLResult<TeamVoteEntity?> {
                return inner_toResendResult_repo_team_addimpl(proto)
            })
    }

    override fun voteTeamVote(optionIndexes: List<Int>, voteId: String): Observable<GLResult<TeamVoteEntity?>>? {
        // optionIndexes is passed as given, so duplicate or out-of-range indexes are not caught in
        // this method.
        return protoExecutor.rxExecute(
            TeamVoteVoteProto(
                optionIndexes,
                voteId
            )
        ).map(fun(proto: TeamVoteVoteProto): GLResult<TeamVoteEntity?> {
            return inner_toVoteResult_repo_team_addimpl(proto)
        })
    }

    override fun getTeamVoteMulti(voteIds: List<String?>?): Observable<GLResult<List<TeamVoteEntity?>?>>? {
        // Null entries are dropped before sending; for example ["a", null, "b"] sends ["a", "b"],
        // while a null list sends null rather than an empty list.
        return protoExecutor.rxExecute(TeamVoteGetMultiProto(voteIds?.filterNotNull()))
            .map(fun(proto: TeamVoteGetMultiProto): GLResult<List<TeamVoteEntity?>?> {
                return inner_toMultiResult_repo_team_addimpl(proto)
            })
    }

    override fun getTeamVoteResult(voteId: String, optionIndex: Int): Observable<GLResult<List<String>?>>? {
        // The reply payload is a list of strings read from the mUids field of the emitted request
        // object.
        return protoExecutor.rxExecute(TeamVoteOptionResultProto(voteId, optionIndex))
            .map(fun(proto: TeamVoteOptionResultProto): GLResult<List<String>?> {
                return inner_toOptionResult_repo_team_addimpl(proto)
            })
    }

    companion object {
        /**
         * Each helper builds a GLResult from the proto's result and one payload field read from
         * the emitted object; the helpers differ only in the proto type and the field they read.
         */
        private fun inner_toCreateResult_repo_team_addimpl(proto: TeamVoteCreateProto): GLResult<TeamVoteEntity?> {
            return GLResult(proto.result, proto.mTeamVoteEntity)
        }

        private fun inner_toVoteResult_repo_team_addimpl(proto: TeamVoteVoteProto): GLResult<TeamVoteEntity?> {
            return GLResult(proto.result, proto.mTeamVoteEntity)
        }

        private fun inner_toEndResult_repo_team_addimpl(proto: TeamVoteEndProto): GLResult<TeamVoteEntity?> {
            return GLResult(proto.result, proto.mTeamVoteEntity)
        }

        private fun inner_toResendResult_repo_team_addimpl(proto: TeamVoteSendMsgProto): GLResult<TeamVoteEntity?> {
            return GLResult(proto.result, proto.mTeamVoteEntity)
        }

        private fun inner_toMultiResult_repo_team_addimpl(proto: TeamVoteGetMultiProto): GLResult<List<TeamVoteEntity?>?> {
            return GLResult(proto.result, proto.mVoteList)
        }

        private fun inner_toOptionResult_repo_team_addimpl(proto: TeamVoteOptionResultProto): GLResult<List<String>?> {
            return GLResult(proto.result, proto.mUids)
        }
    }
}
