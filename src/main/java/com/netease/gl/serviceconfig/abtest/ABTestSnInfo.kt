/*
 * Groups the experiments running under one scene, the element type returned by
 * ABTestRepo.getRunningABTestList. Equality and hashing cover the scene identifier and the whole
 * info list.
 */
package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class ABTestSnInfo(
    @SerializedName("sceneSn")
    val sceneSn: String?,
    @SerializedName("abtestInfos")
    val abtestInfos: List<ABTestInfo>?
) {
    override fun toString(): String {
        return Util.d("") + sceneSn + Util.d("") + abtestInfos + ")"
    }

    override fun hashCode(): Int {
        var result = sceneSn?.hashCode() ?: 0
        // The list hash folds in each ABTestInfo hash in order, so the same experiments in another
        // order usually hash differently.
        result = 31 * result + (abtestInfos?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ABTestSnInfo) return false

        if (sceneSn != other.sceneSn) return false
        // Lists compare element by element through ABTestInfo.equals, in order. A null list equals
        // only another null list.
        if (abtestInfos != other.abtestInfos) return false

        return true
    }

    /**
     * Like ABTestResult's token, this lets Gson read a JSON array into typed ABTestSnInfo
     * elements.
     */
    companion object {
        // Gson type token for parsing a list of scene infos
        val LIST_TYPE_TOKEN = object : TypeToken<List<ABTestSnInfo>>() {}
    }
}
