/*
 * Declares an empty final class with no fields or methods.
 */
package com.netease.gl.serviceappwidget.custom.converter;

public final class WidgetDateConverter {
}
