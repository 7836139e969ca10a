/*
 * Extends the user profile with a nullable group id.
 */
package com.netease.gl.serviceim.business.system.model

class GroupMemberProfile(val groupId: String?): UserProfile()
