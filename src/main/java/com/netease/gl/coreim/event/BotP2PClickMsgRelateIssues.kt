/*
 * Holds a session id and text; as a plain class, equality is by identity.
 */
package com.netease.gl.coreim.event

class BotP2PClickMsgRelateIssues(val sessionId: String, val text: String)
