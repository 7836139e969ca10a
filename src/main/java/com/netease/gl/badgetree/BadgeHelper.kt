/*
 * Keeps a process-wide registry of badges grouped by an owner key, builds badge nodes with their
 * data sources and observers, and links them into a parent-child tree by id. Each create method
 * attaches observers and then registers the badge through addBadge. After a new badge is added,
 * addBadge calls wakeUp, which retries any setParent requests made before that id existed. Links
 * requested while one side is missing are held in two wait maps keyed by the missing id. clearData
 * tears down every badge registered under one key.
 */
package com.netease.gl.badgetree

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.netease.gl.badgetree.datasource.BooleanDataSource
import com.netease.gl.badgetree.datasource.LiveDataSource
import com.netease.gl.badgetree.datasource.NumDataSource
import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.BadgeParent
import com.netease.gl.badgetree.node.DataSourceBadge
import com.netease.gl.badgetree.node.LiveDataSourceBadge
import com.netease.gl.badgetree.node.SummaryParentBadge
import com.netease.gl.badgetree.observer.IBadgeObserver
import com.netease.gl.badgetree.observer.IBadgeParentObserver
import com.netease.xcrash.Util
import kotlin.Pair

object BadgeHelper {

    private const val TAG = "BADGE_TREE"
    /**
     * Maps an owner key to the badges registered under it. The create methods use their tag string
     * as the key, and clearData takes the same key.
     */
    private val badgeMap = HashMap<Any, HashSet<Badge>>()
    /**
     * Maps a child id that was not yet registered when setParent ran to the parent ids requested
     * for it.
     */
    private val childWaitMap = HashMap<String, HashSet<String>>()
    /**
     * Maps a parent id that was missing while its child already existed to the child ids waiting
     * for it.
     */
    private val parentWaitMap = HashMap<String, HashSet<String>>()

    private fun addBadge(parent: String, badge: Badge): Boolean {
        if (badgeMap[parent] == null) {
            badgeMap[parent] = HashSet()
        }
        // HashSet.add returns false when the set already holds an equal badge, and in that case
        // wakeUp is not called.
        val result = badgeMap[parent]?.add(badge)
        if (result != true) {
            Log.d(Util.d(""), Util.d(""))
        }else {
            wakeUp(badge)
        }
        return result == true
    }

    @JvmStatic
    fun clearData(obj: Any) {
        // Detaches each badge from all its parents and drops its observers. A parent badge also
        // loses its children and parent observers, and then the whole key is removed from the map.
        badgeMap[obj]?.forEach { badge ->
            badge.parent.forEach { badgeParent ->
                badgeParent.removeChild(badge)
            }
            badge.removeObservers()
            if (badge is BadgeParent) {
                badge.clearAllChildren()
                badge.removeParentObservers()
            }
        }
        badgeMap[obj]?.clear()
        badgeMap.remove(obj)
    }

    @JvmStatic
    fun containBadge(badgeId: String): Boolean {
        return findBadge<Badge>(badgeId) != null
    }

    @JvmStatic
    fun createBoolDataSourceBadge(tag: String, badgeId: String, observer: IBadgeObserver<Badge>? = null): DataSourceBadge<BooleanDataSource> {
        val badge = DataSourceBadge(badgeId, BooleanDataSource())
        if (observer != null) {
            badge.addObserver(observer)
        }
        // The observer is attached before addBadge, which may link the badge into the tree through
        // wakeUp.
        addBadge(tag, badge)
        return badge
    }

    @JvmStatic
    fun createNumDataSourceBadge(tag: String, badgeId: String, observer: IBadgeObserver<Badge>? = null): DataSourceBadge<NumDataSource> {
        val badge = DataSourceBadge(badgeId, NumDataSource())
        if (observer != null) {
            badge.addObserver(observer)
        }
        addBadge(tag, badge)
        return badge
    }

    @JvmStatic
    fun <T> createLiveDataSourceBadge(tag: String, badgeId: String, observer: IBadgeObserver<Badge>? = null, data: LiveData<T>, function: (T?) -> Pair<Int, Boolean>, owner: LifecycleOwner): LiveDataSourceBadge<T> {
        val badge = LiveDataSourceBadge(badgeId, LiveDataSource<T>(function))
        if (observer != null) {
            badge.addObserver(observer)
        }
        // Observation starts before registration. The function turns each LiveData value into a
        // Pair<Int, Boolean> for the source.
        badge.startObserve(owner, data)
        addBadge(tag, badge)
        return badge
    }

