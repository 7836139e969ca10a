package com.netease.gl.compfeed.feed.list.sub.circlecomponent

/** The activity [act] changed; [asIdList] names the rewards (as ids) that changed, if known. */
class RefreshActEvent(val act: String?, val asIdList: List<String>?) : CircleEvent
