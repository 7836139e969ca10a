/*
 * A header row of view type 0 that holds a time title.
 */
package com.netease.gl.compfeed.circlehistory

class RecordViewTitleBean(val timeTitle: CharSequence) :
    RecordViewBean(viewType = 0) {

    /**
     * The setter ignores value and writes false to the backing field, while the getter reads
     * super.isSelected.
     */
    override var isSelected: Boolean = false
        get() = super.isSelected
        set(value) {
            field = false
        }
}
