/*
 * Tests the buyer's "my" tab, the cart web page, payment selection, the JavaScript bridge of the
 * web goods and order pages, reviews and the invoice dialog, against a ShopServer backend built
 * before each test. Tests change server state directly, such as order statuses through setStatus
 * or payAccepted, then check what the screens show or which activity they started. Web pages are
 * driven by taking the object registered under "android" on the WebView and calling its methods as
 * page script would. share checks the popup that a share call opens and the parameters the chosen
 * platform received.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmerel.pastoralfair.activity.HelpCenterActivity;
import com.zenmerel.pastoralfair.activity.PersonalDataActivity;
import com.zenmerel.pastoralfair.activity.SettingActivity;
import com.zenmerel.pastoralfair.activity.UnAppraiseActivity;
import com.zenmerel.pastoralfair.activity.buyer.MyAppraiseActiviy;
import com.zenmerel.pastoralfair.activity.buyer.PaySelectActivity;
import com.zenmerel.pastoralfair.activity.pay.PayResult;
import com.zenmerel.pastoralfair.activity.pay.PayResultActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.fragment.buyer.CartWebFragment;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.widget.dialogfrag.InvertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import shopserver.ShopServer;

/** The buyer's "my" tab, cart page, paying, the goods page's calls, reviews and invoices. */
@RunWith(RobolectricTestRunner.class)
public class BuyerTest {
    /**
     * Every platform is handed this link; share also expects it inside the text, but only for
     * SinaWeibo and ShortMessage.
     */
    private static final String SHARE_URL = Constant.BASE_URL + "/xiazai/down.html";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so order statuses, payAccepted and cleared tables do not
        // carry over.
        server = backend();
    }

    @Test
    public void myTabShowsProfileAndCountsAndOpensEntries() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        // The seeded orders give one unpaid order, one awaiting shipment and one to review; the
        // shipped and refund badges are hidden.
        waitUntil(() -> "小田".equals(text(home, R.id.tv_userfour_nick)) && "1".equals(badge(home, R.id.tv_unPayment_count)));
        assertEquals("1", badge(home, R.id.tv_daifahuo_count));
        assertEquals("1", badge(home, R.id.tv_unAppraise_count));
        assertEquals("", badge(home, R.id.tv_yifahuo_count));
        assertEquals("", badge(home, R.id.tv_tuikuan_count));

        // Moving order 2 to shipped moves its count from awaiting shipment to shipped after a pull
        // to refresh.
        setStatus("2", "shipped");
        pull(home.findViewById(R.id.pull_to_refresh_scroll));
        waitUntil(() -> "1".equals(badge(home, R.id.tv_yifahuo_count)));
        assertEquals("", badge(home, R.id.tv_daifahuo_count));

        // Order 1 now counts as a refund; leaving the tab and coming back reloads the counts
        // without a pull.
        setStatus("1", "refund");
        click(home, R.id.ll_one);
        click(home, R.id.ll_four);
        waitUntil(() -> "1".equals(badge(home, R.id.tv_tuikuan_count)));
        assertEquals("", badge(home, R.id.tv_unPayment_count));

        // Each row holds an entry's view id and the url and "tittle" extras its ShopWebActivity
        // must receive; the "1" is the buyer's user id.
        Object[][] pages = {
                {R.id.rv_buyerfour_allorder, Constant.ALLORDERBUYER + "1", "全部订单"},
                {R.id.lv_userCenter_unPayment, Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNPAYMENT, "待付款"},
                {R.id.ll_buyerfour_daifahuo, Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNSHIPPED, "待发货"},
                {R.id.ll_buyerfour_yifahuo, Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_SHIPPED, "已发货"},
                {R.id.lv_userCenter_unAppraise, Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNAPPRAISE, "已完成"},
                {R.id.ll_buyerfour_tuikuan, Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_TUIKAN, "退款"},
                {R.id.rel_center_youhuiquan, Constant.YOUHUIQUANBUYER + "1", "优惠券"},
                {R.id.rel_center_address, Constant.ADDRESSLIST + "1", "收货地址"},
                {R.id.rel_center_collect, Constant.COLLECTLIST + "1", "我的收藏"},
                {R.id.rel_center_jifen, Constant.JIFENLIST + "1", "我的积分"},
                {R.id.rv_my_attention, Constant.MY_ATTENTION + "1", "我的关注"}};
        for (Object[] page : pages) {
            click(home, (Integer) page[0]);
            Intent web = started(home, ShopWebActivity.class);
            assertEquals(page[1], web.getStringExtra("url"));
            assertEquals(page[2], web.getStringExtra("tittle"));
        }
        // These entries start native screens, so started only needs the class to match.
        Object[][] screens = {{R.id.rel_center_persondata, PersonalDataActivity.class}, {R.id.rel_center_help, HelpCenterActivity.class},
                {R.id.rel_center_setting, SettingActivity.class}, {R.id.rv_my_appraise, MyAppraiseActiviy.class}};
        for (Object[] screen : screens) {
            click(home, (Integer) screen[0]);
            started(home, (Class<?>) screen[1]);
        }

        // The cart entry switches the bottom bar to the cart tab instead of opening a new screen.
        click(home, R.id.rel_center_shopcar);
        assertTrue(home.findViewById(R.id.ll_three).isSelected());
        assertTrue(home.findViewById(R.id.fragment2_webview).isShown());
    }

    @Test
    public void cartPageCallsIntoTheApp() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_three);
        WebView web = home.findViewById(R.id.fragment2_webview);
        assertEquals(Constant.BUY_CART_LIST + "1", shadowOf(web).getLastLoadedUrl());
        CartWebFragment.JSHook page = (CartWebFragment.JSHook) shadowOf(web).getJavascriptInterface("android");

        // The query string's order_id becomes the orderId extra, and zongjia becomes the allMoney
        // extra.
        page.commit("order_id=1&zongjia=39.90");
        Intent pay = started(home, PaySelectActivity.class);
        assertEquals("1", pay.getStringExtra("orderId"));
        assertEquals("39.90", pay.getStringExtra("allMoney"));

        // The amount passed does not appear in the expected url, which is the buyer's
        // awaiting-shipment orders page.
        page.jumpToWebv("39.90");
        Intent orders = started(home, ShopWebActivity.class);
        assertEquals(Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNSHIPPED, orders.getStringExtra("url"));
        assertEquals("待发货", orders.getStringExtra("tittle"));

        click(home, R.id.ll_one);
        // jumpCart switches back to the cart tab. idle lets queued main-thread work run before the
        // check, and the bridge object is then fetched again from the web view now present.
        page.jumpCart();
        idle();
        assertTrue(home.findViewById(R.id.ll_three).isSelected());
        page = (CartWebFragment.JSHook) shadowOf((WebView) home.findViewById(R.id.fragment2_webview)).getJavascriptInterface("android");

        // Each fenxiang call opens a share popup, so every platform is checked on a popup of its
        // own.
        for (String platform : new String[]{"Wechat", "WechatMoments", "SinaWeibo", "ShortMessage"}) {
            page.fenxiang("1");
            share(platform);
        }
    }

    @Test
    public void cartPageOrderWithAnEmptyValueAndShareFromTheBridgeThread() throws Exception {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_three);
        CartWebFragment.JSHook page = (CartWebFragment.JSHook) shadowOf((WebView) home.findViewById(R.id.fragment2_webview))
                .getJavascriptInterface("android");
        // A trailing parameter with an empty value must not break reading the others.
        page.commit("order_id=1&zongjia=39.90&remark=");
        assertEquals("39.90", started(home, PaySelectActivity.class).getStringExtra("allMoney"));

        // Runs fenxiang on another thread; get waits for it and rethrows any exception the call
        // raised there.
        FutureTask<Void> bridge = new FutureTask<>(() -> page.fenxiang("1"), null);
        new Thread(bridge).start();
        bridge.get(); // as the page's script calls it, off the main thread
        share("Wechat");
    }

    @Test
    public void payingIsRefusedUntilBillingAcceptsThenCountsRefresh() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        waitUntil(() -> "1".equals(badge(home, R.id.tv_unPayment_count)));
        click(home, R.id.ll_three);
        WebView web = home.findViewById(R.id.fragment2_webview);
        ((CartWebFragment.JSHook) shadowOf(web).getJavascriptInterface("android")).commit("order_id=1&zongjia=39.90");
        Activity pay = next(home);
        assertEquals("¥39.90", text(pay, R.id.tv_payselect_price));
        // Choosing wechat shows its check mark and clears alipay's, read back through the
        // drawables' resource ids.
        click(pay, R.id.rel_payselect_wechat);
        assertEquals(R.mipmap.check_yes, shadowOf(((ImageView) pay.findViewById(R.id.img_payselect_wechat)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.check_no, shadowOf(((ImageView) pay.findViewById(R.id.img_payselect_alipay)).getDrawable()).getCreatedFromResId());

        // While payAccepted is false, paying ends with a toast, the screen stays open and order 1
        // stays await_pay.
        click(pay, R.id.ll_payselect_commit);
        waitUntil(() -> "支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("await_pay", status("1"));

        // Once payment is accepted, order 1 moves to await_ship, and its id is held in
        // PayResult.wxpayTempOrderid until the result screen's ok clears it.
        server.store.payAccepted = true;
        click(pay, R.id.ll_payselect_commit);
        Activity result = next(pay);
        assertTrue(result instanceof PayResultActivity);
        assertEquals("await_ship", status("1"));
        assertEquals("1", PayResult.wxpayTempOrderid);
        click(result, R.id.lv_pay_ok);
        assertEquals("", PayResult.wxpayTempOrderid);
        assertTrue(result.isFinishing());
        // The paid order joins order 2 in awaiting shipment, so that badge reads 2 and the unpaid
        // badge hides.
        waitUntil(() -> "2".equals(badge(home, R.id.tv_daifahuo_count)));
        assertEquals("", badge(home, R.id.tv_unPayment_count));
    }

    @Test
    public void goodsPageCallsIntoTheAppAndOrderPagesRefreshCounts() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        String goods = Constant.GOODS_DESC + "1&user_id=1";
        // A null title hides the title bar, because web then sets title_visibility to GONE.
        Activity page = web(goods, null);
        assertEquals(goods, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // back and jumpCart each finish the page, and jumpCart also selects the cart tab on the
        // home screen beneath.
        hook(page).back();
        assertTrue(page.isFinishing());

        page = web(goods, null);
        hook(page).jumpCart();
        idle();
        assertTrue(page.isFinishing());
        assertTrue(home.findViewById(R.id.ll_three).isSelected());

        page = web(goods, null);
        // pay starts payment selection with the given order and amount, then finishes the page.
        hook(page).pay("1", "39.90");
        Intent pay = started(page, PaySelectActivity.class);
        assertEquals("1", pay.getStringExtra("orderId"));
        assertEquals("39.90", pay.getStringExtra("allMoney"));
        assertTrue(page.isFinishing());

        page = web(goods, null);
        hook(page).commit("order_id=2&zongjia=12.00&remark=");
        assertEquals("12.00", started(page, PaySelectActivity.class).getStringExtra("allMoney"));

        page = web(goods, null);
        // The arguments are order id, goods id and supplier id, passed on as the review screen's
        // extras.
        hook(page).appraise("3", "3", "1");
        Intent appraise = started(page, UnAppraiseActivity.class);
        assertEquals("3", appraise.getStringExtra("order_id"));
        assertEquals("3", appraise.getStringExtra("goods_id"));
        assertEquals("1", appraise.getStringExtra("supplier_id"));

        page = web(goods, null);
        hook(page).jumpToWebv("39.90");
        idle();
        assertEquals(Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNSHIPPED, started(page, ShopWebActivity.class).getStringExtra("url"));

        page = web(goods, null);
        hook(page).fenxiang("1");
        share("SinaWeibo");

        // After tapping back on a buyer order page, the sticky EventInfo holds 99; with userType
        // set to "2", a seller order page leaves 66 instead.
        page = web(Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNPAYMENT, "待付款");
        assertEquals("待付款", text(page, R.id.tv_middle_title));
        click(page, R.id.title_left_one_btn);
        assertTrue(page.isFinishing());
        assertEquals(99, EventBus.getDefault().getStickyEvent(EventInfo.class).getNum());

        SPUtils.getInstance().put("userType", "2");
        page = web(Constant.ALLORDERSELLER + "1", "全部订单");
        click(page, R.id.title_left_one_btn);
        assertEquals(66, EventBus.getDefault().getStickyEvent(EventInfo.class).getNum());
    }

    @Test
    public void myReviewsListTheBuyersReviewsOrTheEmptyView() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        click(home, R.id.rv_my_appraise);
        Activity reviews = next(home);
        // Waits for the seeded review text, then checks that the buyer's nickname is shown too.
        waitUntil(() -> shows(reviews, "很新鲜"));
        assertTrue(shows(reviews, "小田"));
        // A review row opens goods 3's detail page without a title bar.
        click(((RecyclerView) reviews.findViewById(R.id.id_recycler_view)).getChildAt(0));
        Intent goods = started(reviews, ShopWebActivity.class);
        assertEquals(Constant.GOODS_DESC + "3&user_id=1", goods.getStringExtra("url"));
        assertEquals(View.GONE, goods.getIntExtra("title_visibility", 0));

        // With no reviews, the empty view shows and the list is hidden.
        server.store.table("comments").clear();
        Activity none = open(new Intent(home, MyAppraiseActiviy.class));
        waitUntil(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.id_recycler_view).getVisibility());
    }

    @Test
    public void myReviewsPullAgainAfterAFailedRefresh() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        Activity reviews = open(new Intent(home, MyAppraiseActiviy.class));
        waitUntil(() -> shows(reviews, "很新鲜"));
        breakEndpoint("user.php#user_appraise", null);
        for (int i = 0; i < 2; i++) {
            // Resetting means each wait needs a new toast rather than the one left by the previous
            // pull, so each pull after a failure must ask again.
            ShadowToast.reset();
            pull(reviews.findViewById(R.id.id_recycler_view));
            waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void myTabRecreatedWhileItsCountsLoad() {
        logIn(BUYER_PHONE, BUYER_PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The counts answer is held until after recreate, so it arrives once the old user_info
        // fragment is gone.
        CountDownLatch answer = hold("order.php#countuser_order");
        click(main.get(), R.id.ll_four);
        Fragment before = main.get().getSupportFragmentManager().findFragmentByTag("user_info");
        main.recreate();
        answer.countDown();
        settle();
        // The old fragment must be unregistered from EventBus, and the new one must still show the
        // count.
        assertFalse(EventBus.getDefault().isRegistered(before));
        waitUntil(() -> "1".equals(badge(main.get(), R.id.tv_unPayment_count)));
    }

    @Test
    public void reviewIsWrittenWithPicturesAndShowsInMyReviews() throws Exception {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        Activity page = web(Constant.SINGLERORDERBUYER + "1" + Constant.ORDER_UNAPPRAISE, "已完成");
        hook(page).appraise("3", "3", "1");
        Activity form = next(page);
        waitUntil(() -> "有机菠菜".equals(text(form, R.id.tv_goods_name)));
        // The form loads goods 3's name and price for the ids it was started with.
        assertEquals("¥9.90", text(form, R.id.tv_promote_price));

        type(form, R.id.edit_appraise, "清甜可口");
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        // pictures and pickPictures supply spinach.png as the picked image at the first slot of
        // the picture list.
        pictures("spinach.png");
        pickPictures(form, form.findViewById(R.id.posted_goods_recyclerView), 0);

        click(form, R.id.btn_commit);
        waitUntil(form::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> comments = server.store.where("comments", "order_id", "3");
        assertEquals(1, comments.size());
        assertEquals("清甜可口", comments.get(0).get("message").getAsString());
        // The rating 4 is stored as "4.0", and the single picture as a link under the uploads
        // folder.
        assertEquals("4.0", comments.get(0).get("scoring").getAsString());
        JsonArray images = comments.get(0).getAsJsonArray("image");
        assertEquals(1, images.size());
        assertTrue(images.get(0).getAsString().startsWith(Constant.BASE_URL + "/uploads/"));

        Activity reviews = open(new Intent(home, MyAppraiseActiviy.class));
        waitUntil(() -> shows(reviews, "清甜可口"));
    }

    @Test
    public void reviewFormStopsMissingTextScoreOrPicture() {
        logIn(BUYER_PHONE, BUYER_PASSWORD);
        Activity form = open(new Intent(RuntimeEnvironment.getApplication(), UnAppraiseActivity.class)
                .putExtra("goods_id", "3").putExtra("order_id", "3").putExtra("supplier_id", "1"));
        // The form checks the text, then the rating, then a picture, each with its own toast; the
        // comments table keeps only its seeded row.
        click(form, R.id.btn_commit);
        assertEquals("请编写评价", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_appraise, "清甜可口");
        click(form, R.id.btn_commit);
        assertEquals("请选择评价", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        click(form, R.id.btn_commit);
        assertEquals("请先选择商品图片", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(1, server.store.table("comments").size());
    }

    @Test
    public void myInvoicesOpensTheInvoiceDialog() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_four);
        click(home, R.id.rel_center_invert);
        // The dialog is a framework DialogFragment on the activity's FragmentManager, not the
        // support one; its ok button removes it.
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("invertDialog");
        assertTrue(dialog instanceof InvertDialog);
        assertTrue(dialog.getDialog().isShowing());
        click(dialog.getDialog().findViewById(R.id.tv_invert_ok));
        assertNull(home.getFragmentManager().findFragmentByTag("invertDialog"));
    }

    private void setStatus(String orderId, String status) {
        server.store.find("orders", "order_id", orderId).addProperty("status", status);
    }

    private String status(String orderId) {
        return server.store.find("orders", "order_id", orderId).get("status").getAsString();
    }

    /** A count badge's number, or "" while it is hidden. */
    private static String badge(Activity activity, int id) {
        // A hidden badge counts as "", so a number left in a hidden view is never read.
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? text(activity, id) : "";
    }

    private static Activity web(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopWebActivity.class).putExtra("url", url);
        // A title goes into the "tittle" extra and shows the title bar; with no title the bar is
        // hidden.
        return open(title == null ? intent.putExtra("title_visibility", View.GONE) : intent.putExtra("tittle", title));
    }

    private static ShopWebActivity.JSHook hook(Activity page) {
        // The object the web view registered as "android", the same one page script calls.
        return (ShopWebActivity.JSHook) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    /** Taps the share popup's button for the platform and checks what that platform was handed. */
    private static void share(String platform) {
        // Runs queued main-thread work first, so a popup opened through posted work is in place
        // before it is read.
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Maps each platform name to its popup button; any name other than the first three falls
        // to the message button.
        int id = platform.equals("Wechat") ? R.id.tv_wx : platform.equals("WechatMoments") ? R.id.tv_frients
                : platform.equals("SinaWeibo") ? R.id.tv_sina : R.id.tv_message;
        // before and shared must differ, which proves this tap handed the platform new parameters.
        Platform.ShareParams before = Platform.getLastShareParams(platform);
        click(popup.getContentView().findViewById(id));
        assertFalse(popup.isShowing());
        Platform.ShareParams shared = Platform.getLastShareParams(platform);
        assertNotSame(before, shared);
        assertEquals(SHARE_URL, shared.getUrl());
        assertEquals(platform.equals("SinaWeibo") || platform.equals("ShortMessage"), shared.getText().contains(SHARE_URL));
    }

    private static boolean shows(Activity activity, String text) {
        // Only a shown TextView whose whole text equals the given text counts.
        return find(activity.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView
                && text.equals(((TextView) v).getText().toString())) != null;
    }
}
