package com.netease.gl.service.sdk.base

/** 可按包裁剪的组件 */
enum class ComponentSdkType {
    NERTC,
    CC
}
