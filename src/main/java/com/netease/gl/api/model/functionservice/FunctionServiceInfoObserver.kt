package com.netease.gl.api.model.functionservice

internal interface FunctionServiceInfoObserver {
    fun onServiceInfoChanged(serviceIds:List<String>)
}
