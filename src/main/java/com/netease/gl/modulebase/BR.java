/*
 * Declares binding field ids; _all, zero, marks a whole-object change.
 */
package com.netease.gl.modulebase;

public class BR {
  public static final int _all = 0;
}
