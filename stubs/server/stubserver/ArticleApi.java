// Part of the stand-in for the app's backend (which can't be had here): categories, articles, comments, collections.
package stubserver;

import stubserver.Store.Article;
import stubserver.Store.Block;
import stubserver.Store.Category;
import stubserver.Store.Comment;
import stubserver.Store.Mark;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Server.*;

class ArticleApi {
    static Object category(Req r) {
        return ok("rows", store.categories);
    }

    static Object banners(Req r) {
        return ok("rows", store.banners.stream().map(s -> map("content", s)).collect(Collectors.toList()));
    }

    /** /article/list/{menu}/{pubType}/{authorId}: menu 0 = any category, pubType 100 = any, authorId 0 = anyone. */
    static Object list(Req r) {
        int menu = r.num(0), type = r.num(1), uid = r.num(2);
        return articles(r, newest(a -> (menu == 0 || a.cid == menu || a.pubRange.contains(menu) || store.parent(a.cid) == menu)
                && (type == 100 || a.pubType == type) && (uid == 0 || a.authorId == uid)));
    }

    /** Located articles, nearest first. */
    static Object nearby(Req r) {
        double lat = r.d("latitude"), lng = r.d("longitude"), cos = Math.cos(Math.toRadians(lat));
        List<Article> l = newest(a -> a.authorId > 0 && (a.latitude != 0 || a.longitude != 0));
        l.sort(Comparator.comparingDouble(a -> Math.pow(a.latitude - lat, 2) + Math.pow((a.longitude - lng) * cos, 2)));
        return articles(r, l);
    }

    /** stringKey in the title, category, notice text or text blocks. */
    static Object search(Req r) {
        String key = r.has("stringKey") ? r.s("stringKey").trim() : "";
        return articles(r, newest(a -> {
            StringBuilder text = new StringBuilder();
            for (String s : new String[]{a.title, a.cidName, a.descp}) {
                text.append(s == null ? "" : s).append('\n');
            }
            a.body.stream().filter(b -> b.type == 1).forEach(b -> text.append(b.content).append('\n'));
            return a.authorId > 0 && text.toString().contains(key);
        }));
    }

    static Object one(Req r) {
        return ok("data", row(article(r.num(0)), r.user()));
    }

    /**
     * Body as PublishModle; a notice's descp becomes its text block. The paid types cost what the publish
     * screen states (公告 1, 头版广告 and 头条广告 100 秀币). Answers the author's coin balance.
     */
    static Object publish(Req r) {
        User me = r.me();
        Article a = GSON.fromJson(r.json(), Article.class);
        if (a.body.isEmpty() && !empty(a.descp)) {
            Block b = new Block();
            b.type = 1;
            b.content = a.descp;
            a.body.add(b);
        }
        if (a.body.isEmpty() && empty(a.title)) {
            throw new Fail(1, "发布内容不能为空");
        }
        long price = a.pubType == 8 ? 1 : a.pubType == 18 || "头条广告".equals(a.cidName) ? 100 : 0;
        if (me.coins < price) {
            throw new Fail(1, "秀币不足");
        }
        me.coins -= price;
        Category c = store.category(a.cid);
        if (empty(a.cidName)) {
            a.cidName = c == null ? "" : c.name;
        }
        a.id = ++store.articleSeq;
        a.authorId = me.id;
        a.creation = new Date();
        store.articles.add(a);
        return ok("data", me.coins);
    }

    /** A debate vote, side 1 red or 2 blue, once per user and article. */
    static Object support(Req r) {
        User me = r.me();
        Article a = article(r.num(0));
        if (a.isHavePoint != 1 && a.discuss != 1 || r.num(1) < 1 || r.num(1) > 2) {
            throw new Fail(1, "该文章没有辩论");
        }
        if (store.mark(me.id, "red", "a", a.id) != null || store.mark(me.id, "blue", "a", a.id) != null) {
            throw new Fail(1, "您已经投过票了");
        }
        store.marks.add(new Mark(me.id, r.num(1) == 1 ? "red" : "blue", "a", a.id));
        return ok();
    }

    /** The article's comments, newest first. */
    static Object comments(Req r) {
        Article a = article(r.num(0));
        List<Comment> l = new ArrayList<>();
        for (Comment c : store.comments) {
            if (c.articleId == a.id) {
                l.add(0, c);
            }
        }
        return page(r, l, c -> c.id, c -> map("id", c.id, "cuser", UserApi.row(store.user(c.uid)), "content", c.content,
                "bringNum", store.count("bring", "c", c.id), "flowerNum", store.count("flower", "c", c.id),
                "followNum", store.count("follow", "u", c.uid), "creation", c.creation));
    }

    /** Body {content, cgrade}. */
    static Object comment(Req r) {
        User me = r.me();
        Article a = article(r.num(0));
        if (empty(r.s("content"))) {
            throw new Fail(1, "评论内容不能为空");
        }
        store.addComment(a.id, me.id, r.s("content")).cgrade = r.i("cgrade", 0);
        return ok();
    }

    /** The viewer's collected articles, last collected first. */
    static Object collected(Req r) {
        User me = r.me();
        List<Article> l = new ArrayList<>();
        for (Mark m : store.marks) {
            if (m.uid == me.id && m.kind.equals("collect") && store.article(m.id) != null) {
                l.add(0, store.article(m.id));
            }
        }
        return page(r, l, a -> a.id, a -> row(a, me));
    }

    static Object uncollect(Req r) {
        Mark m = store.mark(r.me().id, "collect", "a", r.num(0));
        if (m == null) {
            throw new Fail(1, "未收藏该文章");
        }
        store.marks.remove(m);
        return ok("msg", "删除成功");
    }

    static Article article(int id) {
        Article a = store.article(id);
        if (a == null) {
            throw new Fail(1, "文章不存在");
        }
        return a;
    }

    static List<Article> newest(Predicate<Article> p) {
        List<Article> l = store.articles.stream().filter(p).collect(Collectors.toList());
        l.sort((x, y) -> y.id - x.id);
        return l;
    }

    static Map<String, Object> articles(Req r, List<Article> l) {
        User v = r.user();
        return page(r, l, a -> a.id, a -> row(a, v));
    }

    /** An article as the client's ArticleModel.RowsBean, with counts and the viewer's own marks. */
    static Map<String, Object> row(Article a, User v) {
        int me = v == null ? 0 : v.id;
        return map("id", a.id, "title", a.title, "cidName", a.cidName, "creation", a.creation,
                "author", a.authorId > 0 ? UserApi.row(store.user(a.authorId)) : null, "body", a.body,
                "bringNum", store.count("bring", "a", a.id), "flowerNum", store.count("flower", "a", a.id),
                "commentNum", store.comments.stream().filter(c -> c.articleId == a.id).count(),
                "isBring", store.mark(me, "bring", "a", a.id) != null ? 1 : 0,
                "isFlower", store.mark(me, "flower", "a", a.id) != null ? 1 : 0,
                "isCollect", store.mark(me, "collect", "a", a.id) != null ? 1 : 0,
                "isFollow", store.mark(me, "follow", "u", a.authorId) != null ? 1 : 0,
                "isHavePoint", a.isHavePoint, "discuss", a.discuss, "red", a.red, "blue", a.blue,
                "redNum", store.count("red", "a", a.id), "blueNum", store.count("blue", "a", a.id),
                "chatroomid", a.isHavePoint == 1 || a.discuss == 1 ? "room" + a.id : "");
    }
}
