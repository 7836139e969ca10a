/*
 * Builds an IMediaLoadingDialog step by step: each setter returns the builder so calls chain, and
 * create produces the dialog. Cancel and dismiss get separate ActionCallback<Unit> hooks.
 */
package com.netease.gl.servicemedia.imagepicker

import kotlin.Unit
import callback.ActionCallback

interface IMediaLoadingDialogBuilder {

    fun setMessage(message: String): IMediaLoadingDialogBuilder

    fun setInitialProgress(progress: Int): IMediaLoadingDialogBuilder

    fun setCancelable(cancelable: Boolean): IMediaLoadingDialogBuilder

    fun setOnCancelListener(onCancel: ActionCallback<Unit>): IMediaLoadingDialogBuilder

    fun setOnDismissListener(onDismiss: ActionCallback<Unit>): IMediaLoadingDialogBuilder

    fun create(): IMediaLoadingDialog
}
