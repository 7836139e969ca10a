/*
 * Defines a circle action with no fields, so only its class identifies it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class ShareAction : CircleAction
