package com.zenmerel.pastoralfair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (README, "Start"): Robolectric, its host here, creates MyApplication and opens the manifest's
 * launcher against the backend stand-in; this prints what the screen shows. With -Dlogin=phone:password it then logs
 * in as a user does and prints the screen that opens, or, if the app refuses the login, what it says and the login
 * screen. Not a test: run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity screen = AppTestSupport.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(screen);
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            AppTestSupport.type(screen, R.id.edit_login_phone, login.substring(0, login.indexOf(':')));
            AppTestSupport.type(screen, R.id.edit_login_psw, login.substring(login.indexOf(':') + 1));
            AppTestSupport.click(screen, R.id.btn_login_login);
            AppTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                print(AppTestSupport.next(screen));
            } else { // the app refused the login: what it said, on the screen it stayed on
                System.out.println("The app says: " + ShadowToast.getTextOfLatestToast());
                print(screen);
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== Screen " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : text.getHint().toString();
            if (text.length() > 0 || !hint.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "[field] " + hint + ": " + text.getText() : text.getText()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
