package app.widget

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.TemplateViewNode
import com.netease.gl.serviceappwidget.custom.model.Widget

/**
 * 模板解析器
 * 负责将JSON字符串解析为Widget对象
 */
class TemplateParser {
    
    /**
     * Built on first use and then reused; Kotlin's default lazy synchronizes that first build
     * across threads.
     */
    private val gson: Gson by lazy {
        createGson()
    }
    
    /**
     * The same deserializer is registered for both the InnerViewNode and TemplateViewNode types,
     * so a value declared with either type, including the top-level template, must carry a known
     * "type" or a placeHolderId.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(InnerViewNode::class.java, InnerViewNodeDeserializer())
            .registerTypeAdapter(TemplateViewNode::class.java, InnerViewNodeDeserializer())
            .disableHtmlEscaping()
            .create()
    }
    
    /**
     * 解析模板JSON字符串
     * @param jsonString JSON格式的模板字符串
     * @return 解析后的TemplateViewNode对象，如果解析失败返回null
     */
    fun parseTemplate(jsonString: String): TemplateViewNode? {
        return try {
            // Any failure, including the deserializer's JsonParseException, is caught below and
            // turned into null.
            gson.fromJson(jsonString, TemplateViewNode::class.java)
        } catch (e: Exception) {
            // Errors that are not Exceptions, such as running out of stack on deeply nested JSON,
            // are not caught here.
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 解析Widget对象
     * @param jsonString JSON格式的Widget字符串
     * @return 解析后的Widget对象，如果解析失败返回null
     */
    fun parseWidget(jsonString: String): Widget? {
        return try {
            // Widget has no adapter of its own, but any field inside it declared as InnerViewNode
            // or TemplateViewNode still goes through the deserializer.
            gson.fromJson(jsonString, Widget::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
