/*
 * Declares a final class whose body is empty, with no declared members.
 */
package com.netease.gl.app;

public final class AppMarker {
}
