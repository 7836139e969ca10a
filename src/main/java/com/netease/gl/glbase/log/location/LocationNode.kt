package com.netease.gl.glbase.log.location

/** Where in a page a view sits for the logs: a resource id and its parameters, tagged on the view. */
class LocationNode @JvmOverloads constructor(
    var resourceId: String? = null,
    var params: Map<String, String>? = null
)
