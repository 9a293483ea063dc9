package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The seller's goods: the shop's goods list. */
class GoodsApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // merchant.php?act=allgoods: the goods of shop supplier_id
        server.route("merchant.php#allgoods", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : store.where("goods", "supplier_id", r.p("supplier_id"))) {
                list.add(CoreApi.pick(g, "goods_id", "goods_name", "goods_img", "shop_price"));
            }
            JsonObject answer = ShopServer.result(1, "");
            answer.add("data", list);
            return answer;
        });
    }
}
