package com.netease.gl.compfeed.circle.interfaces

import com.netease.gl.serviceconfig.game.HonorMedalInfo

interface ISquareMedalItemClickListener {

    fun OnItemClick(info: HonorMedalInfo?, pos: Int)
}
