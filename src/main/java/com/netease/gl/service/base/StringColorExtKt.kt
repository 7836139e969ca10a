/*
 * Turns optional color strings into ARGB ints via applyDarkMode, using the given default when that
 * returns null. Background variants pass true, and the no-argument forms fall back to 0.
 */
@file:JvmName("StringColorExtKt")

package com.netease.gl.service.base

import androidx.annotation.ColorInt
import com.netease.gl.service.base.util.applyDarkMode

@ColorInt
fun String?.parseToColor(@ColorInt defColor:Int): Int = applyDarkMode() ?: defColor.applyDarkMode()

@ColorInt
fun String?.parseToColor(defColor:String): Int = applyDarkMode() ?: defColor.parseToColor()

fun String?.parseToColor(): Int = applyDarkMode() ?: 0


@ColorInt
fun String?.parseToBgColor(@ColorInt defColor:Int): Int = applyDarkMode(true) ?: defColor.applyDarkMode(true)

/**
 * Unlike the Int overload, the string default here goes through parseToColor, so it gets the
 * non-background applyDarkMode() form.
 */
@ColorInt
fun String?.parseToBgColor(defColor:String): Int = applyDarkMode(true) ?: defColor.parseToColor()

fun String?.parseToBgColor(): Int = applyDarkMode(true) ?: 0
