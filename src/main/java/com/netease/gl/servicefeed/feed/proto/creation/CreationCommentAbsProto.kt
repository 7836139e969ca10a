/*
 * Turns one JSON stream object for creation comments into a CommentStreamData, filling in the
 * comments with their replies and extra info, users, a next-page bound, rating infos and like
 * infos. packParams adds an include array to the outgoing request. parseCommentInfos decodes the
 * same comment array twice. The first pass, as CommentInfo, builds Comment objects and an id map.
 * The second pass, as ForGetAppRole, looks up those ids and stores each app role as a JSON string.
 * Each parser catches and logs any Throwable and returns whatever it had built up to that point.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.xcrash.Util

/**
 * Abstract base over GLApiProto that holds the request-parameter packing and response parsing its
 * subclasses share.
 */
abstract class CreationCommentAbsProto : GLApiProto() {

    /**
     * One element of the comment array as Gson decodes it; every field is nullable, so absent JSON
     * keys become null, and replies nest the same shape.
     */
    data class CommentInfo(
        val comment: Comment?,
        val record: Comment.Record?,
        val replies: List<CommentInfo?>?,
        val gameFriend: String?,
        val gameFriendAction: String?,
        val gameFriendActionType: Int?,
        val likeFriends: List<UserInfoPojoProto>?,
        val schemeAnswerCard: CreationRankingSchemeAnswer?
    ) {

        companion object {

            /**
             * The anonymous TypeToken subclass keeps the generic List<CommentInfo> type available
             * to Gson at runtime despite erasure.
             */
            val LIST_TYPE_TOKEN = object : TypeToken<List<CommentInfo>>() {}
        }
    }

    /**
     * A second, narrower view of the same array elements that keeps only the id and app role, with
     * replies left as a raw JsonArray so they can be decoded again with the same token.
     */
    data class ForGetAppRole(
        val comment: FakeComment?,
        val replies: JsonArray?
    ) {

        companion object {

            val LIST_TYPE_TOKEN = object : TypeToken<List<ForGetAppRole>>() {}
        }

        data class FakeComment(
            val id: String?,
            val appRole: RoleEntity?
        )
    }

    /**
     * Every section is guarded by has(), so absent keys leave CommentStreamData's defaults;
     * passing a null pageFieldName skips the page bound.
     */
    fun parseStreamData(streamJson: JsonObject, pageFieldName: String? = Util.d("")): CommentStreamData {
        val result = CommentStreamData()
        // A single try spans all steps, so a failure keeps the fields already set and leaves the
        // later ones unset.
        try {
            if (streamJson.has(Util.d(""))) {
                result.commentInfoList = parseCommentInfos(streamJson)
            }
            // Called without a has() guard because parseUserInfo checks its own key and returns an
            // empty list when it is missing.
            result.userInfoList = parseUserInfo(streamJson)
            if (pageFieldName != null && streamJson.has(pageFieldName)) {
                // asLong throws on a non-numeric value, which the catch below logs.
                result.nextPageBound = streamJson.get(pageFieldName).asLong
            }
            if (streamJson.has(Util.d(""))) {
                result.ratingInfoList = JsonUtil.fromJson(streamJson.getAsJsonArray(Util.d("")), object : TypeToken<List<CreationRatingInfo>>() {})
            }
            if (streamJson.has(Util.d(""))) {
                result.likeInfoList = JsonUtil.fromJson(streamJson.getAsJsonArray(Util.d("")), object : TypeToken<List<UniversalLike>>() {})
            }
        } catch (t: Throwable) {
            LogUtil.e(this::class.simpleName, Util.d(""), t)
        }
        return result
    }

    override fun packParams(params: JsonObject?) {
        // super runs first; a null params object then returns with nothing added.
        super.packParams(params)
        params ?: return

        // runCatching swallows any failure in building the include array, so the request goes
        // ahead without it.
        kotlin.runCatching {
            val include = JsonArray()
            include.add(Util.d(""))
            include.add(Util.d(""))
            params.add(Util.d(""), include)
        }
    }

