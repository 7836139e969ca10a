package com.netease.gl.service.cg.zennorio.cloud

/** 云游戏的两家实现 */
enum class ZennoRioImpl {
    Weier,
    PriviLin
}
