/*
 * Keeps float card entries keyed by id, in insertion order, and routes every change through apply,
 * which turns each FloatCardOp into a FloatCardOpResult. Remove and Clear first ask closeConfirm
 * about each affected entry, and a false answer leaves the map untouched and returns VETOED. Only
 * an APPLIED result triggers onChanged, which gets a fresh copy of the entries before apply
 * returns.
 */
package com.netease.gl.compfeed.widget

import com.netease.gl.compfeed.utils.FloatCardEntry

/**
 * 浮窗条目集合：消费 [FloatCardOp] 并返回 [FloatCardOpResult]；
 * 变更成功后通过 onChanged 回调通知当前条目列表。
 *
 * [FloatCardOp.Remove] / [FloatCardOp.Clear] 会逐条询问 closeConfirm，
 * 任一返回 false 即 VETOED，不改变集合。
 */
class FloatCardStore {
    /**
     * A null closeConfirm counts as consent, because only an explicit false blocks a removal.
     */
    private var closeConfirm: ((FloatCardEntry) -> Boolean)? = null

    private var onChanged: ((List<FloatCardEntry>) -> Unit)? = null

    // LinkedHashMap 保留插入顺序。
    private val entries = LinkedHashMap<String, FloatCardEntry>()

    /** 返回当前条目列表的拷贝。 */
    val entryList: List<FloatCardEntry>
        get() = entries.values.toList()

    /** 便捷查询。 */
    fun getEntry(id: String): FloatCardEntry? = entries[id]

    val size: Int get() = entries.size

    val isEmpty: Boolean get() = entries.isEmpty()

    /**
     * 写入口——所有变更统一经此处。返回 [FloatCardOpResult] 供调用方决策。
     */
    fun apply(op: FloatCardOp): FloatCardOpResult {
        val result = when (op) {
            is FloatCardOp.Add -> {
                // Add overwrites an existing id. LinkedHashMap keeps that id's original position,
                // so a re-added entry does not move to the end.
                entries[op.entry.id] = op.entry
                FloatCardOpResult.APPLIED
            }
            is FloatCardOp.Update -> {
                val key = op.entry.id
                if (!entries.containsKey(key)) {
                    // id 不存在时不当作新增。
                    FloatCardOpResult.NOT_FOUND
                } else {
                    entries[key] = op.entry
                    FloatCardOpResult.APPLIED
                }
            }
            is FloatCardOp.Remove -> removeById(op.id)
            FloatCardOp.Clear -> clearAll()
        }
        // NOT_FOUND and VETOED leave the map unchanged, so listeners hear only about applied ops.
        // Clear on an empty store still reports APPLIED and notifies with an empty list.
        if (result == FloatCardOpResult.APPLIED) {
            onChanged?.invoke(entryList)
        }
        return result
    }

    private fun removeById(id: String): FloatCardOpResult {
        val entry = entries[id] ?: return FloatCardOpResult.NOT_FOUND
        // With no callback set, invoke yields null, and null == false is false, so removal goes
        // ahead.
        if (closeConfirm?.invoke(entry) == false) return FloatCardOpResult.VETOED
        entries.remove(id)
        return FloatCardOpResult.APPLIED
    }

    private fun clearAll(): FloatCardOpResult {
        if (entries.isEmpty()) return FloatCardOpResult.APPLIED
        // 对每条目都走 closeConfirm；任一 veto 直接终止 + 不改状态。
        for (e in entries.values) {
            // Every entry is asked before any is removed. A veto on, say, the third of five
            // entries keeps all five, although the first two were already asked.
            if (closeConfirm?.invoke(e) == false) {
                return FloatCardOpResult.VETOED
            }
        }
        entries.clear()
        return FloatCardOpResult.APPLIED
    }

    /**
     * 设置监听回调——非 null 时 apply 成功后同步通知。
     */
    fun setOnChanged(onChanged: ((List<FloatCardEntry>) -> Unit)?) {
        this.onChanged = onChanged
    }
}
