package com.netease.urs;

import androidx.annotation.Nullable;

import com.netease.urs.modules.calculationverification.PuzzleResult;

/**
 * Receives the solved puzzle for a request, or null when none could be had.
 */
public interface CalculationCallback {
    void onResult(@Nullable PuzzleResult result);
}
