/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.netease.gl.sandbox.helper

object EmptyHelper {


}
