package com.netease.gl.servicegamecenter.cache

interface IInstalledPackagesCache {

    /**
     * 获取可用的安装包列表
     * 合并当前安装包列表和缓存中的包列表
     * @param force 是否强制重新获取当前安装包列表
     */
    fun getValidPackages(force: Boolean = false): Set<String>
}
