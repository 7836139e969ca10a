/*
 * Holds binding resource ids; only _all is declared, with id 0.
 */
package com.netease.gl.service.base;

public class BR {
  public static final int _all = 0;
}
