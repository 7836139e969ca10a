package com.netease.gl.mkey.core;

/**
 * The base of the key's events posted on the event bus; the name tells what happened.
 */
public class Base {
    public final String name;

    public Base(String name) {
        this.name = name;
    }
}
