package com.netease.gl.compfeed.discovery.adapter

/** The rows of the discovery channel list. */
enum class ChannelWrapType {
    TITLE, RECOMMEND, MANAGER, ITEM
}
