/*
 * Declares a final class with no members, so it carries no behavior.
 */
package com.netease.gl.servicegamecenter.notification;

public final class NotificationUtil2 {
}
