/*
 * A badge node that reads its count and dot from an optional data source and writes them back to
 * it. Whenever the source is replaced or reports a change through its callback, the badge calls
 * onChange. A companion type adapter writes the source into the badge's JSON and rebuilds a badge
 * around a deserialized source.
 */
package com.netease.gl.badgetree.node

import com.netease.gl.badgetree.BadgeSerializeHelper
import com.netease.gl.badgetree.datasource.DataSource
import com.netease.xcrash.Util
import org.json.JSONObject

open class DataSourceBadge<T : DataSource> @JvmOverloads constructor(id: String, source: T? = null) :
    Badge(id) {

    /**
     * Assigning the same source does nothing; otherwise the new source's change callback is wired
     * to onChange before it is stored, and one onChange follows the swap.
     */
    var dataSource: T? = null
        set(value) {
            if (value != field) {
                value?.onDataChangeCallback = {
                    onChange()
                }
                field = value
                onChange()
            }
        }

    init {
        // Routing the constructor argument through the setter wires the callback and fires
        // onChange at construction when a source is given.
        dataSource = source
    }

    /**
     * With no source the badge reports a count of 0 and no dot, and the setters below are ignored.
     */
    override fun getCount(): Int = dataSource?.toCount() ?: 0

    override fun hasDot(): Boolean = dataSource?.hasDot() ?: false

    override fun setDot(dot: Boolean) {
        dataSource?.setDot(dot)
    }

    override fun setNum(num: Int) {
        dataSource?.setNum(num)
    }

    override fun handleAction(action: String): Boolean {
        return false
    }

    companion object {

        const val SERIALIZE_KEY_DATA_SOURCE = "data_source"

        private val adapter = object :
            BadgeSerializeHelper.BadgeTypeAdapter<DataSourceBadge<*>>(3, DataSourceBadge::class.java) {

            override fun serialize(badge: DataSourceBadge<*>, json: JSONObject) {
                json.put(Util.d(""), BadgeSerializeHelper.serialize(badge.dataSource))
            }

            override fun deserialize(id: String, jsonObject: JSONObject): DataSourceBadge<*> {
                val key = Util.d("")
                // A JSON object without the source key yields a badge with no data source.
                val dataSource = if (jsonObject.has(key)) {
                    BadgeSerializeHelper.deserialize(jsonObject.getJSONObject(key))
                } else {
                    null
                }

                return DataSourceBadge(id, (dataSource as DataSource?))
            }
        }


        val typeAdapter:
                BadgeSerializeHelper.BadgeTypeAdapter<DataSourceBadge<*>>
            get() = adapter
    }
}
