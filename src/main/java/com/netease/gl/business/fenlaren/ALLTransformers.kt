package com.netease.gl.business.fenlaren

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

/**
 * One transformer for every rxjava2 source type, so a single instance can be composed onto any of them.
 */
interface ALLTransformers<T> : ObservableTransformer<T, T>, FlowableTransformer<T, T>,
    SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer
