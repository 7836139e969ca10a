/*
 * Maps each ComponentSdkType to an empty-state tip string and an enabled flag. The when
 * expressions cover every enum value, so a new type fails to compile until it is handled here. The
 * NERTC and CC show methods forward to showEmptyTip with their type.
 */
package com.netease.gl.service.base.helper

import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.service.sdk.base.IComponentHelper
import com.netease.xcrash.Util

object ComponentHelper : IComponentHelper {

    override fun getEmptyTip(type: ComponentSdkType): String {
        return when (type) {
            ComponentSdkType.NERTC -> {
                Util.d("")
            }

            ComponentSdkType.CC -> {
                Util.d("")
            }
        }
    }

    /**
     * Fixed per type: NERTC reports disabled and CC enabled.
     */
    fun isEnable(type: ComponentSdkType): Boolean {
        return when (type) {
            ComponentSdkType.NERTC -> {
                false
            }

            ComponentSdkType.CC -> {
                true
            }

        }
    }

    override fun showEmptyTip(type: ComponentSdkType) {
    }

    override fun showNertcEmptyTip() {
        showEmptyTip(ComponentSdkType.NERTC)
    }

    override fun showCCEmptyTip() {
        showEmptyTip(ComponentSdkType.CC)
    }


}
