/*
 * Final class that declares no members and holds no state.
 */
package com.netease.gl.compfeed.exoplayer.core.blur;

public final class BlurUtils2 {
}
