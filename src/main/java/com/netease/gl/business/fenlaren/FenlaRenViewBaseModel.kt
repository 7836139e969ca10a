/*
 * Base view model that ends work bound through bindToEnd when the model is cleared, and exposes
 * the user's team repository as its concrete type.
 */
package com.netease.gl.business.fenlaren

import android.app.Application
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.session.fenlaren.FenlaRenRepoImp

open class FenlaRenViewBaseModel(application: Application) : GLViewModel(application), LifeEnd {

    val lifeNotification = LifeNotification.create()

    override fun <T> bindToEnd(): LifeEndTransformer<T> {
        return lifeNotification.bindToEnd()
    }

    val fenlaRenRepo: FenlaRenRepoImp
        get() = userRepos!!.fenlaRenRepo as FenlaRenRepoImp

    override fun onCleared() {
        super.onCleared()
        lifeNotification.onLifeEnd()
    }
}
