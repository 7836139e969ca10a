/*
 * Common shape of a user status drawn as a UI tag: a type code taken from the companion constants,
 * the tag text, a colour resource that defaults to one shared colour, and a time used to order
 * statuses.
 */
package com.netease.gl.api.model.status

import com.netease.gl.im.R

interface IUserStatus {

    /**
     * 展示在View上的Status类型
     * */
    val type: Int

    /**
     * 在UI上对应显示的Tag内容
     * */
    val tag: String

    /**
     * 在UI上Tag颜色
     * */
    val textColor: Int
        get() = R.color.color_4C97F0

    /**
     * 当前这个状态所对应发生的时间事件，用于对status进行排序，正常事件也需要用时间事件作为status优先级的判断条件。
     * 描述状态机的事件时间应为 Long.MAX_VALUE
     * */
    val time: Long

    companion object {
        /**
         * Type code that matches none of the three status kinds below.
         */
        const val NONE = 0

        /**
         * status为用户发布的动态
         * */
        const val POST_FEED = 1

        /**
         * status为用户行为
         * */
        const val USER_BEHAVIOR = 2

        /**
         * status为当前用户的状态机标签
         * */
        const val STATE_MACHINE = 3
    }
}
