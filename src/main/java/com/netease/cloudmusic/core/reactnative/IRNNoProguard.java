package com.netease.cloudmusic.core.reactnative;

/**
 * Marks a class whose members are read by name (JSON, reflection), so a shrinker keeps them.
 */
public interface IRNNoProguard {
}
