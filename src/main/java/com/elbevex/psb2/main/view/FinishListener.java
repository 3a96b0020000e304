/*
 * Signals to a screen that its task is done or that the user went back.
 */
package com.elbevex.psb2.main.view;

public interface FinishListener {

    void onDone();

    void onBack();
}
