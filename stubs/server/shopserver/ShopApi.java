// Backend stand-in (stubs/server): the seller's shop endpoints (order counts, profile, balance, withdrawals).
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The seller's shop: order counts, the shop's profile, balance and withdrawals. */
class ShopApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // order.php?act=order_number: the shop's orders counted by status
        server.route("order.php#order_number", r -> CoreApi.orderCounts(store.where("orders", "supplier_id", r.p("supplier_id"))));

        // index.php?act=editshop: the profile of the shop of user_id
        server.route("index.php#editshop", r -> {
            JsonObject shop = store.find("shops", "user_id", r.p("user_id"));
            if (shop == null) return ShopServer.result(0, "店铺不存在");
            return ShopServer.data(CoreApi.pick(shop, "supplier_name", "contacts_phone", "service_phone", "shop_address",
                    "content", "freight", "shop_logo", "state"));
        });

        // index.php?act=insertshop: saves the profile of the shop of user_id (headimg: the logo's URL)
        server.route("index.php#insertshop", r -> {
            JsonObject shop = store.find("shops", "user_id", r.p("user_id"));
            if (shop == null) return ShopServer.result(0, "店铺不存在");
            for (String f : new String[]{"supplier_name", "contacts_phone", "service_phone", "shop_address", "content", "freight"}) {
                shop.addProperty(f, r.p(f));
            }
            shop.addProperty("shop_name", r.p("supplier_name"));
            shop.addProperty("shop_logo", r.p("headimg"));
            return ShopServer.result(1, "保存成功");
        });

        // merchant.php?act=amount: the shop's balance and its withdrawals
        server.route("merchant.php#amount", r -> {
            JsonObject shop = store.find("shops", "supplier_id", r.p("supplier_id"));
            if (shop == null) return ShopServer.result(0, "店铺不存在");
            JsonObject data = new JsonObject();
            data.add("money", shop.get("money"));
            data.add("list", CoreApi.pick(store.where("withdrawals", "supplier_id", r.p("supplier_id")), "add_time", "goods_name",
                    "inv_money", "state"));
            return ShopServer.data(data);
        });

        // merchant.php?act=balance: withdraws money to an Alipay account; the record waits for review (state 0)
        server.route("merchant.php#balance", r -> {
            JsonObject shop = store.find("shops", "supplier_id", r.p("supplier_id"));
            if (shop == null) return ShopServer.result(0, "店铺不存在");
            BigDecimal money, balance = new BigDecimal(shop.get("money").getAsString());
            try {
                money = new BigDecimal(r.p("money").trim());
            } catch (NumberFormatException e) {
                return ShopServer.result(0, "提现金额错误");
            }
            if (money.signum() <= 0) return ShopServer.result(0, "提现金额错误");
            if (money.compareTo(balance) > 0) return ShopServer.result(0, "提现金额不能大于余额");
            shop.addProperty("money", balance.subtract(money).toPlainString());
            JsonObject w = new JsonObject();
            w.addProperty("supplier_id", r.p("supplier_id"));
            w.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            w.addProperty("goods_name", "提现到支付宝");
            w.addProperty("inv_money", money.toPlainString());
            w.addProperty("state", "0");
            w.addProperty("ali_account", r.p("ali_account"));
            w.addProperty("ali_name", r.p("ali_name"));
            store.insert("withdrawals", "id", w);
            return ShopServer.result(1, "提现申请已提交");
        });
    }
}
