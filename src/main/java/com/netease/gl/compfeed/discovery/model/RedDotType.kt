package com.netease.gl.compfeed.discovery.model

/** How the game tab marks new content: a plain red dot, or an image in its place. */
enum class RedDotType {
    RED_DOT,
    IMAGE,
}
