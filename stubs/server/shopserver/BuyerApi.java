// Backend stand-in (stubs/server): the buyer's order counts, payment and review endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The buyer's side: order counts, paying and reviews. */
class BuyerApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // order.php?act=countuser_order: the user's orders counted by status
        server.route("order.php#countuser_order", r -> CoreApi.orderCounts(store.where("orders", "user_id", r.p("user_id"))));

        // pay.php: pays an order; billing is outside, so it stays unpaid unless store.payAccepted
        server.route("pay.php#", r -> {
            JsonObject order = store.find("orders", "order_id", r.p("order_id"));
            if (order == null) return ShopServer.result(0, "订单不存在");
            if (!"await_pay".equals(order.get("status").getAsString())) return ShopServer.result(0, "订单已支付");
            if (!store.payAccepted) return ShopServer.result(0, "支付未完成，订单未支付");
            order.addProperty("status", "await_ship");
            return ShopServer.result(1, "支付成功");
        });

        // user.php?act=user_appraise: the user's reviews
        server.route("user.php#user_appraise", r -> {
            JsonObject user = store.find("users", "user_id", r.p("user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject c : store.where("comments", "user_id", r.p("user_id"))) {
                JsonObject o = CoreApi.pick(c, "goods_id", "message", "add_time", "scoring", "image");
                o.add("headimg", user.get("headimg"));
                o.add("user_name", user.get("user_name"));
                list.add(o);
            }
            JsonObject answer = ShopServer.result(list.size() > 0 ? 1 : 0, list.size() > 0 ? "" : "暂无评价");
            answer.add("data", list);
            return answer;
        });

        // order.php?act=comment: stores a review; image holds the uploaded pictures' URLs joined by ","
        server.route("order.php#comment", r -> {
            JsonObject c = new JsonObject();
            for (String f : new String[]{"order_id", "goods_id", "user_id", "supplier_id", "message", "scoring"}) c.addProperty(f, r.p(f));
            JsonArray images = new JsonArray();
            for (String url : r.p("image").split(",")) if (!url.isEmpty()) images.add(url);
            c.add("image", images);
            c.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.insert("comments", "comment_id", c);
            return ShopServer.result(1, "评价成功");
        });
    }
}
