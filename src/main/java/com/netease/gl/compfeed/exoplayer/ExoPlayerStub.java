/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.netease.gl.compfeed.exoplayer;

public final class ExoPlayerStub {

}
