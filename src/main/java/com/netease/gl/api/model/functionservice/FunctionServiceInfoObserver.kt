/*
 * Callback interface that receives the list of service ids whose info has changed.
 */
package com.netease.gl.api.model.functionservice

interface FunctionServiceInfoObserver {
    fun onServiceInfoChanged(serviceIds:List<String>)
}
