/*
 * Models a menu node with a name, a type, a link and child nodes, so nested nodes form a tree; the
 * class is Serializable and Gson maps it by its SerializedName keys. Each setter and computed
 * property first consults PatchProxy and uses the proxy result when isSupported is true. A node is
 * valid when it is a link node with a non-empty link, or a container node with at least one child
 * that passes the getSubOptions type filter. The type strings used in these checks come from
 * Util.d.
 */
package com.netease.gl.serviceim.business.functionservice

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Default values for every parameter let callers build an empty node without giving any arguments.
 */
class ServiceMenu(name: String = "", type: String = "", children: List<ServiceMenu> = emptyList<ServiceMenu>(), link: String = "") : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Like the other setters, this one stores the new value only when the proxy does not take the
     * call; otherwise the assignment is silently dropped.
     */
    @SerializedName("name")
    var name: String = name
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 113536,
                    arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = value
            }
        }
    @SerializedName("type")
    var type: String = type
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 113537,
                    arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = value
            }
        }
    @SerializedName("children")
    var children: List<ServiceMenu> = children
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 113538,
                    arrayOf<Class<*>>(List::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = value
            }
        }
    @SerializedName("link")
    var link: String = link
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 113539,
                    arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = value
            }
        }

    /**
     * Builds a new list of only the direct children whose type matches the Util.d result.
     * Grandchildren are not visited, and children itself is left unchanged.
     */
    fun getSubOptions(): List<ServiceMenu> {
        return PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113540,
                arrayOf<Class<*>>(), List::class.java).run { if (isSupported) this.result as List<ServiceMenu> else {
            ArrayList<ServiceMenu>().apply {
                children.forEach {
                    if (it.type == Util.d("")) {
                        add(it)
                    }
                }
            }
        }
        }

    }

    /**
     * True only when type matches the link type and link has at least one character.
     */
    private val isLinkTypeValid: Boolean
        get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113542,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).run { if (isSupported) this.result as Boolean else {
            if (type == Util.d("") && link.length > 0) {
                true
            } else {
                false
            }
        }
        }

    /**
     * For example, a container whose two children both fail the type filter gets an empty
     * getSubOptions result, so this is false even though children is not empty.
     */
    val isContainerTypeValid: Boolean
        get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113541,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).run { if (isSupported) this.result as Boolean else {
            if (type == Util.d("") && getSubOptions().isNotEmpty()) {
                true
            } else {
                false
            }
        }
        }

    /**
     * The container rule is checked first; because Kotlin's || short-circuits, isLinkTypeValid is
     * evaluated only when the container rule fails.
     */
    val isValid: Boolean
        get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113543,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).run { if (isSupported) this.result as Boolean else {
            if (isContainerTypeValid || isLinkTypeValid) {
                true
            } else {
                false
            }
        }
        }
}
