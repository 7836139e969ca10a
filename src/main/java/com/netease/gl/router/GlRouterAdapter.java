package com.netease.gl.router;

/**
 * Reads one kind of source (an ad, a CMS entry, a push, a scheme uri, a link ...) into the route
 * that the handlers take: the adapter chain parses a source with the first adapter that hits it.
 */
public interface GlRouterAdapter<T> {

    boolean hit(T t);

    GlRouterParams parse(T t);

    /**
     * Called with the source before it is parsed.
     */
    default void afterParse(T t) {
    }
}
