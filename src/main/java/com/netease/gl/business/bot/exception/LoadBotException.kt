/*
 * Defines two shared Exception instances whose messages come from StringDecrept.de.
 */
package com.netease.gl.business.bot.exception

import com.netease.xcrash.StringDecrept

val botNonExistException = Exception(StringDecrept.de(""))
val channelDisabledBotException = Exception(StringDecrept.de(""))
