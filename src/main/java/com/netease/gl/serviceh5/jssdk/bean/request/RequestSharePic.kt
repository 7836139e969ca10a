/*
 * Describes a JSON request for sharing a picture, with Gson annotations mapping each JSON key to a
 * nullable field. Two custom deserializers, attached through @JsonAdapter, build the ext map of
 * typed Ext payloads and the integer-keyed channelType map. Companion TypeTokens give callers a
 * cached generic type for the whole request wrapped in Request, and for a list of Good entries.
 * Each deserializer and token getter first hands the call to PatchProxy with its static
 * changeQuickRedirect, and returns the patched result instead whenever that result reports
 * support.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.xcrash.Util
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Every field defaults to null, so any key missing from the JSON stays null after Gson fills the
 * object; thirdInfo, typed Any, is left as Gson's generic tree of maps, lists and primitives.
 */
class RequestSharePic {
	
	
	/**
	 * extra share content
	 */
	@SerializedName("ext") 
	@JsonAdapter(ExtAdapter::class)
	var ext: HashMap<String, Ext>? = null
	
	/**
	 * link
	 */
	@SerializedName("link") 
	var link: String? = null
	
	/**
	 * local id
	 */
	@SerializedName("localId") 
	var localId: String? = null
	
	/**
	 * share panel config
	 */
	@SerializedName("sharePanelConfigs") 
	var sharePanelConfigs: RequestSharePanelConfig? = null
	
	/**
	 * square id
	 */
	@SerializedName("squareId") 
	var squareId: String? = null
	
	/**
	 * disclaimer
	 */
	@SerializedName("statement") 
	var statement: String? = null
	
	/**
	 * text
	 */
	@SerializedName("text") 
	var text: String? = null
	
	/**
	 * from third party
	 */
	@SerializedName("thirdInfo") 
	var thirdInfo: Any? = null
	
	/**
	 * tip
	 */
	@SerializedName("tip") 
	var tip: String? = null
	
	/**
	 * channel type
	 */
	@SerializedName("channelType") 
	@JsonAdapter(ChannelTypeAdapter::class)
	var channelType: HashMap<Int, String>? = null
	
	/**
	 * Integer codes for channels, retained at runtime; the defined values are 0 to 4 and 7 to 9.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	annotation class ChannelType {
		companion object {
			
			/**
			 * wechat friend
			 */
			const val wechat_chat: Int = 0
			
			/**
			 * wechat moment
			 */
			const val wechat_moment: Int = 1
			
			/**
			 * qq friend
			 */
			const val qq_chat: Int = 2
			
			/**
			 * qq zone (space)
			 */
			const val qq_qzone: Int = 3
			
			/**
			 * weibo
			 */
			const val weibo: Int = 4
			
			const val godlike_chat: Int = 7
			
			const val godlike_feed: Int = 8
			
