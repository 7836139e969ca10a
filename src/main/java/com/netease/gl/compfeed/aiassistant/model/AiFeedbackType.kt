/*
 * Three feedback values, with NONE for no feedback given.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AiFeedbackType { NONE, LIKE, DISLIKE }
