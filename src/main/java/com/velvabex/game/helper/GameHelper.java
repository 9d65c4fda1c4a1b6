/*
 * Holds app-wide game services behind one lazily created singleton. init wires the network, config
 * and analytics layers once, and loadConfig fetches the server config and runs the game callback
 * only once that config is in place. The other methods connect the game engine to UI, vibration,
 * clipboard and device info. The loading indicator, back handler, vibrator and clipboard manager
 * are injected through setters and kept in fields; the loading, back and vibration calls do
 * nothing while their field is null. init must come first, because showToast, initTalkingData and
 * the config request rely on the application and NetTools it sets up.
 */
package com.velvabex.game.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.velvabex.game.EngineHelper;
import com.velvabex.game.R;
import com.velvabex.utils.CustomSharedPreferences;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.LoadingDialog;
import com.velvabex.utils.ModalDialog;
import com.velvabex.utils.NetTools;
import com.velvabex.utils.Size;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameHelper {

    protected static final long serialVersionUID = -4264591697494981165L;

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first touched, which getInstance
     * does, so creation is lazy and JVM class initialization makes it happen once.
     */
    private static class InstanceHolder {
        private static final GameHelper INSTANCE = new GameHelper();
    }

    /**
     * While the holder is initializing, INSTANCE is still null, so the first construction passes;
     * any later construction, such as through reflection, finds INSTANCE set and throws.
     */
    private GameHelper() {
        if (InstanceHolder.INSTANCE != null) {
            throw new RuntimeException("只能实例化1个对象");
        }
    }

    public static GameHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the shared instance in place of any deserialized copy, so only one GameHelper is
     * used.
     */
    protected Object readResolve() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Setup runs only while application is null, so repeat calls are ignored and the first
     * caller's arguments win. NetTools and GlobalGameConfig are initialized before the channel key
     * and screen size are stored, and TalkingData comes last because it reads the stored
     * application and channel key.
     */
    public void init(Application application, Activity mainCtrl, boolean isTestMode) {
        if (this.application == null) {
            this.application = application;
            NetTools.init(application);
            GlobalGameConfig.init(application, isTestMode);
            GlobalGameConfig.setChannelKey(mainCtrl.getString(R.string.channel_key));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics gives the full display size in pixels, including the system bar
            // areas; getSystemInfo later reports this size.
            mainCtrl.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            GlobalGameConfig.setScreenSize(new Size(displayMetrics.widthPixels, displayMetrics.heightPixels));

            // Passes a method reference, so the config asks EngineHelper for the game activity
            // instead of keeping mainCtrl.
            GlobalGameConfig.setEngineHelper(EngineHelper::getGameActivity);
            initTalkingData();
        }
    }

    /**
     * Runs the callback; any exception it throws is printed, not passed on.
     */
    public void readyForGame(Callback callback) {
        try {
            callback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return application;
    }

    private Application application;

    /**
     * Null before the first fetch and an empty object after a failed one, so isConfigLoaded is
     * false in both cases and loadConfig fetches again.
     */
    private JSONObject config;

    public boolean isConfigLoaded() {
        return config != null && config.length() > 0;
    }

    /**
     * Runs callback at once when a non-empty config is cached; otherwise it posts the request and
     * runs callback only after a successful, non-empty reply. A null activity means no loading
     * dialog and no retry dialog, so a failure is only logged.
     */
    public void loadConfig(Activity activity, Callback callback) {
        if (config != null && config.length() > 0) {
            callback.execute();
            return;
        }
        final LoadingDialog loading = activity != null ? new LoadingDialog(activity) : null;
        if (loading != null) {
            loading.show();
        }
        String url = "https://config.example/default/extra/getAppConfigs";
        NetTools.httpPostWithAppid(url, null, new NetTools.HttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Success needs code 0 and a non-empty data object; every other reply becomes
                    // a JSONException, so one catch block handles all bad replies.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                        config = jsonObject.getJSONObject("data");
                        if (config.length() <= 0) {
                            throw new JSONException(jsonObject.toString());
                        }
                        GLogger.d("*************** Server Config ***************");
                        // Logging has its own try, so a key that fails to read does not reject a
                        // config that already passed the checks.
                        try {
                            Iterator<String> keys = config.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                GLogger.d("%s : %s", key, config.get(key));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GLogger.d("*********************************************");
                        // Published to GlobalGameConfig before callback runs, so the game sees it.
                        GlobalGameConfig.setServerConfig(config);
                        callback.execute();
                        if (loading != null) {
                            loading.dismiss();
                        }
                    } else {
                        throw new JSONException(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    // Resets to an empty object, so a rejected reply is never treated as a loaded
                    // config.
                    config = new JSONObject();
                    GLogger.d("config server error message : %s", e.getMessage());
                    if (activity != null) {
                        showReloadDialog(activity, callback, "游戏服务器配置获取失败，请检查网络后重试");
                    }
                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            }

            @Override
            public void onFail(JSONObject jsonObject) {
                GLogger.d("config err:%s", jsonObject);
                if (activity != null) {
                    showReloadDialog(activity, callback, String.format("游戏服务器配置获取失败(%s)，请检查网络后重试", jsonObject));
                }
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * The retry button calls loadConfig again with the same activity and callback, so each failure
     * can lead to another dialog until a fetch succeeds.
     */
    private void showReloadDialog(Activity activity, Callback callback, String msg) {
        ModalDialog dialog = new ModalDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setConfirm("重试", Color.parseColor("#2A87E6"), v -> loadConfig(activity, callback));
        dialog.setContent(msg);
        dialog.show();
    }


    /**
     * Posted to the game activity's UI thread so it can be called from any thread; the toast uses
     * the application context.
     */
    public void showToast(String msg) {
        EngineHelper.getGameActivity().runOnUiThread(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Confirm reports (true, false) and cancel reports (false, true). An empty cancelText leaves
     * out the cancel button.
     */
    public void showModal(final String title, final String content, final String confirmText, final String cancelText, final ModalCallback callback) {
        EngineHelper.getGameActivity().runOnUiThread(() -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EngineHelper.getGameActivity());
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder
                    .setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> callback.onSuccess(true, false));
            if (!cancelText.equals("")) {
                alertDialogBuilder.setNegativeButton(cancelText, (dialog, which) -> callback.onSuccess(false, true));
            }
            alertDialogBuilder.show();
        });
    }

    /**
     * Loading indicator supplied by the game layer; it is separate from the LoadingDialog that
     * loadConfig uses.
     */
    private LoadingItem loading;

    public void setLoadingItem(LoadingItem item) {
        this.loading = item;
    }

    public void showLoading(String msg) {
        if (loading != null) {
            loading.show(msg);
        }
    }

    public void hideLoading() {
        if (loading != null) {
            loading.hide();
        }
    }

    /**
     * Stores the TalkingData device id in both GlobalGameConfig and shared preferences. It then
     * starts TalkingData with the configured app id and channel key, and uses that device id as
     * the account id.
     */
    public void initTalkingData() {
        String deviceId = TalkingDataGA.getDeviceId(application);
        GlobalGameConfig.setDeviceId(deviceId);
        CustomSharedPreferences.getInstance(application).saveParam("DeviceId", deviceId);
        TalkingDataGA.init(application, GlobalGameConfig.getTalkingDataAppId(), GlobalGameConfig.getChannelKey());
        TDGAAccount.setAccount(deviceId);
    }

    public void setGameBackCallback(ExitCallback callback) {
        this.gameBackCallback = callback;
    }

    /**
     * Forwards to the handler from setGameBackCallback; without one the call does nothing.
     */
    public void callGameBack(Activity activity) {
        if (gameBackCallback != null) {
            gameBackCallback.onExit(activity);
        }
    }

    private ExitCallback gameBackCallback;

    private Vibrator mVibrator;

    public void setGameVibrator(Vibrator vibrator) {
        this.mVibrator = vibrator;
    }

    /**
     * Duration is in milliseconds; the call has no effect until setGameVibrator has supplied a
     * vibrator.
     */
    public void vibrate(long milliseconds) {
        if (mVibrator != null) {
            mVibrator.vibrate(milliseconds);
        }
    }

    private ClipboardManager clipboardManager;

    public void setClipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    /**
     * setClipboardManager must have been called first; the text is stored as a plain-text clip.
     */
    public void setClipboard(String msg) {
        ClipData clipData = ClipData.newPlainText("simple text", msg);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Reads only the first item's text and returns an empty string when there is no clip, no item
     * or no text.
     */
    public String getClipboard() {
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence charSequence = clipData.getItemAt(0).getText();
            if (charSequence != null) {
                return charSequence.toString();
            }
        }
        return "";
    }

    /**
     * Reports window size equal to the screen size from init, with pixel ratio fixed at 1 and
     * status bar height at 0. On a JSONException the fields already put are still returned.
     */
    public String getSystemInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("SDKVersion", "1.0.0");
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("pixelRatio", 1);
            info.put("platform", "Android");
            info.put("screenHeight", GlobalGameConfig.getScreenSize().getHeight());
            info.put("screenWidth", GlobalGameConfig.getScreenSize().getWidth());
            info.put("statusBarHeight", 0);
            info.put("system", "Android");
            info.put("version", Build.VERSION.SDK_INT);
            info.put("windowHeight", GlobalGameConfig.getScreenSize().getHeight());
            info.put("windowWidth", GlobalGameConfig.getScreenSize().getWidth());
            info.put("appName", GlobalGameConfig.getGameName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /**
     * The query holds one entry keyed by the channel key with the channel value, plus appId; scene
     * is fixed at 0.
     */
    public String getLaunchOptions() {
        JSONObject options = new JSONObject();
        try {
            JSONObject query = new JSONObject();
            query.put(GlobalGameConfig.getChannelKey(), GlobalGameConfig.getChannelValue());
            query.put("appId", GlobalGameConfig.getGameAppId());
            options.put("query", query);
            options.put("scene", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options.toString();
    }

    public interface Callback {
        void execute();
    }

    public interface ExitCallback {
        void onExit(Activity activity);
    }

    /**
     * Each call from showModal passes exactly one true flag.
     */
    public interface ModalCallback {
        void onSuccess(boolean confirm, boolean cancel);
    }

    public interface LoadingItem {
        void show(String text);

        void hide();
    }
}
