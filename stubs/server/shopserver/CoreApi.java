package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/** Logging in and out, and uploads: what every part of the app uses. */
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
    }
}
