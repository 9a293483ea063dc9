// Backend stand-in (stubs/server): the endpoints of a user's messages, help and about articles, and feedback.
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A user's messages, help and about articles, and feedback. */
class InfoApi {
    static void register(ShopServer server) {
        Store store = server.store;

        // index.php?act=news_list: with push_id marks that message read; else the messages of user_id, newest first
        server.route("index.php#news_list", r -> {
            if (!r.p("push_id").isEmpty()) {
                JsonObject news = store.find("news", "pid", r.p("push_id"));
                if (news == null) return ShopServer.result(0, "消息不存在");
                news.addProperty("status", "1");
                return ShopServer.result(1, "");
            }
            List<JsonObject> rows = new ArrayList<>(store.where("news", "user_id", r.p("user_id")));
            rows.sort((a, b) -> b.get("send_time").getAsString().compareTo(a.get("send_time").getAsString()));
            return ShopServer.data(CoreApi.pick(rows, "pid", "title", "description", "content", "send_time", "status"));
        });

        // about.php?act=help_list: the help articles' ids and titles
        server.route("about.php#help_list", r -> ShopServer.data(CoreApi.pick(store.where("articles", "help", "1"),
                "article_id", "title")));

        // about.php?act=about: the article of id, as a list of one (empty if there is none)
        server.route("about.php#about", r -> ShopServer.data(CoreApi.pick(store.where("articles", "article_id", r.p("id")),
                "content")));

        // merchant.php?act=feedback: stores a feedback with its pictures' URLs (myfile, comma-separated)
        server.route("merchant.php#feedback", r -> {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"feedback_type", "mbile", "content", "myfile"}) row.addProperty(f, r.p(f));
            store.insert("feedback", "id", row);
            return ShopServer.result(1, "提交成功");
        });
    }
}
