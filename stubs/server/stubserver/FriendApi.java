// Part of the stand-in for the app's backend (which can't be had here): friends, groups and friend requests.
package stubserver;

import stubserver.Store.Friend;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Server.*;

class FriendApi {
    /** /user/friend/add/{userId}/{op}/{group}: op 1 asks to be friends (group -1 = 0), op 2 ends the friendship. */
    static Object add(Req r) {
        User me = r.me(), u = store.user(r.num(0));
        if (u == null || u == me) {
            throw new Fail(1, u == null ? "用户不存在" : "不能添加自己为好友");
        }
        Friend mine = store.friend(me.id, u.id), theirs = store.friend(u.id, me.id);
        if (r.num(1) == 2) {
            store.friends.remove(mine);
            store.friends.remove(theirs);
            return ok("msg", "删除成功");
        }
        if (mine != null) {
            throw new Fail(1, mine.pending ? "已发送过好友请求" : "已经是好友了");
        }
        boolean asked = theirs != null && theirs.pending;
        store.friends.add(new Friend(me.id, u.id, Math.max(r.num(2), 0), !asked));
        if (asked) {
            theirs.pending = false;
            return ok("msg", "添加好友成功");
        }
        return ok("msg", "好友请求已发送");
    }

    /** /user/friend/list/0/{group}/0/{validate}: validate 0 = friends in the group, 1 = requests to me; /0/0/0 = all friends. */
    static Object list(Req r) {
        User me = r.me();
        boolean requests = r.vars.length == 4 && r.num(3) == 1;
        List<Friend> l = new ArrayList<>();
        for (Friend f : store.friends) {
            if (requests ? f.fid == me.id && f.pending : f.uid == me.id && !f.pending && (r.vars.length < 4 || f.group == r.num(1))) {
                l.add(0, f);
            }
        }
        return page(r, l, f -> requests ? f.uid : f.fid, f -> {
            Map<String, Object> row = UserApi.row(store.user(requests ? f.uid : f.fid));
            row.put("isVlidata", requests ? 1 : 0);
            return row;
        });
    }

    /** /user/getviladata/{op}/{userId}/{group}: op 1 accepts the request from userId into group, op 2 refuses it. */
    static Object answer(Req r) {
        User me = r.me();
        Friend f = store.friend(r.num(1), me.id);
        if (f == null || !f.pending) {
            throw new Fail(1, "好友请求不存在");
        }
        if (r.num(0) == 2) {
            store.friends.remove(f);
            return ok("msg", "拒绝成功");
        }
        f.pending = false;
        store.friends.add(new Friend(me.id, f.uid, Math.max(r.num(2), 0), false));
        return ok("msg", "添加好友成功");
    }
}
