package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage

/** 广告视频的本地缓存 */
interface IAdVideo<T> : IAssetsStorage<T>
