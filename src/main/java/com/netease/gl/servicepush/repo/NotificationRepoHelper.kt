/*
 * Builds the notification repository and its composite form after checking the runtime types of
 * loosely typed arguments, and keeps the latest of each in properties that only this object sets.
 */
package com.netease.gl.servicepush.repo

import com.netease.gl.service.base.repo.ChatRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object NotificationRepoHelper {
    /**
     * Stays null until newNotificationRepo succeeds, and each later success replaces it.
     */
    var notificationRepo: NotificationRepo? = null
        private set
    var compositeNotificationRepo: CompositeNotificationRepo? = null
        private set

    fun getInstance() = this

    /**
     * On any type mismatch it throws IllegalArgumentException and leaves the stored repo
     * unchanged.
     */
    fun newNotificationRepo(repo: Any, repos: Any): NotificationRepo {
        return if (repo is UserRepoImp && repos is UserRepos) {
            notificationRepo = NotificationRepoImp(repo, repos)
            return notificationRepo!!
        } else throw IllegalArgumentException(Util.d(""))
    }

    fun newCompositeNotificationRepo(
        repo: Any?,
        repos: Any?,
        notificationRepo: NotificationRepo,
        chatRepo: Any?
    ): CompositeNotificationRepo {
        // A null argument fails these checks and leads to the throw.
        return if (repo is UserRepoImp && repos is UserRepos && chatRepo is ChatRepo) {
            compositeNotificationRepo =
                CompositeNotificationRepoImp(repo, repos, notificationRepo, chatRepo)
            return compositeNotificationRepo!!
        } else throw IllegalArgumentException(Util.d(""))
    }
}
