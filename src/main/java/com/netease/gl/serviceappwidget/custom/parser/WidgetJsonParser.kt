/*
 * Holds one Gson instance that routes every InnerViewNode and TemplateViewNode value through
 * InnerViewNodeDeserializer, so nested view trees resolve to concrete node classes. Each parse
 * method catches any exception, prints it and returns null, so callers must treat null as failure;
 * toJson does not catch.
 */
package com.netease.gl.serviceappwidget.custom.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.TemplateViewNode
import com.netease.gl.serviceappwidget.custom.model.Widget

/**
 * Widget JSON解析器
 * 支持将JSON数据或JSON模板解析为数据模型，支持序列化为JSON
 */
class WidgetJsonParser {
    
    /**
     * Built on first use and then reused, and Kotlin's default synchronized lazy gives concurrent
     * first callers the same instance; with HTML escaping off, characters such as < and & stay
     * literal in the output.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(InnerViewNode::class.java, InnerViewNodeDeserializer())
            .registerTypeAdapter(TemplateViewNode::class.java, InnerViewNodeDeserializer())
            .disableHtmlEscaping()
            .create()
    }
    
    /**
     * 从JSON字符串解析Widget对象
     */
    fun parseWidget(jsonString: String): Widget? {
        return try {
            // Gson returns null for empty input instead of throwing, so null can also mean a blank
            // string.
            gson.fromJson(jsonString, Widget::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 从JSON字符串解析TemplateViewNode对象
     */
    fun parseNode(jsonString: String): TemplateViewNode? {
        return try {
            gson.fromJson(jsonString, TemplateViewNode::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 将Widget对象序列化为JSON字符串
     */
    fun toJson(widget: Widget): String {
        return gson.toJson(widget)
    }
    
    /**
     * 从assets文件解析Widget
     */
    fun parseWidgetFromAssets(context: android.content.Context, fileName: String): Widget? {
        return try {
            // use closes the reader and asset stream even if reading fails; since parseWidget
            // catches its own errors, the catch below only sees open or read failures, such as a
            // missing file.
            val jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
            parseWidget(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
