/*
 * Declares a registry of IM repositories in which each nullable repository property is paired with
 * a factory that builds a new instance from two untyped arguments. Both the property and the
 * factory may yield null, so callers must handle a missing repository.
 */
package com.netease.gl.serviceim.repo

interface ImRepos {

    val chatCommonRepo: ChatCommonRepo?

    fun newChatCommonRepo(repo: Any, repos: Any): ChatCommonRepo?

    val chatBubbleRepo: ChatBubbleRepo?

    fun newChatBubbleRepo(repo: Any, repos: Any): ChatBubbleRepo?

    val teamRepo: TeamRepo?

    fun newTeamRepo(repo: Any, repos: Any): TeamRepo?


    val chatSettingRepo: ChatSettingRepo?

    fun newChatSettingRepo(repo: Any, repos: Any): ChatSettingRepo?


    val fenlaRenRepo: FenlaRenRepo?

    fun newFenlaRenRepo(repo: Any, repos: Any): FenlaRenRepo?

    val chatroomRepo: ChatroomRepo?

    fun newChatroomRepo(repo: Any, repos: Any): ChatroomRepo?

    val botP2PRepo: BotP2PRepo?

    fun newBotP2PRepo(repo: Any, repos: Any): BotP2PRepo?

    val functionServiceRepo: FunctionServiceRepo?

    fun newFunctionServiceRepo(repo: Any, repos: Any): FunctionServiceRepo?
}
