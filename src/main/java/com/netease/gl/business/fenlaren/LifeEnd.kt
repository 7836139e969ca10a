package com.netease.gl.business.fenlaren

/**
 * Something with an end of life (a view model, a page): bindToEnd gives the transformer that
 * stops an Rx stream when that life ends (LifeNotification.bindToEnd).
 */
interface LifeEnd {
    fun <T> bindToEnd(): LifeEndTransformer<T>
}
