// Backend stand-in (stubs/server): the endpoints that several parts of the app share (login, uploads, categories).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** What several parts of the app use: logging in and out, uploads, users' profiles, categories, time slots, goods. */
class CoreApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // user.php (no act): log in with phone and password; opens a session (cookie PHPSESSID)
        server.route("user.php#", r -> {
            JsonObject user = store.find("users", "mobile_phone", r.p("mobile_phone"));
            if (user == null) return ShopServer.result(0, "该手机号未注册");
            if (!user.get("password").getAsString().equals(r.p("password"))) return ShopServer.result(0, "密码错误");
            String session = UUID.randomUUID().toString();
            store.sessions.put(session, user.get("user_id").getAsString());
            r.setCookies.put("PHPSESSID", session);
            JsonObject data = new JsonObject();
            for (String f : new String[]{"user_id", "mobile_phone", "user_type", "supplier_id"}) data.add(f, user.get(f));
            JsonObject shop = store.find("shops", "supplier_id", user.get("supplier_id").getAsString());
            JsonObject entry = new JsonObject();
            for (String f : new String[]{"shop_logo", "pf", "hp"}) entry.addProperty(f, shop == null ? "" : shop.get(f).getAsString());
            data.addProperty("shop_name", shop == null ? "" : shop.get("shop_name").getAsString());
            JsonArray shops = new JsonArray();
            shops.add(entry);
            data.add("shop", shops);
            JsonObject answer = ShopServer.result(1, "登录成功");
            answer.add("data", data);
            return answer;
        });

        // user.php?act=exit: ends the session of the cookie it comes with
        server.route("user.php#exit", r -> {
            store.sessions.remove(r.cookies.get("PHPSESSID"));
            return ShopServer.result(1, "退出成功");
        });

        // index.php?act=logo: one picture (field headimg), answered with its URL
        server.route("index.php#logo", r -> {
            List<ShopServer.Upload> files = r.files.get("headimg");
            if (files == null || files.isEmpty()) return ShopServer.result(0, "请选择图片");
            JsonObject answer = ShopServer.result(1, "上传成功");
            answer.addProperty("headimg_thumb", server.keep(files.get(0)));
            return answer;
        });

        // merchant.php?act=more_img: several pictures (field myfile[]), answered with their URLs
        server.route("merchant.php#more_img", r -> {
            List<ShopServer.Upload> files = r.files.get("myfile[]");
            if (files == null || files.isEmpty()) return ShopServer.result(0, "请选择图片");
            JsonArray urls = new JsonArray();
            for (ShopServer.Upload f : files) urls.add(server.keep(f));
            JsonObject answer = ShopServer.result(1, "上传成功");
            answer.add("data", urls);
            return answer;
        });

        // index.php?act=edituser: a user's profile
        server.route("index.php#edituser", r -> {
            JsonObject user = store.find("users", "user_id", r.p("user_id"));
            if (user == null) return ShopServer.result(0, "用户不存在");
            return ShopServer.data(pick(user, "user_name", "mobile_phone", "headimg", "autograph"));
        });

        // merchant.php?act=all_category: the platform's top categories; act=cat: the children of cat_id
        server.route("merchant.php#all_category", r -> categories(store, "0"));
        server.route("merchant.php#cat", r -> categories(store, r.p("cat_id")));

        // index.php?act=activity_time: the flash-sale time slots of the day, with the server's time
        server.route("index.php#activity_time", r -> {
            JsonObject answer = ShopServer.result(1, "");
            answer.addProperty("date", now());
            answer.add("data", Store.array(store.table("time_slots")));
            return answer;
        });

        // goods.php?act=details: one goods
        server.route("goods.php#details", r -> {
            JsonObject goods = store.find("goods", "goods_id", r.p("goods_id"));
            if (goods == null) return ShopServer.result(0, "商品不存在");
            JsonObject g = pick(goods, "goods_name", "shop_price");
            g.addProperty("content_img", goods.get("goods_img").getAsString());
            JsonObject answer = ShopServer.result(1, "");
            answer.add("goods", g);
            return answer;
        });
    }

    /** Orders counted by status (orders.status: await_pay, await_ship, shipped, finished or refund), as ResponseBean. */
    static JsonObject orderCounts(List<JsonObject> orders) {
        JsonObject data = new JsonObject();
        data.addProperty("all_order", String.valueOf(orders.size()));
        for (String f : new String[]{"await_pay", "await_ship", "shipped", "finished", "back_goods", "back_order"}) {
            int n = 0;
            for (JsonObject o : orders) if (o.get("status").getAsString().equals(f.startsWith("back") ? "refund" : f)) n++;
            data.addProperty(f, String.valueOf(n));
        }
        return ShopServer.data(data);
    }

    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, row.has(f) ? row.get(f) : new JsonPrimitive(""));
        return o;
    }

    /** The rows, each with only those fields, as a JSON list. */
    static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(pick(row, fields));
        return list;
    }

    /** The server's time as the app's dates show it, to the second. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject categories(Store store, String parent) {
        JsonArray list = pick(store.where("categories", "parent_id", parent), "cat_id", "cat_name");
        JsonObject answer = ShopServer.result(list.size() > 0 ? 1 : 0, list.size() > 0 ? "" : "暂无分类");
        answer.add("data", list);
        return answer;
    }
}
