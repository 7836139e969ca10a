/*
 * Runnable that asks the data source to re-sort for the given tab, and does nothing when the
 * source is not an IDragSource.
 */
package com.netease.gl.business.home

import com.netease.gl.business.home.source.IDataSource
import com.netease.gl.business.home.source.IDragSource
import com.netease.gl.business.home.source.IMsgTab

class MessageHomeViewModelAddTabDef(private val dataSource: IDataSource<*>, private val iMsgTab: IMsgTab) :
    Runnable {
    override fun run() {
        (dataSource as? IDragSource)?.onUpdateSort(iMsgTab)
    }

}