    /**
     * Returns only top-level comments, with replies reachable through addFeatureReply; the list is
     * empty on null input or a missing key.
     */
    fun parseCommentInfos(results: JsonObject?): List<Comment> {
        val resultComments = mutableListOf<Comment>()

        results ?: return resultComments

        try {
            if (results.has(Util.d(""))) {
                // Holds both top comments and replies by id so the second pass can reach either; a
                // duplicate id keeps the last one written.
                val commentEntries = hashMapOf<String?, Comment>()
                JsonUtil.fromJson<List<CommentInfo>>(results.getAsJsonArray(Util.d("")), CommentInfo.LIST_TYPE_TOKEN)
                    ?.toList()
                    ?.filter { it.comment?.id?.isNotBlank() == true }
                    ?.forEach {
                        val comment = it.comment
                        comment ?: return@forEach
                        comment.record = it.record
                        val info = Comment.CreationExtInfo().also { info ->
                            info.gameFriend = it.gameFriend
                            info.gameFriendAction = it.gameFriendAction
                            // A missing action type becomes 0.
                            info.gameFriendActionType = it.gameFriendActionType ?: 0
                            info.likeFriends = it.likeFriends
                            info.schemeAnswerCard = it.schemeAnswerCard
                        }
                        comment.creationExtInfo = info
                        resultComments.add(comment)
                        // Keeps only replies whose parent equals this comment's id, e.g. for
                        // comment "a", replies with parent "a" and "b" keep just the first.
                        val replies = it.replies?.filter { reply -> reply?.comment?.parent == comment.id }
                        if (replies != null) {
                            for (reply in replies) {
                                val replyComment: Comment = reply?.comment ?: continue
                                replyComment.record = reply.record
                                val info = Comment.CreationExtInfo().also { info ->
                                    info.gameFriend = reply.gameFriend
                                    info.gameFriendAction = reply.gameFriendAction
                                    info.gameFriendActionType = reply.gameFriendActionType ?: 0
                                    info.likeFriends = reply.likeFriends
                                    info.schemeAnswerCard = reply.schemeAnswerCard
                                }
                                replyComment.creationExtInfo = info
                                // Replies go into the id map but not into resultComments.
                                commentEntries[replyComment.id] = replyComment
                                comment.addFeatureReply(replyComment)
                            }
                        }
                        // Written after its replies, so a reply sharing this id is overwritten by
                        // the top comment.
                        commentEntries[comment.id] = comment
                    }
                // Second pass over the same array: attach app roles to the comments collected above by id
                JsonUtil.fromJson<List<ForGetAppRole>>(results.getAsJsonArray(Util.d("")), ForGetAppRole.LIST_TYPE_TOKEN)
                    ?.forEach {
                        val rootComment = it?.comment
                        // The role is stored only for a non-blank id already in the map, so
                        // elements dropped by the first pass get none.
                        rootComment?.appRole?.let { appRole ->
                            rootComment.id?.takeIf { id -> id.isNotBlank() }?.let { id -> commentEntries[id]?.appRole = JsonUtil.toJsonString(appRole) }
                        }
                        it?.replies?.let { replies ->
                            val forParsing = JsonUtil.fromJson<List<ForGetAppRole>>(replies, ForGetAppRole.LIST_TYPE_TOKEN)
                            if (forParsing != null) {
                                for (forParsingItem in forParsing) {
                                    val parsedRole = forParsingItem?.comment
                                    parsedRole?.appRole?.let { appRole ->
                                        parsedRole.id?.takeIf { id -> id.isNotBlank() }?.let { id -> commentEntries[id]?.appRole = JsonUtil.toJsonString(appRole) }
                                    }
                                }
                            }
                        }
                    }
            }
        } catch (t: Throwable) {
            // The log tag is JsonObject's class name rather than this class's.
            LogUtil.e(JsonObject::class.simpleName, Util.d(""), t)
        }
        return resultComments
    }

    /**
     * Decodes the user array as UserInfoPojoProto and returns the items as UserInfo; the list is
     * empty on null input, a missing key, a null decode or an exception.
     */
    fun parseUserInfo(results: JsonObject?): List<UserInfo> {
        val resultUsers = mutableListOf<UserInfo>()

        results ?: return resultUsers

        try {
            if (results.has(Util.d(""))) {
                resultUsers.addAll(JsonUtil.fromJson<List<UserInfoPojoProto>>(results.getAsJsonArray(Util.d("")), UserInfoPojoProto.LIST_TYPE_TOKEN)?.toList() ?: emptyList())
            }
        } catch (t: Throwable) {
            LogUtil.e(JsonObject::class.simpleName, Util.d(""), t)
        }
        return resultUsers
    }
}
