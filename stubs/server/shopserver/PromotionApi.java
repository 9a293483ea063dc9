// Backend stand-in (stubs/server): the seller's promotion and banner endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/** A seller's promotions (merchant.php: flash sale 1, discount 3, coupon 4) and banners (ad.php). */
class PromotionApi {
    private static final String[] NAMES = {"", "限时抢购", "", "打折促销", "优惠券"};

    static void register(ShopServer server) {
        Store store = server.store;

        // merchant.php?act=activity: posts a promotion of activity_type
        server.route("merchant.php#activity", r -> {
            String shop = shop(store, r);
            if (shop == null) return ShopServer.result(0, "请先登录");
            JsonObject row = new JsonObject();
            String error = fill(store, row, r, shop);
            if (error != null) return ShopServer.result(0, error);
            store.insert("activities", "act_id", row);
            return ShopServer.result(1, "发布成功");
        });

        // act=activity_list: the shop's promotions of one type
        server.route("merchant.php#activity_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : store.where("activities", "type_id", r.p("type"))) {
                if (a.get("supplier_id").getAsString().equals(shop(store, r))) list.add(view(store, a));
            }
            return ShopServer.data(list);
        });

        // act=activity_del: the app names a flash sale by its goods_id, the others by their id
        server.route("merchant.php#activity_del", r -> {
            JsonObject a = find(store, r, r.i("activity_type") == 1 ? "goods_id" : "act_id", r.p("activity_id"));
            if (a == null) return ShopServer.result(0, "活动不存在");
            store.table("activities").remove(a);
            return ShopServer.result(1, "删除成功");
        });

        // act=activity_edit: one promotion for its edit form
        server.route("merchant.php#activity_edit", r -> {
            int type = r.i("activity_type");
            JsonObject a = find(store, r, type == 1 ? "goods_id" : "act_id", r.p(type == 1 ? "goods_id" : type == 3 ? "act_id" : "type_id"));
            if (a == null) return ShopServer.result(0, "活动不存在");
            JsonArray list = new JsonArray();
            list.add(view(store, a));
            return ShopServer.data(list);
        });

        // act=activity_up: stores an edited promotion
        server.route("merchant.php#activity_up", r -> {
            int type = r.i("activity_type");
            JsonObject a = find(store, r, "act_id", r.p(type == 1 ? "up_id" : type == 3 ? "act_id" : "type_id"));
            if (a == null) return ShopServer.result(0, "活动不存在");
            String error = fill(store, a, r, a.get("supplier_id").getAsString());
            return error != null ? ShopServer.result(0, error) : ShopServer.result(1, "修改成功");
        });

        // ad.php?act=ad_list: the shop's banners; act=edit_ad: one of them, its title the linked goods' name
        server.route("ad.php#ad_list", r -> ShopServer.data(Store.array(store.where("ads", "supplier_id",
                String.valueOf(shop(store, r))))));
        server.route("ad.php#edit_ad", r -> {
            JsonObject ad = ad(store, r);
            if (ad == null) return ShopServer.result(0, "轮播图不存在");
            JsonObject o = ad.deepCopy();
            JsonObject goods = store.find("goods", "goods_id", ad.get("correlate_goods").getAsString());
            o.addProperty("title", goods == null ? "" : goods.get("goods_name").getAsString());
            JsonArray list = new JsonArray();
            list.add(o);
            return ShopServer.data(list);
        });

        // act=insert_ad and act=update_ad: a banner as the form sends it (headimg: the uploaded picture's URL)
        server.route("ad.php#insert_ad", r -> {
            String shop = shop(store, r);
            if (shop == null) return ShopServer.result(0, "请先登录");
            JsonObject ad = new JsonObject();
            ad.addProperty("supplier_id", shop);
            fillAd(ad, r);
            store.insert("ads", "ad_id", ad);
            return ShopServer.result(1, "添加成功");
        });
        server.route("ad.php#update_ad", r -> {
            JsonObject ad = ad(store, r);
            if (ad == null) return ShopServer.result(0, "轮播图不存在");
            fillAd(ad, r);
            return ShopServer.result(1, "修改成功");
        });

        server.route("ad.php#del_ad", r -> {
            JsonObject ad = ad(store, r);
            if (ad == null) return ShopServer.result(0, "轮播图不存在");
            store.table("ads").remove(ad);
            return ShopServer.result(1, "删除成功");
        });
    }

    /** The supplier_id of the session's user, or null. */
    private static String shop(Store store, ShopServer.Request r) {
        JsonObject user = store.find("users", "user_id", String.valueOf(store.sessions.get(r.cookies.get("PHPSESSID"))));
        return user == null ? null : user.get("supplier_id").getAsString();
    }

    /** The shop's promotion of activity_type whose field holds id. */
    private static JsonObject find(Store store, ShopServer.Request r, String field, String id) {
        for (JsonObject a : store.where("activities", field, id)) {
            if (a.get("supplier_id").getAsString().equals(shop(store, r)) && a.get("type_id").getAsString().equals(r.p("activity_type"))) return a;
        }
        return null;
    }

    /** Sets a promotion's fields from the form; gives the error, if any. */
    private static String fill(Store store, JsonObject a, ShopServer.Request r, String shop) {
        int type = r.i("activity_type");
        if (type != 1 && type != 3 && type != 4) return "活动类型错误";
        JsonObject goods = store.find("goods", "goods_id", r.p(type == 3 ? "act_range_ext" : "goods_id"));
        if (goods == null || !goods.get("supplier_id").getAsString().equals(shop)) return "商品不存在";
        String price = r.p("promote_price");
        if (type == 3) {
            try {
                price = String.format(Locale.US, "%.2f", goods.get("shop_price").getAsDouble() * Double.parseDouble(r.p("act_type_ext")) / 10);
            } catch (NumberFormatException e) {
                return "折扣错误";
            }
        }
        a.addProperty("supplier_id", shop);
        a.addProperty("type_id", String.valueOf(type));
        a.addProperty("type_name", NAMES[type]);
        a.addProperty("act_name", NAMES[type]);
        a.add("goods_id", goods.get("goods_id"));
        a.addProperty("promote_price", type == 4 ? "" : price);
        // dates kept as "yyyy-MM-dd HH:mm" (a flash sale's slot comes with seconds)
        for (String f : new String[]{"promote_start_date", "promote_end_date"}) a.addProperty(f, minutes(r.p(f)));
        a.addProperty("min_amount", "");
        a.addProperty("act_type_ext", type == 3 ? r.p("act_type_ext") : "");
        if (type == 4) {
            for (String f : new String[]{"use_start_date", "use_end_date"}) a.addProperty(f, minutes(r.p(f)));
            for (String f : new String[]{"min_goods_amount", "type_money"}) a.addProperty(f, r.p(f));
        }
        return null;
    }

    private static String minutes(String time) {
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /** A promotion as the app's list and edit forms read it. The app keys a coupon by type_id: its own id. */
    private static JsonObject view(Store store, JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject goods = store.find("goods", "goods_id", a.get("goods_id").getAsString());
        for (String f : new String[]{"goods_name", "goods_img", "shop_price"}) o.addProperty(f, goods == null ? "" : goods.get(f).getAsString());
        o.add("up_id", a.get("act_id"));
        o.add("start_time", a.get("promote_start_date"));
        o.add("end_time", a.get("promote_end_date"));
        o.add("send_start_date", a.get("promote_start_date"));
        o.add("send_end_date", a.get("promote_end_date"));
        if ("4".equals(a.get("type_id").getAsString())) o.add("type_id", a.get("act_id"));
        return o;
    }

    /** The shop's banner ad_id. */
    private static JsonObject ad(Store store, ShopServer.Request r) {
        JsonObject ad = store.find("ads", "ad_id", r.p("ad_id"));
        return ad != null && ad.get("supplier_id").getAsString().equals(shop(store, r)) ? ad : null;
    }

    private static void fillAd(JsonObject ad, ShopServer.Request r) {
        for (String f : new String[]{"ad_name", "ad_url", "correlate_goods", "started_time", "end_time"}) ad.addProperty(f, r.p(f));
        ad.addProperty("title", r.p("ad_name"));
        ad.addProperty("file", r.p("headimg"));
    }
}
