/*
 * Holds an optional callback that receives one String; it is null until assigned.
 */
package com.netease.gl.host.libs.cc

class CCUrsWebTicketProxy {
    var callback: ((String) -> Unit)? = null
}
