// Part of the stand-in for the app's backend (which can't be had here): likes, flowers, follows, user lists.
package stubserver;

import stubserver.Store.Comment;
import stubserver.Store.Mark;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Server.*;

class UserApi {
    /** Lower bounds of the client's age brackets 0-7, and the end of the last one. */
    static final int[] AGES = {10, 18, 22, 26, 31, 36, 41, 61, 101};

    /** A user as the client's list rows (FriendsModel.RowsBean, article author, comment cuser). */
    static Map<String, Object> row(User u) {
        return map("id", u.id, "absId", u.absId, "nickname", u.nickname, "mobile", u.mobile, "headUrl", u.headUrl,
                "role", u.role, "sex", u.sex, "vipLevel", u.vipLevel, "inBring", store.in("bring", u.id),
                "inFollow", store.in("follow", u.id), "inFlower", store.in("flower", u.id),
                "commentNum", store.commentsOn(u.id), "coins", u.coins, "age", u.age, "creation", u.creation);
    }

    /** Op 1 marks the target (once), op 2 takes the mark back. */
    static Object react(Req r, String kind, String on, int id, int op) {
        User me = r.me();
        String verb = kind.equals("bring") ? "点赞" : kind.equals("flower") ? "送花" : kind.equals("collect") ? "收藏" : "关注";
        if (store.owner(on, id) == 0) {
            throw new Fail(1, "对象不存在");
        }
        if (kind.equals("follow") && id == me.id) {
            throw new Fail(1, "不能关注自己");
        }
        Mark m = store.mark(me.id, kind, on, id);
        if (op == 1 && m == null) {
            store.marks.add(new Mark(me.id, kind, on, id));
            return ok("msg", verb + "成功");
        }
        if (op == 2 && m != null) {
            store.marks.remove(m);
            return ok("msg", "取消" + verb + "成功");
        }
        throw new Fail(1, op == 1 ? "已经" + verb + "过了" : "还没有" + verb);
    }

    /** Kind 0: people and companies not yet friends; kind 1: people; kind 2: companies. Newest users first. */
    static Object recommend(Req r) {
        User v = r.user();
        int kind = r.num(0);
        return users(r, u -> u != v && (kind == 0 ? (u.role == 1 || u.role == 2) && (v == null || store.friend(v.id, u.id) == null)
                : u.role == kind) && filters(r, u));
    }

    /** type 0 any, 1 people, 2 companies; stringKey in the nickname or mobile. */
    static Object search(Req r) {
        String key = r.has("stringKey") ? r.s("stringKey").trim() : "";
        int type = r.i("type", 0);
        return users(r, u -> (type == 0 || u.role == type) && ((u.nickname + "\n" + u.mobile).contains(key)) && filters(r, u));
    }

    /** The optional sex, age bracket, address, industey and character filters. */
    static boolean filters(Req r, User u) {
        if (r.has("sex") && u.sex != r.i("sex", 0) || r.has("address") && u.address != r.i("address", 0)
                || r.has("industey") && u.industey != r.i("industey", 0) || r.has("character") && u.characters != r.i("character", 0)) {
            return false;
        }
        if (r.has("age")) {
            if (u.age == null) {
                return false;
            }
            Calendar birth = Calendar.getInstance(), now = Calendar.getInstance();
            birth.setTime(u.age);
            int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) - (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
            return years >= AGES[r.i("age", 0)] && years < AGES[r.i("age", 0) + 1];
        }
        return true;
    }

    static Map<String, Object> users(Req r, Predicate<User> p) {
        List<User> l = store.users.stream().filter(p).collect(Collectors.toList());
        l.sort((x, y) -> y.id - x.id);
        return page(r, l, u -> u.id, UserApi::row);
    }

    /** {userId} of the footprint and follow lists: 0 = the logged-in user, else an absId. */
    static User target(Req r) {
        User u = r.var(1).equals("0") ? r.me() : store.byAbs(r.var(1));
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    /** n: 1 whom he liked, 2 who liked him, 3 whom he sent flowers, 4 who sent him flowers, 5 whom he commented on, 6 who commented on him. */
    static Object footer(Req r) {
        User u = target(r);
        int n = r.num(0);
        boolean his = n % 2 == 1;
        Set<Integer> ids = new LinkedHashSet<>();
        if (n >= 5) {
            for (int k = store.comments.size() - 1; k >= 0; k--) {
                Comment c = store.comments.get(k);
                int author = store.owner("a", c.articleId);
                if (his ? c.uid == u.id : author == u.id) {
                    ids.add(his ? author : c.uid);
                }
            }
        } else {
            marked(n <= 2 ? "bring" : "flower", u, his, ids);
        }
        return listed(r, ids);
    }

    /** n: 1 whom he follows, 2 who follows him. */
    static Object follows(Req r) {
        Set<Integer> ids = new LinkedHashSet<>();
        marked("follow", target(r), r.num(0) == 1, ids);
        return listed(r, ids);
    }

    /** Adds, last first, the owners of what u marked (his) or those who marked what u owns. */
    static void marked(String kind, User u, boolean his, Set<Integer> ids) {
        for (int k = store.marks.size() - 1; k >= 0; k--) {
            Mark m = store.marks.get(k);
            int owner = store.owner(m.on, m.id);
            if (m.kind.equals(kind) && (his ? m.uid == u.id : owner == u.id)) {
                ids.add(his ? owner : m.uid);
            }
        }
    }

    static Map<String, Object> listed(Req r, Set<Integer> ids) {
        List<User> l = new ArrayList<>();
        for (int id : ids) {
            if (store.user(id) != null) {
                l.add(store.user(id));
            }
        }
        return page(r, l, u -> u.id, UserApi::row);
    }
}
