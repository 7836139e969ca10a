package com.netease.gl.serviceaccount.auth.event

/** Closes the open mkey sign-in dialog. */
class MkeyAuthGodDialogDismissEvent
