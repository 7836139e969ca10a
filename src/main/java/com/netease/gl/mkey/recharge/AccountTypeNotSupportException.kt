package com.netease.gl.mkey.recharge

/**
 * Thrown when the account's type (one not from the mobile phone or mail sources) cannot be
 * recharged.
 */
class AccountTypeNotSupportException : Exception()
