/*
 * Robolectric tests drive the seller's goods screens against the local ShopServer backend and
 * check what reaches its store. Each test logs in through the shared support helpers and moves
 * between activities with via and next. It hands results back with deliver and asserts on toasts,
 * view texts and store rows. RecyclerView rows are flattened to their visible text, so a whole
 * list or row can be matched as one string. text and fields join values with "|", so several
 * values are checked in one assertEquals. commit spaces its taps through the static lastCommit,
 * and that value carries over from one test to the next.
 */
package com.zenmerel.pastoralfair;

import static com.zenmerel.pastoralfair.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmerel.pastoralfair.activity.shop.AddShopClassfyTwoActivity;
import com.zenmerel.pastoralfair.activity.shop.PostedGoodsActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopAllGoodsActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.StringJoiner;
import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

/** The seller's goods: posting and editing one, the shop's categories, picking one of its goods, goods management. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Rebuilt before every test; the tests read server.store to see what the app actually sent.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
    }

    @Test
    public void sellerPostsAGoods() throws Exception {
        // Three pictures are offered to the picker: indices 0 and 1 go to the goods pictures, and
        // index 2 goes to the description pictures.
        pictures("a.png", "b.png", "c.png");
        Activity form = shopTab(R.id.rel_center_postedgoods);
        assertEquals("发布商品", text(form, R.id.tv_middle_title));

        fillNewGoods(form);
        // Every field is filled but no picture is chosen, so the commit is refused with the
        // picture toast.
        commit(form, "请先选择商品图片");

        RecyclerView goodsPics = form.findViewById(R.id.posted_goods_recyclerView);
        pickPictures(form, goodsPics, 0, 1);
        assertEquals(3, goodsPics.getAdapter().getItemCount()); // two pictures and the add cell
        // Opening cell 1 shows a preview screen; deleting there and returning should leave one
        // picture plus the add cell, so 3 becomes 2.
        Activity preview = cell(form, goodsPics, 1);
        click(withText(preview.getWindow().getDecorView(), "删除"));
        click(withText(preview.getWindow().getDecorView(), "返回"));
        // Hands the preview's result back to the form; without it the form's adapter would not see
        // the deletion.
        deliver(form, preview);
        assertEquals(2, goodsPics.getAdapter().getItemCount());
        pickPictures(form, form.findViewById(R.id.posted_goods_recyclerView_desc), 2);

        // Counted first so the check stays relative to however many goods are seeded.
        int before = server.store.table("goods").size();
        commit(form, null);
        waitUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.store.table("goods").size());
        JsonObject g = server.store.find("goods", "goods_name", "沙地红薯");
        // The nine fields are joined in order, so one comparison covers the seller id 1, the
        // category ids from the picked categories, the typed texts and prices, and is_on_sale 1.
        assertEquals("1|6|2|香甜软糯|15.80|19.80|30|沙地种植|1", fields(g, "supplier_id", "cat_id", "goods_cat_id",
                "goods_tname", "shop_price", "market_price", "goods_number", "goods_desc", "is_on_sale"));
        // One gallery entry matches the single goods picture kept after the deletion; the
        // goods_file entry matches the one description picture.
        assertEquals(1, g.getAsJsonArray("gallery").size());
        assertTrue(g.get("goods_img").getAsString().startsWith(ShopServer.BASE + "/uploads/"));
        assertEquals(1, g.getAsJsonArray("goods_file").size());
        JsonObject attr = server.store.find("goods_attr", "goods_id", g.get("goods_id").getAsString());
        // The spec row picked as "山东,陕西 产地" is stored as attr_id 2 with only "山东,陕西" as its value.
        assertEquals("2|山东,陕西", fields(attr, "attr_id", "attr_value"));
    }

    @Test
    public void aPictureUploadAnsweringNoJsonEndsTheWait() throws Exception {
        // The picture upload now answers "oops", which is not JSON; the waiting dialog must still
        // close and the failure toast must show.
        breakEndpoint("merchant.php#more_img", "oops");
        pictures("a.png");
        Activity form = shopTab(R.id.rel_center_postedgoods);
        fillNewGoods(form);
        pickPictures(form, form.findViewById(R.id.posted_goods_recyclerView), 0);
        commit(form, null);
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitUntil(() -> !waiting.isShowing());
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());

        // The same broken upload on the edit path: the form must close its saving dialog and stay
        // open rather than finish.
        Activity edit = open(new Intent(form, PostedGoodsActivity.class).putExtra("editGoodsId", 1));
        waitUntil(() -> "红富士苹果".equals(text(edit, R.id.edit_postgoods_name)));
        pickPictures(edit, edit.findViewById(R.id.posted_goods_recyclerView_desc), 0);
        commit(edit, null);
        Dialog saving = ShadowDialog.getLatestDialog();
        waitUntil(() -> !saving.isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void sellerEditsAGoodsFromItsPage() throws Exception {
        Activity manager = shopTab(R.id.rel_center_goodsmanager);
        Activity page = via(manager, R.id.rel_goodsmanage_onsale);
        // The web page's script interface is registered under "android"; editGoods(1) is called on
        // it directly, as the page's script would call it.
        ShopWebActivity.JSHook hook = (ShopWebActivity.JSHook) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("android");
        hook.editGoods(1);
        Activity form = next(page);
        assertEquals("编辑商品", text(form, R.id.tv_middle_title));
        waitUntil(() -> "红富士苹果".equals(text(form, R.id.edit_postgoods_name)));
        // Edit mode loads the seeded goods' categories, spec, prices and stock, and the commit
        // button reads 保存 instead of the new-goods label.
        assertEquals("苹果|苹果|5斤重量|39.90|49.90|100|保存", text(form, R.id.tv_postgoods_allclassfy, R.id.tv_postgoods_classfy,
                R.id.tv_postgoods_guige, R.id.edit_postgoods_shopprice, R.id.edit_postgoods_shichangprice,
                R.id.edit_postgoods_kucun, R.id.btn_postgoods_commit));
        // Two here means the one seeded picture plus the add cell.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.posted_goods_recyclerView)).getAdapter().getItemCount());

        type(form, R.id.edit_postgoods_name, "红富士苹果 特级");
        type(form, R.id.edit_postgoods_shopprice, "45.00");
        commit(form, null);
        waitUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject g = server.store.find("goods", "goods_id", "1");
        // Only the name and price were typed; both category ids and goods_img must come back
        // unchanged.
        assertEquals("红富士苹果 特级|45.00|3|2|" + ShopServer.BASE + "/images/goods1.png",
                fields(g, "goods_name", "shop_price", "cat_id", "goods_cat_id", "goods_img"));
        // The stored attribute value stays "5斤", even though the form shows "5斤重量".
        assertEquals("1|5斤", fields(server.store.find("goods_attr", "goods_id", "1"), "attr_id", "attr_value"));
    }

    @Test
    public void goodsFormStopsMissingFields() {
        Activity form = shopTab(R.id.rel_center_postedgoods);
        // On an empty new form, the category check fires before any other.
        commit(form, "请先选择全部分类");

        Activity spinach = open(new Intent(form, PostedGoodsActivity.class).putExtra("editGoodsId", 3));
        waitUntil(() -> "有机菠菜".equals(text(spinach, R.id.edit_postgoods_name)));
        commit(spinach, "请先选择店铺分类"); // a seeded goods without a shop category

        Activity edit = open(new Intent(form, PostedGoodsActivity.class).putExtra("editGoodsId", 1));
        waitUntil(() -> "红富士苹果".equals(text(edit, R.id.edit_postgoods_name)));
        int[] fields = {R.id.edit_postgoods_name, R.id.edit_postgoods_tittle, R.id.edit_postgoods_shopprice,
                R.id.edit_postgoods_shichangprice, R.id.edit_postgoods_kucun, R.id.edit_postgoods_details};
        String[] messages = {"请先填写商品名称", "请先填写商品副标题", "请先填写商品价格", "请先填写商品市场价格", "请先填写商品库存",
                "请先填写商品详情介绍"};
        // Each field is blanked alone and restored after its commit, so every commit fails on
        // exactly that field; messages[i] pairs with fields[i].
        for (int i = 0; i < fields.length; i++) {
            String kept = text(edit, fields[i]);
            type(edit, fields[i], "");
            commit(edit, messages[i]);
            type(edit, fields[i], kept);
        }
        // A lone "." counts as an empty price.
        type(edit, R.id.edit_postgoods_shopprice, ".");
        commit(edit, "请先填写商品价格");
        type(edit, R.id.edit_postgoods_shopprice, "39.90");
        type(edit, R.id.edit_postgoods_shichangprice, ".");
        commit(edit, "请先填写商品市场价格");
        type(edit, R.id.edit_postgoods_shichangprice, "49.90");
        // 0.05 is under the 0.1 minimum; 59.90 next exceeds the market price of 49.90.
        type(edit, R.id.edit_postgoods_shopprice, "0.05");
        commit(edit, "商品价格必须大于0.1");
        type(edit, R.id.edit_postgoods_shopprice, "59.90");
        commit(edit, "店铺价格不能大于市场价格");
        assertFalse(edit.isFinishing());
        // None of the refused commits may have reached the store.
        assertEquals("39.90", server.store.find("goods", "goods_id", "1").get("shop_price").getAsString());
    }

    @Test
    public void sellerAddsShopCategories() {
        Activity form = shopTab(R.id.rel_center_postedgoods);
        Activity cats = via(form, R.id.ll_postgoods_classfy);
        RecyclerView left = cats.findViewById(R.id.goods_classfy_left), right = cats.findViewById(R.id.goods_classfy_right);
        // The seeded shop has one first-level category 水果, whose only child is 苹果.
        waitUntil(() -> shown(left).equals("水果") && shown(right).equals("苹果"));

        // Entry 0 of the 新增 sheet opens the first-level form; entry 1 opens the second-level form.
        Activity first = addCategory(cats, 0);
        assertEquals("添加商品一级分类", text(first, R.id.tv_middle_title));
        click(first, R.id.btn_addshopclassfy_commit);
        assertEquals("请先填写分类", ShadowToast.getTextOfLatestToast());
        type(first, R.id.edit_addshopclassfy_add, "蔬菜");
        click(first, R.id.btn_addshopclassfy_commit);
        waitUntil(first::isFinishing);
        // Returning the result makes the screen reload, so the left list then shows both
        // first-level names run together.
        deliver(cats, first);
        waitUntil(() -> shown(left).equals("水果蔬菜"));

        Activity second = addCategory(cats, 1);
        type(second, R.id.edit_addshopclassfytwo_add, "叶菜");
        click(second, R.id.btn_addshopclassfytwo_commit);
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());
        // The select row opens a dialog listing the first-level categories; tapping 蔬菜 fills the
        // select text.
        click(second, R.id.ll_addshopclassfytwo_select);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recy_selectclassfy_list), "蔬菜");
        assertEquals("蔬菜", text(second, R.id.tv_addshopclassfytwo_select));
        type(second, R.id.edit_addshopclassfytwo_add, "");
        click(second, R.id.btn_addshopclassfytwo_commit);
        assertEquals("请先输入二级分类", ShadowToast.getTextOfLatestToast());
        type(second, R.id.edit_addshopclassfytwo_add, "叶菜");
        click(second, R.id.btn_addshopclassfytwo_commit);
        waitUntil(second::isFinishing);
        deliver(cats, second);
        waitUntil(() -> shown(right).equals("苹果")); // the first category's, reloaded
        tap(cats, R.id.goods_classfy_left, "蔬菜");
        waitUntil(() -> shown(right).equals("叶菜"));
        JsonObject veg = server.store.find("supp_cats", "cat_name", "蔬菜");
        // A first-level category has parent_id 0, and the new second-level one points at 蔬菜's own
        // cat_id.
        assertEquals("1|0", fields(veg, "supplier_id", "parent_id"));
        assertEquals("1|" + veg.get("cat_id").getAsString(), fields(server.store.find("supp_cats", "cat_name", "叶菜"),
                "supplier_id", "parent_id"));

        // With the table emptied the category fetch fails, and choosing entry 1 (second-level) is
        // refused because no first-level category exists.
        server.store.table("supp_cats").clear(); // a shop without categories
        Activity none = via(form, R.id.ll_postgoods_classfy);
        waitUntil(() -> "分类数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        click(none, R.id.title_right_one_tv);
        choose(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 1);
        assertEquals("请先添加一级分类", ShadowToast.getTextOfLatestToast());
        // The refusal must not start the second-level form.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void categoriesFailingAfterTheirDialogClosesAreDropped() {
        // supp_cat is broken and its answer is held by the latch, so the dialog can be dismissed
        // before the failing answer arrives.
        breakEndpoint("merchant.php#supp_cat", null);
        CountDownLatch answer = hold("merchant.php#supp_cat");
        logIn(SELLER_PHONE, SELLER_PASSWORD);
        Activity second = open(new Intent(RuntimeEnvironment.getApplication(), AddShopClassfyTwoActivity.class));
        click(second, R.id.ll_addshopclassfytwo_select);
        ((android.app.DialogFragment) second.getFragmentManager().findFragmentByTag("firstClassfyDialog")).dismiss();
        // Runs the pending main-thread work so the dismissal is complete before the held answer is
        // released.
        idle();
        answer.countDown();
        settle();
        // A failure arriving after its dialog has gone must leave the activity open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void pickingOneOfTheShopsGoodsReturnsIt() {
        logIn(SELLER_PHONE, SELLER_PASSWORD);
        Activity pick = open(new Intent(RuntimeEnvironment.getApplication(), ShopAllGoodsActivity.class));
        RecyclerView list = pick.findViewById(R.id.shop_alllgoods_recy);
        // The four seeded goods in list order, their row texts run together.
        waitUntil(() -> shown(list).equals("红富士苹果赣南脐橙有机菠菜土豆"));
        tap(pick, R.id.shop_alllgoods_recy, "赣南脐橙");
        assertTrue(pick.isFinishing());
        Intent data = shadowOf(pick).getResultIntent();
        // The picker returns result code 202, and the id, name and price come back as string
        // extras.
        assertEquals(202, shadowOf(pick).getResultCode());
        assertEquals("2|赣南脐橙|29.90", data.getStringExtra("goodsId") + "|" + data.getStringExtra("goodsName") + "|"
                + data.getStringExtra("goodsPrice"));
    }

    @Test
    public void goodsManagementOpensTheOnSaleAndOffSalePages() {
        Activity manager = shopTab(R.id.rel_center_goodsmanager);
        assertEquals("商品管理", text(manager, R.id.tv_middle_title));
        Activity onSale = via(manager, R.id.rel_goodsmanage_onsale);
        // The page URL is the constant followed by the seller's supplier id, 1.
        assertEquals(Constant.GOODSHANGJIA + "1", onSale.getIntent().getStringExtra("url"));
        assertEquals("在售商品", text(onSale, R.id.tv_middle_title));
        Activity offSale = via(manager, R.id.rel_goodsmanage_notsale);
        assertEquals(Constant.GOODSXIAJIA + "1", offSale.getIntent().getStringExtra("url"));
        assertEquals("下架商品", text(offSale, R.id.tv_middle_title));
    }

    /** Logs the seller in, opens the shop tab and taps its row. */
    private static Activity shopTab(int row) {
        Activity shop = logIn(SELLER_PHONE, SELLER_PASSWORD);
        // Switches to the shop tab before the row can be tapped.
        click(shop, R.id.ll_four_shop);
        return via(shop, row);
    }

    /** Picks the form's categories and spec and fills its fields, all but the pictures. */
    private static void fillNewGoods(Activity form) {
        // Categories are picked as first level, then second level, but the form shows only the
        // second-level name.
        Activity cats = via(form, R.id.ll_postgoods_allclassfy);
        tap(cats, R.id.classfy_left_recy, "时令蔬菜");
        tap(cats, R.id.classfy_right_recy, "根茎");
        deliver(form, cats);
        assertEquals("根茎", text(form, R.id.tv_postgoods_allclassfy));
        Activity shopCats = via(form, R.id.ll_postgoods_classfy);
        tap(shopCats, R.id.goods_classfy_right, "苹果");
        deliver(form, shopCats);
        assertEquals("苹果", text(form, R.id.tv_postgoods_classfy));
        Activity spec = via(form, R.id.ll_postgoods_guige);
        tap(spec, R.id.guige_right_recy, "山东,陕西 产地");
        deliver(form, spec);
        // The spec's two row texts are shown run together, so the space in the row label does not
        // appear here.
        assertEquals("山东,陕西产地", text(form, R.id.tv_postgoods_guige));

        type(form, R.id.edit_postgoods_name, "沙地红薯");
        type(form, R.id.edit_postgoods_tittle, "香甜软糯");
        type(form, R.id.edit_postgoods_shopprice, "15.80");
        type(form, R.id.edit_postgoods_shichangprice, "19.80");
        type(form, R.id.edit_postgoods_kucun, "30");
        type(form, R.id.edit_postgoods_details, "沙地种植");
    }

    /**
     * Clicks the view, then returns the activity that the click started.
     */
    private static Activity via(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /**
     * Starts at 0, so the first commit in a run does not wait; later values carry over across
     * tests.
     */
    private static long lastCommit;

    /** Taps the button a second after the last tap (it ignores quicker ones), and expects the toast if one is given. */
    private static void commit(Activity form, String toast) {
        try {
            // Sleeps out the remainder of 1.1 s since the last tap: a last tap at t and now at
            // t+300 ms sleeps 800 ms; a negative remainder becomes 0.
            Thread.sleep(Math.max(0, lastCommit + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap go through early.
            throw new AssertionError(e);
        }
        lastCommit = System.currentTimeMillis();
        click(form, R.id.btn_postgoods_commit);
        // A null toast skips the check, for commits whose outcome is asserted some other way.
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the sheet of "新增" and picks its entry. */
    private static Activity addCategory(Activity cats, int entry) {
        click(cats, R.id.title_right_one_tv);
        // The sheet is a ListView inside the latest dialog's window; entry is its position.
        choose(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), entry);
        return next(cats);
    }

    private static void tap(Activity screen, int list, String label) {
        tap(screen.findViewById(list), label);
    }

    /** Waits for the list to show a row with the label, then taps that row. */
    private static void tap(RecyclerView list, String label) {
        // Rows load asynchronously, so the tap waits for the label and then looks up its index
        // again.
        waitUntil(() -> indexOf(list, label) >= 0);
        click(row(list, indexOf(list, label)));
    }

    private static int indexOf(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The label must equal the whole visible text of the row; the first matching row wins,
            // and -1 means none matched.
            if (texts(row(list, i)).equals(label)) return i;
        }
        return -1;
    }

    /** The texts of all the list's rows, joined. */
    private static String shown(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Rows are joined without a separator, so "水果蔬菜" means two rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) s.append(texts(row(list, i)));
        return s.toString();
    }

    private static String texts(View v) {
        // A TextView that is not visible contributes "", so rows compare only on shown text; a
        // view that is neither a TextView nor a group contributes "".
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** The texts of the views, joined by "|". */
    private static String text(Activity screen, int... ids) {
        StringJoiner s = new StringJoiner("|");
        // Each id must be a TextView or a subclass such as EditText or Button, which is why the
        // form's inputs and commit button can be read here.
        for (int id : ids) s.add(((TextView) screen.findViewById(id)).getText());
        return s.toString();
    }

    private static String fields(JsonObject row, String... names) {
        StringJoiner s = new StringJoiner("|");
        // Each named field is read as a string, so numbers compare in their stored form, such as
        // "15.80".
        for (String n : names) s.add(row.get(n).getAsString());
        return s.toString();
    }
}
