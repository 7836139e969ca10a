/*
 * A final class that declares no members.
 */
package com.netease.gl.compfeed.game.discovery.view.banner;

public final class BannerUtils {
}
