/*
 * Defines a circle action without fields; its class alone marks the request.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class RefreshAction : CircleAction
