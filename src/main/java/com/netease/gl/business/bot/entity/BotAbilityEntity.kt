/*
 * Holds one bot ability's name and url, both defaulting to empty.
 */
package com.netease.gl.business.bot.entity

data class BotAbilityEntity(
        val name: String = "",
        val url: String = ""
)
