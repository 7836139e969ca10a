package com.netease.gl.servicenet.http.dns

/** Posted on the event bus to have the HTTPDNS records gathered since start uploaded. */
class UploadHttpDnsLog
