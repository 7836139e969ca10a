package com.netease.gl.serviceact.bean.act.flatbread

data class ActFlatbreadInfoResult(val flatbreadInfoList: List<FlatbreadInfo?>?)
