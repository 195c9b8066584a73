// Part of the stand-in for the app's backend (which can't be had here): its in-memory data.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Store {
    /** A user; /user/info sends these fields (passwd left out) as the profile. */
    public static class User {
        public int id, role, sex, vipLevel, creditLevel, priAlbum, priWriting, priLocation, country, education,
                nationality, industey, address, characters, marriage, sponsor, charitarian, commonweal, entrepreneur;
        public String absId, username, passwd, mobile, nickname = "", headUrl = "", identityCardUrl, bgpic, dynamicUrl,
                deviceId, openId, openToken, height, religion, signature, contactMail, contactPhone, businessTime,
                businessScope;
        public Date creation, age;
        public long coins;
        public Video[] video;
    }

    public static class Video {
        public String videoUrl, videoImageUrl;
    }

    /** A publication; its field names are those of the publish body. */
    public static class Article {
        public int id, authorId, pubType, cid, isHavePoint, discuss;
        public String title = "", cidName = "", red, blue, thumbnail, descp;
        public List<Integer> pubRange = new ArrayList<>();
        public double latitude, longitude;
        public List<Block> body = new ArrayList<>();
        public Date creation;
    }

    public static class Block {
        public int type;
        public String content, imgUrl, videoUrl, link;
    }

    public static class Comment {
        public int id, articleId, uid, cgrade;
        public String content;
        public Date creation;
    }

    /** One user's like, flower, follow, collect or debate vote (red/blue) on an article "a", comment "c" or user "u". */
    public static class Mark {
        public int uid, id;
        public String kind, on;
        public Date time = new Date();

        public Mark(int uid, String kind, String on, int id) {
            this.uid = uid;
            this.kind = kind;
            this.on = on;
            this.id = id;
        }
    }

    /** uid's friend fid in uid's group; pending = uid has asked fid and fid has not answered. */
    public static class Friend {
        public int uid, fid, group;
        public boolean pending;

        public Friend(int uid, int fid, int group, boolean pending) {
            this.uid = uid;
            this.fid = fid;
            this.group = group;
            this.pending = pending;
        }
    }

    /** A coin top-up; sent as the order. paid is set by the payment side (tests), paystate 1 once credited. */
    public static class Order {
        public int id, payType, paystate;
        public String mid;
        public long uid, coins, allcoins, realPrice;
        public Date cTime;
        public Map<String, String> alipay, wxpay;
        public transient boolean paid;
    }

    public static class Category {
        public int id;
        public String name;
        public List<Category> child = new ArrayList<>();
    }

    static class Seed {
        List<Category> categories;
        List<String> banners;
        List<Article> carousel;
        List<String> hosts;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Mark> marks = new ArrayList<>();
    public final List<Friend> friends = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    public final List<Category> categories;
    public final List<String> banners;
    /** The host names the app reaches this server by; the login cookie is set for each. */
    public final List<String> hosts;
    int userSeq, articleSeq, commentSeq, orderSeq;

    /** Loads the categories, banner captions and carousel rows (authorless articles, pubType 9) from the seed file. */
    public Store(Path seed) throws IOException {
        Seed s = Server.GSON.fromJson(new String(Files.readAllBytes(seed), UTF_8), Seed.class);
        categories = s.categories;
        banners = s.banners;
        hosts = s.hosts;
        for (Article a : s.carousel) {
            a.id = ++articleSeq;
            a.pubType = 9;
            a.creation = new Date();
            articles.add(a);
        }
    }

    public User addUser() {
        User u = new User();
        u.id = ++userSeq;
        u.absId = UUID.randomUUID().toString().replace("-", "");
        u.creation = new Date();
        users.add(u);
        return u;
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User byAbs(String absId) {
        for (User u : users) {
            if (u.absId.equals(absId)) {
                return u;
            }
        }
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public Article article(int id) {
        for (Article a : articles) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Mark mark(int uid, String kind, String on, int id) {
        for (Mark m : marks) {
            if (m.uid == uid && m.id == id && m.kind.equals(kind) && m.on.equals(on)) {
                return m;
            }
        }
        return null;
    }

    public int count(String kind, String on, int id) {
        int n = 0;
        for (Mark m : marks) {
            if (m.id == id && m.kind.equals(kind) && m.on.equals(on)) {
                n++;
            }
        }
        return n;
    }

    /** The user a mark target belongs to (the article's author, the commenter, the user), or 0 when there is none. */
    public int owner(String on, int id) {
        if (on.equals("a")) {
            Article a = article(id);
            return a == null ? 0 : a.authorId;
        }
        if (on.equals("c")) {
            Comment c = comment(id);
            return c == null ? 0 : c.uid;
        }
        return user(id) == null ? 0 : id;
    }

    /** Marks of this kind the user has received on himself, his articles and his comments. */
    public int in(String kind, int uid) {
        int n = 0;
        for (Mark m : marks) {
            if (m.kind.equals(kind) && owner(m.on, m.id) == uid) {
                n++;
            }
        }
        return n;
    }

    public int out(String kind, int uid) {
        int n = 0;
        for (Mark m : marks) {
            if (m.kind.equals(kind) && m.uid == uid) {
                n++;
            }
        }
        return n;
    }

    /** Comments received on the user's articles. */
    public int commentsOn(int uid) {
        int n = 0;
        for (Comment c : comments) {
            if (owner("a", c.articleId) == uid) {
                n++;
            }
        }
        return n;
    }

    public Friend friend(int uid, int fid) {
        for (Friend f : friends) {
            if (f.uid == uid && f.fid == fid) {
                return f;
            }
        }
        return null;
    }

    public boolean isFriend(int uid, int fid) {
        Friend f = friend(uid, fid);
        return f != null && !f.pending;
    }

    /** The category (top level or child) with this id, or null. */
    public Category category(int id) {
        for (Category top : categories) {
            if (top.id == id) {
                return top;
            }
            for (Category c : top.child) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The top-level id above a child category id, or 0. */
    public int parent(int id) {
        for (Category top : categories) {
            for (Category c : top.child) {
                if (c.id == id) {
                    return top.id;
                }
            }
        }
        return 0;
    }

    /** A new article by this author, as if published now. */
    public Article addArticle(int authorId) {
        Article a = new Article();
        a.id = ++articleSeq;
        a.authorId = authorId;
        a.creation = new Date();
        articles.add(a);
        return a;
    }

    /** A new comment by this user on the article, as if posted now. */
    public Comment addComment(int articleId, int uid, String content) {
        Comment c = new Comment();
        c.id = ++commentSeq;
        c.articleId = articleId;
        c.uid = uid;
        c.content = content;
        c.creation = new Date();
        comments.add(c);
        return c;
    }
}
