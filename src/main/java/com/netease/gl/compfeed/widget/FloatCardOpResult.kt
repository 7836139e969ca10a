/*
 * An outcome with three values: applied, vetoed, or not found.
 */
package com.netease.gl.compfeed.widget

enum class FloatCardOpResult {
    APPLIED,
    VETOED,
    NOT_FOUND
}
