package com.netease.gl.service.sdk.base

/** 可按包裁剪的组件的服务（见 ComponentSdkType、ServiceBaseSdk.isEnable） */
interface ComponentSdk
