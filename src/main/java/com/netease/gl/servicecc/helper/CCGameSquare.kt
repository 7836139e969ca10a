/*
 * Pairs a game type with its square ID; both may be null.
 */
package com.netease.gl.servicecc.helper

data class CCGameSquare(val gameType: String?, val squareId: String?)
