package com.netease.gl.compfeed.utils

/** Registered with [IEnterRoomWithVideoStreamHelper] by the page that enters a live room from a circle video card. */
interface EnterRoomWithVideoStreamCallback
