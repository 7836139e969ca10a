/*
 * A tree node that holds a module name, its parent's name, an optional own path and a list of
 * child modules. getModulePaths collects paths depth-first: a node with a non-empty path yields
 * only that path, and otherwise it gathers its children's paths in list order. The setters and
 * addChildModule each consult the changeQuickRedirect proxy first, and they skip their own
 * assignment or add when the proxy reports the call as supported.
 */
package com.netease.gl.glbase.storage

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class StorageModule(moduleName: String, parentModuleName: String) {

    /**
     * Not set by the constructor, so it stays null until assigned. While it is null or empty,
     * getModulePaths falls through to the children.
     */
    var path: String? = null

    var moduleName: String = ""
        set(moduleName) {
            if (!PatchProxy.proxy(arrayOf<Any>(moduleName), this, changeQuickRedirect, false, 73793, arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = moduleName
            }
        }

    var parentModuleName: String = ""
        set(parentModuleName) {
            if (!PatchProxy.proxy(arrayOf<Any>(parentModuleName), this, changeQuickRedirect, false, 73794, arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = parentModuleName
            }
        }

    /**
     * Duplicates are not filtered, so a child added twice contributes its paths twice.
     */
    var childModules: ArrayList<StorageModule> = ArrayList<StorageModule>()
        set(childModules) {
            if (!PatchProxy.proxy(arrayOf<Any>(childModules), this, changeQuickRedirect, false, 73795, arrayOf<Class<*>>(ArrayList::class.java), Void::class.javaPrimitiveType).isSupported) {
                field = childModules
            }
        }

    /**
     * Assigning through the custom setters means the constructor arguments also pass the proxy
     * check.
     */
    init {
        this.moduleName = moduleName
        this.parentModuleName = parentModuleName
    }

    fun addChildModule(storageModule: StorageModule) {
        if (!PatchProxy.proxy(arrayOf<Any>(storageModule), this, changeQuickRedirect, false, 73796, arrayOf<Class<*>>(StorageModule::class.java), Void::class.javaPrimitiveType).isSupported) {
            childModules.add(storageModule)
        }
    }

    /**
     * Example: a node with no path whose children are A (path "a") and B (no path, no children)
     * returns ["a"]. B returns null and is skipped. A node with no path and no children returns
     * null. A node whose children all yield nothing returns an empty list.
     */
    fun getModulePaths(): ArrayList<String>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73797, arrayOf<Class<*>>(), ArrayList::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return (result.result as ArrayList<String>?)
        } else {
            //如果当前节点有路径，则只返回当前节点的路径
            if (!TextUtils.isEmpty(path)) {
                return ArrayList<String>().apply { add(path!!) }
            } else if (childModules.size > 0) {//如果当前节点没有路径，则递归遍历子节点
                return ArrayList<String>().apply {
                    childModules.forEach {
                        var childPaths = it.getModulePaths()
                        if (childPaths != null && childPaths.isNotEmpty()) {
                            addAll(childPaths)
                        }
                    }
                }
            }
            return null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
