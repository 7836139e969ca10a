/*
 * Holds three string constants, each built by StringDecrept.de when the object first loads;
 * SQUARE_ID picks its input by whether the build is a test build.
 */
package com.netease.gl.compfeed.circle.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.StringDecrept

object U5PartyConstant {
    val PACKAGE_NAME = StringDecrept.de("")
    val SQUARE_ID =
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de("")
    val APP_KEY = StringDecrept.de("")
}
