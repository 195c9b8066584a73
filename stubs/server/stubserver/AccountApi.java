// Part of the stand-in for the app's backend (which can't be had here): SMS code, register, login, profile, upload.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.User;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static stubserver.Server.*;

class AccountApi {
    static final Random RANDOM = new Random();
    /** The profile fields /user/update may set. */
    static final List<String> EDITABLE = Arrays.asList("age", "sex", "marriage", "country", "characters", "address",
            "industey", "education", "nationality", "priAlbum", "priWriting", "priLocation", "headUrl", "nickname",
            "identityCardUrl", "height", "religion", "signature", "contactPhone", "contactMail", "businessScope",
            "businessTime", "video");

    /** Type 1 asks for a code to register with, any other type for a code to a registered mobile. */
    static Object vcode(Req r) {
        String mobile = r.s("mobile");
        if (empty(mobile)) {
            throw new Fail(114, "发送失败");
        }
        boolean known = store.byMobile(mobile) != null;
        if (r.i("type", 1) == 1 && known) {
            throw new Fail(106, "该手机号已注册");
        }
        if (r.i("type", 1) != 1 && !known) {
            throw new Fail(107, "该手机号不存在");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.sms.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok();
    }

    static Object register(Req r) {
        String mobile = r.s("mobile");
        if (empty(mobile)) {
            throw new Fail(107, "手机号码不存在");
        }
        if (store.byMobile(mobile) != null) {
            throw new Fail(106, "手机号码已注册");
        }
        if (!r.var(0).equals(store.sms.get(mobile))) {
            throw new Fail(103, "验证码错误");
        }
        store.sms.remove(mobile);
        User u = store.addUser();
        u.mobile = mobile;
        u.username = r.s("username");
        u.passwd = r.s("passwd");
        u.nickname = r.has("nickname") ? r.s("nickname") : "";
        u.role = r.i("role", 1) == 2 ? 2 : 1;
        u.deviceId = r.s("deviceId");
        return ok();
    }

    /** Body {mobile, password}; answers the user's profile and starts a session. */
    static Object login(Req r) {
        User u = store.byMobile(r.s("mobile"));
        if (u == null) {
            throw new Fail(107, "该手机号未注册");
        }
        if (u.passwd == null || !u.passwd.equals(r.s("password"))) {
            throw new Fail(105, "密码错误");
        }
        r.login(u);
        return ok("data", profile(u, u));
    }

    /** Third-party login: finds or makes the user of this openId; the chat account is absId + a made-up password. */
    static Object qq(Req r) throws Exception {
        Map<String, String> f = r.form();
        String openId = f.get("openId");
        if (empty(openId)) {
            throw new Fail(1, "登陆失败");
        }
        User u = store.users.stream().filter(x -> openId.equals(x.openId)).findFirst().orElse(null);
        if (u == null) {
            u = store.addUser();
            u.openId = openId;
            u.role = 1;
            u.passwd = UUID.randomUUID().toString().substring(0, 8);
            u.nickname = f.get("userNameOther");
            u.headUrl = f.get("userIconUrl");
            u.sex = Integer.parseInt(f.getOrDefault("sex", "0"));
        }
        u.openToken = f.get("token");
        r.login(u);
        return ok("data", map("userId", u.id, "userName", u.absId, "nickName", u.nickname, "password", u.passwd,
                "userIconUrl", u.headUrl));
    }

    static Object logout(Req r) {
        store.sessions.remove(r.token());
        r.cookies.add(COOKIE + "=; Path=/; Max-Age=0");
        for (String host : store.hosts) {
            r.cookies.add(COOKIE + "=; Domain=" + host + "; Path=/; Max-Age=0");
        }
        return ok();
    }

    /** {userId} is 0 for the logged-in user, else an absId. */
    static Object info(Req r) {
        User u = r.var(0).equals("0") ? r.me() : store.byAbs(r.var(0));
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return ok("data", profile(u, r.user()));
    }

    /** The user's profile with its counters and the viewer's relations to him (is* = 1 when the viewer has done it). */
    static JsonObject profile(User u, User viewer) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("passwd");
        for (String kind : new String[]{"Bring", "Flower", "Follow"}) {
            String k = kind.toLowerCase();
            o.addProperty("in" + kind, store.in(k, u.id));
            o.addProperty("out" + kind, store.out(k, u.id));
            o.addProperty("is" + kind, viewer != null && store.mark(viewer.id, k, "u", u.id) != null ? 1 : 0);
        }
        o.addProperty("flower", store.in("flower", u.id));
        o.addProperty("isFriend", viewer != null && store.isFriend(viewer.id, u.id) ? 1 : 0);
        return o;
    }

    /** Sets the sent profile fields; country comes 0-based and is kept 1-based. Answers the coin balance. */
    static Object update(Req r) throws Exception {
        User u = r.me();
        String nick = r.s("nickname");
        if (!empty(nick) && store.users.stream().anyMatch(x -> x != u && nick.equals(x.nickname))) {
            throw new Fail(105, "该昵称已被使用");
        }
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (EDITABLE.contains(e.getKey())) {
                Field f = User.class.getField(e.getKey());
                f.set(u, GSON.fromJson(e.getValue(), f.getGenericType()));
            }
        }
        if (r.has("country")) {
            u.country++;
        }
        return ok("data", u.coins);
    }

    static Object upload(Req r) throws Exception {
        r.me();
        String[] part = r.part("file");
        if (part == null) {
            throw new Fail(1, "没有上传文件");
        }
        return ok("data", map("url", save(part[0], part[1].getBytes(ISO_8859_1))));
    }
}
