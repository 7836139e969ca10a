package com.netease.gl.serviceconfig

import com.google.gson.reflect.TypeToken

interface StaticConfigManagerSdk {
    fun <T : Any?> getStaticConfig(moduleName:String, typeToken: TypeToken<T>):T?

    fun <T : Any?> getStaticConfig(moduleName:String, typeToken: TypeToken<List<T>>):List<T>
}
