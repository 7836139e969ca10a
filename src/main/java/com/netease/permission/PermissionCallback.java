package com.netease.permission;

/**
 * The answer to a request made through {@link PermissionRequest}: the same two outcomes as
 * {@link SimpleResultCall}.
 */
public abstract class PermissionCallback extends SimpleResultCall {
}
