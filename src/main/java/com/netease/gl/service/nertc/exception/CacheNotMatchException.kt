/*
 * Internal IllegalStateException subtype whose message is built through Util, not by the caller.
 */
package com.netease.gl.service.nertc.exception

import com.netease.xcrash.Util

internal class CacheNotMatchException:IllegalStateException(Util.d(""))
