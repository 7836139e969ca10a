package com.netease.loginapi.expose;

/**
 * Marks a type whose public methods the SDK exposes (kept as they are).
 */
public interface MethodReserved {
}
