package com.nearme.game.sdk.callback;

/** Game center SDK stand-in. */
public interface GameExitCallback {
	void exitGame();
}
