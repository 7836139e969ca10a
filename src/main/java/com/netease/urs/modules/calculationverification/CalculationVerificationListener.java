package com.netease.urs.modules.calculationverification;

import androidx.annotation.Nullable;

import com.netease.urs.CalculationCallback;

/**
 * The proof-of-work check of login requests: the server's puzzles are taken in when it asks for
 * one, and a request gets a solved puzzle before it is sent.
 */
public interface CalculationVerificationListener {
    void onErrorNeedCalculation(String api, @Nullable PuzzleData puzzleData);

    void requestCalculation(@Nullable String api, CalculationCallback calculationCallback);
}
