package com.netease.gl.service.sandbox.helper

/** 沙盒启动游戏的来源记录 */
interface SandboxHelperService {

    fun saveSource(source: String?)
}
