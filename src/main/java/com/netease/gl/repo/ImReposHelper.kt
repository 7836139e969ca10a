/*
 * Acts as the app-wide registry and factory for the IM repositories. Each newXxx factory takes two
 * values typed Any and checks that they are a UserRepoImp and a UserRepos. It then builds the
 * matching implementation, stores it in the property of the same name and returns it. Each
 * property stays null until its factory succeeds once, and later calls replace it with a new
 * instance. Before doing anything, every factory asks PatchProxy whether changeQuickRedirect takes
 * over the call, and if so returns the redirect's result.
 */
package com.netease.gl.repo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.repo.BotP2PRepo
import com.netease.gl.serviceim.repo.ChatBubbleRepo
import com.netease.gl.serviceim.repo.ChatCommonRepo
import com.netease.gl.serviceim.repo.ChatSettingRepo
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.serviceim.repo.FunctionServiceRepo
import com.netease.gl.serviceim.repo.ImRepos
import com.netease.gl.serviceim.repo.TeamRepo
import com.netease.gl.serviceim.repo.FenlaRenRepo
import com.netease.gl.session.fenlaren.FenlaRenRepoImp
import com.netease.xcrash.Util

/**
 * Being a Kotlin object, there is one instance for the whole process, so every caller sees the
 * same stored repositories.
 */
object ImReposHelper : ImRepos {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Each repository property has a private setter, so only the matching factory below can assign
     * it. Readers get null if that factory has not yet run.
     */
    override var chatCommonRepo: ChatCommonRepo? = null
        private set
    override var fenlaRenRepo: FenlaRenRepo? = null
        private set
    override var teamRepo: TeamRepo? = null
        private set
    override var chatSettingRepo: ChatSettingRepo? = null
        private set
    override var chatroomRepo: ChatroomRepo? = null
        private set
    override var chatBubbleRepo: ChatBubbleRepo? = null
        private set
    override var botP2PRepo: BotP2PRepo? = null
        private set
    override var functionServiceRepo: FunctionServiceRepo? = null
        private set

    /**
     * The parameters are typed Any, so the runtime type check below is the only guard on them.
     */
    override fun newBotP2PRepo(repo: Any, repos: Any): BotP2PRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81253,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), BotP2PRepo::class.java)
        // When the redirect handles the call it returns its own result, and botP2PRepo is not
        // updated.
        if (patchResult.isSupported) {
            return patchResult.result as BotP2PRepo
        }
        // Both conditions must hold. A UserRepoImp paired with anything other than a UserRepos is
        // rejected as well.
        return if (repo is UserRepoImp && repos is UserRepos) {
            // also stores the new instance before returning it, so the property and the returned
            // value are the same object.
            BotP2PRepoImp(repo, repos).also {
                botP2PRepo = it
            }
        } else {

            // Throws IllegalArgumentException on a type mismatch and leaves the previously stored
            // botP2PRepo unchanged.
            throw IllegalArgumentException(Util.d(""))
        }

    }

    override fun newChatBubbleRepo(repo: Any, repos: Any): ChatBubbleRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81250,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), ChatBubbleRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatBubbleRepo
        }
        // The same check, store and return pattern, here for chatBubbleRepo.
        return if (repo is UserRepoImp && repos is UserRepos) {
            ChatBubbleRepoImp(repo, repos).also {
                chatBubbleRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newChatCommonRepo(repo: Any, repos: Any): ChatCommonRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81255,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), ChatCommonRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatCommonRepo
        }
        // The same check, store and return pattern, here for chatCommonRepo.
        return if (repo is UserRepoImp && repos is UserRepos) {
            ChatCommonRepoImp(repo, repos).also {
                chatCommonRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newChatSettingRepo(repo: Any, repos: Any): ChatSettingRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81251,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), ChatSettingRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatSettingRepo
        }
        // The same check, store and return pattern, here for chatSettingRepo.
        return if (repo is UserRepoImp && repos is UserRepos) {
            ChatSettingRepoImp(repo, repos).also {
                chatSettingRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newChatroomRepo(repo: Any, repos: Any): ChatroomRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81252,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), ChatroomRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatroomRepo
        }
        // The same check, store and return pattern, here for chatroomRepo.
        return if (repo is UserRepoImp && repos is UserRepos) {
            ChatroomRepoImp(repo, repos).also {
                chatroomRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newFunctionServiceRepo(repo: Any, repos: Any): FunctionServiceRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81257,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), FunctionServiceRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as FunctionServiceRepo
        }
        return if (repo is UserRepoImp && repos is UserRepos) {
            // Builds the FunctionServiceRepoImp, which passes repo and repos on to UserRepoImp,
            // then stores it in functionServiceRepo.
            FunctionServiceRepoImp(repo, repos).also {
                functionServiceRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newTeamRepo(repo: Any, repos: Any): TeamRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81254,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), TeamRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as TeamRepo
        }
        // The same check, store and return pattern, here for teamRepo.
        return if (repo is UserRepoImp && repos is UserRepos) {
            TeamRepoImp(repo, repos).also {
                teamRepo = it
            }
        } else {

            throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newFenlaRenRepo(repo: Any, repos: Any): FenlaRenRepo {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, repos), this, patchRedirect, false, 81256,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), FenlaRenRepo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as FenlaRenRepo
        }
        return if (repo is UserRepoImp && repos is UserRepos) {
            // Unlike the other implementations, FenlaRenRepoImp is imported from
            // com.netease.gl.session.fenlaren. Otherwise the check, store and return steps are the
            // same.
            FenlaRenRepoImp(repo, repos).also {
                fenlaRenRepo = it
            }
        } else {

            // Throws on a type mismatch and leaves the previously stored fenlaRenRepo unchanged.
            throw IllegalArgumentException(Util.d(""))
        }
    }
}
