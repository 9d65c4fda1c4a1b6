package com.velvabex.game;

import android.app.Activity;

/**
 * The game engine's side of the shell: which activity the game runs in.
 */
public class EngineHelper {

    private static Activity gameActivity;

    public static Activity getGameActivity() {
        return gameActivity;
    }

    static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }
}
