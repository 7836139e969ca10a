/*
 * Builds a keyword search request that returns suggestion words and comic cards, using the
 * GLSearchProto request cycle. packParams adds the keyword and size after the base class fills its
 * parameters. After the base class runs, unpackResults converts two response arrays into
 * suggestions and comicCards. Both lists start empty and have private setters, so only
 * unpackResults changes them, and callers should read them, or isEmpty, after the response has
 * been unpacked. Each card is parsed from a JSON object into a ColumnDetailEntity and wrapped in
 * TheaterComicDramaData.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord
import com.netease.xcrash.Util

/**
 * 漫剧专区联想词搜索
 *
 * comicCards 转换路径：JSON → ColumnDetailEntity → TheaterComicDramaData
 */
class ComicSearchSuggestionProto(
    private val keyword: String,
    private val size: Int = 20,
) : GLSearchProto() {
    companion object {
        private const val USE_MOCK = false

        private const val MOCK_RESPONSE = """
{
  "code": 200,
  "errmsg": "",
  "result": {
    "collections": [
      {
        "column": {
          "id": "623c2d1fcb78740001a3be82",
          "uid": "1bea82f5d3cf44a2b00aeb39a854d81d",
          "columnType": "COMIC",
          "columnSource": "SQUARE_OPERATE",
          "state": "SERIALLY",
          "columnName": "超长超长超长超长超长超长超长超长超长超长超长超长超长超长",
          "introduction": "大学生张楚岚清明回乡，遭遇神秘少女冯宝宝。",
          "icon": "https://cdn.example/100_20260205_19c2d48faca572683.png",
          "themeCode": "GRAY",
          "horizontalIcon": "",
          "publishStatus": "ONLINE",
          "lastOnlineTime": 1762783111749,
          "aiGenerate": false,
          "columnTagList": ["690ab7891e631c38faf37a44"],
          "rating": "B",
          "grab": false,
          "squareTag": "64983106d680330001e9d249",
          "topicName": "专栏之五一安排",
          "showFeedExt": true,
          "feedExtTitle": "进来",
          "feedExtIntro": "来来来",
          "lastPublishTime": 1773627369033,
          "createTime": 1648110879404,
          "updateTime": 1773819464910,
          "deleteTime": 0
        },
        "record": {
          "columnId": "623c2d1fcb78740001a3be82",
          "followCount": 502,
          "feedCount": 297,
          "favNum": 40,
          "lastFeedUpdateTime": 1773627369089,
          "createTime": 1648111392062,
          "updateTime": 1773805049133
        },
        "comicColumnColor": {
          "themeCode": "GRAY",
          "themeName": "灰色",
          "colorScheme": "{\"detailPageColor\":\"#464646\",\"detailButtonColor\":\"#000000\"}",
          "createTime": 1770779989672,
          "updateTime": 1770779989672,
          "deleteTime": 0
        },
        "followstate": "UN_FOLLOW",
        "fav": false,
        "favNum": 40,
        "description": "架空·喜剧搞笑·悬疑惊悚·奇幻科幻",
        "recommend": {
          "columnHot": 1000
        }
      },
      {
        "column": {
          "id": "6912a4d95772d876e455ed5e",
          "uid": "2de40852aff141e090ffc174cb2d20e9",
          "columnType": "COMIC",
          "columnSource": "AI_COMIC_PIPELINE",
          "state": "SERIALLY",
          "columnName": "飞升之后1",
          "introduction": "大学生张楚岚清明回乡，遭遇神秘少女冯宝宝。",
          "icon": "https://cdn.example/100_20260205_19c2d400fa9403717.png",
          "themeCode": "GRAY",
          "publishStatus": "ONLINE",
          "lastOnlineTime": 1772177261894,
          "aiGenerate": true,
          "columnTagList": ["6911950b6dbb8e5226daa535"],
          "rating": "S",
          "grab": false,
          "squareTag": "63bd0a66f22be80001afea59",
          "lastPublishTime": 1772177261742,
          "createTime": 1762829529565,
          "updateTime": 1772177262194,
          "deleteTime": 0
        },
        "record": {
          "columnId": "6912a4d95772d876e455ed5e",
          "feedCount": 12,
          "favNum": 5,
          "lastFeedUpdateTime": 1772177261781,
          "createTime": 1762830136406,
          "updateTime": 1773130836472
        },
        "comicColumnColor": {
          "themeCode": "GRAY",
          "themeName": "灰色",
          "colorScheme": "{\"detailPageColor\":\"#464646\",\"detailButtonColor\":\"#000000\"}",
          "createTime": 1770779989672,
          "updateTime": 1770779989672,
          "deleteTime": 0
        },
        "followstate": "UN_FOLLOW",
        "fav": false,
        "favNum": 5,
        "description": "奇幻科幻",
        "recommend": {
          "columnHot": 1000
        }
      }
    ],
    "suggestions": [
      {"keyword": "张楚岚答案"},
      {"keyword": "张楚岚漫画"},
      {"keyword": "张楚岚一人之下"},
      {"keyword": "张楚岚动漫"},
      {"keyword": "张楚岚壁纸"}
    ]
  }
}
"""
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Calls super first so the base parameters are in place, then adds the keyword and the
     * requested count; size defaults to 20 when the caller omits it.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), keyword)
        params.addProperty(Util.d(""), size)
    }

    /**
     * Base unpacking runs first. Each array is read only if its key exists, so a response missing
     * one key leaves that list as it was, which is empty on a fresh instance.
     */
    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        // 转换 comicCards：JSON → ColumnDetailEntity → TheaterComicDramaData
        // 漫剧专区最多展示 3 张卡片
        if (results.has(Util.d(""))) {
            // take(3) trims before filtering, so a six-element array yields at most three cards,
            // and fewer if some of those three fail. An element that is not an object, throws
            // while parsing, or parses to null is dropped by the catch or by mapNotNull instead of
            // aborting the whole response.
            comicCards = results.getAsJsonArray(Util.d(""))
                .take(3)
                .mapNotNull { el ->
                    try {
                        JsonUtil.fromJson(el.asJsonObject, ColumnDetailEntity::class.java)
                            ?.let { TheaterComicDramaData(it) }
                    } catch (_: Exception) { null }
                }
        }
        // 仅使用接口返回的联想词
        if (results.has(Util.d(""))) {
            // Unlike the card loop this one has no try/catch, so an element that cannot be read as
            // an object, or a text field that cannot be read as a string, throws out of
            // unpackResults.
            suggestions = results.getAsJsonArray(Util.d("")).mapNotNull { el ->
                val text = el.asJsonObject.get(Util.d(""))?.asString
                // Missing, empty or whitespace-only text is skipped: of three elements with text
                // "a", "  " and none, only "a" becomes a ComicSearchSuggestionWord.
                if (!text.isNullOrBlank()) ComicSearchSuggestionWord(text) else null
            }
        }
    }

    /** 联想词列表（漫剧专用） */
    var suggestions: List<ComicSearchSuggestionWord> = emptyList()
        /**
         * Set only by unpackResults; other classes can read it but not assign it.
         */
        private set

    /** 漫剧卡片列表 */
    var comicCards: List<TheaterComicDramaData> = emptyList()
        /**
         * Like suggestions, readable everywhere and assigned only in unpackResults; it never holds
         * more than three cards.
         */
        private set

    /**
     * True only when both lists are empty, so cards without suggestions count as non-empty; on a
     * fresh instance it returns true.
     */
    fun isEmpty(): Boolean {
        return suggestions.isEmpty() && comicCards.isEmpty()
    }
}
