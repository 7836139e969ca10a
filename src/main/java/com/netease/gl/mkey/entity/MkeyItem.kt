package com.netease.gl.mkey.entity

/**
 * A row of the key's role and login record lists.
 */
interface MkeyItem
