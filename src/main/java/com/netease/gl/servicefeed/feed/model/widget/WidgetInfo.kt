/*
 * Serializable base for widgets; subclasses may override the style (default NORMAL) and the search
 * keyword (default empty).
 */
package com.netease.gl.servicefeed.feed.model.widget

import java.io.Serializable

/**
 * 部件信息. 具体哪个部件, 由根据部件类型后的子类实现
 */
abstract class WidgetInfo : Serializable {

    /**
     * 部件风格
     */
    open val styleType: Style
        get() = Style.NORMAL

    open val searchKeyWord: String
        get() = ""
}
