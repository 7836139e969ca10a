package com.netease.gl.servicegamecenter;

/**
 * The data binding ids of this package's layouts: they bind no variables, so _all = 0 is the only
 * id, the one a binding's onFieldChange compares against.
 */
public class BR {
    public static final int _all = 0;
}
