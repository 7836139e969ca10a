/*
 * Contract for adding onlookers to a debate identified by its id.
 */
package com.netease.gl.servicefeed.feed.debate.repo

interface DebateRepoForHome {
    fun addOnlookers(debateId: String)
}
