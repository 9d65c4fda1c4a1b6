/*
 * Drives GameHelper under Robolectric, through a launched MainActivity, covering startup, the
 * config fetch and its failure dialog, and the helper's UI and device calls. Before each test the
 * base class clears the helper's instance state and starts or reuses a loopback config server that
 * answers with the good config. The helper posts much of its UI work to the main looper, so that
 * work shows up only after the test idles the looper or waits with waitFor.
 */
package com.velvabex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.NetTools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

public class GameHelperTest extends GameTestBase {

    private final GameHelper helper = GameHelper.getInstance();

    @Test
    public void initSetsUpConfigAndAnalyticsOnce() {
        // Launching the activity runs the helper's setup; nothing in this test calls init before
        // these checks.
        MainActivity activity = start();

        assertEquals("channel", GlobalGameConfig.getChannelKey());
        DisplayMetrics metrics = new DisplayMetrics();
        // The expected size comes from the real display metrics, which cover the whole display
        // rather than the app window.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(metrics.widthPixels, GlobalGameConfig.getScreenSize().getWidth());
        assertEquals(metrics.heightPixels, GlobalGameConfig.getScreenSize().getHeight());
        // The id is read back from the app's private preferences, so the check shows it was
        // stored, and the same value must reach the config and the analytics account.
        String deviceId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("DeviceId", null);
        assertNotNull(deviceId);
        assertEquals(deviceId, GlobalGameConfig.getDeviceId());
        assertEquals(deviceId, TDGAAccount.account);
        assertEquals("TD-VELVABEX-DEMO", TalkingDataGA.appId);
        assertEquals("channel", TalkingDataGA.channel);

        // After a second init whose last argument is false, the helper must still report the
        // activity's application and test mode on.
        helper.init(null, activity, false);
        assertSame(activity.getApplication(), helper.getApplication());
        assertTrue(GlobalGameConfig.isTestMode());
    }

    @Test
    public void loadConfigHandsTheDataOnAndRunsTheCallback() throws Exception {
        startLoaded();

        // lastRequest holds the body the server last received, which must be JSON naming the app
        // id.
        assertEquals("velvabex-demo", new JSONObject(lastRequest).getString("appId"));
        // Both values come from the data object of GOOD_CONFIG.
        assertEquals("5001001", GlobalGameConfig.getServerConfig().getString("adAppId"));
        assertEquals(5, GlobalGameConfig.getAdRetryInterval());
        // The first dialog shown during startup must be closed once the config has loaded.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

        List<String> calls = new ArrayList<>();
        // With the config already loaded, loadConfig must run the callback before it returns: the
        // list is checked right after the call, with no idle or wait.
        helper.loadConfig(null, () -> calls.add("loaded"));
        assertEquals(List.of("loaded"), calls);
    }

    @Test
    public void aBadConfigReplyShowsTheRetryDialogUntilALoadSucceeds() throws Exception {
        // Four failures: a nonzero code, code 0 with an empty data object, a body that is not
        // JSON, and null, which the loop handles by pointing the server property at a closed port
        // instead of setting a reply.
        String[] badReplies = {"{\"code\":1001,\"msg\":\"unknown app id\"}", "{\"code\":0,\"data\":{}}", "not json", null};
        for (String bad : badReplies) {
            // The previous case left a failed helper and possibly a changed property, so each case
            // starts from a reset helper and the good server.
            resetAndServe();
            if (bad == null) {
                System.setProperty(NetTools.SERVER_PROPERTY, "http://127.0.0.1:1");
            } else {
                reply = bad;
            }
            start();
            // The failure dialog appears only after the network call, so the looper is turned
            // until it is the latest dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("游戏服务器配置获取失败"));
            // Each of the four cases, the empty data object included, must leave the config
            // unloaded.
            assertFalse(helper.isConfigLoaded());
        }

        Button retry = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("重试", retry.getText().toString());
        assertEquals(Color.parseColor("#2A87E6"), retry.getCurrentTextColor());
        // This reset points the property back at the local server with the good reply, so the load
        // started by the click on the last case's retry button can succeed.
        resetAndServe();
        retry.performClick();
        waitFor(helper::isConfigLoaded);
    }

