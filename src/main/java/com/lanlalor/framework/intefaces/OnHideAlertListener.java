/*
 * Callback that Alerter runs after its banner has been removed from the screen.
 */
package com.lanlalor.framework.intefaces;

public interface OnHideAlertListener {
    void onHide();
}
