/*
 * Keeps an in-memory list of contact ids for each user id and mirrors it into a per-user setting
 * of the user-info repo. Both public methods pass their work to initCache. When the current uid's
 * cached list is empty, initCache loads the stored setting on an IO thread, splits it into ids and
 * caches them. It then runs the callback on the main thread, so results may arrive after the call
 * has returned.
 */
package com.netease.gl.business.cbg.utils

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceim.business.cbg.ICbgMessageHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

public object CbgMessageHelper : ICbgMessageHelper {

    /**
     * Caps how many ids are loaded from the repo: with 10005 stored ids, subList keeps indices 5
     * until 10005, the last 10000.
     */
    const val MAX_SIZE = 10000

    /**
     * Keyed by uid; each change replaces the whole list with a new read-only copy instead of
     * mutating it.
     */
    private val uid2ContactIdListMap = MapDataCache<String, List<String>>(
        StringDecrept.de("")
    )

    /**
     * Returns without effect when there is no repo, no uid or an empty id, and adding an id that
     * is already cached changes nothing.
     */
    override fun addCbgContact(contactId: String?) {
        val uid = RepoHelper.getUid()
        if (null == RepoHelper.getUInfoRepo() || uid.isNullOrEmpty() || contactId.isNullOrEmpty()) {
            return
        }
        // Runs after loading, so the null check below sees persisted contacts instead of
        // overwriting them with a one-item list.
        initCache {
            if (null == uid2ContactIdListMap.getCache(uid)) {
                // 添加联系人cache
                uid2ContactIdListMap.addCache(uid, listOf(contactId))

                // 更新repo
                RepoHelper.getUInfoRepo()?.updateSetting(
                    Util.d("") + uid,
                    contactId
                )
            } else {
                if (!uid2ContactIdListMap.getCache(RepoHelper.getUid())!!.contains(contactId)) {
                    // Existing ids come first and the new one last, e.g. [a, b] plus c gives [a,
                    // b, c].
                    val newList = mutableListOf<String>().apply {
                        addAll(uid2ContactIdListMap.getCache(uid)!!)
                        add(contactId)
                    }

                    // 添加联系人cache
                    uid2ContactIdListMap.addCache(RepoHelper.getUid(), newList.toList())

                    // 更新repo：新联系人在前，其后为原有联系人
                    val toJson = (listOf(contactId) + newList.dropLast(1)).joinToString(separator = ";")
                    // The stored order puts the new id first, so cache [a, b, c] is written as
                    // "c;a;b".
                    RepoHelper.getUInfoRepo()?.updateSetting(
                        Util.d("") + uid,
                        toJson
                    )
                }
            }
        }
    }

    /**
     * Null and blank entries are dropped first; the listener gets the ids found in the current
     * user's list, in input order.
     */
    override fun isCbgContact(arr: List<String?>?, listener: ((List<String>) -> Unit)?) {
        val check = arr?.filter {
            !it.isNullOrBlank()
        }?.filterNotNull() ?: listOf()
        if (null == RepoHelper.getUInfoRepo() || RepoHelper.getUid().isNullOrEmpty() || check.isEmpty()) {
            // Answers at once with an empty list when there is nothing to check or no user.
            listener?.invoke(listOf())
            return
        }
        initCache {
            val out = mutableListOf<String>()
            check.forEach {
                if (uid2ContactIdListMap.getCache(RepoHelper.getUid())
                        ?.contains(it) == true
                ) {
                    out.add(it)
                }
            }

            listener?.invoke(out)
        }
    }

    // 初始化logic
    private fun initCache(callback: (() -> Unit)? = null) {
        // Branch order matters: with no uid the callback runs with nothing loaded, and a non-empty
        // cache skips the reload.
        when {
            RepoHelper.getUid().isNullOrEmpty() -> {
                callback?.invoke()
            }
            uid2ContactIdListMap.getCache(RepoHelper.getUid())?.isNotEmpty() == true -> {
                callback?.invoke()
            }
            else -> {
                RepoHelper.getUInfoRepo()?.getSettingOrEmptyRx(Util.d("") + RepoHelper.getUid())
                    ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                        {
                            // A null or empty setting leaves the cache untouched, but the callback
                            // still runs. Otherwise the split string has its empty pieces removed,
                            // and the last MAX_SIZE of them are cached.
                            if (!it.isNullOrEmpty()) {
                                // 转list，加入cache
                                uid2ContactIdListMap.addCache(
                                    RepoHelper.getUid(),
                                    it.split(Util.d("")).filter {
                                        !it.isNullOrEmpty()
                                    }.toMutableList().subList(
                                        Math.max(0, it.split(Util.d("")).filter {
                                            !it.isNullOrEmpty()
                                        }.toMutableList().size - MAX_SIZE),
                                        it.split(Util.d("")).filter {
                                            !it.isNullOrEmpty()
                                        }.toMutableList().size
                                    )
                                )
                            }
                            callback?.invoke()
                        },
                        {
                            // Load errors are dropped; the callback still runs and sees whatever
                            // the cache already holds.
                            callback?.invoke()
                        }
                    )
            }
        }
    }
}
