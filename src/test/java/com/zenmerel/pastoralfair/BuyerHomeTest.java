/*
 * Drives the buyer's home screen under Robolectric against a ShopServer backend that setUp builds
 * anew before each test. It checks the bottom tabs, the recommend, all-goods, flash-sale, discount
 * and coupon sub-tabs, the categories and search. Tests change rows in server.store or break a
 * named endpoint before or during a load, then poll the views with waitUntil, since answers arrive
 * asynchronously. The helpers texts and names flatten a view tree into a "|"-joined string, so a
 * whole list compares in one assertion. slotEnd and assertLeft check the flash-sale countdown
 * against the wall clock.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmerel.pastoralfair.activity.SearchActivity;
import com.zenmerel.pastoralfair.activity.buyer.FilterResultGoodsActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.fragment.buyer.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

/** The buyer's home tabs, categories, search and goods lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BuyerHomeTest {
    /**
     * Matches one countdown such as "05时30分12秒|" as texts renders it, with hours, minutes and
     * seconds as the three groups. Tests replace the match with "#" so the rest of the text
     * compares exactly, while assertLeft checks the time itself.
     */
    private static final String CLOCK = "(\\d\\d)时(\\d\\d)分(\\d\\d)秒\\|";
    /**
     * The seeded goods names; names keeps only these pieces of a texts string and drops prices,
     * specs and labels.
     */
    private static final List<String> NAMES = Arrays.asList("红富士苹果", "赣南脐橙", "有机菠菜", "土豆");
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so store edits and broken endpoints made by one test
        // never reach the next.
        server = backend();
    }

    @Test
    public void bottomTabsSwitchAndBackTwiceExits() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        // Each bottom tab hides the fragment shown before it rather than replacing it, which is
        // why the previous fragment is still found and reported hidden.
        click(home, R.id.ll_two);
        assertTrue(frag(home, HomeFragment.class).isHidden());
        assertTrue(frag(home, GoodsSortsFragment.class).isVisible());
        click(home, R.id.ll_three);
        assertTrue(frag(home, CartWebFragment.class).isVisible());
        assertTrue(frag(home, GoodsSortsFragment.class).isHidden());
        click(home, R.id.ll_four);
        assertTrue(frag(home, UserInfoFragment.class).isVisible());
        click(home, R.id.ll_one);
        assertTrue(frag(home, HomeFragment.class).isVisible());
        assertTrue(frag(home, UserInfoFragment.class).isHidden());
        assertTrue(home.findViewById(R.id.ll_one).isSelected());

        // The first back press only warns with a toast and leaves the activity running; the
        // second, sent right after it, finishes the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void recommendTabShowsBannerFlashSaleHotAndGuessYouLike() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        View one = frag(home, OneFragment.class).getView();
        // The guess-you-like list and the flash-sale block load separately, so the test waits
        // until both have content before reading either.
        waitUntil(() -> texts(one, R.id.tv_get_like).contains("红富士苹果") && texts(one, R.id.lv_limit_sale).contains("¥"));
        // With the clock replaced by "#", the block reads as title, countdown label, goods and
        // prices; assertLeft then checks the clock value.
        assertEquals("限时抢购|距结束||#红富士苹果|¥ 29.90|原价 ¥ 39.90|", texts(one, R.id.lv_limit_sale).replaceAll(CLOCK, "#"));
        assertLeft(texts(one, R.id.lv_limit_sale));
        assertEquals("红富士苹果|5斤装|¥ 39.90|原价 ¥ 49.90|赣南脐橙|3斤装|¥ 29.90|原价 ¥ 35.00|", texts(one, R.id.lv_recommend));
        // Guess-you-like shows the goods in reverse id order, 4 down to 1.
        assertEquals("土豆|有机菠菜|赣南脐橙|红富士苹果|", names(one.findViewById(R.id.tv_get_like)));

        // The banner opens its ad's own link, which detail does not build, while list items open
        // detail pages that carry the buyer's user id.
        click(bannerPage(one.findViewById(R.id.id_recommend_banner)));
        assertEquals("https://shop.example/earlh5/goods_detailToBuy.html?goodsid=1", opened(home));
        click(item(one, R.id.snap_up_recycler_view, 0));
        assertEquals(detail(1), opened(home));
        click(item(one, R.id.lv_recommend, 1));
        assertEquals(detail(2), opened(home));
        click(item(one, R.id.tv_get_like, 0));
        assertEquals(detail(4), opened(home));
    }

    @Test
    public void allGoodsTabOrdersByPrice() {
        // Raising 土豆 to 59.00 makes it the dearest, so its position shows the sort direction. The
        // first tap sorts descending (59.00, 39.90, 29.90, 9.90) and puts it first; the second tap
        // puts it last.
        server.store.find("goods", "goods_id", "4").addProperty("shop_price", "59.00");
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        tab(home, 1);
        View all = frag(home, AllGoodsFragment.class).getView();
        waitUntil(() -> names(all).equals("红富士苹果|赣南脐橙|有机菠菜|土豆|"));
        click(all.findViewById(R.id.ll_order_price));
        waitUntil(() -> names(all).equals("土豆|红富士苹果|赣南脐橙|有机菠菜|"));
        click(all.findViewById(R.id.ll_order_price));
        waitUntil(() -> names(all).equals("有机菠菜|赣南脐橙|红富士苹果|土豆|"));
        // The order icon shows while a price sort is active and hides again once the plain
        // all-goods order is chosen.
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_order_icon).getVisibility());
        click(all.findViewById(R.id.tv_all_goods));
        waitUntil(() -> names(all).equals("红富士苹果|赣南脐橙|有机菠菜|土豆|"));
        assertEquals(View.GONE, all.findViewById(R.id.iv_order_icon).getVisibility());
        click(item(all, R.id.all_goods_recycler_view, 1));
        assertEquals(detail(2), opened(home));
    }

    @Test
    public void flashSaleTabMarksSlotsAndShowsEachSlotsGoods() {
        // The slots are 0-8, 8-12, 12-18 and 18-24 o'clock. running is the index of the slot that
        // contains now, and other is the next slot, wrapping to 0 after 3. At 14:00 running is 2
        // and other is 3, so the promotion below runs from 18:00:00 to 24:00:00 today.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int[] starts = {0, 8, 12, 18, 24};
        int running = hour < 8 ? 0 : hour < 12 ? 1 : hour < 18 ? 2 : 3, other = (running + 1) % 4;
        // The trailing space lets a time be appended to form "yyyy-MM-dd HH:mm:ss".
        String day = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        JsonObject sale = new JsonObject();
        sale.addProperty("type_id", "1");
        sale.addProperty("goods_id", "4");
        sale.addProperty("promote_price", "3.00");
        sale.addProperty("promote_start_date", day + String.format("%02d:00:00", starts[other]));
        sale.addProperty("promote_end_date", day + String.format("%02d:00:00", starts[other + 1]));
        // A 3.00 promotion for goods 4 (土豆) in the slot after the running one, so it must be
        // absent from the running slot's list and appear only once that other slot is tapped.
        server.store.insert("activities", "act_id", sale);

        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        tab(home, 2);
        View list = frag(home, LimitedTimeSalesFragment.class).getView().findViewById(R.id.id_recycler_view);
        waitUntil(() -> texts(list).contains("红富士苹果"));
        StringBuilder slots = new StringBuilder();
        // Earlier slots read as started, the running slot as in progress and later slots as
        // upcoming. At 14:00 this gives "0:00|已开抢|8:00|已开抢|12:00|抢购中|18:00|即将开始|".
        for (int i = 0; i < 4; i++) {
            slots.append(starts[i]).append(":00|").append(i < running ? "已开抢" : i == running ? "抢购中" : "即将开始").append("|");
        }
        assertEquals(slots.toString(), texts(list, R.id.id_tab_timer));
        assertFalse(texts(list).contains("土豆"));
        String countdown = texts(list, R.id.time_limit);
        assertEquals("距结束||#", countdown.replaceAll(CLOCK, "#"));
        assertLeft(countdown);
        // Advancing the main looper's clock by three seconds lets the countdown tick, so its text
        // must differ from the text captured before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(countdown, texts(list, R.id.time_limit));

        click(item(list, R.id.id_tab_timer, other));
        waitUntil(() -> texts(list).contains("土豆|¥ 3.00|原价 ¥ 4.50|"));
        assertEquals(Math.round(60 * home.getResources().getDisplayMetrics().density), // bound again, the bar keeps its size
                list.findViewById(R.id.pb_progressbar).getLayoutParams().width);
        // The list's last child is the row of the promoted goods just loaded, which opens goods
        // 4's detail page.
        click(((ViewGroup) list).getChildAt(((ViewGroup) list).getChildCount() - 1));
        assertEquals(detail(4), opened(home));
    }

    @Test
    public void discountAndCouponTabsShowTheirGoodsAndCouponIsTakenOnce() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        tab(home, 3);
        View sale = frag(home, OnSaleFragment.class).getView();
        waitUntil(() -> texts(sale).contains("赣南脐橙"));
        assertTrue(texts(sale).contains("|打折促销|"));
        assertTrue(texts(sale).contains("|¥ 23.92|原价 ¥ 29.90|")); // the promotion's price, then the goods' own
        // 有机菠菜 is expected only on the coupon tab, which is checked next.
        assertFalse(texts(sale).contains("有机菠菜"));
        click(bannerPage(sale.findViewById(R.id.id_recommend_banner)));
        assertEquals("https://shop.example/earlh5/goods_detailToBuy.html?goodsid=2", opened(home));

        tab(home, 4);
        View coupon = frag(home, OnSaleTicketFragment.class).getView();
        waitUntil(() -> texts(coupon).contains("有机菠菜"));
        assertFalse(texts(coupon).contains("赣南脐橙"));
        assertTrue(texts(coupon).contains("|¥ 9.90|原价 ¥ 12.00|")); // the goods' price, then its market price
        // The first tap stores one bonus row of type 3 for user 1. The second tap gets its own
        // refusal toast, and the table stays at one row.
        click(coupon.findViewById(R.id.tv_get_ticket));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("user_bonus", "user_id", "1").size());
        assertEquals("3", server.store.table("user_bonus").get(0).get("bonus_type_id").getAsString());
        click(coupon.findViewById(R.id.tv_get_ticket));
        waitUntil(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.table("user_bonus").size());
    }

    @Test
    public void categoriesOpenTheGoodsOfASubCategory() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_two);
        View sorts = frag(home, GoodsSortsFragment.class).getView();
        // The right-hand list first shows the sub-categories of the first left-hand entry, so
        // waiting on it also waits for the left list.
        waitUntil(() -> texts(sorts, R.id.classfy_right_recy).equals("苹果|柑橘|"));
        assertEquals("新鲜水果|时令蔬菜|", texts(sorts, R.id.classfy_left_recy));
        click(item(sorts, R.id.classfy_left_recy, 1));
        waitUntil(() -> texts(sorts, R.id.classfy_right_recy).equals("叶菜|根茎|"));
        click(item(sorts, R.id.classfy_right_recy, 1));
        // The second sub-category of 时令蔬菜 starts the filtered goods screen, which lists 土豆 but not
        // 有机菠菜.
        Activity result = next(home);
        assertTrue(result instanceof FilterResultGoodsActivity);
        View list = result.findViewById(R.id.id_recycler_view);
        waitUntil(() -> texts(list).contains("土豆"));
        assertFalse(texts(list).contains("有机菠菜"));

        // Moves goods 3 into category 6 on the server. Only a pull to refresh asks again, after
        // which 有机菠菜 appears.
        server.store.find("goods", "goods_id", "3").addProperty("cat_id", "6");
        pull(list);
        waitUntil(() -> texts(list).contains("有机菠菜"));
        click(((ViewGroup) list).getChildAt(0));
        assertEquals(detail(3), opened(result));
        // The search boxes on the filtered screen and on the category tab both open the search
        // screen instead of taking input.
        click(result, R.id.et_search);
        assertTrue(next(result) instanceof SearchActivity);
        click(sorts.findViewById(R.id.et_search));
        assertTrue(next(home) instanceof SearchActivity);
    }

    @Test
    public void searchByKeyboardOrTagListsMatchingGoods() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(frag(home, HomeFragment.class).getView().findViewById(R.id.et_search));
        Activity search = next(home);
        View list = search.findViewById(R.id.id_recycler_view);
        EditText box = search.findViewById(R.id.et_search);
        // Submitting an empty box only shows a toast and sends no search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The hot-key tag at index 3 fills the box with 苹果 and searches at once.
        click(((ViewGroup) search.findViewById(R.id.flow_search_hotkey)).getChildAt(3));
        waitUntil(() -> names(list).equals("红富士苹果|"));
        assertEquals("苹果", box.getText().toString());
        click(((ViewGroup) list).getChildAt(0));
        assertEquals(detail(1), opened(search));

        box.setText("橙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(list).equals("赣南脐橙|"));
        // A word that no goods match leaves the list with no rows.
        box.setText("梨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ((ViewGroup) list).getChildCount() == 0);
    }

    @Test
    public void errorPaths() {
        // An empty ad link makes the banner tap show a toast and start nothing. With the
        // categories cleared, the category tab reports a failed fetch.
        server.store.find("ads", "ad_id", "1").addProperty("ad_url", "");
        server.store.table("categories").clear();
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        View one = frag(home, OneFragment.class).getView();
        // Waits for the banner's first page to exist before tapping it, since the ads arrive
        // asynchronously.
        waitUntil(() -> bannerPage(one.findViewById(R.id.id_recommend_banner)) != null);
        click(bannerPage(one.findViewById(R.id.id_recommend_banner)));
        assertEquals("暂无详情！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.ll_two);
        waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void allGoodsTabEndsAFailedLoad() {
        // Uses home, so late answers from the recommend tab cannot close the loading dialog this
        // test watches.
        Activity home = home();
        tab(home, 1);
        View list = frag(home, AllGoodsFragment.class).getView().findViewById(R.id.all_goods_recycler_view);
        waitUntil(() -> names(list).contains("土豆"));
        // A body of "oops" and then null both send the all-goods list down its failure path; after
        // each, two pulls must each end.
        breakEndpoint("index.php#all_goods", "oops");
        pullFailsTwice(list);
        breakEndpoint("index.php#all_goods", null);
        pullFailsTwice(list);
    }

    @Test
    public void flashSaleDiscountAndCouponTabsEndAFailedLoad() {
        Activity home = home();
        // Breaking activity_type once covers both the discount and coupon tabs, which are then
        // opened in turn.
        breakEndpoint("index.php#activity_time", null);
        failsThenPullsAgain(home, 2, LimitedTimeSalesFragment.class);
        breakEndpoint("index.php#activity_type", null);
        failsThenPullsAgain(home, 3, OnSaleFragment.class);
        failsThenPullsAgain(home, 4, OnSaleTicketFragment.class);
    }

    @Test
    public void flashSaleEndsItsLoadWithEverySlotOverAndDropsTheGoodsOfASlotThatFails() {
        // Every slot ends one second after midnight, so all slots are already over whenever the
        // test runs, apart from that very second.
        for (JsonObject slot : server.store.table("time_slots")) slot.addProperty("time", "00:00:00-00:00:01");
        Activity home = home();
        tab(home, 2);
        // The latest dialog right after opening the tab is the flash-sale loading dialog, and it
        // must close even though no slot is running.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        RecyclerView list = frag(home, LimitedTimeSalesFragment.class).getView().findViewById(R.id.id_recycler_view);
        click(item(list, R.id.id_tab_timer, 0));
        // A count of 2 is the header plus one goods row for the tapped slot.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        breakEndpoint("index.php#time_goods", null);
        // The next slot's goods request fails, so its toast appears and the previous slot's row
        // must be dropped rather than left under the new slot.
        click(item(list, R.id.id_tab_timer, 1));
        waitUntil(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount()); // the header only: no row is left that a tap could not find
    }

    /** The buyer's home once its first tab has loaded, so no late answer of it closes another tab's loading dialog. */
    private static Activity home() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        View one = frag(home, OneFragment.class).getView();
        // Waits on both the guess-you-like and the recommend lists, so every first-tab answer is
        // in before the caller opens another tab.
        waitUntil(() -> texts(one, R.id.tv_get_like).contains("土豆") && texts(one, R.id.lv_recommend).contains("赣南脐橙"));
        return home;
    }

    /** Pulls the list while its answer fails: the loading dialog closes and the refresh ends, so a second pull loads again. */
    private static void pullFailsTwice(View list) {
        pull(list);
        // Taken after the pull, so this is the dialog that this pull opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        pull(list);
        // A different dialog object proves the second pull started a new load, which happens only
        // once the first refresh has ended.
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the tab while its answer fails: its loading dialog closes, and each pull after that asks again. */
    private static void failsThenPullsAgain(Activity home, int position, Class<? extends Fragment> type) {
        tab(home, position);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        View list = frag(home, type).getView().findViewById(R.id.id_recycler_view);
        // Counts toasts from here, so each pull must add exactly one: with 5 already shown, the
        // loop waits for 6 and then 7.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 1; i <= 2; i++) {
            pull(list);
            // Copied to a local because the lambda below needs an effectively final value.
            int shown = toasts + i;
            waitUntil(() -> ShadowToast.shownToastCount() == shown);
        }
    }

    @Test
    public void recommendTabHidesWhatTheServerSendsNoListFor() {
        // ad and hot answer with empty bodies, and cnxh with a code but no list. The recommend and
        // guess-you-like sections must hide while the flash-sale block still loads its goods.
        breakEndpoint("index.php#ad", "");
        breakEndpoint("index.php#hot", "");
        breakEndpoint("index.php#cnxh", "{\"code\":1}");
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        View one = frag(home, OneFragment.class).getView();
        waitUntil(() -> one.findViewById(R.id.lv_recommend_layout).getVisibility() == View.GONE
                && one.findViewById(R.id.lv_your_like).getVisibility() == View.GONE);
        waitUntil(() -> texts(one, R.id.lv_limit_sale).contains("红富士苹果"));
    }

    @Test
    public void homeTabsComeBackOnceWhenTheScreenIsRecreated() {
        // Sub-tab 2 is chosen before recreating. Afterwards only the home fragment and its first
        // sub-tab fragment are visible, so restored fragments are not shown twice.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), 2);
        main.recreate();
        idle();
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f.getClass().getSimpleName());
        }
        // Sorting makes the comparison independent of the order in which the fragment manager
        // lists the fragments.
        Collections.sort(shown);
        assertEquals(Arrays.asList("HomeFragment", "OneFragment"), shown);
    }

    @Test
    public void cartTabKeepsOneCartPage() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        click(home, R.id.ll_three);
        click(home, R.id.ll_one);
        click(home, R.id.ll_three);
        // Switching away and back must reuse the cart fragment, leaving exactly one in the
        // manager.
        assertEquals(1, ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartWebFragment).count());
        assertTrue(frag(home, CartWebFragment.class).isVisible());
    }

    @Test
    public void categoriesSurviveAnEmptyAnswerAndALateFailure() {
        Activity home = logIn(BUYER_PHONE, BUYER_PASSWORD);
        // An empty body leaves the left category list with no text.
        breakEndpoint("merchant.php#all_category", "");
        click(home, R.id.ll_two);
        settle();
        assertEquals("", texts(frag(home, GoodsSortsFragment.class).getView(), R.id.classfy_left_recy));

        breakEndpoint("merchant.php#all_category", null);
        // hold keeps the category answer back until the latch is counted down, so the failure
        // arrives after the second home screen is destroyed. The test passes if nothing throws.
        CountDownLatch answer = hold("merchant.php#all_category");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(main.get(), R.id.ll_two);
        main.destroy();
        answer.countDown();
        settle();
    }

    @Test
    public void categoryGoodsEndTheirWaitWhenAnAnswerFails() {
        // Opens the filtered goods screen directly for category 6, which lists 土豆.
        Activity result = open(new Intent(RuntimeEnvironment.getApplication(), FilterResultGoodsActivity.class).putExtra("cat_id", "6"));
        View list = result.findViewById(R.id.id_recycler_view);
        waitUntil(() -> texts(list).contains("土豆"));
        breakEndpoint("merchant.php#cat_list", null);
        pull(list);
        // With null the loading dialog must close; with "oops" a toast appears and the dialog is
        // closed as well.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        breakEndpoint("merchant.php#cat_list", "oops");
        pull(list);
        waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchEndsItsWaitOnABrokenOrEmptyAnswer() {
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The hot-key tag at index 3 searches for 苹果 and is reused for both broken answers.
        View apple = ((ViewGroup) search.findViewById(R.id.flow_search_hotkey)).getChildAt(3);
        breakEndpoint("search.php#", "oops");
        click(apple);
        waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        breakEndpoint("search.php#", "");
        // Clears the toasts so the second wait sees only the empty answer's toast, not the one
        // left by the first answer.
        ShadowToast.reset();
        click(apple);
        waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeLeftWhileTheFlashSaleLoads() {
        // The flash-sale slots' answer is held until the home screen is destroyed, then released.
        CountDownLatch answer = hold("index.php#activity_time");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.destroy();
        answer.countDown();
        settle();
        settle(); // the slots' answer, if delivered, asks for the running slot's goods: wait for that one too
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or null when
     * none is attached.
     */
    private static <T extends Fragment> T frag(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * The TabLayout's first child holds the tab views, so its child at position is the tab to tap.
     */
    private static void tab(Activity home, int position) {
        TabLayout tabs = frag(home, HomeFragment.class).getView().findViewById(R.id.id_tablayout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    /** The page (url) of the ShopWebActivity the screen started. */
    private static String opened(Activity from) {
        // The url extra of the ShopWebActivity that started checks the screen launched.
        return started(from, ShopWebActivity.class).getStringExtra("url");
    }

    /**
     * The i-th child currently laid out under the view with that id, so only rows bound on screen
     * are reachable.
     */
    private static View item(View root, int id, int i) {
        return ((ViewGroup) root.findViewById(id)).getChildAt(i);
    }

    /**
     * detail(4), for example, gives Constant.GOODS_DESC followed by "4&user_id=1", user 1 being
     * the logged-in buyer.
     */
    private static String detail(int goodsId) {
        return Constant.GOODS_DESC + goodsId + "&user_id=1";
    }

    /**
     * The banner's first child holds its pages, and its first page is the one tapped.
     */
    private static View bannerPage(View banner) {
        return ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
    }

    /** The end of the running slot of the seed (0-8, 8-12, 12-18, 18-24). */
    private static long slotEnd() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        // At 10 o'clock the end is 12:00 today. From 18 on, the hour is set to 0 and a day is
        // added, which gives the next midnight.
        c.set(Calendar.HOUR_OF_DAY, h < 8 ? 8 : h < 12 ? 12 : h < 18 ? 18 : 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (h >= 18) c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    /** The countdown shown is the time left to the running slot's end, to a few seconds. */
    private static void assertLeft(String shown) {
        Matcher m = Pattern.compile(CLOCK).matcher(shown);
        assertTrue(shown, m.find());
        // "05时30分12秒" gives 5*3600 + 30*60 + 12 = 19812 seconds, which must lie within 3 seconds
        // of the time left until slotEnd.
        long s = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3));
        assertEquals((slotEnd() - System.currentTimeMillis()) / 1000.0, s, 3);
    }

    private static String texts(View root, int id) {
        return texts(root.findViewById(id));
    }

    /** The texts shown under a view, each followed by "|". */
    private static String texts(View v) {
        // A hidden or gone view adds nothing, and neither do its children, so the content of
        // collapsed sections never counts.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView's own text ends the walk for that branch.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** The goods names shown under a view, in order. */
    private static String names(View v) {
        StringBuilder s = new StringBuilder();
        // "红富士苹果|5斤装|¥ 39.90|", for example, yields "红富士苹果|".
        for (String t : texts(v).split("\\|")) if (NAMES.contains(t)) s.append(t).append("|");
        return s.toString();
    }
}
