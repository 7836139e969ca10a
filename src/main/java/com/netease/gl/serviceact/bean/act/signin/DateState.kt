package com.netease.gl.serviceact.bean.act.signin

/** How a day of the sign-in calendar is shown. */
enum class DateState { UnAcquired, Acquired, ToDayAvailable, TomorrowAvailable }
