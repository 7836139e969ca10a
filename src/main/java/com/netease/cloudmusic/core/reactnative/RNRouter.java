package com.netease.cloudmusic.core.reactnative;

/**
 * The "router" handler of an RN container: the path that a component is registered under.
 */
public interface RNRouter {
    String getPath(String componentName);
}
