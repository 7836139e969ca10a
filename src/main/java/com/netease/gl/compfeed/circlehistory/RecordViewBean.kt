/*
 * List row model adding selectability, a selected flag, a row click callback and a shared LiveData
 * switch; isShowSelectedModel is false while that LiveData is unset or empty.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import androidx.lifecycle.LiveData

open class RecordViewBean(var canSelected: Boolean = false, viewType: Int = 0) : BindViewBean(viewType) {

    var isSelectedModel: LiveData<Boolean>? = null

    open var isSelected: Boolean = false

    var onItemClickListener: ((View, RecordViewBean, Int) -> Unit)? = null


    fun isShowSelectedModel(): Boolean {
        return isSelectedModel?.value == true
    }
}
