/*
 * Declares a file-private text tag for the community ad card.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

private const val COMMUNITY_AD_TAG = "CommunityAdCard"
