package com.netease.gl.compfeed.widget.drawer

/** The activity that holds the home side bar's drawer layout. */
interface GLSideBar {
    fun getGLDrawerLayout(): GLDrawerLayout?
}
