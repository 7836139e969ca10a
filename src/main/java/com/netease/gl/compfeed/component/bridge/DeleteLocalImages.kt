/*
 * Deletes the local image files listed in a bridge request by handing the list to the H5 SDK's
 * local file helper.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.component.bridge.request.RequestRemoveLocalImage
import com.netease.gl.serviceh5.jssdk.bean.Request

fun deleteLocalImages(request: Request<RequestRemoveLocalImage>) {
    val images = request.data.images
    Sdks.serviceH5Sdk.jsLocalFileHelper().delete(images)
}
