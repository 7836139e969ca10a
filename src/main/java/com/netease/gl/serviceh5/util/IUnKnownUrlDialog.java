package com.netease.gl.serviceh5.util;

/**
 * The url dialogs that ConfigDialogHelper hands out; callers set the left action, show and dismiss it.
 */
public interface IUnKnownUrlDialog extends CommonDialog {
}
