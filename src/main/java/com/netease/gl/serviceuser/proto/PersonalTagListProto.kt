/*
 * Parses a JSON object reply holding two arrays of PersonalContentTag into one tagList, and flags
 * the items from the second array as deleted. Both the tagList setter and unpackResults consult
 * PatchProxy.proxy first, and skip their body when it reports the call as supported. Items are
 * appended, so the list grows with each reply handled by the same instance.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.PersonalContentTag
import com.netease.xcrash.Util

class PersonalTagListProto : GLApiProto() {

    var tagList: MutableList<PersonalContentTag> = ArrayList()
        set(value) {
            // When the proxy reports the call as supported, the new value is ignored and the old
            // list is kept.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        value
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    124137,
                    arrayOf<Class<*>?>(MutableList::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124138,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A null reply leaves tagList untouched.
            if (results != null) {
                // Every exception is swallowed without logging; if the second parse fails, items
                // from the first array that were already appended stay in tagList.
                try {
                    val valList: MutableList<PersonalContentTag>? =
                        JsonUtil.fromJson<MutableList<PersonalContentTag>>(
                            results.getAsJsonArray(
                                Util.d("")
                            ),
                            object : TypeToken<MutableList<PersonalContentTag>>() {}
                        )
                    // A null or empty result from the first array adds nothing.
                    if (!valList.isNullOrEmpty()) {
                        tagList.addAll(valList)
                    }

                    // Each item from the second array gets isDeleted = true and is appended after
                    // the first array's items; for a first array [A, B] and a second [C], the list
                    // ends as [A, B, C] with only C flagged.
                    val deleteTagList: MutableList<PersonalContentTag>? =
                        JsonUtil.fromJson<MutableList<PersonalContentTag>>(
                            results.getAsJsonArray(
                                Util.d("")
                            ),
                            object : TypeToken<MutableList<PersonalContentTag>>() {}
                        )
                    if (!deleteTagList.isNullOrEmpty()) {
                        deleteTagList.forEach {
                            it.isDeleted = true
                            tagList.add(it)
                        }
                    }

                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
