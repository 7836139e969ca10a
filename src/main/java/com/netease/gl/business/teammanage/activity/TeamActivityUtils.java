/*
 * Final class with no members, so it holds nothing and can't be subclassed.
 */
package com.netease.gl.business.teammanage.activity;

public final class TeamActivityUtils {
}
