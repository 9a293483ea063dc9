/*
 * Robolectric tests that drive the account screens through their views against the backend from
 * AppTestSupport, then check both the screens and the server's store. setUp gives each test a
 * freshly reset store. SMS codes the app requests are read back from store.smsCodes to fill the
 * forms, and waitUntil runs the main looper while HTTP answers arrive. Private helpers open the
 * register form, the personal data screen and the image picker through the same taps a user makes,
 * so each test's path follows the views it names.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenmerel.pastoralfair.activity.AboutActivity;
import com.zenmerel.pastoralfair.activity.ChangePswActivity;
import com.zenmerel.pastoralfair.activity.FeedBackActivity;
import com.zenmerel.pastoralfair.activity.FindBackPswCommitActivity;
import com.zenmerel.pastoralfair.activity.LoginActivity;
import com.zenmerel.pastoralfair.activity.MessageActivity;
import com.zenmerel.pastoralfair.activity.PersonalDataActivity;
import com.zenmerel.pastoralfair.activity.RegisterActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopMainActivity;
import com.zenmerel.pastoralfair.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Registering, finding back and changing the password, personal data, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A number the tests register; it differs from BUYER_PHONE and SELLER_PHONE.
     */
    private static final String PHONE = "13700000003";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the store and restores endpoints broken by the test before, so every test starts
        // from the seeded data.
        server = backend();
    }

    @Test
    public void buyerRegistersAndLogsIn() {
        Activity register = registerForm();
        type(register, R.id.edit_buyer_phone, PHONE);
        click(register, R.id.tv_buyer_getyzm);
        // The toast shows the send request has come back, so the code is in the store and the
        // countdown label has started.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(register, R.id.tv_buyer_getyzm).endsWith("秒后重新获取"));
        // Fills the form with the code the server stored for this phone.
        fillBuyer(register, server.store.smsCodes.get(PHONE), "abc123", "abc123");
        click(register, R.id.btn_buyer_register);
        waitUntil(register::isFinishing);
        JsonObject user = server.store.find("users", "mobile_phone", PHONE);
        // The server stored the user with type "1" and the password as typed.
        assertEquals("1", user.get("user_type").getAsString());
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(logIn(PHONE, "abc123") instanceof MainActivity);
    }

    @Test
    public void sellerRegistersWithAShop() {
        Activity register = registerForm();
        // Switches the register screen to the seller form.
        click(register, R.id.btn_selller);
        type(register, R.id.edit_seller_phone, PHONE);
        click(register, R.id.tv_seller_getyzm);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.edit_seller_yzm, server.store.smsCodes.get(PHONE));
        type(register, R.id.edit_seller_shopname, "绿野果园");
        type(register, R.id.edit_seller_psw, "shop888");
        type(register, R.id.edit_seller_surepsw, "shop888");
        click(register, R.id.btn_seller_register);
        waitUntil(register::isFinishing);
        // The shop is linked through the user's supplier_id, so the shop row is looked up by that
        // value.
        String shopId = server.store.find("users", "mobile_phone", PHONE).get("supplier_id").getAsString();
        assertEquals("绿野果园", server.store.find("shops", "supplier_id", shopId).get("shop_name").getAsString());
        assertTrue(logIn(PHONE, "shop888") instanceof ShopMainActivity);
        // A seller login leaves the shop's id and name in SPUtils.
        assertEquals(shopId, SPUtils.getInstance().getString("userShopId"));
        assertEquals("绿野果园", SPUtils.getInstance().getString("userShopName"));
    }

    @Test
    public void passwordIsFoundBack() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_findback);
        Activity find = next(login);
        type(find, R.id.edit_findback_phone, BUYER_PHONE);
        click(find, R.id.tv_findback_getyzm);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.edit_findback_yzm, server.store.smsCodes.get(BUYER_PHONE));
        click(find, R.id.btn_findback_next);
        Activity commit = next(find);
        assertTrue(commit instanceof FindBackPswCommitActivity);
        type(commit, R.id.edit_back_psw, "fresh666");
        type(commit, R.id.edit_back_surepsw, "fresh666");
        click(commit, R.id.btn_back_commit);
        waitUntil(commit::isFinishing);
        // user_id 1 is the row this test changed through BUYER_PHONE.
        assertEquals("fresh666", server.store.find("users", "user_id", "1").get("password").getAsString());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edit_login_phone, BUYER_PHONE);
        type(again, R.id.edit_login_psw, BUYER_PASSWORD);
        click(again, R.id.btn_login_login);
        // The old password is now refused with the "密码错误" toast.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logIn(BUYER_PHONE, "fresh666") instanceof MainActivity);
    }

    @Test
    public void passwordIsChangedInSettings() {
        Activity settings = settings();
        click(settings, R.id.rel_setting_changepsw);
        Activity change = next(settings);
        type(change, R.id.edit_changepsw_old, BUYER_PASSWORD);
        type(change, R.id.edit_changepsw_new, "other777");
        click(change, R.id.btn_changepsw_commit);
        // After a successful change the app sends the user to the login screen.
        assertTrue(next(change) instanceof LoginActivity);
        assertEquals("other777", server.store.find("users", "user_id", "1").get("password").getAsString());
    }

    @Test
    public void badFormsAreStopped() {
        Activity register = registerForm();
        // Seven digits fail the check on the device, so no code is sent, which smsCodes.isEmpty
        // confirms.
        type(register, R.id.edit_buyer_phone, "1370000");
        click(register, R.id.tv_buyer_getyzm);
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.smsCodes.isEmpty());
        type(register, R.id.edit_buyer_phone, PHONE);
        click(register, R.id.tv_buyer_getyzm);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.store.smsCodes.get(PHONE);
        // Each row holds phone, code, password, repeat and the expected toast. Each row breaks one
        // rule, and its toast is asserted at once without waiting, so these are caught before any
        // request.
        String[][] forms = {{"1370000", code, "abc123", "abc123", "手机号码错误"}, {PHONE, "12", "abc123", "abc123", "验证码错误"},
                {PHONE, code, "ab", "ab", "密码格式错误"}, {PHONE, code, "abc123", "abc124", "密码不一致"}};
        for (String[] f : forms) {
            type(register, R.id.edit_buyer_phone, f[0]);
            fillBuyer(register, f[1], f[2], f[3]);
            click(register, R.id.btn_buyer_register);
            assertEquals(f[4], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed code that differs from the sent one, so only the server can refuse it; the
        // ternary keeps the real code from being picked by chance.
        fillBuyer(register, code.equals("1234") ? "4321" : "1234", "abc123", "abc123");
        click(register, R.id.btn_buyer_register);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt created no user.
        assertNull(server.store.find("users", "mobile_phone", PHONE));

        Activity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        // These three are caught on the device, so no user has to be logged in.
        String[][] changes = {{"", "new123", "请先输入原密码"}, {"old123", "", "请先输入新密码"}, {"same11", "same11", "原密码和新密码一致"}};
        for (String[] c : changes) {
            type(change, R.id.edit_changepsw_old, c[0]);
            type(change, R.id.edit_changepsw_new, c[1]);
            click(change, R.id.btn_changepsw_commit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The id is stored before the screen is rebuilt, so the server check below runs for user
        // 1.
        SPUtils.getInstance().put("userId", "1");
        change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        type(change, R.id.edit_changepsw_old, "wrong1");
        type(change, R.id.edit_changepsw_new, "new123");
        click(change, R.id.btn_changepsw_commit);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change left the seeded password in place.
        assertEquals(BUYER_PASSWORD, server.store.find("users", "user_id", "1").get("password").getAsString());
    }

    @Test
    public void personalDataIsSaved() throws Exception {
        // Puts avatar.png in Pictures, so it is the first row of the image picker's list.
        pictures("avatar.png");
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        Activity person = personalData(home);
        assertTrue(person instanceof PersonalDataActivity);
        pickAvatar(person);
        type(person, R.id.edit_person_nick, "菜园主人");
        type(person, R.id.edit_person_siagnature, "每天吃菜");
        click(person, R.id.btn_person_save);
        waitUntil(person::isFinishing);
        JsonObject user = server.store.find("users", "user_id", "1");
        assertEquals("菜园主人", user.get("user_name").getAsString());
        assertEquals("每天吃菜", user.get("autograph").getAsString());
        // The uploaded picture is stored under the server's /uploads/ path.
        assertTrue(user.get("headimg").getAsString().startsWith(ShopServer.BASE + "/uploads/"));
        // The "my" tab of the still-open home screen shows the new nickname.
        waitUntil(() -> "菜园主人".equals(text(home, R.id.tv_userfour_nick)));
    }

    @Test
    public void avatarNotSavedIsNotKeptAndEmptyAnswersStopNothing() throws Exception {
        pictures("avatar.png");
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        Activity person = personalData(home);
        pickAvatar(person);
        // The logo upload now answers with an empty body, which the app reports with the "上传图片失败"
        // toast.
        breakEndpoint("index.php#logo", "");
        click(person, R.id.btn_person_save);
        waitUntil(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        person.finish();
        // opened again and saved without picking: the avatar stays the saved one
        Activity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        click(again, R.id.btn_person_save);
        waitUntil(again::isFinishing);
        // The seeded avatar is still the stored one.
        assertEquals(ShopServer.BASE + "/images/avatar1.png", server.store.find("users", "user_id", "1").get("headimg").getAsString());

        // Now the update endpoint answers empty too. The screen must close its dialog and stay
        // open rather than finish.
        breakEndpoint("index.php#updateuser", "");
        Activity third = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        click(third, R.id.btn_person_save);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(third.isFinishing());
    }

    @Test
    public void registerShowsOneFormAfterRecreation() {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        click(register.get(), R.id.btn_selller);
        // recreate() rebuilds the activity as a configuration change would; the earlier seller
        // choice must not leave both forms visible.
        register.recreate();
        ViewGroup forms = register.get().findViewById(R.id.register_container);
        int shown = 0;
        // Counts the children of register_container that are VISIBLE; exactly one must be.
        for (int i = 0; i < forms.getChildCount(); i++) shown += forms.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        assertEquals(1, shown);
    }

    @Test
    public void settingsSwitchPushClearCacheAndOpenRows() {
        Activity settings = settings();
        // The switch starts on, so a tap stops JPush; JPushInterface.stopped holds the result.
        click(settings.findViewById(R.id.switch_setting));
        assertTrue(JPushInterface.stopped);
        // opened again, the switch is off: a tap turns push on
        settings = Robolectric.buildActivity(settings.getClass()).setup().get();
        assertTrue(JPushInterface.stopped);
        click(settings.findViewById(R.id.switch_setting));
        assertFalse(JPushInterface.stopped);

        click(settings, R.id.rel_setting_clear);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The first row of the sheet's list clears the cache: the size label then reads "0M" and
        // the sheet closes.
        choose(find(sheet.getWindow().getDecorView(), ListView.class), 0);
        assertEquals("0M", text(settings, R.id.tv_setting_size));
        assertFalse(sheet.isShowing());

        int[] rows = {R.id.rel_setting_changepsw, R.id.rel_setting_message, R.id.rel_setting_complain, R.id.rel_setting_aboutus};
        Class<?>[] screens = {ChangePswActivity.class, MessageActivity.class, FeedBackActivity.class, AboutActivity.class};
        // Each row must start its matching screen; started takes the started intents one at a
        // time, in order.
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            started(settings, screens[i]);
        }
    }

    private Activity registerForm() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_register);
        Activity register = next(login);
        // The form fields may appear only after setup, so the test waits for the buyer phone field
        // before typing.
        waitUntil(() -> register.findViewById(R.id.edit_buyer_phone) != null);
        return register;
    }

    /** The personal data screen, opened from the "my" tab once it shows the buyer. */
    private static Activity personalData(Activity home) {
        click(home, R.id.ll_four);
        // "小田" is the seeded buyer's nickname; waiting for it shows the tab has loaded the user
        // before personal data opens.
        waitUntil(() -> "小田".equals(text(home, R.id.tv_userfour_nick)));
        click(home, R.id.rel_center_persondata);
        return next(home);
    }

    private static void pickAvatar(Activity person) {
        click(person, R.id.rel_person_head);
        // The dialog is found by the tag the screen shows it under.
        DialogFragment choose = (DialogFragment) person.getFragmentManager().findFragmentByTag("imgSelectTypeDialog");
        click(choose.getDialog().findViewById(R.id.tv_imgselect_local));
        // The gallery choice starts the image picker. Choosing its first row, avatar.png, finishes
        // the picker, and deliver hands its result back to the personal data screen.
        Activity grid = open(shadowOf(person).getNextStartedActivity());
        choose(find(grid.getWindow().getDecorView(), ListView.class), 0);
        deliver(person, grid);
    }

    private static void fillBuyer(Activity register, String code, String psw, String sure) {
        // Fills every field but the phone, which each caller types itself.
        type(register, R.id.edit_buyer_yzm, code);
        type(register, R.id.edit_buyer_psw, psw);
        type(register, R.id.edit_buyer_surepsw, sure);
    }
}
