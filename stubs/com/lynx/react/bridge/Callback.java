/*
 * Stand-in for the Lynx renderer's result callback (com.lynx.react.bridge.Callback) that a module
 * method answers a template's call through.
 */
package com.lynx.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
