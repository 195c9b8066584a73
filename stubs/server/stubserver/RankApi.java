// Part of the stand-in for the app's backend (which can't be had here): rankings.
package stubserver;

import stubserver.Store.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Server.*;

class RankApi {
    /**
     * scope 1 everyone, 2 the viewer and his friends. type: 1 荣誉 (all received likes, flowers, followers,
     * comments), 2 人气 (likes), 3 魅力 (flowers), 4 关注 (followers), 5 明星 (comments on his articles),
     * 6 网红 (likes and flowers), 7 达人 (publications), 8 富豪 (coins). data.ranking is the viewer's place, or -1.
     */
    @SuppressWarnings("unchecked")
    static Object rank(Req r, int scope, int type) {
        User me = r.me();
        Map<User, Long> score = new HashMap<>();
        List<User> l = store.users.stream().filter(u -> scope == 2 ? u == me || store.isFriend(me.id, u.id) : u.role == 1 || u.role == 2)
                .collect(Collectors.toList());
        for (User u : l) {
            long bring = store.in("bring", u.id), flower = store.in("flower", u.id), follow = store.in("follow", u.id), comments = store.commentsOn(u.id);
            long[] byType = {bring + flower + follow + comments, bring, flower, follow, comments, bring + flower,
                    store.articles.stream().filter(a -> a.authorId == u.id).count(), u.coins};
            score.put(u, byType[type - 1]);
        }
        l.sort((x, y) -> score.get(x).equals(score.get(y)) ? x.id - y.id : Long.compare(score.get(y), score.get(x)));
        Map<String, Object> res = page(r, l, u -> u.id, UserApi::row);
        ((Map<String, Object>) res.get("data")).put("ranking", l.contains(me) ? l.indexOf(me) + 1 : -1);
        return res;
    }
}
