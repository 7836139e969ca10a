/*
 * Feeds a badge from a LiveData: startObserve attaches one observer whose adapter maps each
 * emitted value to a count and a dot flag, and each real change of either fires onDataChange.
 * stopObserve detaches that observer and can zero the count. The companion type adapter stores the
 * count and the changed-before-observe flag next to data that BadgeSerializeHelper produces under
 * serializeAdapterId, and puts them back onto the object that helper rebuilds.
 */
package com.netease.gl.badgetree.datasource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.badgetree.BadgeSerializeHelper
import com.netease.xcrash.Util

import org.json.JSONObject

/**
 * [androidx.lifecycle.LiveData]数据源，
 * 通过[adapter]将自身的[T]类型数据转换为count和dot
 *
 */
class LiveDataSource<T>(
    val adapter: ((T) -> Pair<Int, Boolean>),
    var serializeAdapterId: String?,
    /**
     * 在[stopObserve][androidx.lifecycle.LiveData.removeObserver]的时候将count清零
     */
    val resetAfterStopObserve: Boolean = false
): DataSource() {

    companion object{
        private const val SERIALIZE_KEY_COUNT = "count"
        private const val SERIALIZE_KEY_ADAPTER_DATA = "adapter_data"
        private const val SERIALIZE_KEY_IS_CHANGED_BEFORE_OBSERVE = "is_changed_before_observe"

        val typeAdapter = object : BadgeSerializeHelper.TypeAdapter<LiveDataSource<*>>(
            5, LiveDataSource::class.java
        ){
            override fun deserialize(jsonObject: JSONObject): LiveDataSource<*>? {
                val key = Util.d("")
                // Without the nested adapter data nothing can be rebuilt, so null is returned; a
                // failed cast also yields null, and the count and flag are then not applied.
                return if (jsonObject.has(key)){
                    val adapterData = jsonObject.getJSONObject(key)
                    @Suppress("UNCHECKED_CAST")
                    (BadgeSerializeHelper.deserialize(adapterData) as? LiveDataSource<Any>)?.apply {
                        this.count = jsonObject.getInt(Util.d(""))
                        this.isChangedBeforeObserve =
                            jsonObject.getBoolean(Util.d(""))
                    }
                }else{
                    null
                }
            }

            override fun serialize(source: LiveDataSource<*>, jsonObject: JSONObject) {
                val id = source.serializeAdapterId
                val adapterData =
                    if (id != null) BadgeSerializeHelper.serialize<LiveDataSource<*>>(id, source)
                    else null
                if (adapterData != null){
                    jsonObject.put(Util.d(""), adapterData)
                    jsonObject.put(Util.d(""), source.count)
                    jsonObject.put(Util.d(""), source.isChangedBeforeObserve)
                }
            }
        }
    }

    constructor(
        adapter: ((T) -> Pair<Int, Boolean>)
    ) : this(adapter, null, false)

    constructor(
        adapter: ((T) -> Pair<Int, Boolean>),
        serializeAdapterId: String
    ) : this(adapter, serializeAdapterId, false)

    constructor(
        adapter: ((T) -> Pair<Int, Boolean>),
        resetAfterStopObserve: Boolean
    ) : this(adapter, null, resetAfterStopObserve)

    var count = 0
        set(value) {
            if (field != value){
                field = value
                onDataChange()
            }
        }

    /**
     * Null until the first emission, so hasDot reports null rather than false before any value
     * arrives.
     */
    private var hasDot : Boolean? = null
        set(value) {
            if (field != value){
                field = value
                onDataChange()
            }
        }

    /**
     * The adapter runs twice per emission, once for the count and once for the dot, and each
     * assignment may fire onDataChange on its own, so one emission can notify twice.
     */
    private val observer = Observer<T>{
        count = adapter(it).first
        hasDot = adapter(it).second
    }

    /**
     * Assigned only when restoring from JSON, and saved together with count.
     */
    var isChangedBeforeObserve = false
        private set
    // 是否正在observe
    var isObserve = false

    /**
     * [androidx.lifecycle.LiveData]和[androidx.lifecycle.LiveData.observe]一样可以采用ui绑定的生命周期或者全局的生命周期来监听，
     * lifecycleOwner为null时采用observeForever
     */
    fun startObserve(lifecycleOwner: LifecycleOwner?, data: LiveData<T>){
        isObserve = true
        if (lifecycleOwner != null){
            data.observe(lifecycleOwner, observer)
        }else{
            data.observeForever(observer)
        }
    }

    fun stopObserve(data: LiveData<T>?){
        data?.removeObserver(observer)
        // The count is zeroed only if an observation was active, so a repeated stopObserve leaves
        // a count set in the meantime alone; a null data still clears isObserve.
        if (isObserve && resetAfterStopObserve){
            count = 0
        }
        isObserve = false
    }

    /**
     * 返回[adapter]转换得到的dot
     */
    override fun hasDot() : Boolean? {
        return hasDot
    }

    /**
     * 不支持手动设置dot
     */
    override fun setDot(dot: Boolean){

    }

    override fun toCount(): Int {
        return count
    }

    override fun setNum(num: Int) {

    }
}
