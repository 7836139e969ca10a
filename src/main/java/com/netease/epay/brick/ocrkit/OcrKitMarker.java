/*
 * Empty final class with no members; it declares nothing to call.
 */
package com.netease.epay.brick.ocrkit;

public final class OcrKitMarker {
}
