/*
 * Turns one JSON object into the matching InnerViewNode subclass by reading a type field and
 * handing the same JSON back to Gson's context with that concrete class, so Gson fills the
 * subclass fields as usual. Objects whose type matches none of the six known values become a
 * placeholder node when a marker field is present; otherwise parsing fails.
 */
package com.netease.gl.serviceappwidget.custom.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.netease.gl.serviceappwidget.custom.model.EmptyPlaceHolderViewNode
import com.netease.gl.serviceappwidget.custom.model.HStackNode
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.LabelNode
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.VStackNode
import com.netease.gl.serviceappwidget.custom.model.ZStackNode
import com.netease.xcrash.Util
import java.lang.reflect.Type

/**
 * InnerViewNode的自定义反序列化器
 * 根据JSON中的类型标识确定具体的实现类
 */
class InnerViewNodeDeserializer : JsonDeserializer<InnerViewNode> {
    
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): InnerViewNode {
        // Throws IllegalStateException when the element is an array, primitive or JsonNull, so
        // every node must be a JSON object.
        val jsonObject = json.asJsonObject
        // A missing field gives a null type, which matches no branch and falls through to the else
        // path.
        val type = jsonObject.get(Util.d(""))?.asString
        
        // Branches are tested top to bottom, and the first match picks the class.
        return when (type) {
            Util.d("") -> context.deserialize(json, VStackNode::class.java)
            Util.d("") -> context.deserialize(json, HStackNode::class.java)
            Util.d("") -> context.deserialize(json, ZStackNode::class.java)
            Util.d("") -> context.deserialize(json, LabelNode::class.java)
            Util.d("") -> context.deserialize(json, ImageNode::class.java)
            Util.d("") -> context.deserialize(json, SpaceNode::class.java)
            else -> {
                // 检查是否是占位符节点
                if (jsonObject.has(Util.d(""))) {
                    // Only the marker's presence is checked; its value is ignored.
                    context.deserialize(json, EmptyPlaceHolderViewNode::class.java)
                } else {
                    // The message ends with the raw type, so a node with no type field reports it
                    // as "null".
                    throw JsonParseException("${Util.d("")}$type")
                }
            }
        }
    }
}
