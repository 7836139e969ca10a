/*
 * Converts objects to and from JSON with Gson. For each JsonPolymorphicStructure it registers a
 * RuntimeTypeAdapterFactory, so values of a base type are written and read with a discriminator
 * field that names their subtype. Every public method builds a new Gson through createGson, which
 * adds JsonUtil.PostProcessingEnabler and disables HTML escaping, and nothing is cached between
 * calls. The toJsonStr overloads catch any Exception and return an empty string. The fromJson
 * overloads pass the Gson and an extra value from Util.d to JsonUtil.fromJsonWithGson, so their
 * error handling depends on that method.
 */
package com.netease.gl.glbase.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.lang.reflect.Type

object JsonPolymorphicUtil {

    /**
     * When set, PatchProxy.proxy may supply a method's result, and the method then returns it in
     * place of its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Builds one factory per structure, using the structure's base class and typeFieldName. Each
     * subtype is registered with registerSubtype(Class), so its label is the class's simple name.
     * recognizeSubtypes lets the factory also handle types declared as a subclass of the base.
     * With no structures, the result is a plain Gson with post-processing and no HTML escaping.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createGson(vararg polymorphicTypes: JsonPolymorphicStructure<*>): Gson{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(polymorphicTypes), this, changeQuickRedirect, false, 74503,  arrayOf<Class<*>>(emptyArray<JsonPolymorphicStructure<*>>().javaClass), Gson::class.java)
        if (result.isSupported) {
            return result.result as Gson
        } else {
            val builder = GsonBuilder()
                .registerTypeAdapterFactory(JsonUtil.PostProcessingEnabler())
                .disableHtmlEscaping()


            polymorphicTypes.forEach {
                val factory: RuntimeTypeAdapterFactory<Any> =
                    RuntimeTypeAdapterFactory.of(it.baseType() as Class<Any>, it.typeFieldName())

                it.subTypes().forEach {
                    factory.registerSubtype(it as Class<Any>)
                }

                if (it.recognizeSubtypes()) {
                    factory.recognizeSubtypes()
                }

                builder.registerTypeAdapterFactory(factory)
            }

            return builder.create()
        }
    }

    /**
     * Serializes using the token's full generic type, so for a List<Animal> token each element is
     * treated as Animal. The Animal factory then adds its type field even though the runtime
     * elements are subclasses.
     */
    fun <T> toJsonStr(data: Any, token: TypeToken<T>, vararg polymorphicTypes: JsonPolymorphicStructure<*>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data,token,polymorphicTypes), this, changeQuickRedirect, false, 74506,  arrayOf<Class<*>>(Any::class.java,TypeToken::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            // Any Exception during serialization yields "", so callers cannot tell a failure apart
            // from a value that serializes to an empty string.
            return try {
                gson.toJson(data, token.type)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Same as the TypeToken overload, but it takes a raw reflective Type, such as one built by
     * hand for a parameterized collection.
     */
    fun toJsonStr(data: Any, type: Type, vararg polymorphicTypes: JsonPolymorphicStructure<*>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data,type,polymorphicTypes), this, changeQuickRedirect, false, 74505,  arrayOf<Class<*>>(Any::class.java,Type::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return try {
                gson.toJson(data, type)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Without an explicit type, Gson uses the runtime class of data. A subtype instance is then
     * handled by the polymorphic factory only if its structure asked for recognizeSubtypes.
     */
    fun toJsonStr(data: Any, vararg polymorphicTypes: JsonPolymorphicStructure<*>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data,polymorphicTypes), this, changeQuickRedirect, false, 74504,  arrayOf<Class<*>>(Any::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return try {
                gson.toJson(data)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Parses into the token's full generic type. The result is cast to T without a runtime check,
     * so a mismatched T fails later at the first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(jsonString: String, typeToken: TypeToken<T>, vararg polymorphicTypes: JsonPolymorphicStructure<*>): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonString,typeToken,polymorphicTypes), this, changeQuickRedirect, false, 74509,  arrayOf<Class<*>>(String::class.java,TypeToken::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), Any::class.java)
        if (result.isSupported) {
            return result.result as T
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return JsonUtil.fromJsonWithGson(jsonString, typeToken.type, gson, Util.d(""))
        }
    }

    /**
     * Reads from an already parsed JsonElement tree rather than text, which is useful when the
     * JSON was inspected first.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(jsonElement: JsonElement, clazz: Class<T> , vararg polymorphicTypes: JsonPolymorphicStructure<*>): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonElement,clazz,polymorphicTypes), this, changeQuickRedirect, false, 74510,  arrayOf<Class<*>>(JsonElement::class.java,Class::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), Any::class.java)
        if (result.isSupported) {
            return result.result as T
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return JsonUtil.fromJsonWithGson(jsonElement, clazz, gson, Util.d(""))
        }
    }

    /**
     * Takes a reflective Type, and the caller must make sure T matches it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(jsonString: String, type: Type , vararg polymorphicTypes: JsonPolymorphicStructure<*>): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonString,type,polymorphicTypes), this, changeQuickRedirect, false, 74508,  arrayOf<Class<*>>(String::class.java,Type::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), Any::class.java)
        if (result.isSupported) {
            return result.result as T
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return JsonUtil.fromJsonWithGson(jsonString, type, gson, Util.d(""))
        }
    }

    /**
     * Parses text into the given class. The polymorphic factories apply when clazz is a registered
     * base type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(jsonString: String, clazz: Class<T>, vararg polymorphicTypes: JsonPolymorphicStructure<*>): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonString,clazz,polymorphicTypes), this, changeQuickRedirect, false, 74507,  arrayOf<Class<*>>(String::class.java,Class::class.java,emptyArray<JsonPolymorphicStructure<*>>().javaClass), Any::class.java)
        if (result.isSupported) {
            return result.result as T
        } else {
            var gson: Gson = createGson(*polymorphicTypes)
            return JsonUtil.fromJsonWithGson(jsonString, clazz, gson, Util.d(""))
        }
    }

}
