package com.netease.gl.service.base.event.user

/** User infos of these accounts have been cached. */
class UserInfoCacheEvent(@JvmField val accounts: Collection<String>?)
