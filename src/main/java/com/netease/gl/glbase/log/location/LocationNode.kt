package com.netease.gl.glbase.log.location

/** Where in a page a view sits for the logs: the place's name and its parameters, tagged on the view. */
class LocationNode @JvmOverloads constructor(
    var name: String? = null,
    var params: Map<String, String>? = null
)
