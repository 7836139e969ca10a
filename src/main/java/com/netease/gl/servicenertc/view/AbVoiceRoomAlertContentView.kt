package com.netease.gl.servicenertc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AbVoiceRoomAlertContentView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {
  /**
   * 数据设置 + 内容区域设置的回调
   * @param data 给内容区域的数据实体
   * @param callback 调用区域需要自定义界面/界面布局等
   */
  abstract fun bindData(data: Any?, callback: () -> Unit)
}
