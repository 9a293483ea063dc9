/*
 * Robolectric tests for the app's entry, buyer and seller login, rejected logins and logout. Each
 * test starts from a fresh ShopServer built in setUp. Outcomes are checked three ways: on screen,
 * in values stored through SPUtils, and in the server store's sessions. Local input checks are
 * asserted right after the click. The wrong-password case needs a server answer and is polled with
 * waitUntil.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.zenmerel.pastoralfair.activity.LoginActivity;
import com.zenmerel.pastoralfair.activity.SettingActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopMainActivity;
import com.zenmerel.pastoralfair.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The start, logging in as a buyer or a seller, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fake backend; its sessions collection shows whether a login or logout really reached the
     * server.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
    }

    /**
     * Checks that the manifest's launch intent opens the login form, and that the application
     * object is MyApplication.
     */
    @Test
    public void launcherOpensTheLoginForm() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Resolves the launcher intent through the package manager, so the test follows the
        // manifest and not a hard-coded class.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(screen instanceof LoginActivity);
        assertEquals("登录", text(screen, R.id.tv_middle_title));
        assertNotNull(screen.findViewById(R.id.edit_login_phone));
        assertNotNull(screen.findViewById(R.id.edit_login_psw));
    }

    /**
     * A buyer login lands on MainActivity and leaves exactly one server session.
     */
    @Test
    public void buyerLogsInToTheBuyersHome() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        assertTrue(home instanceof MainActivity);
        // The buyer's user id and user type are both stored locally as "1" after login.
        assertEquals("1", SPUtils.getInstance().getString("userId"));
        assertEquals("1", SPUtils.getInstance().getString("userType"));
        assertEquals(1, server.store.sessions.size());
    }

    /**
     * A seller login lands on the shop home and caches the shop's id, name and rating locally.
     */
    @Test
    public void sellerLogsInToTheShop() {
        Activity shop = logIn(SELLER_PHONE, SELLER_PASSWORD);
        assertTrue(shop instanceof ShopMainActivity);
        assertEquals("1", SPUtils.getInstance().getString("userShopId"));
        assertEquals("青山农场", SPUtils.getInstance().getString("userShopName"));
        assertEquals("4.8", SPUtils.getInstance().getString("userShopPingfen"));
    }

    /**
     * Rejected logins stay on the form: two local checks, then one wrong password that the server
     * rejects.
     */
    @Test
    public void badLoginsStayOnTheForm() {
        // Built directly so there is no launch step and no prior session.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, "1380000");
        type(login, R.id.edit_login_psw, BUYER_PASSWORD);
        click(login, R.id.btn_login_login);
        // A seven-digit number is rejected before any request, so the toast can be asserted at
        // once.
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_phone, BUYER_PHONE);
        type(login, R.id.edit_login_psw, "");
        click(login, R.id.btn_login_login);
        // An empty password is also caught locally.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_psw, "wrong");
        click(login, R.id.btn_login_login);
        // A wrong password has to go to the server, so the test waits for the toast its answer
        // produces.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started and no session created, so the failed attempt leaves the user on
        // the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(server.store.sessions.isEmpty());
    }

    /**
     * Logging out from settings opens the login form, ends the server session and clears the
     * stored user id.
     */
    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        Activity settings = settings();
        assertTrue(settings instanceof SettingActivity);
        click(settings, R.id.btn_setting_logout);
        assertTrue(next(settings) instanceof LoginActivity);
        assertTrue(server.store.sessions.isEmpty());
        // The stored user id reads as an empty string afterwards.
        assertEquals("", SPUtils.getInstance().getString("userId"));
    }
}
