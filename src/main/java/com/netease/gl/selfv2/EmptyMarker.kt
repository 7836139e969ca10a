/*
 * Declares an empty class with no members or behavior.
 */
package com.netease.gl.selfv2

class EmptyMarker
