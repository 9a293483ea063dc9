// Backend stand-in (stubs/server): the endpoints of the buyer's home tabs, category goods, search and coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** The buyer's home tabs, category goods, search and coupons: goods, banners and promotions from the store. */
class BuyerHomeApi {
    private static final String[] GOODS = {"goods_id", "goods_name", "goods_tname", "goods_img", "shop_price",
            "market_price", "goods_number", "goods_brief"};

    static void register(ShopServer server) {
        Store store = server.store;

        // index.php?act=ad: the banners running now (src: picture, url: link)
        server.route("index.php#ad", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject ad : store.table("ads")) {
                if (!running(f(ad, "started_time"), f(ad, "end_time"), CoreApi.now())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("src", f(ad, "file"));
                o.addProperty("url", f(ad, "ad_url"));
                list.add(o);
            }
            return ShopServer.data(list);
        });

        // index.php?act=hot: the hot goods; act=cnxh ("guess you like"): the newest goods first
        server.route("index.php#hot", r -> goods(store, g -> "1".equals(f(g, "is_hot")), null));
        server.route("index.php#cnxh", r -> goods(store, g -> true,
                Comparator.comparing((JsonObject g) -> f(g, "add_time")).reversed()));

        // index.php?act=all_goods&type=: 1 as listed, 2 price high to low, 3 price low to high
        server.route("index.php#all_goods", r -> {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(f(g, "shop_price")));
            return goods(store, g -> true, r.i("type") == 2 ? byPrice.reversed() : r.i("type") == 3 ? byPrice : null);
        });

        // merchant.php?act=cat_list&cat_id=: the goods of a category
        server.route("merchant.php#cat_list", r -> goods(store, g -> f(g, "cat_id").equals(r.p("cat_id")), null));

        // search.php?key=: the goods whose name holds the key
        server.route("search.php#", r -> goods(store, g -> f(g, "goods_name").contains(r.p("key")), null));

        // index.php?act=activity_type&type=: the goods of the running promotions of a type, with the running
        // banners linked to those goods. Each row's shop_price is the price paid now (the promotion's promote_price
        // where it has one) and its act_type_ext the price before (the goods' shop_price if discounted, else its
        // market_price), as the promotion tabs show them.
        server.route("index.php#activity_type", r -> {
            String now = CoreApi.now();
            JsonArray data = promoted(store, r.p("type"), a -> running(f(a, "promote_start_date"), f(a, "promote_end_date"), now));
            for (JsonElement row : data) {
                JsonObject o = row.getAsJsonObject();
                boolean discounted = !f(o, "promote_price").isEmpty();
                o.addProperty("act_type_ext", f(o, discounted ? "shop_price" : "market_price"));
                if (discounted) o.addProperty("shop_price", f(o, "promote_price"));
            }
            JsonArray ads = new JsonArray();
            for (JsonObject ad : store.table("ads")) {
                if (!running(f(ad, "started_time"), f(ad, "end_time"), now)) continue;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAsJsonObject().get("goods_id").getAsString().equals(f(ad, "correlate_goods"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ad_code", f(ad, "file"));
                        o.addProperty("ad_link", f(ad, "ad_url"));
                        ads.add(o);
                        break;
                    }
                }
            }
            JsonObject answer = ShopServer.data(data);
            answer.add("ad", ads);
            return answer;
        });

        // index.php?act=time_goods&time=HH:mm:ss-HH:mm:ss: the flash-sale goods of today's slot
        server.route("index.php#time_goods", r -> {
            String[] slot = r.p("time").split("-");
            if (slot.length != 2) return ShopServer.result(0, "时间段错误");
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " ";
            return ShopServer.data(promoted(store, "1", a -> overlaps(f(a, "promote_start_date"), f(a, "promote_end_date"),
                    day + slot[0], day + slot[1])));
        });

        // user.php?act=add_bonus: a user takes a coupon (bonus_id: the coupon promotion's act_id), once
        server.route("user.php#add_bonus", r -> {
            JsonObject coupon = store.find("activities", "act_id", r.p("bonus_id"));
            if (coupon == null || !"4".equals(f(coupon, "type_id"))) return bonus(0, "优惠券不存在");
            for (JsonObject b : store.where("user_bonus", "user_id", r.p("user_id"))) {
                if (b.get("bonus_type_id").getAsString().equals(r.p("bonus_id"))) return bonus(0, "您已领取过该优惠券");
            }
            JsonObject b = new JsonObject();
            b.addProperty("user_id", r.p("user_id"));
            b.addProperty("bonus_type_id", r.p("bonus_id"));
            b.addProperty("add_time", CoreApi.now());
            store.insert("user_bonus", "bonus_id", b);
            return bonus(1, "领取成功");
        });
    }

    /** The row's field as text ("" if it has none). */
    private static String f(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
    }

    /** Whether the period [start, end) (dates with or without seconds) holds now. */
    private static boolean running(String start, String end, String now) {
        return sec(start).compareTo(now) <= 0 && sec(end).compareTo(now) > 0;
    }

    /** Whether the period [start, end) overlaps [from, to). */
    private static boolean overlaps(String start, String end, String from, String to) {
        return sec(start).compareTo(sec(to)) < 0 && sec(end).compareTo(sec(from)) > 0;
    }

    private static String sec(String date) {
        return date.length() == 16 ? date + ":00" : date;
    }

    private static JsonObject bonus(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The goods on sale that pass the filter, in the given order (null: as stored). */
    private static JsonObject goods(Store store, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.where("goods", "is_on_sale", "1")) if (filter.test(g)) rows.add(g);
        if (order != null) rows.sort(order);
        return ShopServer.data(CoreApi.pick(rows, GOODS));
    }

    /**
     * The goods on sale of the promotions of a type that pass the filter, with the promotion's fields (type_id: the
     * promotion's act_id, which the coupon tab sends back as bonus_id).
     */
    private static JsonArray promoted(Store store, String type, Predicate<JsonObject> when) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.table("activities")) {
            if (!type.equals(f(a, "type_id")) || !when.test(a)) continue;
            JsonObject g = store.find("goods", "goods_id", f(a, "goods_id"));
            if (g == null || !"1".equals(f(g, "is_on_sale"))) continue;
            JsonObject o = CoreApi.pick(g, GOODS);
            for (String name : new String[]{"promote_price", "act_name", "type_name", "act_type_ext", "min_amount"}) {
                o.addProperty(name, f(a, name));
            }
            o.addProperty("type_id", f(a, "act_id"));
            list.add(o);
        }
        return list;
    }
}
