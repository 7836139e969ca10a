/*
 * Declares an empty final class with no fields or methods.
 */
package com.netease.gl.lottie.view;

public final class LottieViewPlaceholder {
}
