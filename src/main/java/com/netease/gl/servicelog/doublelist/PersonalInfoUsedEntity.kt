/*
 * One usage record, with a mutable name and an optional JSON spec.
 */
package com.netease.gl.servicelog.doublelist

import com.google.gson.JsonObject

data class PersonalInfoUsedEntity(var name: String?, var spec: JsonObject? = null)
