package com.netease.gl.compfeed.widget

import com.netease.gl.compfeed.utils.FloatCardEntry

/**
 * 浮窗条目集合的操作指令，由 [FloatCardStore.apply] 消费。
 */
sealed interface FloatCardOp {

    /** 新增条目（按 id 写入，已存在时覆盖）。 */
    data class Add(val entry: FloatCardEntry) : FloatCardOp

    /** 按 id 移除条目；未找到返回 [FloatCardOpResult.NOT_FOUND]。 */
    data class Remove(val id: String) : FloatCardOp

    /** 清空整个 Store；逐条询问 closeConfirm。 */
    object Clear : FloatCardOp

    /** 覆盖 id 对应的已有条目；未找到返回 [FloatCardOpResult.NOT_FOUND]。 */
    data class Update(val entry: FloatCardEntry) : FloatCardOp
}
