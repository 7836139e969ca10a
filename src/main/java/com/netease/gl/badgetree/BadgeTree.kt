/*
 * Keeps a single root badge that fans out every badge and parent event from its subtree to
 * tree-wide observers and to observers attached to one badge id, and indexes added badges by id
 * for lookup. The init block registers the internal forwarding observer on the root itself and
 * installs the index observer first, so the index is updated before later tree observers and all
 * attached observers run. Serialization state is shared: once any badge is added or one
 * deserialize has run, further deserializes leave the tree untouched.
 */
package com.netease.gl.badgetree

import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.BadgeParent
import com.netease.gl.badgetree.node.SummaryParentBadge
import com.netease.gl.badgetree.observer.FullBadgeObserver
import com.netease.gl.badgetree.observer.IBadgeObserver
import com.netease.gl.badgetree.observer.IBadgeParentObserver
import com.netease.xcrash.Util
import org.json.JSONObject

object BadgeTree : SummaryParentBadge(Util.d("")) {

    /**
     * Adapter for the root: it writes no fields of its own, and its id-based factory returns the
     * singleton instead of building a new instance.
     */
    val typeAdapter: BadgeSerializeHelper.BadgeParentTypeAdapter<BadgeTree> =
        object : BadgeSerializeHelper.BadgeParentTypeAdapter<BadgeTree>(1, BadgeTree::class.java) {

            override fun serialize(badge: BadgeTree, jsonObject: JSONObject) {
                // The tree itself writes nothing; its children are written by the helper.
            }

            override fun deserialize(jsonObject: JSONObject): BadgeTree {
                val tree = BadgeTree
                // Skips loading once a badge has been added or a previous load has finished, so
                // stored data never overwrites a live tree.
                if (disableSerialize) {
                    return tree
                }
                super.deserialize(jsonObject)
                // Set after loading so a second deserialize call becomes a no-op.
                disableSerialize = true
                return tree
            }

            override fun deserialize(id: String, jsonObject: JSONObject): BadgeTree {
                return BadgeTree
            }
        }

    private val allObserverList = mutableListOf<IBadgeObserver<Badge>>()

    private val allParentObserverList = mutableListOf<IBadgeParentObserver<BadgeParent>>()

    /**
     * Maps a badge id to observers attached by attachBadge; entries can exist before the badge
     * does and stay, possibly empty, after detaching.
     */
    private val attachBadgeObserverListMap = mutableMapOf<String, MutableList<Any>>()

    /**
     * Id index filled by the observer registered in init.
     */
    private val map = mutableMapOf<String, Badge>()

    var disableSerialize = false
        private set

    private val treeObserver = object : FullBadgeObserver<Badge, BadgeParent>() {
        override fun onAction(action: String, badge: Badge) {
            allObserverList.forEach { it.onAction(action, badge) }
            // Attached observers run after every tree-wide observer, so the index already reflects
            // an add when they are called.
            attachBadgeObserverListMap[badge.id]?.forEach {
                (it as IBadgeObserver<Badge>).onAction(action, badge)
            }
        }

        override fun onAdd(t: Badge) {
            // Any add, even one that then throws for the root, turns off later deserialization.
            disableSerialize = true
            if (t is BadgeTree) {
                throw java.lang.IllegalStateException(Util.d(""))
            }
            allObserverList.forEach { it.onAdd(t) }
            attachBadgeObserverListMap[t.id]?.forEach { (it as IBadgeObserver<Badge>).onAdd(t) }
        }

        override fun onChange(t: Badge) {
            allObserverList.forEach { it.onChange(t) }
            attachBadgeObserverListMap[t.id]?.forEach { (it as IBadgeObserver<Badge>).onChange(t) }

        }

        override fun onChildAdd(t: BadgeParent) {
            allParentObserverList.forEach { it.onChildAdd(t) }
        }

        override fun onMerge(t: Badge) {

        }

        override fun onRemove(t: Badge) {
            allObserverList.forEach { it.onRemove(t) }
            attachBadgeObserverListMap[t.id]?.forEach { (it as IBadgeObserver<Badge>).onRemove(t) }
        }

        override fun onChildChange(childId: String, parent: BadgeParent) {
            allParentObserverList.forEach { it.onChildChange(childId, parent) }
        }

        override fun onChildRemove(t: BadgeParent) {
            allParentObserverList.forEach { it.onChildRemove(t) }
        }
    }

    init {
        addObserver(treeObserver)
        addParentObserver(treeObserver)
        observeTree(object : IBadgeObserver<Badge> {

            override fun onAdd(t: Badge) {
                map[t.id] = t
            }

            override fun onRemove(t: Badge) {
                // Removes the entry only if it still points at this instance, so removing an old
                // badge does not drop a newer badge registered under the same id.
                if (map[t.id] == t) {
                    map.remove(t.id)
                }
            }

        })
    }

    fun serialize(): JSONObject {
        // Throws if the helper returns null.
        return BadgeSerializeHelper.serialize(this)!!
    }

    fun deserialize(json: JSONObject) {
        BadgeSerializeHelper.deserialize(json, BadgeTree::class.java)
    }

    fun observeTree(observer: IBadgeObserver<Badge>) {
        if (!allObserverList.contains(observer)) {
            allObserverList.add(observer)
        }
    }

    fun observeTree(observer: IBadgeParentObserver<BadgeParent>) {
        if (!allParentObserverList.contains(observer)) {
            allParentObserverList.add(observer)
        }
    }

    fun stopObserveTree(observer: IBadgeObserver<Badge>) {
        allObserverList.remove(observer)
    }

    fun stopObserveTree(observer: IBadgeParentObserver<BadgeParent>) {
        allParentObserverList.remove(observer)
    }


    @JvmStatic
    fun <T : Badge> attachBadge(id: String, observer: IBadgeObserver<T>) {
        // An empty id is ignored entirely.
        if (id.isNotEmpty()) {
            var list = attachBadgeObserverListMap[id]
            if (list == null) {
                list = mutableListOf()
                attachBadgeObserverListMap[id] = list
            }
            if (!list.contains(observer)) {
                list.add(observer)
            }
            // A badge that already exists is replayed to the new observer as an add, so late
            // observers start with current state.
            findBadge<Badge>(id)?.let {
                (observer as IBadgeObserver<Badge>).onAdd(it)
            }
        }
    }

    @JvmStatic
    fun detachBadge(id: String, observer: IBadgeObserver<*>) {
        attachBadgeObserverListMap[id]?.remove(observer)
    }

    @JvmStatic
    fun <T : Badge> findBadge(id: String): T? {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
        // used; an unknown id gives null.
        return map[id] as T?
    }
}
