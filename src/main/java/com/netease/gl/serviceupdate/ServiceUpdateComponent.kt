package com.netease.gl.serviceupdate

import android.app.Application

import framework.AppComponent

class ServiceUpdateComponent : AppComponent {

    override fun attachComponent(application: Application) {
    }

    fun detachComponent() {
    }
}
