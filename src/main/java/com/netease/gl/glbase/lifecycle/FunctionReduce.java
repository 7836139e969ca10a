package com.netease.gl.glbase.lifecycle;

/** Reduces a value of each of two types into a result. */
public interface FunctionReduce<X, Y, Z> {
    Z apply(X x, Y y);
}
