package com.netease.epay.sdk.passwdfreepay.ui;

import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;

import java.util.List;

/**
 * An activity that keeps the order of the ways to pay the user chose, and shows the page to
 * change it.
 */
public interface IPaySequenceListener {
    List<DefaultPaySequence> getPaySequence();

    void showPaySequence(List<DefaultPaySequence> paySequenceList);
}
