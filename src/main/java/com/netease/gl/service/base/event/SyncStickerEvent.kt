package com.netease.gl.service.base.event

/** The stickers are to be synced. */
class SyncStickerEvent
