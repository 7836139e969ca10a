/*
 * Stand-in for the Lynx renderer's read-only map of a template's call arguments
 * (com.lynx.react.bridge.ReadableMap).
 */
package com.lynx.react.bridge;

public interface ReadableMap {
    String getString(String name);
}
