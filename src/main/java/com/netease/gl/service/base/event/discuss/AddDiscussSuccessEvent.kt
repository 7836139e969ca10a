package com.netease.gl.service.base.event.discuss

import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity

/** A discussion has been added. */
class AddDiscussSuccessEvent(val discussDetailEntity: DiscussEntity?)
