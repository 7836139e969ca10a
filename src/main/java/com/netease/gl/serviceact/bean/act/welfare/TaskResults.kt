/*
 * Describes one task's result (actual and target counts, type, completion flags, description and
 * an ext string) with value equality, a consistent hash and a labelled text form, plus a shared
 * Gson token for parsing lists.
 */
package com.netease.gl.serviceact.bean.act.welfare

import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class TaskResults(
    val actual: Int,
    val canCompleted: Boolean?,
    val desc: String?,
    val ext: String?,
    val state: Boolean?,
    val target: Int,
    val type: Int
) {
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other !is TaskResults) false
        else actual == other.actual &&
            canCompleted == other.canCompleted &&
            desc == other.desc &&
            ext == other.ext &&
            state == other.state &&
            target == other.target &&
            type == other.type

    /**
     * Int fields always add their value and nullable ones add 0 when null; for example, actual=1,
     * target=0, type=0 with the rest null hashes to 31^6 = 887503681, and larger values wrap on
     * Int overflow.
     */
    override fun hashCode(): Int =
        31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                actual.hashCode()
                                ) + (canCompleted?.hashCode() ?: 0)
                            ) + (desc?.hashCode() ?: 0)
                        ) + (ext?.hashCode() ?: 0)
                    ) + (state?.hashCode() ?: 0)
                ) + (target.hashCode())
            ) + (type.hashCode())

    override fun toString(): String {
        return Util.d("") + actual + Util.d("") + canCompleted +
            Util.d("") + desc + Util.d("") + ext + Util.d("") + state + Util.d("") + target +
            Util.d("") + type + ")"
    }

    /**
     * The anonymous TypeToken subclass keeps List<TaskResults> available at runtime despite
     * erasure, so one shared instance serves every parse.
     */
    companion object {
        // Gson type token for parsing a list of task results
        val LIST_TYPE_TOKEN: TypeToken<List<TaskResults>> = object : TypeToken<List<TaskResults>>() {}
    }
}
