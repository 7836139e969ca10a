package com.netease.gl.compfeed.feed.list.sub.circlecomponent

/**
 * An event that [CircleComponentViewModel.postCircleEvent] hands to the component holders of a circle page;
 * events are told apart by class.
 */
interface CircleEvent
