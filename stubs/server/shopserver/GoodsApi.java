// Backend stand-in (stubs/server): the seller's goods endpoints (posting, editing, shop categories, goods types).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** The seller's goods: posting and editing them, the shop's own categories, goods types and their attributes. */
class GoodsApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // merchant.php?act=allgoods: the goods of shop supplier_id
        server.route("merchant.php#allgoods", r -> ShopServer.data(CoreApi.pick(store.where("goods", "supplier_id",
                r.p("supplier_id")), "goods_id", "goods_name", "goods_img", "shop_price")));

        // merchant.php?act=supp_cat: the first-level categories of shop supplier_id
        server.route("merchant.php#supp_cat", r -> ShopServer.data(CoreApi.pick(shopCats(store, r.p("supplier_id"), "0"),
                "cat_id", "cat_name")));

        // act=category: the first-level categories of user_id's shop; act=childcategory: those under id, as {id, name}
        server.route("merchant.php#category", r -> idNames(shopCats(store, supplierOf(store, r.p("user_id")), "0")));
        server.route("merchant.php#childcategory", r -> idNames(shopCats(store, supplierOf(store, r.p("user_id")), r.p("id"))));

        // merchant.php?act=add_supp_cat: a category of shop supplier_id under parent_id (0: first level)
        server.route("merchant.php#add_supp_cat", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("supplier_id", r.p("supplier_id"));
            c.addProperty("cat_name", r.p("cat_name"));
            c.addProperty("parent_id", r.p("parent_id"));
            store.insert("supp_cats", "cat_id", c);
            return ShopServer.result(1, "添加成功");
        });

        // merchant.php?act=goods_type: the goods types; act=get_attr: the attributes of type goods_type
        server.route("merchant.php#goods_type", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.table("goods_types")) {
                JsonObject o = CoreApi.pick(t, "cat_name");
                o.add("cat_id", t.get("type_id"));
                list.add(o);
            }
            return ShopServer.data(list);
        });
        server.route("merchant.php#get_attr", r -> ShopServer.data(CoreApi.pick(store.where("attributes", "type_id",
                r.p("goods_type")), "attr_id", "attr_name", "attr_values")));

        // merchant.php?act=add: a new goods of user_id's shop, on sale
        server.route("merchant.php#add", r -> {
            String supplier = supplierOf(store, r.p("user_id"));
            if (supplier.isEmpty()) return ShopServer.result(0, "店铺不存在");
            JsonObject g = new JsonObject();
            g.addProperty("supplier_id", supplier);
            fill(g, r);
            g.addProperty("goods_brief", "");
            g.addProperty("is_on_sale", "1");
            g.addProperty("is_hot", "0");
            g.addProperty("add_time", CoreApi.now());
            store.insert("goods", "goods_id", g);
            saveAttr(store, g, r);
            return ShopServer.result(1, "发布成功");
        });

        // merchant.php?act=edit: one goods of the shop as its edit form shows it
        server.route("merchant.php#edit", r -> {
            JsonObject g = store.find("goods", "goods_id", r.p("goods_id"));
            if (g == null) return ShopServer.result(0, "商品不存在");
            JsonObject goods = CoreApi.pick(g, "cat_id", "goods_cat_id", "goods_name", "goods_tname", "shop_price",
                    "market_price", "goods_number", "goods_desc");
            goods.addProperty("cat_name", name(store.find("categories", "cat_id", g.get("cat_id").getAsString())));
            goods.addProperty("goods_cat", name(store.find("supp_cats", "cat_id", g.get("goods_cat_id").getAsString())));
            JsonArray attrs = new JsonArray();
            for (JsonObject ga : store.where("goods_attr", "goods_id", r.p("goods_id"))) {
                JsonObject a = store.find("attributes", "attr_id", ga.get("attr_id").getAsString());
                JsonObject o = CoreApi.pick(ga, "attr_id", "attr_value", "attr_price");
                o.add("attr_name", a.get("attr_name"));
                o.add("cat_id", a.get("type_id"));
                attrs.add(o);
            }
            JsonObject answer = ShopServer.result(1, "");
            JsonArray list = new JsonArray();
            list.add(goods);
            answer.add("goods", list);
            answer.add("goods_attr", attrs);
            JsonArray gallery = g.has("gallery") ? g.getAsJsonArray("gallery") : new JsonArray();
            if (!g.has("gallery")) gallery.add(g.get("goods_img")); // a seeded goods: its one picture
            answer.add("img", urls(gallery));
            answer.add("goods_file", urls(g.has("goods_file") ? g.getAsJsonArray("goods_file") : new JsonArray()));
            return answer;
        });

        // merchant.php?act=goods_u: saves the edit form of goods_id, a goods of user_id's shop
        server.route("merchant.php#goods_u", r -> {
            JsonObject g = store.find("goods", "goods_id", r.p("goods_id"));
            if (g == null || !g.get("supplier_id").getAsString().equals(supplierOf(store, r.p("user_id")))) {
                return ShopServer.result(0, "商品不存在");
            }
            fill(g, r);
            saveAttr(store, g, r);
            return ShopServer.result(1, "修改成功");
        });
    }

    private static String supplierOf(Store store, String userId) {
        JsonObject user = store.find("users", "user_id", userId);
        return user == null ? "" : user.get("supplier_id").getAsString();
    }

    private static List<JsonObject> shopCats(Store store, String supplier, String parent) {
        List<JsonObject> cats = store.where("supp_cats", "parent_id", parent);
        cats.removeIf(c -> !c.get("supplier_id").getAsString().equals(supplier));
        return cats;
    }

    private static JsonObject idNames(List<JsonObject> cats) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cats) {
            JsonObject o = new JsonObject();
            o.add("id", c.get("cat_id"));
            o.add("name", c.get("cat_name"));
            list.add(o);
        }
        return ShopServer.data(list);
    }

    private static String name(JsonObject cat) {
        return cat == null ? "" : cat.get("cat_name").getAsString();
    }

    private static JsonArray urls(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement url : list) {
            JsonObject o = new JsonObject();
            o.add("img_url", url);
            out.add(o);
        }
        return out;
    }

    /** The form's fields: myfile and goods_file are the pictures' URLs joined by commas. */
    private static void fill(JsonObject g, ShopServer.Request r) {
        g.addProperty("cat_id", r.p("cat_id"));
        g.addProperty("goods_cat_id", r.p("goods_cat"));
        for (String f : new String[]{"goods_name", "goods_tname", "shop_price", "market_price", "goods_number", "goods_desc"}) {
            g.addProperty(f, r.p(f));
        }
        JsonArray gallery = split(r.p("myfile"));
        g.addProperty("goods_img", gallery.size() > 0 ? gallery.get(0).getAsString() : "");
        g.add("gallery", gallery);
        g.add("goods_file", split(r.p("goods_file")));
    }

    private static JsonArray split(String joined) {
        JsonArray list = new JsonArray();
        for (String s : joined.split(",")) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    /** The goods' spec: attribute attr_id_list[] with its value and extra price. */
    private static void saveAttr(Store store, JsonObject g, ShopServer.Request r) {
        String id = g.get("goods_id").getAsString();
        store.table("goods_attr").removeIf(a -> a.get("goods_id").getAsString().equals(id));
        if (r.p("attr_id_list[]").isEmpty()) return;
        JsonObject a = new JsonObject();
        a.addProperty("goods_id", id);
        a.addProperty("attr_id", r.p("attr_id_list[]"));
        a.addProperty("attr_value", r.p("attr_value_list[]"));
        a.addProperty("attr_price", r.p("attr_price_list[]"));
        store.table("goods_attr").add(a);
    }
}
