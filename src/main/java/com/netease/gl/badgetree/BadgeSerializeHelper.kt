/*
 * Converts badge tree objects to and from JSON through a registry of adapters. Type adapters are
 * kept under both their Java class and their integer type id, and the init block fills them with
 * five built-in ones. Id adapters are kept under a string id and can be added or removed at
 * runtime. Serializing finds the adapter by the value's exact runtime class, and deserializing
 * dispatches on the type id key, falling back to the adapter id key. Parent adapters recurse
 * through the helper for every child, so child types must be registered as well.
 */
package com.netease.gl.badgetree

import com.netease.gl.badgetree.datasource.LiveDataSource
import com.netease.gl.badgetree.datasource.NumDataSource
import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.BadgeParent
import com.netease.gl.badgetree.node.DataSourceBadge
import com.netease.gl.badgetree.node.SummaryParentBadge
import com.netease.xcrash.Util
import org.json.JSONArray
import org.json.JSONObject

object BadgeSerializeHelper {

    /**
     * Built-in type ids are offsets from this base, which gives 1 through 5, all below
     * TYPE_ID_START.
     */
    private const val INNER_TYPE_ID_START = 0

    const val TYPE_ID_START = 100
    const val TYPE_ID_BADGE_TREE = INNER_TYPE_ID_START + 1
    const val TYPE_ID_SUMMARY_BADGE = INNER_TYPE_ID_START + 2
    const val TYPE_ID_DATA_SOURCE_BADGE = INNER_TYPE_ID_START + 3
    const val TYPE_ID_NUM_DATA_SOURCE = INNER_TYPE_ID_START + 4
    const val TYPE_ID_LIVE_DATA_SOURCE = INNER_TYPE_ID_START + 5

    const val SERIALIZE_KEY_TYPE_ID = "type_id"
    const val SERIALIZE_KEY_ID = ""
    const val SERIALIZE_KEY_ADAPTER_ID = "adapter_id"
    const val SERIALIZE_KEY_CHILDREN = "children"

    /**
     * register fills both maps together, so one adapter can be found by class and by type id;
     * registering a second adapter with the same class or id replaces the first one in that map.
     */
    private val classMap = mutableMapOf<Class<*>, TypeAdapter<*>>()
    private val typeIdMap = mutableMapOf<Int, TypeAdapter<*>>()
    private val _idAdapterMap = mutableMapOf<String, IdAdapter<*>>()

    /**
     * Returns the same backing map typed as read-only, so later register and unregister calls show
     * through it.
     */
    val idadapterMap: Map<String, IdAdapter<*>>
        get() = _idAdapterMap

    /**
     * Runs on first access to the object, so the built-in adapters are present before any
     * serialize or deserialize call.
     */
    init {
        register(BadgeTree.typeAdapter)
        register(SummaryParentBadge.typeAdapter)
        register(DataSourceBadge.typeAdapter)
        register(NumDataSource.typeAdapter)
        register(LiveDataSource.typeAdapter)
    }

    fun <T> deserialize(jsonObject: JSONObject, type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (classMap[type] as TypeAdapter<T>).deserialize(jsonObject) as T
    }

    /**
     * The type id key is checked first, so an object carrying both keys always goes to a type
     * adapter, and an unknown type id returns null without trying the adapter id.
     */
    fun deserialize(jsonObject: JSONObject): Any? {
        val typeIdKey = Util.d("")
        if (jsonObject.has(typeIdKey)) {
            return typeIdMap[jsonObject.getInt(typeIdKey)]?.deserialize(jsonObject)
        }
        // Without a type id, fall back to an adapter registered by id
        val adapterIdKey = Util.d("")
        if (jsonObject.has(adapterIdKey)) {
            return idadapterMap[jsonObject.getString(adapterIdKey)]?.deserialize(jsonObject)
        }
        return null
    }

    /**
     * Gives null for a null value or for a class with no adapter, because the lookup uses the
     * exact runtime class and does not walk superclasses.
     */
    fun <T> serialize(t: T): JSONObject? {
        @Suppress("UNCHECKED_CAST")
        return t?.let { classMap[it.javaClass] as TypeAdapter<T> }?.serialize(t)
    }

