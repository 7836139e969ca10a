/*
 * Holds a group's nullable id and name, with a shared Gson TypeToken for parsing a JSON array into
 * List<SimpleGroupInfo>.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.reflect.TypeToken

/**
 * 我的大帖相关
 */
class SimpleGroupInfo(
    val id: String?,
    val name: String?,
){

    companion object{
        val typeToken : TypeToken<List<SimpleGroupInfo>> =
            object:TypeToken<List<SimpleGroupInfo>>(){
            }
    }
}
