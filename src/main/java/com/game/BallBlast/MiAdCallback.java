/*
 * Two-outcome callback: success or failure of a requested ad.
 */
package com.game.BallBlast;

public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
