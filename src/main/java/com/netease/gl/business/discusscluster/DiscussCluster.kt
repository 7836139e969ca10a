/*
 * Holds one discussion's content, lz flag, uid, session id and creation time.
 */
package com.netease.gl.business.discusscluster

class DiscussCluster(val content: String?, val lz: Boolean = false, val uid:String? = null, val sessionId: String? = null){
    var createTime:Long = 0
}
