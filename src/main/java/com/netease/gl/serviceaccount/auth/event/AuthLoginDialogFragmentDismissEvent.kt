package com.netease.gl.serviceaccount.auth.event

/** Closes the open sign-in dialog. */
class AuthLoginDialogFragmentDismissEvent
