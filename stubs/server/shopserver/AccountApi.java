// Backend stand-in (stubs/server): the account endpoints (SMS codes, registering, the password, the profile).
package shopserver;

import com.google.gson.JsonObject;

import java.util.Random;

/** Accounts: SMS codes, registering buyers and sellers, finding back and changing the password, the profile. */
class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        Store store = server.store;

        // getCode.php: a code for registering (YzmBean: code 0 is "sent"); getCode1.php: one for finding back the password
        server.route("getCode.php#", r -> sms(store, r.p("mobile"), false));
        server.route("getCode1.php#", r -> sms(store, r.p("mobile"), true));

        // register.php: a buyer (user_type 1) or a seller (2, who gets a shop named shop_name)
        server.route("register.php#", r -> {
            String phone = r.p("mobile_phone");
            if (store.find("users", "mobile_phone", phone) != null) return ShopServer.result(0, "该手机号已注册");
            if (!r.p("ticket").equals(store.smsCodes.get(phone))) return ShopServer.result(0, "验证码错误");
            store.smsCodes.remove(phone);
            JsonObject user = new JsonObject();
            user.addProperty("mobile_phone", phone);
            user.addProperty("password", r.p("password"));
            user.addProperty("user_type", r.p("user_type"));
            user.addProperty("supplier_id", "");
            for (String f : new String[]{"user_name", "headimg", "autograph"}) user.addProperty(f, "");
            store.insert("users", "user_id", user);
            if ("2".equals(r.p("user_type"))) {
                JsonObject shop = new JsonObject();
                shop.add("user_id", user.get("user_id"));
                shop.addProperty("shop_name", r.p("shop_name"));
                shop.addProperty("supplier_name", r.p("shop_name"));
                shop.addProperty("contacts_phone", phone);
                for (String f : new String[]{"shop_logo", "service_phone", "shop_address", "content"}) shop.addProperty(f, "");
                shop.addProperty("pf", "0");
                shop.addProperty("hp", "0%");
                shop.addProperty("freight", "0");
                shop.addProperty("state", "0");
                shop.addProperty("money", "0.00");
                user.add("supplier_id", store.insert("shops", "supplier_id", shop).get("supplier_id"));
            }
            return withUser(ShopServer.result(1, "注册成功"), user);
        });

        // findPwd.php: a new password for the phone, with the code sent to it
        server.route("findPwd.php#", r -> {
            JsonObject user = store.find("users", "mobile_phone", r.p("phone"));
            if (user == null) return ShopServer.result(0, "该手机号未注册");
            if (!r.p("ticket").equals(store.smsCodes.get(r.p("phone")))) return ShopServer.result(0, "验证码错误");
            store.smsCodes.remove(r.p("phone"));
            user.addProperty("password", r.p("password"));
            return withUser(ShopServer.result(1, "密码重置成功"), user);
        });

        // user.php?act=updatepwd: the old password, then the new one
        server.route("user.php#updatepwd", r -> {
            JsonObject user = store.find("users", "user_id", r.p("user_id"));
            if (user == null) return ShopServer.result(0, "用户不存在");
            if (!user.get("password").getAsString().equals(r.p("password"))) return ShopServer.result(0, "原密码错误");
            user.addProperty("password", r.p("newpwd"));
            return ShopServer.result(1, "修改成功");
        });

        // index.php?act=updateuser: nickname, avatar URL and signature
        server.route("index.php#updateuser", r -> {
            JsonObject user = store.find("users", "user_id", r.p("user_id"));
            if (user == null) return ShopServer.result(0, "用户不存在");
            for (String f : new String[]{"user_name", "headimg", "autograph"}) user.addProperty(f, r.p(f));
            return ShopServer.result(1, "保存成功");
        });
    }

    private static JsonObject sms(Store store, String phone, boolean registered) {
        JsonObject answer = new JsonObject();
        if ((store.find("users", "mobile_phone", phone) != null) != registered) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", registered ? "该手机号未注册" : "该手机号已注册");
            return answer;
        }
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        store.smsCodes.put(phone, code);
        // No text message goes out here: the code is only kept in store.smsCodes, where
        // register.php and findPwd.php check it, and printed on the server's console, where a
        // tester reads it.
        System.out.println("[shop-server] SMS code for " + phone + ": " + code);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "验证码已发送");
        return answer;
    }

    private static JsonObject withUser(JsonObject answer, JsonObject user) {
        answer.add("data", CoreApi.pick(user, "user_id", "mobile_phone"));
        return answer;
    }
}