			/**
			 * redbook image
			 */
			const val redbook_image: Int = 9
			
		}
	}
	
	/**
	 * String constants for share kinds, grouped in an annotation class retained at runtime.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	annotation class ShareType {
		companion object {
			
			const val cbg: String = ""
			
			const val img: String = "IMAGE"
			
			const val link: String = "NORMAL_LINK"
			
		}
	}
	
	/**
	 * Sealed base for the values in ext; ExtAdapter picks ExtCbgDaihuo or ExtLink by the key each
	 * entry sits under, so callers can branch on the subtype.
	 */
	sealed class Ext {
		
		data class ExtLink(
				/**
				 * icon
				 */
				var icon: String? = null,
				/**
				 * title
				 */
				var title: String? = null,
				/**
				 * desc
				 */
				var desc: String? = null,
				/**
				 * link
				 */
				var link: String? = null
				) : Ext(), Serializable
		
		data class ExtCbgDaihuo(
				/**
				 * nickname
				 */
				var nickName: String? = null,
				/**
				 * icon
				 */
				var icon: String? = null,
				var number: Long? = null,
				/**
				 * title
				 */
				var title: String? = null,
				/**
				 * desc
				 */
				var desc: String? = null,
				/**
				 * tips
				 */
				var tips: String? = null,
				var goods: List<Good>? = null,
				/**
				 * link
				 */
				var link: String? = null
				) : Ext(), Serializable
		
		/**
		 * Nested in Ext but not a subclass of it, so a Good is never an ext value itself; here it
		 * appears as an element of ExtCbgDaihuo.goods.
		 */
		class Good : Serializable {
			
			/**
			 * accept bargain
			 */
			var acceptBargain: Boolean? = null
			
			/**
			 * area+server desc
			 */
			var areaServerName: String? = null
			
			/**
			 * summary desc
			 */
			var descSumup: String? = null
			
			/**
			 * equip name
			 */
			var equipName: String? = null
			
			/**
			 * highlights
			 */
			var highlights: List<String>? = null
			
			/**
			 * icon
			 */
			var icon: String? = null
			
			/**
			 * platform
			 */
			var platform: String? = null
			
			/**
			 * sell price
			 */
			var price: Long? = null
			
			var subtitle: String? = null
			
			companion object {
				
				/**
				 * Returns the cached listTypeToken, whose anonymous subclass keeps the List<Good>
				 * element type that a plain class literal would lose to erasure; a supported patch
				 * result replaces it.
				 */
				val LIST_TYPE_TOKEN: TypeToken<List<Good>> get() {
					val patchArgs = arrayOf<Any>()
					val patch:PatchProxyResult = PatchProxy.proxy(patchArgs, this, changeQuickRedirect, false, 111891, arrayOf<Class<*>>(), TypeToken::class.java)
					if (patch.isSupported) {
						return patch.result as TypeToken<List<Good>>
					}
					return listTypeToken
				}
				
				@JvmField
				var changeQuickRedirect: ChangeQuickRedirect? = null
				
				private val listTypeToken: TypeToken<List<Good>> = object : TypeToken<List<Good>>() {
					
				}
				
			}
			
		}
		
	}
	
	companion object {
		
		/**
		 * Same pattern as LIST_TYPE_TOKEN, giving the full Request<RequestSharePic> type so a
		 * caller can parse the wrapped request in one step.
		 */
		val REQUEST_TYPE_TOKEN: TypeToken<Request<RequestSharePic>> get() {
			val patchArgs = arrayOf<Any>()
			val patch:PatchProxyResult = PatchProxy.proxy(patchArgs, this, changeQuickRedirect, false, 111880, arrayOf<Class<*>>(), TypeToken::class.java)
			if (patch.isSupported) {
				return patch.result as TypeToken<Request<RequestSharePic>>
			}
			return requestTypeToken
		}
		
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
		
		private val requestTypeToken: TypeToken<Request<RequestSharePic>> = object : TypeToken<Request<RequestSharePic>>() {
				
		}
		
	}
	
	class ExtAdapter : JsonDeserializer<Any> {
		
		override fun deserialize(jsonInput: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HashMap<String, Ext> {
			
			// Both keys come from Util.d and are used both to look up the JSON entries and as the
			// keys of the returned map.
			val linkKey = Util.d("")
			val cbgDaihuoKey = Util.d("")
			val patchRedirect = changeQuickRedirect
			val patchArgs = arrayOf<Any>(jsonInput, typeOfT, context)
			val patch:PatchProxyResult = PatchProxy.proxy(patchArgs, this, patchRedirect, false, 111892, arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java), HashMap::class.java)
			if (patch.isSupported) {
				return patch.result as HashMap<String, Ext>
			}
			
			// Entries are tried in a fixed order, cbg first and link second; input that is not a
			// JSON object gives an empty map, and a null parse result just leaves that key out.
			val target = HashMap<String, Ext>()
			try {
				if (jsonInput.isJsonObject) {
					val jsonObject = jsonInput.asJsonObject
					if (jsonObject.has(cbgDaihuoKey)) {
						val ext = JsonUtil.fromJson(jsonObject.get(cbgDaihuoKey), Ext.ExtCbgDaihuo::class.java)
						if (ext != null) {
							target[cbgDaihuoKey] = ext
						}
					}
					if (jsonObject.has(linkKey)) {
						val ext = JsonUtil.fromJson(jsonObject.get(linkKey), Ext.ExtLink::class.java)
						if (ext != null) {
							target[linkKey] = ext
						}
					}
			
				}
			} catch (t: Throwable) {
				// Any failure is logged and the map built so far is returned: if parsing the cbg
				// entry throws, the link entry is never read and the result is empty; if only the
				// link entry throws, the result holds the cbg entry alone.
				Log.e(Util.d(""), Util.d(""), t)
			}
			return target
		}
		
		companion object {
			
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
			
		}
		
	}
	
	class ChannelTypeAdapter : JsonDeserializer<Any> {
		
		override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HashMap<Int, String> {
			
			val patchRedirect = changeQuickRedirect
			val patchArgs = arrayOf<Any>(json, typeOfT, context)
			val patch:PatchProxyResult = PatchProxy.proxy(patchArgs, this, patchRedirect, false, 111878, arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java), HashMap::class.java)
			if (patch.isSupported) {
				return patch.result as HashMap<Int, String>
			}
			
			// Turns the element back into text and parses it again with the HashMap<Int, String>
			// type, so the returned map has Int keys even though JSON object keys are always
			// strings.
			return JsonUtil.fromJson<HashMap<Int, String>>(json.toString(), object : TypeToken<HashMap<Int, String>>() {}.type)
		}
		
		companion object {
			
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
			
		}
		
	}
	
}
