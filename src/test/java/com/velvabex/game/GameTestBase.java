/*
 * Before each test, the base class nulls every instance field of the GameHelper singleton and
 * points NetTools at a loopback HTTP server that answers with the current reply, GOOD_CONFIG by
 * default. The server starts once and is reused by later tests. start runs MainActivity through
 * its lifecycle, and waitFor turns the main looper until a condition holds.
 */
package com.velvabex.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.NetTools;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Starts the launcher activity as the program does, against a config server on loopback whose
 * reply each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * This reply has code 0 and a data object holding the ad app id, the retry interval and one
     * non-empty unit id for each ad kind.
     */
    protected static final String GOOD_CONFIG = "{\"code\":0,\"data\":{\"adAppId\":\"5001001\",\"adRetryInterval\":5,"
            + "\"SplashAd\":\"splash-1\",\"RewardVideoAd\":\"reward-1\",\"FullScreenVideoAd\":\"full-1\","
            + "\"BannerAd\":\"banner-1\",\"InterstitialAd\":\"interstitial-1\",\"NativeAd\":\"native-1\"}}";

    private static HttpServer server;
    /**
     * These fields are volatile because the server's handler reads reply and writes lastRequest on
     * the server's own thread.
     */
    protected static volatile String reply;
    protected static volatile String lastRequest;

    @Before
    public void resetAndServe() throws Exception {
        // GameHelper is one object for the whole JVM: each test starts it anew.
        for (Field field : GameHelper.class.getDeclaredFields()) {
            // Static fields are skipped, so the singleton itself survives and only its state is
            // cleared.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(GameHelper.getInstance(), null);
            }
        }
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back below through
            // getAddress.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/default/extra/getAppConfigs", exchange -> {
                lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        // The property is set again on every reset because a test may point it elsewhere, such as
        // at a closed port.
        System.setProperty(NetTools.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        reply = GOOD_CONFIG;
    }

    protected MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Turns the main looper until the condition holds, for five seconds at most.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds, each an idle plus a 10 ms sleep, come to about five seconds; the sleep gives
        // work on other threads time to finish between idles.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    protected MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = start();
        waitFor(GameHelper.getInstance()::isConfigLoaded);
        return activity;
    }
}
