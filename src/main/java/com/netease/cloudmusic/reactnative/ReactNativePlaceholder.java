/*
 * Empty final class with no members besides the default constructor.
 */
package com.netease.cloudmusic.reactnative;

public final class ReactNativePlaceholder {
}
