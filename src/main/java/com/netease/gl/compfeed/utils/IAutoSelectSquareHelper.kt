package com.netease.gl.compfeed.utils

import android.content.Context
import android.net.Uri
import be.m_2

interface IAutoSelectSquareHelper {

    fun tryToGetSquareId(context: Context, data: Uri): m_2<String>
}
