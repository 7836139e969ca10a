package com.netease.gl.service.base.db.dao

/** The ad data DAO of the user database; the app's code runs no query through it. */
interface AdDataDao
