package com.netease.gl.glbase.lifecycle;

/** Merges two values of the same type into a result. */
public interface FunctionMerge<X, Y> {
    Y apply(X x1, X x2);
}
