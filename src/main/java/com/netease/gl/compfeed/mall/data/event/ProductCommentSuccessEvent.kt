package com.netease.gl.compfeed.mall.data.event

/**
 * Posted when a comment on a mall product was sent, so comment lists load again.
 */
class ProductCommentSuccessEvent
