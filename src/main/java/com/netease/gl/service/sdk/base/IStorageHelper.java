package com.netease.gl.service.sdk.base;

public interface IStorageHelper {

    /** 是否为作用域存储 */
    boolean isScopedStorage();
}
