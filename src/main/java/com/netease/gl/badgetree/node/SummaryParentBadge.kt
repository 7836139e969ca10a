/*
 * Caches the sum of its children's counts and whether any child has a dot. It recalculates both on
 * each child change and notifies only when either value differs.
 */
package com.netease.gl.badgetree.node

import com.netease.gl.badgetree.BadgeSerializeHelper
import org.json.JSONObject

/**
 * 汇总节点，把叶子节点数据汇总
 */
open class SummaryParentBadge(id: String) : BadgeParent(id) {

    /**
     * Volatile so reads from other threads see the latest cached value.
     */
    @Volatile
    private var count = 0

    @Volatile
    private var dot = false

    /**
     * Example: children with counts 2 and 3 and dots false and true give count 5 and dot true; if
     * the cache already holds 5 and true, no onChange is raised.
     */
    override fun handleChildChanged(source: String) {
        var count = 0
        var dot = false
        badgeChildren.forEach {
            count += it.getCount()
            dot = dot or it.hasDot()
        }

        if (count != this.count || dot != this.dot) {
            this.count = count
            this.dot = dot
            onChange()
        }
    }

    override fun getCount(): Int {
        return count
    }

    override fun hasDot(): Boolean {
        return dot
    }

    /**
     * Writes to the cache and always notifies, even when the value is unchanged; the next child
     * change replaces it with the recomputed value.
     */
    override fun setDot(dot: Boolean) {
        this.dot = dot
        onChange()
    }

    override fun setNum(num: Int) {
        this.count = num
        onChange()
    }

    companion object {
        private val adapter = object :
            BadgeSerializeHelper.BadgeParentTypeAdapter<SummaryParentBadge>(2, SummaryParentBadge::class.java) {

            // Nothing is added here, so the cached count and dot are not saved.
            override fun serialize(
                badge: SummaryParentBadge,
                json: JSONObject
            ) {

            }

            // A restored badge starts at zero and no dot until a child change recomputes them.
            override fun deserialize(id: String, jsonObject: JSONObject): SummaryParentBadge {
                return SummaryParentBadge(id)
            }
        }

        val typeAdapter:
                BadgeSerializeHelper.BadgeParentTypeAdapter<SummaryParentBadge>
            get() = adapter
    }
}
