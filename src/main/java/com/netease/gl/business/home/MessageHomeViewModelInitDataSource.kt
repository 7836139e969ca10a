/*
 * Callable that runs the given data source's initData when called, so the caller decides where
 * initialisation runs; it yields no meaningful value.
 */
package com.netease.gl.business.home

import com.netease.gl.business.home.source.IDataSource
import java.util.concurrent.Callable

class MessageHomeViewModelInitDataSource(private val datasource: IDataSource<*>) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call() {
        initDataSource()
    }

    private fun initDataSource() {
        datasource.initData()
    }

}
