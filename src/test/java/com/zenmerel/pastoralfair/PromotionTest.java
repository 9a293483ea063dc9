/*
 * Robolectric tests for a seller's promotions and shop banners. They cover posting each of the
 * three promotion kinds, editing and deleting them, and managing banners. They also cover some
 * timing cases: answers held back with hold, rapid tab switches, a recreated form, and a sticky
 * EventBus event. setUp logs in as the seller and opens the shop's fourth tab. Every test then
 * enters a screen from that tab through openFromShop. Results are checked on screen and in the
 * server store's activities and ads tables. Network-driven changes are polled with waitUntil or
 * flushed with settle.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.activity.shop.ActiveManageActivity;
import com.zenmerel.pastoralfair.activity.shop.AddLunBoImgActivity;
import com.zenmerel.pastoralfair.activity.shop.LunBoActivity;
import com.zenmerel.pastoralfair.activity.shop.PostActiveFourActivity;
import com.zenmerel.pastoralfair.activity.shop.PostActiveOneActivity;
import com.zenmerel.pastoralfair.activity.shop.PostActiveThreeActivity;
import com.zenmerel.pastoralfair.activity.shop.PostedActiveActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import shopserver.ShopServer;

/** A seller posts and manages promotions (flash sale, discount, coupon) and the shop's banners. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Fake backend whose tables are read to verify what the forms posted.
     */
    private ShopServer server;
    /**
     * The seller's shop home, kept open so each test can start its screens from the same tab.
     */
    private Activity shop;

    /**
     * Before each test, logs in as the seller and switches to the tab that holds the promotion and
     * banner entries.
     */
    @Before
    public void setUp() throws Exception {
        server = backend();
        // Each test logs in afresh because backend() rebuilt the store.
        shop = logIn(SELLER_PHONE, SELLER_PASSWORD);
        click(shop, R.id.ll_four_shop);
    }

    /**
     * Posts a flash sale, a discount and a coupon through the three tabs of one form, checking
     * each tab's validation order and stored fields.
     */
    @Test
    public void postsEachKindOfPromotion() {
        // The flash sale is stored with today's date plus the chosen slot, so the expected value
        // is built from the device clock.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Activity form = openFromShop(R.id.rel_center_postedactive);
        assertTrue(form instanceof PostedActiveActivity);
        // Validation starts with the time slot, so an empty form reports that first.
        click(form, R.id.btn_postactivityone_commit);
        assertEquals("请选择活动开始时间段", ShadowToast.getTextOfLatestToast());
        click(form, R.id.ll_postactivityone_starhour);
        // The slot list is a framework DialogFragment found by its tag.
        android.app.DialogFragment slots = (android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("timesdialog");
        // The second slot row gives the 08:00:00-12:00:00 slot.
        click(row(slots.getView().findViewById(R.id.recy_selecttimes_list), 1));
        // The label keeps the slot's full text with seconds.
        assertEquals("08:00:00-12:00:00", text(form, R.id.tv_postactivityone_starhour));
        click(form, R.id.btn_postactivityone_commit);
        assertEquals("请先选择活动商品", ShadowToast.getTextOfLatestToast());
        pickGoods(form, R.id.ll_postactivityone_goods, "3");
        // Picking goods 3 fills in its current price as the old price.
        assertEquals("9.90", text(form, R.id.tv_postactivityone_oldprice));
        click(form, R.id.btn_postactivityone_commit);
        assertEquals("请先填写活动价", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_postactivityone_newprice, "6.90");
        click(form, R.id.btn_postactivityone_commit);
        // A valid post finishes the form once the server accepts it.
        waitUntil(form::isFinishing);
        // The newest activities row is the one just posted.
        JsonObject sale = last("activities");
        assertEquals("1", sale.get("type_id").getAsString());
        assertEquals("3", sale.get("goods_id").getAsString());
        assertEquals("6.90", sale.get("promote_price").getAsString());
        // The stored start and end combine today's date with the slot, dropping the seconds: slot
        // 08:00:00-12:00:00 becomes today 08:00 and today 12:00.
        assertEquals(today + " 08:00", sale.get("promote_start_date").getAsString());
        assertEquals(today + " 12:00", sale.get("promote_end_date").getAsString());

        form = openFromShop(R.id.rel_center_postedactive);
        // The second tab posts a discount, with its own goods, fields and commit button.
        tab(form, R.id.posted_active_tablayout, 1);
        click(form, R.id.btn_postactivitythree_commit);
        assertEquals("请先选择活动商品", ShadowToast.getTextOfLatestToast());
        pickGoods(form, R.id.ll_postactivitythree_goods, "1");
        click(form, R.id.btn_postactivitythree_commit);
        assertEquals("请先填写折扣", ShadowToast.getTextOfLatestToast());
        // A lone dot is treated as no discount at all.
        type(form, R.id.edit_postactivitythree_discote, ".");
        click(form, R.id.btn_postactivitythree_commit);
        assertEquals("请先填写折扣", ShadowToast.getTextOfLatestToast());
        // A value of 10 is filled in but rejected as not a real discount.
        type(form, R.id.edit_postactivitythree_discote, "10");
        click(form, R.id.btn_postactivitythree_commit);
        assertEquals("请先填写正确的折扣", ShadowToast.getTextOfLatestToast());
        // Nine is accepted, and the stored promote price is the discounted price.
        type(form, R.id.edit_postactivitythree_discote, "9");
        click(form, R.id.btn_postactivitythree_commit);
        waitUntil(form::isFinishing);
        JsonObject discount = last("activities");
        assertEquals("3", discount.get("type_id").getAsString());
        // The number checked here is nine tenths of 39.90.
        assertEquals("35.91", discount.get("promote_price").getAsString());
        // The discount itself is kept as entered, next to the computed price.
        assertEquals("9", discount.get("act_type_ext").getAsString());

        form = openFromShop(R.id.rel_center_postedactive);
        tab(form, R.id.posted_active_tablayout, 2);
        // The third tab posts a coupon; its end time comes from a custom dialog with separate
        // number pickers.
        click(form, R.id.ll_postusefour_endtime);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_year)).setValue(2099);
        // Confirming the picker writes the chosen year into the end time label.
        click(picker.findViewById(R.id.tv_picker_ok));
        assertTrue(text(form, R.id.tv_postusefour_endtime).startsWith("2099-"));
        // Goods are picked before the amounts, so the next failure is the minimum amount.
        pickGoods(form, R.id.ll_postactivityfour_goods, "2");
        click(form, R.id.btn_postactivityfour_commit);
        assertEquals("请先填写金额限制", ShadowToast.getTextOfLatestToast());
        // The minimum spend is stored as min_goods_amount and the coupon value as type_money.
        type(form, R.id.edit_postactivityfour_man, "30");
        click(form, R.id.btn_postactivityfour_commit);
        assertEquals("请先填写优惠券", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_postactivityfour_quan, "5");
        click(form, R.id.btn_postactivityfour_commit);
        waitUntil(form::isFinishing);
        JsonObject coupon = last("activities");
        assertEquals("4", coupon.get("type_id").getAsString());
        assertEquals("30", coupon.get("min_goods_amount").getAsString());
        assertEquals("5", coupon.get("type_money").getAsString());
        assertTrue(coupon.get("use_end_date").getAsString().startsWith("2099-"));
        // Three rows were posted on top of the three seeded ones, so the table holds six.
        assertEquals(6, server.store.table("activities").size());
    }

    /**
     * Fails the time slot request while holding its answer, closes the slot dialog, then releases
     * the answer; the late failure must not close the form.
     */
    @Test
    public void timeSlotsFailingAfterTheirDialogClosesAreDropped() {
        // The slot endpoint now answers with a failure, using null here rather than an empty body.
        breakEndpoint("index.php#activity_time", null);
        // The returned latch holds the endpoint's answer until it is counted down.
        CountDownLatch answer = hold("index.php#activity_time");
        Activity form = openFromShop(R.id.rel_center_postedactive);
        click(form, R.id.ll_postactivityone_starhour);
        ((android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("timesdialog")).dismiss();
        // Lets the dismissal take effect before the held answer is released.
        idle();
        // Releases the failing answer after the dialog is gone, and settle then lets the app
        // handle it.
        answer.countDown();
        settle();
        // The form must still be open after the late failure arrives.
        assertFalse(form.isFinishing());
    }

    /**
     * Switching to the second tab and recreating the activity must leave only one visible fragment
     * in the container.
     */
    @Test
    public void promotionFormRecreatedShowsOneTab() {
        ActivityController<PostedActiveActivity> form = Robolectric.buildActivity(PostedActiveActivity.class).setup();
        tab(form.get(), R.id.posted_active_tablayout, 1);
        // Recreation rebuilds the activity, and with it any fragments restored from saved state.
        form.recreate();
        idle();
        // Counts visible fragments in the form's container; a tab fragment restored next to a
        // freshly added one would make this two.
        assertEquals(1, form.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.posted_active_container && !f.isHidden()).count());
    }

    /**
     * Switching tabs twice while the list answers are held must end with only the last tab's rows.
     */
    @Test
    public void aQuickTabSwitchListsOnlyTheNewTab() {
        Activity manage = openFromShop(R.id.rel_center_activemanage);
        RecyclerView list = manage.findViewById(R.id.active_manage_recy);
        // The first tab's list holds one promotion.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Holds every activity_list answer so both tab requests are pending together.
        CountDownLatch answers = hold("merchant.php#activity_list");
        // Two quick switches: the second tab's request is overtaken by the third tab's before
        // either has answered.
        tab(manage, R.id.active_manage_tablayout, 1);
        tab(manage, R.id.active_manage_tablayout, 2);
        // Releases both answers at once; settle lets them land in whatever order they arrive.
        answers.countDown();
        settle();
        // Only the third tab's single row may remain, so the stale second tab answer must not be
        // shown or added.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("有机菠菜", text(row(list, 0), R.id.tv_activemanager_title));
    }

    /**
     * Edits one promotion of each kind through its own edit screen, then deletes the coupon.
     */
    @Test
    public void editsAndDeletesPromotions() {
        Activity manage = openFromShop(R.id.rel_center_activemanage);
        assertTrue(manage instanceof ActiveManageActivity);
        RecyclerView list = manage.findViewById(R.id.active_manage_recy);
        // Each tab lists one row, and its change button opens the edit screen for that promotion
        // type.
        Activity edit = editRow(manage, list);
        assertTrue(edit instanceof PostActiveOneActivity);
        // The edit screen loads the promotion, so the test waits for its goods name to appear.
        waitUntil(() -> text(edit, R.id.tv_postone_goods).equals("红富士苹果"));
        assertEquals("00:00-23:59", text(edit, R.id.tv_postone_starhour));
        type(edit, R.id.edit_postone_newprice, "25.00");
        saveEdit(manage, edit, R.id.btn_postone_commit);
        // After saving, the reloaded list shows the new price with a currency sign.
        assertEquals("¥25.00", text(row(list, 0), R.id.tv_activemanager_promoteprice));
        // The store is checked too, proving the edit reached the server for act 1.
        assertEquals("25.00", server.store.find("activities", "act_id", "1").get("promote_price").getAsString());

        tab(manage, R.id.active_manage_tablayout, 1);
        Activity three = editRow(manage, list);
        assertTrue(three instanceof PostActiveThreeActivity);
        waitUntil(() -> text(three, R.id.edit_postthree_discote).equals("8"));
        assertEquals("赣南脐橙", text(three, R.id.tv_postthree_goods));
        type(three, R.id.edit_postthree_discote, "9");
        saveEdit(manage, three, R.id.btn_postthree_commit);
        // Changing the discount from 8 to 9 stores the recomputed price: nine tenths of 29.90 is
        // 26.91.
        assertEquals("26.91", server.store.find("activities", "act_id", "2").get("promote_price").getAsString());
        assertEquals("¥26.91", text(row(list, 0), R.id.tv_activemanager_promoteprice));

        tab(manage, R.id.active_manage_tablayout, 2);
        Activity four = editRow(manage, list);
        assertTrue(four instanceof PostActiveFourActivity);
        waitUntil(() -> text(four, R.id.edit_postfour_man).equals("20"));
        assertEquals("5", text(four, R.id.edit_postfour_quan));
        type(four, R.id.edit_postfour_quan, "6");
        saveEdit(manage, four, R.id.btn_postfour_commit);
        // The coupon edit changes only its value, stored as type_money.
        assertEquals("6", server.store.find("activities", "act_id", "3").get("type_money").getAsString());

        // The coupon tab still lists its single row once the reload after the edit is done.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Deleting the row removes it from the list, shows a success toast and deletes act 3 in
        // the store.
        click(row(list, 0).findViewById(R.id.btn_activemanager_delete));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
        // The row must be gone from the store, not just hidden in the list.
        assertNull(server.store.find("activities", "act_id", "3"));
        waitUntil(() -> manage.findViewById(R.id.active_manage_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Adds a banner through every form check, edits its title and deletes it; it starts from a
     * shop with no banners.
     */
    @Test
    public void addsEditsAndDeletesBanners() throws Exception {
        server.store.table("ads").removeIf(a -> a.get("supplier_id").getAsString().equals("1")); // the shop's seeded one
        // The list is opened only after the shop's own ads have been removed, so its first load
        // comes back empty.
        Activity banners = openFromShop(R.id.rel_center_lunbotu);
        assertTrue(banners instanceof LunBoActivity);
        // The empty list is reported with a toast.
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        click(banners, R.id.title_right_one_tv);
        Activity add = next(banners);
        assertTrue(add instanceof AddLunBoImgActivity);
        // The add form checks its title first.
        click(add, R.id.btn_addbanner_commit);
        assertEquals("商品标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_addbanner_title, "春茶上新");
        type(add, R.id.edit_addbanner_link, "https://shop.example/earlh5/goods_detailToBuy.html?goodsid=2");
        click(add, R.id.ll_addbanner_startdate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker's upper bound lies ahead of now, so future dates can be chosen.
        assertTrue(date.getDatePicker().getMaxDate() > System.currentTimeMillis());
        // The start date is confirmed unchanged, so it keeps the picker's default date.
        confirm(d -> { });
        click(add, R.id.ll_addbanner_starttime);
        // Sets 09:30 as the start time.
        confirm(d -> ((TimePickerDialog) d).updateTime(9, 30));
        click(add, R.id.ll_addbanner_enddate);
        // DatePicker months count from zero, so month 11 with day 31 is stored as -12-31.
        confirm(d -> ((DatePickerDialog) d).updateDate(2099, 11, 31));
        click(add, R.id.ll_addbanner_endtime);
        confirm(d -> ((TimePickerDialog) d).updateTime(18, 0));
        click(add, R.id.btn_addbanner_commit);
        // With dates set but no goods picked yet, the goods link check fails.
        assertEquals("关联商品错误", ShadowToast.getTextOfLatestToast());
        // Goods 2 is linked to the banner.
        pickGoods(add, R.id.ll_addbanner_goods, "2");
        click(add, R.id.btn_addbanner_commit);
        // The image is checked last.
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());

        // Makes one image available in the gallery.
        pictures("tea.png");
        click(add, R.id.ll_addbanner_img);
        // The image chooser is started for a result and opened from the intent the form recorded.
        Activity gallery = open(shadowOf(add).getNextStartedActivity());
        // Chooses the first gallery entry, which is the only picture offered.
        choose(find(gallery.getWindow().getDecorView(), ListView.class), 0);
        deliver(add, gallery);
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The image uploads as soon as it is chosen; the progress dialog closing means the upload
        // answer has arrived.
        waitUntil(() -> !uploading.isShowing());
        click(add, R.id.btn_addbanner_commit);
        // With all fields valid, the save finishes the form once the server accepts it.
        waitUntil(add::isFinishing);
        JsonObject ad = last("ads");
        assertEquals("1", ad.get("supplier_id").getAsString());
        assertEquals("春茶上新", ad.get("ad_name").getAsString());
        assertEquals("https://shop.example/earlh5/goods_detailToBuy.html?goodsid=2", ad.get("ad_url").getAsString());
        assertEquals("2", ad.get("correlate_goods").getAsString());
        // The start keeps the picker's default date, so only its time part is fixed.
        assertTrue(ad.get("started_time").getAsString().endsWith(" 09:30"));
        // The end combines the confirmed date and time, minutes included.
        assertEquals("2099-12-31 18:00", ad.get("end_time").getAsString());
        assertTrue(ad.get("file").getAsString().startsWith("https://shop.example/uploads/"));

        // The banner list was still open under the add form and must now show the new banner.
        RecyclerView list = banners.findViewById(R.id.banner_list_recy);
        // One row means the new banner was picked up by a fresh load.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("春茶上新", text(row(list, 0), R.id.tv_bannerlist_title));
        click(row(list, 0).findViewById(R.id.btn_bannerlist_update));
        Activity edit = next(banners);
        waitUntil(() -> text(edit, R.id.edit_addbanner_title).equals("春茶上新"));
        // The edit form shows the linked goods by name, resolved from its id.
        assertEquals("赣南脐橙", text(edit, R.id.tv_addbanner_goods));
        assertEquals("18:00", text(edit, R.id.tv_addbanner_endtime));
        type(edit, R.id.edit_addbanner_title, "春茶节");
        click(edit, R.id.btn_addbanner_commit);
        waitUntil(edit::isFinishing);
        assertEquals("春茶节", last("ads").get("ad_name").getAsString());
        // Saving an edit without choosing a new image keeps the uploaded file URL.
        assertEquals(ad.get("file"), last("ads").get("file"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "春茶节".equals(text(row(list, 0), R.id.tv_bannerlist_title)));

        // Deleting empties the list on screen.
        click(row(list, 0).findViewById(R.id.btn_bannerlist_delete));
        // The ads table keeps one row, the other shop's seeded ad, while this shop's banner is
        // removed.
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && server.store.table("ads").size() == 1);
        assertNull(server.store.find("ads", "ad_id", ad.get("ad_id").getAsString()));
    }

    @Test
    public void bannersOpenWithARefreshStillPending() {
        EventBus.getDefault().postSticky(new EventInfo(46)); // a banner saved while this list was not open
        Activity banners = openFromShop(R.id.rel_center_lunbotu);
        RecyclerView list = banners.findViewById(R.id.banner_list_recy);
        // Lets the list's load and the pending sticky event be handled.
        settle();
        // EventBus logs 'Could not dispatch' when a subscriber fails while handling an event; none
        // may appear here.
        assertFalse(ShadowLog.getLogsForTag("EventBus").stream().anyMatch(l -> l.msg.startsWith("Could not dispatch")));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Taps an entry on the shop tab and returns the screen it starts.
     */
    private Activity openFromShop(int entry) {
        click(shop, entry);
        return next(shop);
    }

    /** Picks a goods of the shop in ShopAllGoodsActivity for a form. */
    private void pickGoods(Activity form, int entry, String goodsId) {
        click(form, entry);
        Activity goods = open(shadowOf(form).getNextStartedActivity());
        // The goods picker is assumed to list the shop's goods in the store's order, so the index
        // of the wanted id in that list is the row to tap.
        List<JsonObject> shopGoods = server.store.where("goods", "supplier_id", "1");
        click(row(goods.findViewById(R.id.shop_alllgoods_recy), shopGoods.indexOf(server.store.find("goods", "goods_id", goodsId))));
        deliver(form, goods);
    }

    /**
     * Waits for the tab's one row, then opens its edit screen through its change button.
     */
    private Activity editRow(Activity manage, RecyclerView list) {
        // Edits run after a tab switch, so the list may still be loading.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.btn_activemanager_change));
        return next(manage);
    }

    /** Saves an edit form and hands its result back to the list, which then loads again. */
    private void saveEdit(Activity manage, Activity edit, int commit) {
        // Saves, then waits for the edit screen to finish and show its success toast.
        click(edit, commit);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Passes the edit screen's result code to the list activity through Robolectric's
        // receiveResult.
        shadowOf(manage).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        // The latest dialog is the list's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The reload is done when that loading dialog closes.
        waitUntil(() -> !loading.isShowing());
    }

    /** Sets the latest date or time picker as the seller does and confirms it. */
    private static void confirm(Consumer<Dialog> set) {
        // The latest dialog is the one the last click opened; set adjusts it before the OK button
        // is pressed.
        Dialog picker = ShadowDialog.getLatestDialog();
        set.accept(picker);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Selects a tab, then runs pending main-thread work so the tab's listener has reacted before
     * the test goes on.
     */
    private static void tab(Activity screen, int tabs, int index) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(index).select();
        idle();
    }

    /**
     * Returns the most recently inserted row of a table, which here is the row just posted; the
     * table must not be empty.
     */
    private JsonObject last(String table) {
        List<JsonObject> rows = server.store.table(table);
        return rows.get(rows.size() - 1);
    }
}
