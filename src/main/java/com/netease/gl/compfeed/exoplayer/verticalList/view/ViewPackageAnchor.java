/*
 * Final class with no members; it only declares a type in this package.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view;

final public class ViewPackageAnchor {
}
