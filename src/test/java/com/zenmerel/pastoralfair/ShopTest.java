/*
 * Drives the seller side of the app under Robolectric: each test logs in as the seller and then
 * clicks through the shop tabs, the shop's web pages, the my-shop screen, the profile form and the
 * withdrawal screen. It checks the views, toasts, started intents and popups that result, and
 * reads back the rows the app wrote to the ShopServer. setUp keeps the server and its row for
 * supplier 1, so a test can edit that row before logging in to set up a case and read it
 * afterwards to see what a save changed. The private helpers wrap steps the tests repeat: opening
 * a web page from a row, reaching the withdrawal screen, calling a JavaScript bridge from another
 * thread, and finding the current tab.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zenmerel.pastoralfair.activity.HelpCenterActivity;
import com.zenmerel.pastoralfair.activity.SettingActivity;
import com.zenmerel.pastoralfair.activity.shop.*;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.fragment.shop.*;
import com.zenmerel.pastoralfair.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import shopserver.ShopServer;

/** The seller's tabs, shop home and sharing, order and goods rows, my shop, the shop's profile and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Server from backend(); tests reach its store to read and edit the rows the app loads and
     * saves.
     */
    private ShopServer server;
    /**
     * The live store row for supplier 1, not a copy: properties added to it show up in what the
     * app loads next, and the app's saves land in it.
     */
    private JsonObject shop;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets its own server and shop row from backend().
        server = backend();
        shop = server.store.find("shops", "supplier_id", "1");
    }

    @Test
    public void tabsSwitchAndBackTwiceCloses() {
        // After login the main screen opens on the home tab, which is ShopHomeFragment.
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        assertTrue(tab(main) instanceof ShopHomeFragment);
        click(main, R.id.ll_two_shop);
        assertTrue(tab(main) instanceof ShopOrderManagerFragment);
        assertEquals("订单管理", text(main, R.id.tv_middle_title));
        click(main, R.id.ll_three_shop);
        assertTrue(tab(main) instanceof ShopGoodsManagerFragment);
        assertEquals("商品管理", text(main, R.id.tv_middle_title));
        click(main, R.id.ll_four_shop);
        assertTrue(tab(main) instanceof ShopInfoFragment);
        // Only the fourth tab's button is checked for its selected state; the other tabs are
        // checked through the fragment in the container and the title text.
        assertTrue(main.findViewById(R.id.ll_four_shop).isSelected());
        click(main, R.id.ll_one_shop);
        assertTrue(tab(main) instanceof ShopHomeFragment);

        // The first Back press only shows the toast and leaves the activity running; the second
        // press, sent right after it, finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void shopHomeOpensTheShopsPageAndShares() {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        WebView page = main.findViewById(R.id.shop_fragment1_webview);
        // The home WebView loads INDEXSELLER_Mj with "1&user_id=2" appended, which are the ids of
        // the logged-in seller.
        assertEquals(Constant.INDEXSELLER_Mj + "1&user_id=2", shadowOf(page).getLastLoadedUrl());
        // The object that the WebView exposes under the name "android" is the fragment's JSHook;
        // calling fenxiang on it does what the page's JavaScript would do.
        ShopHomeFragment.JSHook hook = (ShopHomeFragment.JSHook) shadowOf(page).getJavascriptInterface("android");
        int[] buttons = {R.id.tv_wx, R.id.tv_frients, R.id.tv_sina, R.id.tv_message};
        String[] platforms = {"Wechat", "WechatMoments", "SinaWeibo", "ShortMessage"};
        // Each pass opens the share popup again, because a click closes it. buttons[i] must stay
        // paired with platforms[i]: the button that is clicked decides which platform's share
        // parameters change.
        for (int i = 0; i < buttons.length; i++) {
            hook.fenxiang("1");
            idle();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // Read before the click, so assertNotSame proves that this click made a new share
            // rather than leaving one from an earlier pass.
            Platform.ShareParams before = Platform.getLastShareParams(platforms[i]);
            click(popup.getContentView().findViewById(buttons[i]));
            Platform.ShareParams shared = Platform.getLastShareParams(platforms[i]);
            assertNotSame(before, shared);
            assertEquals("https://shop.example/xiazai/down.html", shared.getUrl());
            assertEquals("田园市集", shared.getTitle());
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void pagesShareFromTheirBridgeThread() throws Exception {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        WebView home = main.findViewById(R.id.shop_fragment1_webview);
        ShopHomeFragment.JSHook homeHook = (ShopHomeFragment.JSHook) shadowOf(home).getJavascriptInterface("android");
        // The call runs off the main thread. The popup must still appear once onBridgeThread has
        // idled the main looper.
        onBridgeThread(() -> homeHook.fenxiang("1"));
        PopupWindow homePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(homePopup != null && homePopup.isShowing());
        // Dismissed so that the second check can tell a new popup from this one (popup !=
        // homePopup).
        homePopup.dismiss();

        click(main, R.id.ll_two_shop);
        Activity web = page(main, R.id.rel_ordermanage_all, Constant.ALLORDERSELLER + "1", "全部订单");
        WebView page = web.findViewById(R.id.webview);
        ShopWebActivity.JSHook hook = (ShopWebActivity.JSHook) shadowOf(page).getJavascriptInterface("android");
        onBridgeThread(() -> hook.fenxiang("1"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != homePopup && popup.isShowing());
    }

    @Test
    public void webScreenOpensOtherSitesOutsideTheApp() {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_two_shop);
        Activity web = page(main, R.id.rel_ordermanage_all, Constant.ALLORDERSELLER + "1", "全部订单");
        WebView page = web.findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A URL under BASE_URL stays in the WebView: the method returns false and no activity
        // starts. Any other host returns true and goes out as an ACTION_VIEW intent carrying that
        // same URL.
        assertFalse(client.shouldOverrideUrlLoading(page, Constant.BASE_URL + "/order.php?act=order_detail&order_id=1"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page, "http://other.example/pay.html"));
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/pay.html", outside.getDataString());
    }

    @Test
    public void orderAndGoodsRowsOpenTheirPages() {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_two_shop);
        page(main, R.id.rel_ordermanage_all, Constant.ALLORDERSELLER + "1", "全部订单");
        // Each order row opens SINGLERORDERSELLER with its own status: 1 for 待发货, 5 for 已发货, 4 for
        // 退款订单.
        page(main, R.id.rel_ordermanage_daifahuo, Constant.SINGLERORDERSELLER + "1&status=1", "待发货");
        page(main, R.id.rel_ordermanage_yifahuo, Constant.SINGLERORDERSELLER + "1&status=5", "已发货");
        page(main, R.id.rel_ordermanage_tuikuan, Constant.SINGLERORDERSELLER + "1&status=4", "退款订单");
        click(main, R.id.ll_three_shop);
        page(main, R.id.rel_goodsmanage_onsale, Constant.GOODSHANGJIA + "1", "在售商品");
        page(main, R.id.rel_goodsmanage_notsale, Constant.GOODSXIAJIA + "1", "下架商品");
    }

    @Test
    public void myShopShowsTheShopAndItsOrderCounts() {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        assertEquals("青山农场", text(main, R.id.tv_fourshop_name));
        assertEquals("客户评分4.8  好评率98%", text(main, R.id.img_fourshop_pingjia));
        // The counts arrive after the tab is shown, so the test polls until the view becomes
        // visible.
        waitUntil(() -> main.findViewById(R.id.tv_all_order_count).isShown());
        // Worked case: the store holds three orders, one of them awaiting shipment. The shipped
        // and refund counts have no orders, and their views stay hidden.
        assertEquals("3", text(main, R.id.tv_all_order_count));
        assertEquals("1", text(main, R.id.tv_daifahuo_count));
        assertFalse(main.findViewById(R.id.tv_yifahuo_count).isShown());
        assertFalse(main.findViewById(R.id.tv_tuikuan_count).isShown());

        // Order 2 was the one awaiting shipment. Marking it shipped and pulling to refresh should
        // show the shipped count and hide the awaiting count, which has dropped to zero.
        order("2").addProperty("status", "shipped");
        pull(main.findViewById(R.id.pull_to_refresh_scroll));
        waitUntil(() -> main.findViewById(R.id.tv_yifahuo_count).isShown());
        assertFalse(main.findViewById(R.id.tv_daifahuo_count).isShown());

        // Order 1 is changed with no pull. The test expects the refund count to appear after the
        // orders page is opened and closed with its back button.
        order("1").addProperty("status", "refund");
        Activity orders = page(main, R.id.ll_shopfour_allorder, Constant.ALLORDERSELLER + "1", "全部订单");
        click(orders, R.id.title_left_one_btn);
        assertTrue(orders.isFinishing());
        waitUntil(() -> main.findViewById(R.id.tv_tuikuan_count).isShown());
        assertEquals("1", text(main, R.id.tv_tuikuan_count));

        page(main, R.id.ll_shopfour_daifahuo, Constant.SINGLERORDERSELLER + "1&status=1", "待发货");
        page(main, R.id.ll_shopfour_yifahuo, Constant.SINGLERORDERSELLER + "1&status=5", "已发货");
        page(main, R.id.ll_shopfour_tuikuan, Constant.SINGLERORDERSELLER + "1&status=4", "退款订单");
        page(main, R.id.rel_jine_mingxi, Constant.JINEMINGXI + "1&type_id=0", "金额明细");
        // Each row id is paired with the activity class it must start; started() checks the next
        // intent from main against that class.
        Object[][] entries = {{R.id.rel_center_shopinfo, ShopInfoActivity.class}, {R.id.rel_center_postedgoods, PostedGoodsActivity.class},
                {R.id.rel_center_goodsmanager, GoodsManagerListActivity.class}, {R.id.rel_center_postedactive, PostedActiveActivity.class},
                {R.id.rel_center_activemanage, ActiveManageActivity.class}, {R.id.rel_center_lunbotu, LunBoActivity.class},
                {R.id.ll_shopfour_tixian, ExtractCashActivity.class}, {R.id.rel_center_shophelp, HelpCenterActivity.class},
                {R.id.rel_center_shopsetting, SettingActivity.class}};
        for (Object[] entry : entries) {
            click(main, (int) entry[0]);
            started(main, (Class<?>) entry[1]);
        }
    }

    @Test
    public void myShopTabTakesAStickyChangeAndLetsGo() {
        EventBus.getDefault().postSticky(new EventInfo(55)); // the shop's profile was saved before the tab opened
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        Object tab = tab(main);
        assertEquals("青山农场", text(main, R.id.tv_fourshop_name));
        // If a subscriber throws while receiving the sticky event, EventBus logs a line starting
        // "Could not dispatch"; the test requires that no such line exists.
        assertFalse(ShadowLog.getLogsForTag("EventBus").stream().anyMatch(l -> l.msg.startsWith("Could not dispatch")));
        click(main, R.id.ll_one_shop);
        // The same fragment instance kept from before the switch must be unregistered once the
        // home tab replaces it.
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void shopProfileLoadsAndSaves() throws Exception {
        shop.addProperty("state", "0"); // under review: name and service phone may still change
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        click(main, R.id.rel_center_shopinfo);
        ShopInfoActivity info = (ShopInfoActivity) next(main);
        // The form fills in after a request returns, so the test waits until the loaded name is
        // shown before reading the other fields.
        waitUntil(() -> text(info, R.id.edit_shopinfo_shopname).equals("青山农场"));
        assertEquals("13900000002", text(info, R.id.img_shopinfo_phone));
        assertEquals("浙江省 杭州市 西湖区 龙井路1号", text(info, R.id.tv_shopinfo_suozaidi));
        assertEquals("10", text(info, R.id.edit_shopinfo_postage));

        pictures("logo.png");
        click(info, R.id.ll_shopinfo_logo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_imgselect_local));
        // Choosing a local picture starts ImageGridActivity for a result. The test opens that
        // intent, picks the first list row and delivers the result back to the form, which then
        // uploads the picture behind a dialog.
        ShadowActivity.IntentForResult picking = shadowOf(info).getNextStartedActivityForResult();
        Activity grid = open(picking.intent);
        assertTrue(grid instanceof ImageGridActivity);
        choose(find(grid.getWindow().getDecorView(), ListView.class), 0);
        deliver(info, grid);
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !uploading.isShowing());

        click(info, R.id.ll_shopinfo_selectaddress);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming the address dialog as it first opens replaces the loaded address with the
        // picked province, city and county, joined without spaces.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("河南省郑州市金水区", text(info, R.id.tv_shopinfo_suozaidi));
        type(info, R.id.edit_shopinfo_shopname, "青山生态农场");
        type(info, R.id.edit_shopinfo_postage, "8");
        click(info, R.id.btn_shopinfo_save);
        // A successful save finishes the form. After it, the server row, the name on the my-shop
        // tab and the logo URL stored under "userShopLogo" all carry the new values.
        waitUntil(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("青山生态农场", shop.get("shop_name").getAsString());
        assertEquals("河南省郑州市金水区", shop.get("shop_address").getAsString());
        assertEquals("8", shop.get("freight").getAsString());
        assertTrue(shop.get("shop_logo").getAsString().startsWith(ShopServer.BASE + "/uploads/"));
        assertEquals("青山生态农场", text(main, R.id.tv_fourshop_name));
        assertEquals(shop.get("shop_logo").getAsString(), SPUtils.getInstance().getString("userShopLogo"));
    }

    @Test
    public void shopProfileChecksStopTheSave() {
        // With no logo stored, the save stops on the logo check before any field is checked.
        shop.addProperty("shop_logo", "");
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        click(main, R.id.rel_center_shopinfo);
        ShopInfoActivity info = (ShopInfoActivity) next(main);
        waitUntil(() -> text(info, R.id.edit_shopinfo_shopname).equals("青山农场"));
        click(info, R.id.btn_shopinfo_save);
        assertEquals("店铺logo不能为空", ShadowToast.getTextOfLatestToast());
        // Closed so that the next click opens a new form, which loads the logo restored below.
        info.finish();

        shop.addProperty("shop_logo", ShopServer.BASE + "/images/logo1.png");
        click(main, R.id.rel_center_shopinfo);
        ShopInfoActivity form = (ShopInfoActivity) next(main);
        waitUntil(() -> text(form, R.id.edit_shopinfo_shopname).equals("青山农场"));
        int[] fields = {R.id.edit_shopinfo_shopname, R.id.edit_shopinfo_kefu, R.id.tv_shopinfo_suozaidi, R.id.edit_shopinfo_jianjie, R.id.edit_shopinfo_postage};
        String[] messages = {"店铺名称不能为空", "客服电话不能为空", "店铺地址不能为空", "店铺介绍不能为空", "邮寄费用不能为空"};
        // Fields are blanked one at a time and then restored, so each save fails only on the blank
        // field. messages[i] must pair with fields[i].
        for (int i = 0; i < fields.length; i++) {
            String kept = text(form, fields[i]);
            ((TextView) form.findViewById(fields[i])).setText("");
            click(form, R.id.btn_shopinfo_save);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((TextView) form.findViewById(fields[i])).setText(kept);
        }
        // No failed save finishes the form or writes the address to the server.
        assertFalse(form.isFinishing());
        assertEquals("浙江省 杭州市 西湖区 龙井路1号", shop.get("shop_address").getAsString());
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListed() {
        Activity cash = cashScreen();
        type(cash, R.id.et_ali_account, "laonong@example.com");
        type(cash, R.id.et_ali_name, "老农");
        type(cash, R.id.et_money, "120.5");
        click(cash, R.id.btn_tixian_commit);
        waitUntil(cash::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Worked case: the balance of 500.00 minus 120.5 is stored as "379.50", with two decimals.
        assertEquals("379.50", shop.get("money").getAsString());
        JsonObject record = server.store.find("withdrawals", "inv_money", "120.5");
        assertEquals("laonong@example.com", record.get("ali_account").getAsString());

        Activity again = cashScreen();
        // The screen shows the balance as a double, so "379.50" reads 379.5.
        assertEquals("余额：379.5元", text(again, R.id.tv_tixian_balance));
        ((TabLayout) again.findViewById(R.id.id_tab_tixian)).getTabAt(1).select();
        idle();
        RecyclerView rows = again.findViewById(R.id.rv_detailed);
        // The list on tab 1 loads after the tab is selected. It holds the record of 100.00 already
        // in the store, followed by the new one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("100.00", text(row(rows, 0), R.id.tv_detailed_money));
        assertEquals("120.5", text(row(rows, 1), R.id.tv_detailed_money));
    }

    @Test
    public void withdrawChecksStopBadInput() {
        Activity cash = cashScreen();
        // Each row gives the account, the name, the amount and the expected toast. "." counts as
        // no amount, and 500.01 is just above the balance of 500.00.
        String[][] steps = {{"", "老农", "10", "请输入支付宝账号！"}, {"a@example.com", "", "10", "请输入收款人姓名！"},
                {"a@example.com", "老农", "", "请输入提现金额！"}, {"a@example.com", "老农", ".", "请输入提现金额！"}, {"a@example.com", "老农", "500.01", "提现金额不能大于余额！"}};
        for (String[] s : steps) {
            type(cash, R.id.et_ali_account, s[0]);
            type(cash, R.id.et_ali_name, s[1]);
            type(cash, R.id.et_money, s[2]);
            click(cash, R.id.btn_tixian_commit);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(cash.isFinishing());
        assertEquals("500.00", shop.get("money").getAsString());
        // The withdrawals table still holds only the one record it started with.
        assertEquals(1, server.store.table("withdrawals").size());
    }

    @Test
    public void withdrawScreenOutlivesAFailedBalance() {
        // The balance request answers with code 0. The screen shows no number, refuses to submit,
        // and shows an empty list on tab 1.
        breakEndpoint("merchant.php#amount", "{\"code\":0,\"message\":\"店铺不存在\"}");
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        click(main, R.id.ll_shopfour_tixian);
        Activity cash = next(main);
        settle();
        assertEquals("余额：", text(cash, R.id.tv_tixian_balance));
        type(cash, R.id.et_ali_account, "a@example.com");
        type(cash, R.id.et_ali_name, "老农");
        type(cash, R.id.et_money, "10");
        click(cash, R.id.btn_tixian_commit);
        assertEquals("未获取到余额！", ShadowToast.getTextOfLatestToast());
        ((TabLayout) cash.findViewById(R.id.id_tab_tixian)).getTabAt(1).select();
        settle();
        assertEquals(0, ((RecyclerView) cash.findViewById(R.id.rv_detailed)).getAdapter().getItemCount());
        assertEquals("500.00", shop.get("money").getAsString());
    }

    @Test
    public void withdrawScreenRecreatedShowsOneTab() {
        logIn(SELLER_PHONE, SELLER_PASSWORD);
        // Built directly rather than through the my-shop tab; the login above is what sets up the
        // session it needs.
        ActivityController<ExtractCashActivity> cash = Robolectric.buildActivity(ExtractCashActivity.class).setup();
        ((TabLayout) cash.get().findViewById(R.id.id_tab_tixian)).getTabAt(1).select();
        idle();
        cash.recreate();
        idle();
        // After recreation exactly one visible fragment may sit in fv_content. A second, visible
        // one added on top of the restored fragment would make the count 2.
        assertEquals(1, cash.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fv_content && !f.isHidden()).count());
    }

    /** The withdraw screen from the my-shop tab, its balance shown. */
    private Activity cashScreen() {
        Activity main = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(main, R.id.ll_four_shop);
        click(main, R.id.ll_shopfour_tixian);
        Activity cash = next(main);
        // Polls until the balance text starts with "余额：" and the stored money read as a double.
        // For example, "379.50" gives the prefix "余额：379.5".
        waitUntil(() -> text(cash, R.id.tv_tixian_balance).startsWith("余额：" + Double.parseDouble(shop.get("money").getAsString())));
        return cash;
    }

    /** Clicks a row, checks the web screen it opens shows the page and title, and gives that screen. */
    private static Activity page(Activity from, int row, String url, String title) {
        click(from, row);
        // started() checks that the next started intent is for ShopWebActivity, open() launches
        // it, and idle() lets it set the title and load its page.
        Activity web = open(started(from, ShopWebActivity.class));
        idle();
        assertEquals(title, text(web, R.id.tv_middle_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        return web;
    }

    /** Calls a page's bridge method from another thread, as the WebView's JavaScript does; it must not throw there. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // The array carries the exception out of the lambda, which cannot assign a local variable.
        // The join must come before the check. An uncaught exception on another thread would not
        // fail JUnit, so it is rethrown here as an AssertionError. idle() then runs whatever the
        // call posted to the main looper.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(call);
        bridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        idle();
    }

    private JsonObject order(String id) {
        // Gives the live order row, so setting its status changes what the server reports on the
        // next load.
        return server.store.find("orders", "order_id", id);
    }

    private static Object tab(Activity main) {
        // The fragment currently in main_shop_container, which is the visible tab. The cast
        // assumes main is a FragmentActivity.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_shop_container);
    }
}
