/*
 * Declares the only data binding variable id, _all, fixed at 0.
 */
package com.netease.gl.compbase;

public class BR {
  public static final int _all = 0;
}
