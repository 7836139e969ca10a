/*
 * Stand-in for the Lynx renderer's property annotation (com.lynx.tasm.behavior.LynxProp): marks a UI
 * setter with the name of the template property it takes.
 */
package com.lynx.tasm.behavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LynxProp {
    String name();
}
