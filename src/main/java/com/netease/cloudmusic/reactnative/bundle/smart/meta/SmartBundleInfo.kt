/*
 * Describes a bundle for smart download. Equality and hash use only spm, scm and moduleName, so
 * strategy and needUpdate never affect set or map lookups.
 */
package com.netease.cloudmusic.reactnative.bundle.smart.meta

import java.util.Arrays

/**
 * note:智能下载包的实体信息
 */
data class SmartBundleInfo(var spm: String = "", var scm: String = "", var strategy: Array<String>? = null,var needUpdate:Boolean = true,var moduleName:String? = null) {
    override fun toString(): String {
        return "SmartBundleInfo(spm=$spm, scm=$scm, strategy=${Arrays.toString(strategy)}, needUpdate=$needUpdate, moduleName=$moduleName)"
    }

    override fun equals(other: Any?): Boolean {
        return if(other is SmartBundleInfo){
            spm == other.spm && scm == other.scm && moduleName == other.moduleName
        }else{
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A null moduleName hashes like "", so those two collide even though equals keeps them
        // apart.
        return Arrays.hashCode(arrayOf(spm,scm,moduleName?:""))
    }

}
