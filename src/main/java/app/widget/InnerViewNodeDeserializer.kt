/*
 * Picks the concrete view-node class for a JSON object from its "type" field and hands the object
 * back to Gson to fill that class. The "type" values are matched exactly and are case-sensitive.
 * Objects with an unknown or missing type are accepted only if they carry a placeHolderId.
 * Anything else fails with a JsonParseException.
 */
package app.widget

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
import java.lang.reflect.Type

class InnerViewNodeDeserializer : JsonDeserializer<InnerViewNode> {
    
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): InnerViewNode {
        // Throws if the element is not a JSON object, for example an array or a primitive.
        val jsonObject = json.asJsonObject
        // The safe call covers only an absent key, which gives null and falls through to the else
        // branch. A "type" that is present but JSON null makes asString throw.
        val type = jsonObject.get("type")?.asString
        
        // Each branch deserializes into a concrete subclass, not into InnerViewNode itself, so
        // Gson does not route the call back into this adapter.
        return when (type) {
            "VStack" -> context.deserialize<VStackNode>(json, VStackNode::class.java)
            "HStack" -> context.deserialize<HStackNode>(json, HStackNode::class.java)
            "ZStack" -> context.deserialize<ZStackNode>(json, ZStackNode::class.java)
            "Image" -> context.deserialize<ImageNode>(json, ImageNode::class.java)
            "Label" -> context.deserialize<LabelNode>(json, LabelNode::class.java)
            "Space" -> context.deserialize<SpaceNode>(json, SpaceNode::class.java)
            else -> {
                // 检查是否是 EmptyPlaceHolderViewNode (通过 placeHolderId 字段判断)
                if (jsonObject.has("placeHolderId")) {
                    // Example: {"placeHolderId":"a"} with no type becomes an
                    // EmptyPlaceHolderViewNode, as does an unrecognised type that also has
                    // placeHolderId.
                    context.deserialize<EmptyPlaceHolderViewNode>(json, EmptyPlaceHolderViewNode::class.java)
                } else {
                    // Example: {"type":"Text"} without placeHolderId fails with "Unknown view
                    // type: Text", and a missing type fails with "Unknown view type: null".
                    throw JsonParseException("Unknown view type: $type")
                }
            }
        }
    }
}