    fun deserialize(adapterId: String, jsonObject: JSONObject): Any? {
        return _idAdapterMap[adapterId]?.deserialize(jsonObject)
    }

    /**
     * The safe cast makes a missing or mismatched adapter return null instead of throwing.
     */
    fun <T> serialize(adapterId: String, t: T): JSONObject? {
        @Suppress("UNCHECKED_CAST")
        return (_idAdapterMap[adapterId] as? IdAdapter<T>)?.serialize(t)
    }

    fun <T> register(adapter: TypeAdapter<T>) {
        classMap[adapter.type] = adapter
        typeIdMap[adapter.typeId] = adapter
    }

    fun <T> registerIdAdapter(adapter: IdAdapter<T>) {
        _idAdapterMap[adapter.id] = adapter
    }

    fun <T> unregisterIdAdapter(adapterId: String) {
        _idAdapterMap.remove(adapterId)
    }

    /**
     * typeId tags every JSON object this adapter produces and is the key the helper's untyped
     * deserialize dispatches on; type is the key for serialize lookups.
     */
    abstract class TypeAdapter<T>(val typeId: Int, val type: Class<T>) {

        abstract fun serialize(t: T, jsonObject: JSONObject)

        abstract fun deserialize(jsonObject: JSONObject): T?

        open fun serialize(t: T): JSONObject {
            // The type id goes in first, and then the subclass hook adds its own fields.
            val jsonObject = JSONObject()
            jsonObject.put(Util.d(""), typeId)
            serialize(t, jsonObject)
            return jsonObject
        }
    }

    /**
     * Tags output with a string id instead of a number, which matches the fallback branch of the
     * helper's untyped deserialize.
     */
    abstract class IdAdapter<T>(val id: String) {
        abstract fun serialize(t: T, jsonObject: JSONObject)

        abstract fun deserialize(jsonObject: JSONObject): T

        open fun serialize(t: T): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(Util.d(""), id)
            serialize(t, jsonObject)
            return jsonObject
        }
    }

    /**
     * Writes the badge id into the JSON and, when reading, extracts it as a string before handing
     * it to the id-taking hook.
     */
    abstract class BadgeTypeAdapter<T : Badge>(typeId: Int, type: Class<T>): TypeAdapter<T>(typeId, type) {

        abstract fun deserialize(id: String, jsonObject: JSONObject): T

        override fun deserialize(jsonObject: JSONObject): T {
            // getString throws JSONException when the key is absent, so badge JSON must carry an
            // id.
            val id = jsonObject.getString(Util.d(""))
            return deserialize(id, jsonObject)
        }

        override fun serialize(t: T): JSONObject {
            val jsonObject = super.serialize(t)
            jsonObject.put(Util.d(""), t.id)
            serialize(t, jsonObject)
            return jsonObject
        }
    }

    /**
     * Adds a children array, and each child goes back through the helper's own dispatch.
     */
    abstract class BadgeParentTypeAdapter<T : BadgeParent>(typeId: Int, type: Class<T>): BadgeTypeAdapter<T>(typeId, type) {

        override fun deserialize(jsonObject: JSONObject): T {
            val t = super.deserialize(jsonObject)
            // getJSONArray throws when the key is missing, so a parent with no children still
            // needs the empty array that serialize writes.
            val childrenJsonArray = jsonObject.getJSONArray(Util.d(""))
            for (i in 0 until childrenJsonArray.length()) {
                val childJsonObject = childrenJsonArray.getJSONObject(i)
                // Children that decode to null or to something other than a Badge are skipped, so
                // unregistered child types drop out of the rebuilt tree.
                val child = BadgeSerializeHelper.deserialize(childJsonObject)
                if (child is Badge) {
                    t.addChild(child)
                }
            }
            return t
        }

        override fun serialize(t: T): JSONObject {
            val jsonObject = super.serialize(t)
            val childrenJsonArray = JSONArray()
            t.getChildren().forEach {
                // A child whose class has no registered type adapter serializes to null and is
                // left out of the array.
                BadgeSerializeHelper.serialize(it)?.let { childJson ->
                    childrenJsonArray.put(childJson)
                }
            }
            jsonObject.put(Util.d(""), childrenJsonArray)
            return jsonObject
        }
    }
}
