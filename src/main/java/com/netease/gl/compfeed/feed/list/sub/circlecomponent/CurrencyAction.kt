/*
 * Defines a circle action holding an optional currency type string.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class CurrencyAction(
    val currencyType: String?
) : CircleAction
