package com.zenmerel.pastoralfair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenmerel.pastoralfair.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.Store;

/**
 * What the tests share: the backend stand-in, started once per test run on a free port with the app's HTTP pointed
 * at it as a proxy and its store reset for each test, and ways to drive screens and wait for the network.
 */
public final class AppTestSupport {
    private static ShopServer server;

    public static final String BUYER_PHONE = "13800000001", BUYER_PASSWORD = "buyer123";
    public static final String SELLER_PHONE = "13900000002", SELLER_PASSWORD = "seller123";

    /** The backend stand-in with its store as seeded; call it before each test. */
    public static synchronized ShopServer backend() throws IOException {
        if (server == null) {
            server = new ShopServer(Store.seeded()).start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.store.reset();
        EventBus.getDefault().removeAllStickyEvents();
        return server;
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then creates and shows that one. */
    public static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen as a user does and gives the screen that opens. */
    public static Activity logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_psw, password);
        click(login, R.id.btn_login_login);
        return next(login);
    }
}
