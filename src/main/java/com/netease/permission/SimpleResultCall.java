package com.netease.permission;

/**
 * The answer to one permission request: {@link #granted()} when every permission asked for is held,
 * else {@link #denied(boolean)}, with {@code true} when the system will not ask again.
 */
public abstract class SimpleResultCall {

    public abstract void granted();

    public abstract void denied(boolean permanent);
}
