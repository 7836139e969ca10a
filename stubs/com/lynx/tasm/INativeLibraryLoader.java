/*
 * Stand-in for the Lynx renderer's native-library loader hook (com.lynx.tasm.INativeLibraryLoader); the
 * renderer is not part of this build, so nothing is loaded through it.
 */
package com.lynx.tasm;

public interface INativeLibraryLoader {
    void loadLibrary(String libName);
}
