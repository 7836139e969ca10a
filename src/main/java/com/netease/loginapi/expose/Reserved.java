package com.netease.loginapi.expose;

/**
 * Marks a type the SDK exposes (kept as it is).
 */
public interface Reserved {
}
