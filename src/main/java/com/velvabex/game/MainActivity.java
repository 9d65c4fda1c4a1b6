package com.velvabex.game;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.FrameLayout;

import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.AppAdInfo;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.LoadingDialog;

/**
 * The launcher: the game activity. It joins the shell's services, loads the server config, then
 * starts the ad SDK. The game engine's own view is not part of this project; a plain full-screen
 * view stands in its place.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        EngineHelper.setGameActivity(this);

        GameHelper helper = GameHelper.getInstance();
        helper.init(getApplication(), this, getResources().getBoolean(R.bool.is_test_mode));
        helper.setGameVibrator((Vibrator) getSystemService(VIBRATOR_SERVICE));
        helper.setClipboardManager((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        helper.setLoadingItem(new LoadingDialog(this));
        helper.loadConfig(this, () -> AdManager.getInstance().init(this, new AppAdInfo(GlobalGameConfig.getServerConfig())));
    }

    @Override
    public void onBackPressed() {
        GameHelper.getInstance().callGameBack(this);
    }
}
