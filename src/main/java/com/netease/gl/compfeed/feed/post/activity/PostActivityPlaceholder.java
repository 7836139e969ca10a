/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.netease.gl.compfeed.feed.post.activity;

public final class PostActivityPlaceholder {
}
