package com.netease.gl.servicenet.socket

import com.netease.xcrash.Util
import lh.d
import mh.a_2

class GLPerMessageDeflateExtension : a_2() {

    init {
        setServerNoContextTakeover(false)
        setClientNoContextTakeover(false)
    }

    override fun copyInstance(): d {
        return GLPerMessageDeflateExtension()
    }

    override fun getProvidedExtensionAsClient(): String {
        return Util.d("")
    }
}
