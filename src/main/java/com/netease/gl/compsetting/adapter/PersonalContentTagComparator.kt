package com.netease.gl.compsetting.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.bean.PersonalContentTag

/**
 * Orders items by their isDeleted values in ascending order using compareValues, which puts a null
 * value before any non-null one. Although the class is generic, both arguments are cast to
 * PersonalContentTag, so any other type throws ClassCastException.
 */
class PersonalContentTagComparator<T> : Comparator<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compare(o1: T, o2: T): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 70798, arrayOf(Any::class.java, Any::class.java), Integer.TYPE)
        return if (result.isSupported)
            result.result as Int
        else
            compareValues((o1 as PersonalContentTag).isDeleted, (o2 as PersonalContentTag).isDeleted)
    }
}
