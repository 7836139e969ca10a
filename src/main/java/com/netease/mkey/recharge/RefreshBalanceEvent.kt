package com.netease.mkey.recharge

/** Posted after a recharge is paid, so that the recharge screen reads the balance again. */
class RefreshBalanceEvent
