/*
 * Wraps one shared Gson instance for converting between JSON text, Gson trees and objects. Every
 * method first calls PatchProxy with its arguments, parameter types and return type. If the proxy
 * reports support, its result is cast to the method's return type and returned unchanged.
 * Otherwise Gson does the work, and any Exception is logged under TAG and turned into a fallback
 * value: null for most methods, an empty string for toJsonString(src).
 */
package com.netease.gl.flutter.messenger

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.reflect.Type

/**
 * 封装了 Gson 工具类
 */
object JsonUtil {

    /**
     * A single redirect shared by every method of this object; each PatchProxy call passes it
     * together with this.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolves to the object's simple class name; it is the log tag used in every catch block.
     */
    private val TAG = JsonUtil::class.java.simpleName

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * [jsonString] 为 Json 字符串, [typeToken] 为目标类型, 这里使用了 TypeToken 来获取泛型类型的目标类型
     */
    fun <T> fromJson(jsonString: String?, typeToken: TypeToken<T>): T? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(jsonString, typeToken),
            this,
            changeQuickRedirect,
            false,
            72916,
            arrayOf<Class<*>>(String::class.java, TypeToken::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            // An unchecked cast; a patch result of the wrong type fails later, at the caller's use
            // site.
            return result.result as T?
        }
        return try {
            // The token's Type keeps generic arguments, so TypeToken<Map<String, Int>> yields
            // typed values. A null jsonString makes Gson return null.
            gson.fromJson<T>(jsonString, typeToken.type)
        } catch (e: Exception) {
            // The message can be null, so it is logged only when present, while the stack trace is
            // always printed.
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

    /**
     * [jsonString] 为 Json 字符串, [clazz] 为目标类型
     */
    fun <T> fromJson(jsonString: String?, clazz: Class<T>?): T? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(jsonString, clazz),
            this,
            changeQuickRedirect,
            false,
            72913,
            arrayOf<Class<*>>(String::class.java, Class::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result as T?
        }
        return try {
            gson.fromJson(jsonString, clazz)
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

    /**
     * [jsonString] 为 Json 字符串, [typeOfT] 为目标类型, `Class::class.java` 可作为参数传递
     */
    fun <T> fromJson(jsonString: String?, typeOfT: Type?): T? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(jsonString, typeOfT),
            this,
            changeQuickRedirect,
            false,
            72914,
            arrayOf<Class<*>>(String::class.java, Type::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result as T?
        }
        return try {
            // typeOfT can carry generics, for example from a TypeToken's type; T is inferred from
            // the call site and is not checked against typeOfT.
            gson.fromJson<T>(jsonString, typeOfT)
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

    /**
     * 常用于数组反序列化, 反序列化时需创建 List 类型的 TypeToken
     */
    fun <T> fromJson(jsonArray: JsonArray?, typeToken: TypeToken<List<T>>): List<T>? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(jsonArray, typeToken),
            this,
            changeQuickRedirect,
            false,
            72917,
            arrayOf<Class<*>>(JsonArray::class.java, TypeToken::class.java),
            List::class.java
        )
        if (result.isSupported) {
            return result.result as List<T>?
        }
        return try {
            // For example, a JsonArray [1,2] with TypeToken<List<Int>> gives a two-element list;
            // an element that does not match throws and the method returns null.
            gson.fromJson<List<T>>(jsonArray, typeToken.type)
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

    /**
     * [src] 为需要序列化的对象
     */
    fun toJsonString(src: Any?): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(src),
            this,
            changeQuickRedirect,
            false,
            72918,
            arrayOf<Class<*>>(Any::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // toJson(null) gives the text "null", so only a thrown exception produces the empty-string
        // fallback below.
        return try {
            gson.toJson(src)
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            ""
        }
    }

    /**
     * [obj] 为需要序列化的对象, 按 [typeToken] 的类型序列化
     */
    fun toJsonString(obj: Any?, typeToken: TypeToken<Any>): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(obj, typeToken),
            this,
            changeQuickRedirect,
            false,
            72919,
            arrayOf<Class<*>>(Any::class.java, TypeToken::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return try {
            // Serializes by the token's declared type rather than the object's runtime class; the
            // token is fixed to TypeToken<Any>.
            gson.toJson(obj, typeToken.type)
        } catch (e: Exception) {
            // Only the message is logged here, with no stack trace, and the fallback is null
            // rather than an empty string.
            Log.e(TAG, e.message!!)
            null
        }
    }

    /**
     * [jsonElement] 为 Json元素, [clazz] 为目标类型, `Class::class.java` 可作为参数传递
     */
    fun <T> fromJson(jsonElement: JsonElement?, clazz: Class<T>?): T? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(jsonElement, clazz),
            this,
            changeQuickRedirect,
            false,
            72915,
            arrayOf<Class<*>>(JsonElement::class.java, Class::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result as T?
        }
        return try {
            // Binds an already-parsed tree, so no text parsing happens here.
            gson.fromJson(jsonElement, clazz)
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts an object into a Gson tree and returns it only when that tree is a JSON object.
     */
    fun toJsonObject(src: Any?): JsonObject? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(src),
            this,
            changeQuickRedirect,
            false,
            72920,
            arrayOf<Class<*>>(Any::class.java),
            JsonObject::class.java
        )
        if (result.isSupported) {
            return result.result as JsonObject?
        }
        return try {
            // asJsonObject throws when the tree is not an object. For example, src = listOf(1)
            // gives a JsonArray, and null gives JsonNull; both end in the catch and return null.
            gson.toJsonTree(src).asJsonObject
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, it) }
            e.printStackTrace()
            null
        }
    }

}
