/*
 * Declares a storage API that DataStore-backed stores implement. It has typed getters that take a
 * nullable key and a default, and puts for plain values, string sets, serialised objects and
 * Parcelables.
 */
package com.netease.gl.service.runtime.datastore

import android.os.Parcelable

/**
 * 抹平 Datastore 的 layer
 */
interface IDataStore {
	/**
	 * Getters return a nullable value and take a nullable default.
	 */
	fun getStringBlock(key: String?, dft: String? = null): String?
	fun putBlock(key: String?, value: Any?): Boolean
	fun getIntBlock(key: String?, def: Int? = null): Int?
	fun getSetBlock(key: String?, def: Set<String>? = null): Set<String>?
	fun putSetBlock(key: String?, value: Set<String>): Boolean
	fun getLongBlock(key: String?, dft: Long? = null): Long?
	fun getDoubleBlock(key: String?, def: Double? = null): Double?
	fun getFloatBlock(key: String?, dft: Float? = null): Float?
	fun getBooleanBlock(key: String?, dft: Boolean? = null): Boolean?
	fun <T> getObject(key: String?, clz: Class<T>, def: T): T?
	fun putObject(key: String?, value: Any?): Boolean
	/**
	 * Both the type bound and the default may be null.
	 */
	fun <T : Parcelable?> getParcelable(key: String?, clz: Class<T>, def: T): T?
	fun putParcelable(key: String?, value: Parcelable?): Boolean

	/**
	 * Unlike the Boolean-returning puts, put and putSet return no result.
	 */
	fun put(key: String?, value: Any?)
	fun putSet(key: String?, value: Set<String>)
}