    @JvmStatic
    fun createBoolDataSourceBadge(tag: String, badgeId: String, view: View): DataSourceBadge<BooleanDataSource> {
        return createBoolDataSourceBadge(tag, badgeId, object : IBadgeObserver<Badge> {
            override fun onChange(badge: Badge) {
                // Shows the view only while the badge reports a dot. Otherwise it uses GONE, so
                // the view takes no layout space.
                view.visibility =  if (badge.hasDot()) View.VISIBLE else View.GONE
            }
        })
    }

    @JvmStatic
    fun createNumDataSourceBadge(tag: String, badgeId: String, view: TextView): DataSourceBadge<NumDataSource> {
        return createNumDataSourceBadge(tag, badgeId, object : IBadgeObserver<Badge> {
            override fun onChange(badge: Badge) {
                view.text = badge.getCount().toString()
            }
        })
    }

    @JvmStatic
    fun <T> createLiveDataSourceBadge(tag: String, badgeId: String, view: TextView, data: LiveData<T>, function: (T?) -> Pair<Int, Boolean>, owner: LifecycleOwner): LiveDataSourceBadge<T> {
        return createLiveDataSourceBadge(tag, badgeId, observer = object : IBadgeObserver<Badge> {
            override fun onChange(badge: Badge) {
                view.text = badge.getCount().toString()
            }
        } , data, function, owner)
    }

    @JvmStatic
    fun createSummaryBadge(tag: String, badgeId: String, observer: IBadgeObserver<Badge>? = null
                           ,  parentObserver: IBadgeParentObserver<BadgeParent>? = null
                           ): SummaryParentBadge {
        val badge = SummaryParentBadge(badgeId)
        if (observer != null) {
            badge.addObserver(observer)
        }
        if (parentObserver != null) {
            badge.addParentObserver(parentObserver)
        }
        addBadge(tag, badge)
        return badge
    }

    @JvmStatic
    fun <T : Badge> findBadge(obj: Any, id: String): T? {
        // Returns null when the key is unknown or the id is absent. The cast to T is unchecked, so
        // a wrong T fails only where the caller uses the result.
        return badgeMap[obj]?.find {
            return@find it.id == id
        } as T?
    }

    @JvmStatic
    fun <T : Badge> findBadge(badgeId: String): T? {
        // Scans every key in HashMap order and returns the first badge with that id. If the id
        // occurs under several keys, which badge is returned is not fixed.
        badgeMap.entries.forEach {
            it.value.find {
                return@find it.id == badgeId
            }?.let {
                return@findBadge it as T
            }
        }
        return null
    }

    @JvmStatic
    fun setParent(childId: String, parentId: String): Boolean {
        //Todo 当前父子关系只能单线setParent，存在暂时的不一致
        if (childId.isNullOrBlank() || parentId.isNullOrBlank()) {
            Log.e(Util.d(""), Util.d(""))
            return false
        }
        if (childId == parentId) {
            Log.e(Util.d(""), Util.d(""))
            return false
        }
        var child: Badge? = null
        var parent: BadgeParent? = null

        // Full scan over all keys. If an id occurs under several keys, the last one visited is
        // used.
        badgeMap.entries.forEach {
            it.value.forEach { badge ->
                if (childId == badge.id) {
                    child = badge
                }
                if (parentId == badge.id) {
                    parent = badge as? BadgeParent
                    if (parent == null) {
                        // A badge that is not a BadgeParent cannot act as a parent, so this throws
                        // instead of queueing the request.
                        throw Exception(Util.d("") + parentId + Util.d(""))
                    }
                }
            }
        }

        // Example: setParent("a","b") with neither badge registered records a→{b} in childWaitMap
        // only. When "a" is added, wakeUp retries; "b" is still missing, so b→{a} goes into
        // parentWaitMap. When "b" is added, the link is made.
        if (child == null) {
            if (childWaitMap[childId] == null) {
                childWaitMap[childId] = HashSet()
            }
            childWaitMap[childId]?.add(parentId)
        }else {
            if (parent == null) {
                if (parentWaitMap[parentId] == null) {
                    parentWaitMap[parentId] = HashSet()
                }
                parentWaitMap[parentId]?.add(childId)
            }
        }
        if (child != null && parent != null) {
            parent?.addChild(child!!)
        }
        // True only when the link was made by this call. False means the request was queued or
        // rejected.
        return child != null && parent != null
    }

    private fun wakeUp(badge: Badge?) {
        if (badge == null) {
            return
        }
        // Entries are read but not removed here, so each later registration under the same id
        // replays them.
        val childIdSet = childWaitMap[badge.id]
        val parentIdSet = parentWaitMap[badge.id]
        childIdSet?.forEach {
            setParent(badge.id, it)
        }
        parentIdSet?.forEach {
            setParent(it, badge.id)
        }
    }

}
