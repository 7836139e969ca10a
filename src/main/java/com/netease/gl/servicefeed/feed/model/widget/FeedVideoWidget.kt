/*
 * Gson-mapped model for one video-feed widget entry, with each property bound to its JSON key and
 * Serializable for Java serialization. The companion holds a list type token and string constants.
 */
package com.netease.gl.servicefeed.feed.model.widget

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.StringDecrept
import java.io.Serializable

/**
 * Because active has no default, there is no no-arg constructor, so Gson may build instances
 * without running these defaults, leaving absent fields null, even enterHalfPopup.
 */
data class FeedVideoWidget (
    @SerializedName("active" ) val active             : Boolean,
    @SerializedName("blockScene" ) val blockScene         : List<String> ?= null,
    @SerializedName("desc" ) val desc              : String ?= null,
    @SerializedName("id" ) val id                : String ?= null,
    @SerializedName("manualMountInfo" ) val manualMountInfo   : ManualMount ?= null,
    @SerializedName("operatingSystemScope" ) val operatingSystemScope  : String ?= null,
    @SerializedName("productScope" ) val productScope       : String ?= null,
    @SerializedName("squareId" ) val squareId          : String ?= null,
    @SerializedName("widgetInfo") var widgetInfo          : WidgetInfo ?= null,
    @SerializedName("widgetType" ) val widgetType        : String ?= null,
    @SerializedName("weight" ) val weight            : Int ?= null,
    @SerializedName("enterHalfPopup" ) val enterHalfPopup      : Boolean ?= false
): Serializable {
     companion object {
         /**
          * The anonymous subclass keeps the full List<FeedVideoWidget> type at runtime, so Gson
          * can turn a JSON array into typed elements rather than generic maps.
          */
         val LIST_TYPE_TOKEN: TypeToken<List<FeedVideoWidget>> = object : TypeToken<List<FeedVideoWidget>>(){}
         /**
          * Each constant is computed once, when the companion object is first initialized, from
          * the result of StringDecrept.de.
          */
         val COMMON_CONVERSION = StringDecrept.de("")
         val REWARD_DELIVERY = StringDecrept.de("")
         val CBG_EQUIP = StringDecrept.de("")
         val CPS_GAME = StringDecrept.de("")
     }
 }
