package com.netease.gl.glbase.util

/**
 * A class hierarchy that JsonPolymorphicUtil writes and reads by a type field: the base type, its
 * sub types and the name of the field that tells them apart.
 */
interface JsonPolymorphicStructure<T> {
    fun baseType(): Class<T>

    fun subTypes(): List<Class<out T>>

    fun typeFieldName(): String

    /** Whether an object of a sub type is written under its sub type's label. */
    fun recognizeSubtypes(): Boolean
}