    @Test
    public void showToastShowsAShortToast() throws Exception {
        start();
        // showToast is called off the main thread, and the toast exists only after the main looper
        // is idled.
        Thread game = new Thread(() -> helper.showToast("hello"));
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showModalReportsTheChosenButton() {
        start();
        List<String> answers = new ArrayList<>();
        // Each answer is recorded as "confirm,cancel"; for example, a positive click gives
        // "true,false".
        GameHelper.ModalCallback callback = (confirm, cancel) -> answers.add(confirm + "," + cancel);

        helper.showModal("title", "content", "OK", "Cancel", callback);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("title", shadowOf(dialog).getTitle().toString());
        assertEquals("content", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        helper.showModal("title", "content", "OK", "Cancel", callback);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true,false", "false,true"), answers);

        // An empty cancel label must give no usable negative button: either none at all or one
        // that is not visible.
        helper.showModal("title", "content", "OK", "", callback);
        shadowOf(Looper.getMainLooper()).idle();
        Button cancel = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cancel == null || cancel.getVisibility() != Button.VISIBLE);
    }

    @Test
    public void showLoadingAndHideLoadingDriveTheLoadingDialog() throws Exception {
        startLoaded();
        helper.showLoading("载入中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The loading dialog cannot be cancelled by the user, for example with the back key.
        assertFalse(shadowOf(dialog).isCancelable());
        // The content view holds one layout, and that layout's second child is the TextView with
        // the message.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("载入中", ((TextView) layout.getChildAt(1)).getText().toString());
        helper.hideLoading();
        assertFalse(dialog.isShowing());

        // With the loading item cleared, showLoading must not open a new dialog, so the latest
        // dialog is still the old, hidden one.
        helper.setLoadingItem(null);
        helper.showLoading("ignored");
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backPressReachesTheGameCallback() {
        MainActivity activity = start();
        // A back press with no game callback set must not throw.
        activity.onBackPressed();

        List<Object> exits = new ArrayList<>();
        helper.setGameBackCallback(exits::add);
        activity.onBackPressed();
        // Only the press made after the callback was set reaches it, and the callback gets the
        // activity as its argument.
        assertEquals(List.of(activity), exits);
    }

    @Test
    public void vibrateUsesTheSystemVibrator() {
        MainActivity activity = start();
        helper.vibrate(200);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
    }

    @Test
    public void clipboardKeepsTextAndIsEmptyWithout() {
        start();
        // An empty clipboard gives an empty string, not null.
        assertEquals("", helper.getClipboard());
        helper.setClipboard("invite-42");
        assertEquals("invite-42", helper.getClipboard());
    }

    @Test
    public void systemInfoDescribesDeviceScreenAndApp() throws Exception {
        start();
        JSONObject info = new JSONObject(helper.getSystemInfo());
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("Android", info.getString("platform"));
        assertEquals(Build.VERSION.SDK_INT, info.getInt("version"));
        assertEquals(GlobalGameConfig.getScreenSize().getWidth(), info.getInt("windowWidth"));
        assertEquals(GlobalGameConfig.getScreenSize().getHeight(), info.getInt("screenHeight"));
        assertEquals("Velvabex Game", info.getString("appName"));
    }

    @Test
    public void launchOptionsCarryTheChannelAndAppId() throws Exception {
        start();
        JSONObject options = new JSONObject(helper.getLaunchOptions());
        // The query's channel is "official", not the channel key "channel" checked in the first
        // test.
        assertEquals("official", options.getJSONObject("query").getString("channel"));
        assertEquals("velvabex-demo", options.getJSONObject("query").getString("appId"));
        assertEquals(0, options.getInt("scene"));
    }

    @Test
    public void readyForGameRunsTheCallbackAndSwallowsItsException() {
        // No activity is started here, so readyForGame must work without one.
        List<String> calls = new ArrayList<>();
        helper.readyForGame(() -> calls.add("ready"));
        // The thrown exception must not escape readyForGame, or this test fails.
        helper.readyForGame(() -> {
            throw new IllegalStateException("game failed");
        });
        assertEquals(List.of("ready"), calls);
    }
}
