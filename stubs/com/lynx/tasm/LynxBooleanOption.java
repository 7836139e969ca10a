/*
 * Stand-in for the Lynx renderer's three-state switch (com.lynx.tasm.LynxBooleanOption).
 */
package com.lynx.tasm;

public enum LynxBooleanOption {
    UNSET, TRUE, FALSE
}
