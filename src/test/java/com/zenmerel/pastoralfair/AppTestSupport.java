package com.zenmerel.pastoralfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lzy.okgo.OkGo;
import com.zenmerel.pastoralfair.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import shopserver.ShopServer;
import shopserver.Store;

/**
 * What the tests share: the backend stand-in, started once per test run on a free port with the app's HTTP pointed
 * at it as a proxy and its store reset for each test, and ways to drive screens and wait for the network.
 */
public final class AppTestSupport {
    private static ShopServer server;
    private static final Map<String, ShopServer.Route> broken = new HashMap<>();

    public static final String BUYER_PHONE = "13800000001", BUYER_PASSWORD = "buyer123";
    public static final String SELLER_PHONE = "13900000002", SELLER_PASSWORD = "seller123";

    /** The backend stand-in with its store as seeded; call it before each test. */
    public static synchronized ShopServer backend() throws IOException {
        if (server == null) {
            server = new ShopServer(Store.seeded()).start(0);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
        server.store.reset();
        broken.forEach(server::route);
        broken.clear();
        OkGo.getInstance().cancelAll(); // what an earlier test left in flight delivers nothing into this one
        EventBus.getDefault().removeAllStickyEvents();
        return server;
    }

    /**
     * Until the next test, the endpoint "script#act" answers as a broken server does: with body null an HTTP 500,
     * else a 200 with that raw body ("" for an empty one, "oops" for one that is no JSON).
     */
    public static void breakEndpoint(String key, String body) {
        ShopServer.Route old = server.route(key, request -> {
            if (body == null) throw new IllegalStateException("broken");
            return new JsonElement() {
                @Override
                public JsonElement deepCopy() {
                    return this;
                }

                @Override
                public String toString() {
                    return body;
                }
            };
        });
        broken.putIfAbsent(key, old);
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps item position of the list as a user does. */
    public static void choose(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** A drag down from the top of a view, as a user pulls a list to refresh it. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 900, 0));
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView id: root itself or one under it. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view, root or one under it (depth first), that matches. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first TextView (a button too) that shows exactly the text. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Item position of the list, once the list has it, laid out. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the activity to start another one, then creates and shows that one. */
    public static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The next activity the screen started, which must be of that class. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** The buyer's settings screen, opened from the "my" tab. */
    public static Activity settings() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        click(home, R.id.rel_center_setting);
        return next(home);
    }

    /** Hands a finished child's result back to the screen that started it, as Android would. */
    public static void deliver(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Writes a small PNG per name into the device's Pictures folder, where the image picker finds them. */
    public static void pictures(String... names) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Taps the picture (or add) cell at position of a form's picture grid and gives the screen that opens. */
    public static Activity cell(Activity form, RecyclerView grid, int position) {
        click(row(grid, position).findViewById(R.id.img_picker_two));
        return next(form);
    }

    /** From the grid's first cell, picks the pictures at those places in the image picker and hands them to the form. */
    public static void pickPictures(Activity form, RecyclerView grid, int... items) {
        Activity picker = cell(form, grid, 0);
        for (int i : items) choose(find(picker.getWindow().getDecorView(), ListView.class), i);
        click(withText(picker.getWindow().getDecorView(), "完成"));
        deliver(form, picker);
    }

    /** Until the next test, the endpoint holds each answer until the latch is counted down, as a slow server does. */
    public static CountDownLatch hold(String key) {
        CountDownLatch release = new CountDownLatch(1);
        ShopServer.Route[] old = new ShopServer.Route[1];
        old[0] = server.route(key, request -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return old[0].answer(request);
        });
        broken.putIfAbsent(key, old[0]);
        return release;
    }

    /** Waits until no call is in flight, then runs what their answers posted. */
    public static void settle() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }
}
