/*
 * Declares the empty interface that every action class in this package implements.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

interface CircleAction
