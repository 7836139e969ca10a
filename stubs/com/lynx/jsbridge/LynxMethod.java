/*
 * Stand-in for the Lynx renderer's annotation (com.lynx.jsbridge.LynxMethod) that marks a module's
 * methods as callable from a template. Nothing reads it here.
 */
package com.lynx.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LynxMethod {
}
