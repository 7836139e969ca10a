package com.netease.gl.service.cg.zennorio.cloud

/** 云游戏画面上的虚拟操作设备 */
enum class GlVirtualDeviceType {
    NONE,
    VIRTUAL_STICK_XBOX,
    VIRTUAL_KEYBOARD
}
