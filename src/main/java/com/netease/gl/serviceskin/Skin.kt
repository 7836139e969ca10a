/*
 * Identifies a skin by a name and an integer loading strategy, with value equality.
 */
package com.netease.gl.serviceskin

data class Skin(val name: String, val strategy: Int)
