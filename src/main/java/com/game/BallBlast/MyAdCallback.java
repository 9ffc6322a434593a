/*
 * The same success and failure pair, used by the game's reward requests.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
