/*
 * Creates each chat API from two untyped arguments. Every method except createVoteApi accepts a
 * null second argument.
 */
package app.chat.api

interface RepositoryFactory {
    fun createGameChatApi(repo: Any, repos: Any?): GameChatApi
    fun createServiceNetApi(repo: Any, repos: Any?): ServiceNetApi
    fun createGroupApi(repo: Any, repos: Any?): GroupApi
    fun createChatroomApi(repo: Any, repos: Any?): ChatroomApi
    fun createBotApi(repo: Any, repos: Any?): BotChatApi
    fun createVoteApi(repo: Any, repos: Any): VoteApi
    fun createMediaApi(repo: Any, repos: Any?): MediaApi
    fun createMessageApi(repo: Any, repos: Any?): MessageApi
}
