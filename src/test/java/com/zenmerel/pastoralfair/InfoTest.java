/*
 * Robolectric tests for the buyer's and seller's information screens: messages, help center, about
 * page and feedback form. Each test gets a fresh in-process ShopServer from backend() in setUp. It
 * drives real activities through the AppTestSupport helpers, reaching most screens from the
 * settings screen or a logged-in home. It then checks two things: what the screens show, and what
 * the server's store holds afterwards. Network answers arrive asynchronously, so assertions that
 * depend on them poll with waitUntil. Checks that the UI makes synchronously, such as validation
 * toasts, are asserted directly.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zenmerel.pastoralfair.activity.AboutActivity;
import com.zenmerel.pastoralfair.activity.HelpCenterDetailActivity;
import com.zenmerel.pastoralfair.activity.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import shopserver.ShopServer;

/** Messages, the help center, about us and feedback. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Fake backend for the current test; its store is read and edited directly to set up data and
     * to verify what the app sent.
     */
    private ShopServer server;

    /**
     * Runs before each test, so every test starts from backend()'s freshly built store rather than
     * one left changed by an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        server = backend();
    }

    /**
     * Covers the message list order, the read marker, opening a message, the server-side read
     * flag, and pull-to-refresh.
     */
    @Test
    public void messagesNewestFirstAndReadOnTap() {
        Activity messages = fromSettings(R.id.rel_setting_message);
        RecyclerView list = messages.findViewById(R.id.message_recycler_view);
        // The list loads over the network, so the test waits for both rows before reading them.
        waitUntil(() -> list.getChildCount() == 2);
        // The first row is the newest message and already read, so it has no read tag; the second
        // row is unread and shows it.
        assertEquals("订单已发货", text(list.getChildAt(0), R.id.tv_message_title));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_read_tag).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_read_tag).getVisibility());

        // Tapping the unread second row opens its detail screen, which is expected to mark it read
        // on the server.
        click(list.getChildAt(1));
        Activity detail = next(messages);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("欢迎来到田园市集", text(detail, R.id.tv_message_detail_title));
        assertEquals("2026-12-01 10:00", text(detail, R.id.tv_message_detail_time));
        assertEquals("欢迎您注册田园市集，祝您购物愉快。", text(detail, R.id.tv_message_detail_content));
        // The tapped message is stored with pid 1; its status turns to "1" only after the app's
        // read request reaches the server.
        waitUntil(() -> "1".equals(server.store.find("news", "pid", "1").get("status").getAsString()));
        // The still-open list must drop the row's unread tag without being reopened.
        waitUntil(() -> list.getChildAt(1).findViewById(R.id.iv_read_tag).getVisibility() == View.GONE);

        // pull to refresh shows a message that came meanwhile
        JsonObject news = server.store.find("news", "pid", "3").deepCopy();
        // The copy gets a later send time than every seeded message, so after refresh it must sort
        // to the top.
        news.addProperty("title", "新消息");
        news.addProperty("send_time", "2026-12-09 08:00");
        // Inserted behind the app's back, so only a new request can make it appear.
        server.store.insert("news", "pid", news);
        // Pulling the list must fetch again; three rows means the two old messages plus the new
        // one.
        pull(list);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("新消息", text(list.getChildAt(0), R.id.tv_message_title));
    }

    /**
     * Covers the buyer's help list and article detail, then the seller's help screen with no
     * articles.
     */
    @Test
    public void helpCenterListsArticlesAndShowsOne() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        click(home, R.id.rel_center_help);
        Activity help = next(home);
        RecyclerView list = help.findViewById(R.id.help_center_recy);
        // The buyer's help list holds two articles; the first title is checked and the second is
        // opened.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("如何下单", text(list.getChildAt(0), R.id.tv_help_content));
        click(list.getChildAt(1));
        Activity detail = next(help);
        assertTrue(detail instanceof HelpCenterDetailActivity);
        assertEquals("如何退款", text(detail, R.id.tv_middle_title));
        assertShows(detail, "在“我的订单”中找到订单，申请退款即可。");

        // no articles: the seller's help shows the empty view
        server.store.table("articles").removeIf(a -> a.get("help").getAsString().equals("1"));
        // Logs in again as the seller. The articles left after the removal are not shown on the
        // seller's help screen, so it must render its empty state.
        Activity shop = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(shop, R.id.ll_four_shop);
        click(shop, R.id.rel_center_shophelp);
        Activity empty = next(shop);
        // Waits because the empty view is only shown once the (empty) answer arrives; the list
        // itself must then be hidden.
        waitUntil(() -> empty.findViewById(R.id.helpcenter_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.help_center_recy).getVisibility());
    }

    /**
     * Checks the about page content, then a failed load.
     */
    @Test
    public void aboutShowsTheAboutArticle() {
        Activity about = fromSettings(R.id.rel_setting_aboutus);
        assertTrue(about instanceof AboutActivity);
        assertEquals("关于我们", text(about, R.id.tv_middle_title));
        assertShows(about, "田园市集连接农户与城市家庭，提供新鲜的农产品。");
        // From here the about endpoint answers with an empty body.
        breakEndpoint("about.php#about", "");
        // A second AboutActivity is built directly rather than through settings, so it makes a
        // fresh request that hits the broken endpoint.
        Robolectric.buildActivity(AboutActivity.class).setup();
        // The failure is reported only as a toast, which appears asynchronously once the empty
        // answer is handled.
        waitUntil(() -> "获取帮助信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Covers a full feedback submission: type, two pictures, deleting one in preview, then checks
     * the stored row.
     */
    @Test
    public void feedbackUploadsPicturesAndIsStored() throws Exception {
        Activity fb = fromSettings(R.id.rel_setting_complain);
        chooseType(fb);
        assertEquals("APP功能体验", text(fb, R.id.tv_feedback_type));
        // Makes two image files available for the picker to offer.
        pictures("a.png", "b.png");
        RecyclerView grid = fb.findViewById(R.id.feedback_recyclerView);
        pickPictures(fb, grid, 0, 1);
        // The grid always has one more child than there are chosen pictures: two pictures give
        // three children here, and one picture gives two after the delete.
        waitUntil(() -> grid.getChildCount() == 3);

        // preview the first and delete it
        Activity preview = cell(fb, grid, 0);
        // Deletes the previewed picture from inside the preview screen; leaving it with back sends
        // the change to the form.
        click(withText(preview.getWindow().getDecorView(), "删除"));
        preview.onBackPressed();
        // Hands the preview's result back to the form, which is what makes the grid shrink.
        deliver(fb, preview);
        waitUntil(() -> grid.getChildCount() == 2);

        type(fb, R.id.edit_feedback_phone, "13800000001");
        type(fb, R.id.edit_feedback_content, "希望增加夜间模式");
        // With every field valid, saving uploads the remaining picture and posts the form; the
        // activity finishes only on success.
        click(fb, R.id.btn_feedback_save);
        // Polls because finishing happens after both network answers have come back.
        waitUntil(fb::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one feedback row must exist, so the save posted once.
        List<JsonObject> rows = server.store.table("feedback");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("APP功能体验", row.get("feedback_type").getAsString());
        // The phone number is stored under the key "mbile", exactly as the server receives it.
        assertEquals("13800000001", row.get("mbile").getAsString());
        assertEquals("希望增加夜间模式", row.get("content").getAsString());
        // Only one picture was left. The pattern accepts either file name, so it does not pin
        // which one survived; it requires an uploaded URL with a numeric prefix.
        assertTrue(row.get("myfile").getAsString().matches("https://shop\\.example/uploads/\\d+_[ab]\\.png"));
    }

    /**
     * Checks the form's validation order: type, then phone, then content, then pictures. Each save
     * shows the first missing item's toast.
     */
    @Test
    public void feedbackFormStopsMissingFields() {
        Activity fb = fromSettings(R.id.rel_setting_complain);
        // Nothing is filled in yet, so the type check fires first, synchronously, with no waiting
        // needed.
        click(fb, R.id.btn_feedback_save);
        assertEquals("请先选择反馈类型", ShadowToast.getTextOfLatestToast());
        chooseType(fb);
        // A seven-digit number fails the phone check even though the type is now chosen.
        type(fb, R.id.edit_feedback_phone, "1380000");
        click(fb, R.id.btn_feedback_save);
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.edit_feedback_phone, "13800000001");
        click(fb, R.id.btn_feedback_save);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.edit_feedback_content, "建议");
        click(fb, R.id.btn_feedback_save);
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        // No validation failure closes the form or sends anything to the server.
        assertFalse(fb.isFinishing());
        assertTrue(server.store.table("feedback").isEmpty());

        // at ten lines the keyboard's action key (no key event) is told the limit
        type(fb, R.id.edit_feedback_content, "1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        ((EditText) fb.findViewById(R.id.edit_feedback_content)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Ten lines of content is the limit, and the editor action alone triggers the notice.
        assertEquals("最多输入10行", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers a save whose feedback answer is empty, then a save whose picture upload fails; in
     * both cases the form must stay open.
     */
    @Test
    public void feedbackGettingEmptyAnswersStaysOpen() throws Exception {
        Activity fb = fromSettings(R.id.rel_setting_complain);
        chooseType(fb);
        pictures("a.png");
        pickPictures(fb, fb.findViewById(R.id.feedback_recyclerView), 0);
        type(fb, R.id.edit_feedback_phone, "13800000001");
        type(fb, R.id.edit_feedback_content, "建议");
        // The feedback endpoint now returns an empty body.
        breakEndpoint("merchant.php#feedback", "");
        // the empty answer reaches the form (its call is over), which stays open
        ShopServer.Route empty = server.route("merchant.php#feedback", null);
        // Set once the wrapped route sees the request, so the wait below can tell the call was
        // actually made.
        AtomicBoolean answered = new AtomicBoolean();
        // Every request goes through the wrapper, which flags it and then answers with the empty
        // response kept above.
        server.route("merchant.php#feedback", r -> {
            answered.set(true);
            return empty.answer(r);
        });
        click(fb, R.id.btn_feedback_save);
        // Waits until the server has answered and OkGo's OkHttp dispatcher has no running calls,
        // so the response has been handed back to the app.
        waitUntil(() -> answered.get() && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Lets pending main-thread work, including the response callback, run before checking that
        // the form did not close.
        idle();
        assertFalse(fb.isFinishing());

        // Breaking the picture endpoint instead makes the next save fail at the upload step, which
        // has its own toast.
        breakEndpoint("merchant.php#more_img", "");
        click(fb, R.id.btn_feedback_save);
        waitUntil(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fb.isFinishing());
    }

    /**
     * Opens the settings screen via settings(), taps the given row and returns the activity that
     * row starts.
     */
    private static Activity fromSettings(int row) {
        Activity settings = settings();
        click(settings, row);
        return next(settings);
    }

    /**
     * Checks the detail screen's WebView content; the HTML arrives asynchronously, so it waits
     * until any data has been loaded.
     */
    private static void assertShows(Activity detail, String content) {
        WebView web = detail.findViewById(R.id.help_details_webview);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Compares the loaded data exactly, so the page must pass the article text through without
        // adding anything around it.
        assertEquals(content, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Picks a feedback type the way a user does, through the separate selection screen.
     */
    private static void chooseType(Activity fb) {
        click(fb, R.id.ll_feedback_selecttype);
        // The type screen is started for a result; open launches the intent the form recorded.
        Activity select = open(shadowOf(fb).getNextStartedActivity());
        // The fourth type button is the one whose label the tests expect to see back on the form.
        click(select, R.id.btn_feedback_type4);
        // Passes the selection screen's result to the form, which fills in the type text.
        deliver(fb, select);
    }
}
