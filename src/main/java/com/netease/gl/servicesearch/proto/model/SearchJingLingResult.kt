package com.netease.gl.servicesearch.proto.model

import java.io.Serializable

/** The wiki answer card of a search: gmWiki is its HTML text, keyword and squareId open the full answer. */
class SearchJingLingResult : Serializable {
    var gmWiki: String? = null
    var keyword: String? = null
    var squareId: String? = null
}
