package com.netease.gl.service.runtime.datastore

import android.content.Context

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadOnlyProperty

fun preferencesMMKV(mmkvName: String, base: DataStoreBase): ReadOnlyProperty<Context, MMKV> =
    MMKVSingletonDelegate(mmkvName, base)
