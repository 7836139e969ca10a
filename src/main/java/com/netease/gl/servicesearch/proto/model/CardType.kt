package com.netease.gl.servicesearch.proto.model

/** What the AI top card of a search result offers. */
enum class CardType {
    DOWNLOAD
}
