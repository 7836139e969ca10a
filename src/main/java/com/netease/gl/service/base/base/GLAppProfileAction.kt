package com.netease.gl.service.base.base

import android.app.Application

/**
 * application中onCreate业务实现
 *
 * @param app Application
 * @return Unit
 */
interface GLAppProfileAction {
    fun initProfile(app: Application?): Unit
}
