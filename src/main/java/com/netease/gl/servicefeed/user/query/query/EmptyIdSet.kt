/*
 * Supplies an empty, read-only id set each time it is invoked.
 */
package com.netease.gl.servicefeed.user.query.query

val EmptyIdSet: () -> Set<String> = {
  setOf()
}
