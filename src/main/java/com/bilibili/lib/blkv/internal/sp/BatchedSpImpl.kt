/*
 * Presents a Batchable store through the SharedPreferences interface. Editors collect pending
 * changes and pass them to the store in one batch together with the clear flag, either through
 * apply with EXECUTOR or synchronously through commit. The changed keys then go through
 * notifyKeysChanged to dispatchKeysChanged, which runs listeners on the main thread. String sets
 * are stored as arrays and turned back into sets on read.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.bilibili.lib.blkv.internal.Batchable
import com.bilibili.lib.blkv.internal.kv.LazyValue
import storage.kv.core.api.BLSharedPreferences
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal open class BatchedSpImpl(
    @Suppress("UNUSED_PARAMETER") context: Context,
    val batchable: Batchable
) : BLSharedPreferences {
    private class ExecutorThreadFactory private constructor() : ThreadFactory by Executors.defaultThreadFactory() {
        companion object {
            val factory = ExecutorThreadFactory()
        }
    }
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    inner class EditorImpl : SharedPreferences.Editor {
        // Maps each key to its wrapped value; remove stores a wrapped null here.
        private val pending = HashMap<String, LazyValue>()
        private var cleared = false

        private fun putPending(key: String?, value: Any?): SharedPreferences.Editor {
            synchronized(this) {
                // A null key is dropped silently, and a later put for the same key replaces the
                // earlier one.
                if (key != null) {
                    pending[key] = LazyValue.invoke(value)
                }
            }
            return this
        }

        override fun apply() = synchronized(this) {
            // The callback's keys are notified with altThread set, so listeners always run through
            // a post to the main thread.
            batchable.applyBatch(cleared, pending, EXECUTOR) {
                notifyKeysChanged(it, true)
            }
            Unit
        }

        override fun clear(): SharedPreferences.Editor {
            cleared = true
            return this
        }

        override fun commit() = synchronized(this) {
            val modifiedKeys = ArrayList<String>()
            val result = batchable.commitBatch(cleared, pending, modifiedKeys)
            // Listeners hear nothing when the commit fails or changes no key.
            if (result && modifiedKeys.isNotEmpty()) {
                notifyKeysChanged(modifiedKeys, false)
            }
            result
        }

        override fun putBoolean(key: String?, value: Boolean) = putPending(key, value)

        override fun putFloat(key: String?, value: Float) = putPending(key, value)

        override fun putInt(key: String?, value: Int) = putPending(key, value)

        override fun putLong(key: String?, value: Long) = putPending(key, value)

        override fun putString(key: String?, value: String?) = putPending(key, value)

        override fun putStringSet(
            key: String?,
            values: Set<String>?
        ) = putPending(key, values?.toTypedArray())

        override fun remove(key: String?) = putPending(key, null)
    }

    override fun <T> readValue(k: String?, defValue: T): T {
        k?.let { key ->
            batchable.get(key, missingValue).takeIf { it !== missingValue }?.let { v ->
                (if (v is Array<*>) {
                    v.toSet()
                } else v) as? T
            }?.also { return it }
        }
        return defValue
    }

    override fun contains(k: String?): Boolean {
        // Reads with the sentinel as the default, so any other result means the key holds a
        // non-null value.
        return k?.let { key ->
            readValue(key, missingValue) != missingValue
        } ?: false
    }

    open fun notifyKeysChanged(keys: ArrayList<String>, altThread: Boolean) {
        dispatchKeysChanged(keys, altThread)
    }

    fun dispatchKeysChanged(
        keys: ArrayList<String>,
        altThread: Boolean,
        listeners: Array<SharedPreferences.OnSharedPreferenceChangeListener>? = null
    ) {
        (listeners ?: synchronized(this.listeners) {
            this.listeners.toTypedArray()
        }).let { snapshotListeners ->
            if (altThread || Looper.myLooper() != Looper.getMainLooper()) {
                BLPrefManager.mainHandler.post {
                    dispatchKeysChanged(keys, false, snapshotListeners)
                }
            } else {
                snapshotListeners.forEach { listener ->
                    keys.forEach { key ->
                        listener.onSharedPreferenceChanged(this, key)
                    }
                }
            }
        }
    }

    override fun edit(): SharedPreferences.Editor {
        return EditorImpl()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        synchronized(listeners) {
            // A null listener throws IllegalArgumentException.
            listeners.add(requireNotNull(listener))
        }
    }

    override fun toString(): String {
        return "BatchedSpImpl(raw=$batchable, listeners=$listeners)"
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll() = (batchable.getAll() as MutableMap<String, Any?>).apply {
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Entries with this prefix are left out of the returned map, and array values are
            // replaced by sets.
            if (entry.key.startsWith("__compat_android_sp:")) {
                iterator.remove()
            } else {
                (entry.value as? Array<*>)?.also {
                    entry.setValue(it.toSet())
                }
            }
        }
    }

    override fun getBoolean(key: String?, defValues: Boolean) = readValue(key, defValues)

    override fun getFloat(key: String?, defValues: Float) = readValue(key, defValues)

    override fun getInt(key: String?, defValues: Int) = readValue(key, defValues)

    override fun getLong(key: String?, defValues: Long) = readValue(key, defValues)

    override fun getString(key: String?, defValues: String?) = readValue(key, defValues)

    override fun getStringSet(
        key: String?,
        defValues: Set<String>?
    ) = readValue(key, defValues)

    companion object {
        // One single-thread executor is shared by all instances, so tasks submitted to it run one
        // at a time in submission order.
        val EXECUTOR = Executors.newSingleThreadExecutor(ExecutorThreadFactory.factory)
        private val missingValue = Any()
    }
}
