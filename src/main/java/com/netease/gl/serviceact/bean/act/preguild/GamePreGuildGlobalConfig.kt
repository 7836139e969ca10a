/*
 * Holds a pre-guild activity's global settings: an activity stage label, stages that pair a
 * condition string with a member count and stage number, and named types. Nested Stage and Type
 * compare and hash on all their fields, while the outer class compares only its stage lists,
 * element by element. The companion supplies a fixed four-stage instance.
 */
package com.netease.gl.serviceact.bean.act.preguild

import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

data class GamePreGuildGlobalConfig(
    var activityStage: String?,
    var stages: List<Stage>?,
    var types: List<Type>?
) {

    data class Stage(
        var conditionType: String?,
        var memberCount: Int = 0,
        var stage: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other is Stage) {
                if (conditionType == other.conditionType && memberCount == other.memberCount && stage == other.stage) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // A null conditionType contributes 0, and each later field is folded in with the usual
            // multiply-by-31 step.
            var result = conditionType?.hashCode() ?: 0
            result = 31 * result + memberCount.hashCode()
            result = 31 * result + stage.hashCode()

            return result
        }

        /**
         * True only when conditionType equals the string returned by Util.d.
         */
        fun isCreateTask(): Boolean {
            return conditionType == Util.d("")
        }

        fun isMemberCountTask(): Boolean {
            return conditionType == Util.d("")
        }
    }

    data class Type(
        var name: String?,
        var type: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other is Type) {
                if (name == other.name && type == other.type) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + type.hashCode()

            return result
        }
    }

    // Equality only looks at the stages' condition types and member counts.
    override fun equals(other: Any?): Boolean {
        if (other is GamePreGuildGlobalConfig) {
            // Sizes are checked first so the loop below can index other.stages by position. If
            // both lists are null, null == null passes, the loop is skipped and the objects count
            // as equal. A null list against an empty one gives null versus 0, so they differ.
            if (stages?.size != other.stages?.size) {
                return false
            }

            stages?.forEachIndexed { index, stage ->
                val otherStage = other.stages?.getOrNull(index)
                if (stage.conditionType != otherStage?.conditionType || stage.memberCount != otherStage?.memberCount) {
                    return false
                }
            }

            return true
        }

        return false
    }

    override fun hashCode(): Int {
        var result = activityStage?.hashCode() ?: 0
        result = 31 * result + (stages?.hashCode() ?: 0)
        result = 31 * result + (types?.hashCode() ?: 0)

        return result
    }

    companion object {
        /**
         * The second positional argument is memberCount, giving 0, 10, 20 and 30. Each stage keeps
         * its default of 0, and activityStage and types stay null.
         */
        val TEST = GamePreGuildGlobalConfig(
            activityStage = null,
            stages = listOf(
                Stage(StringDecrept.de(""), 0),
                Stage(StringDecrept.de(""), 10),
                Stage(StringDecrept.de(""), 20),
                Stage(StringDecrept.de(""), 30)
            ),
            types = null
        )
    }
}
