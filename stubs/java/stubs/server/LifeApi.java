/*
 * Part of the backend stand-in (see BackendServer): life-service merchants, the life circle (posts, comment
 * trees, likes and the notices they leave, unread count), repairs, complaints and real-name verification.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.nowMs;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.page;
import static stubs.server.BackendServer.params;
import static stubs.server.BackendServer.pick;
import static stubs.server.BackendServer.str;

final class LifeApi {
    private LifeApi() {
    }

    static void init(BackendServer s) {
        // ---------------------------------------------------------------- merchants (status 2 in review, 4 listed, 3 expired)
        s.on("/api/hotelServiceMerchant/addItem.do", false, r -> {
            if (!r.has("name") || !r.has("phone") || !r.has("firstCategor")) throw new Fail("请填写完整的服务信息");
            Map<String, Object> x = params(r);
            String id = s.id();
            x.putAll(m("id", id, "merchantId", id, "userId", r.uid(), "status", 2, "pic", r.s("pic"), "createTime", now()));
            s.add("merchant", x);
            return null;
        });
        s.on("/api/hotelServiceMerchant/list.do", true, r -> page(r, s.where("merchant", x -> num(x.get("status"), 0) == 4
                && str(x.get("name")).contains(r.s("name")) && any(r.s("firstCategor"), x.get("firstCategor"))
                && any(r.s("secondCategor"), x.get("secondCategor")))));
        s.on("/api/hotelServiceMerchant/detail.do", true, r -> s.need("merchant", "merchantId", r.s("merchantId"), "商家"));
        s.on("/api/hotelServiceMerchant/myList.do", false, r -> page(r, s.where("merchant", x -> r.uid().equals(x.get("userId"))
                && RentalApi.status(r, x, "status"))));

        // ---------------------------------------------------------------- life circle
        s.on("/api/dynamic/addItem.do", false, r -> {
            if (!r.has("content") && !r.has("pic") && !r.has("video")) throw new Fail("请输入内容或选择图片、视频");
            String id = s.id();
            return s.add("dynamic", m("id", id, "dynamicId", id, "userId", r.uid(), "content", r.s("content"), "pic", r.s("pic"),
                    "video", r.s("video"), "videoPic", r.s("videoPic"), "readNum", 0, "publishTime", nowMs(), "gmtCreated", now())).get("dynamicId");
        });
        s.on("/api/dynamic/list.do", true, r -> page(r, posts(s, r, s.t("dynamic"))));
        s.on("/api/dynamic/detail.do", true, r -> {
            Map<String, Object> d = s.need("dynamic", "dynamicId", r.s("dynamicId"), "动态");
            d.put("readNum", (long) num(d.get("readNum"), 0) + 1);
            return posts(s, r, java.util.Collections.singletonList(d)).get(0);
        });
        s.on("/api/dynamic/delete.do", false, r -> {
            Map<String, Object> d = s.need("dynamic", "dynamicId", r.s("dynamicId"), "动态");
            if (!r.uid().equals(d.get("userId"))) throw new Fail("只能删除自己的动态");
            s.t("dynamic").remove(d);
            for (String t : new String[]{"dynamicComment", "dynamicVant", "dynamicMsg"}) s.t(t).removeIf(x -> d.get("dynamicId").equals(x.get("dynamicId")));
            return null;
        });
        s.on("/api/dynamic/myList.do", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : s.mine(r, "dynamic"))
                out.add(pick(d, "dynamicId", "content", "gmtCreated", "pic", "video", "videoPic", "publishTime"));
            return page(r, out);
        });
        s.on("/api/dynamicComment/list.do", true, r -> page(r, comments(s, r.s("dynamicId"), true)));
        s.on("/api/dynamicComment/comment.do", false, r -> {
            Map<String, Object> d = s.need("dynamic", "dynamicId", r.s("dynamicId"), "动态");
            if (!r.has("content")) throw new Fail("请输入评论内容");
            Map<String, Object> to = r.has("replyId") ? s.need("dynamicComment", "id", r.s("replyId"), "评论") : null;
            Map<String, Object> c = m("id", s.id(), "dynamicId", d.get("dynamicId"), "userId", r.uid(), "userName", r.user.get("name"),
                    "userHeader", r.user.get("avatar"), "content", r.s("content"), "replyId", r.s("replyId"),
                    "parentId", to == null ? "" : str(to.get("parentId")).isEmpty() ? to.get("id") : to.get("parentId"),
                    "toUserId", to == null ? "" : to.get("userId"), "toUserName", to == null ? "" : to.get("userName"),
                    "publishTime", nowMs(), "gmtCreated", now(), "_read", to == null || r.uid().equals(to.get("userId")));
            s.add("dynamicComment", c);
            if (to == null) notice(s, r, d, 1, r.s("content"));
            return null;
        });
        s.on("/api/dynamicComment/myReply.do", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.where("dynamicComment", c -> r.uid().equals(c.get("toUserId")) && !r.uid().equals(c.get("userId")))) {
                Map<String, Object> v = pick(c, "dynamicId", "content", "toUserName", "userName", "userHeader", "publishTime");
                v.putAll(m("commentContent", c.get("content"), "level", 2, "read", Boolean.TRUE.equals(c.get("_read"))));
                v.putAll(about(s, c.get("dynamicId")));
                out.add(v);
                c.put("_read", true);
            }
            return page(r, out);
        });
        s.on("/api/dynamicMsg/list.do", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : s.where("dynamicMsg", x -> r.uid().equals(x.get("toUserId")))) {
                Map<String, Object> v = new LinkedHashMap<>(x);
                v.putAll(about(s, x.get("dynamicId")));
                out.add(v);
                x.put("read", true);
            }
            return page(r, out);
        });
        s.on("/api/dynamicMsg/unreadNum.do", false, r -> s.where("dynamicMsg", x -> r.uid().equals(x.get("toUserId")) && !Boolean.TRUE.equals(x.get("read"))).size()
                + s.where("dynamicComment", c -> r.uid().equals(c.get("toUserId")) && !Boolean.TRUE.equals(c.get("_read"))).size());
        s.on("/api/dynamicVant/addOrCancel.do", false, r -> {
            Map<String, Object> d = s.need("dynamic", "dynamicId", r.s("dynamicId"), "动态");
            if (s.t("dynamicVant").removeIf(v -> d.get("dynamicId").equals(v.get("dynamicId")) && r.uid().equals(v.get("userId")))) return false;
            s.add("dynamicVant", m("id", s.id(), "dynamicId", d.get("dynamicId"), "userId", r.uid(), "userName", r.user.get("name"), "createTime", now()));
            notice(s, r, d, 3, "");
            return true;
        });
        s.on("/api/dynamicReport/addItem.do", false, r -> {
            s.need("dynamic", "dynamicId", r.s("dynamicId"), "动态");
            if (!r.has("content")) throw new Fail("请填写举报内容");
            return s.add("dynamicReport", params(r)).put("userId", r.uid());
        });

        // ---------------------------------------------------------------- repairs and complaints
        s.on("/api/hotelHouseRepair/addItem.do", false, r -> {
            if (!r.has("villageName") || !r.has("repairDesc") || !r.has("phone")) throw new Fail("请填写完整的报修信息");
            Map<String, Object> x = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : r.p.entrySet()) x.put(e.getKey(), str(e.getValue()));
            String id = s.id();
            x.putAll(m("id", id, "repairId", id, "userId", r.uid(), "status", "0", "createTime", now(), "updateTime", ""));
            s.add("repair", x);
            return null;
        });
        s.on("/api/hotelHouseRepair/list.do", false, r -> page(r, s.mine(r, "repair")));
        s.on("/api/hotelHouseRepair/detail.do", false, r -> s.mine(r, "repair", "repairId", r.s("repairId"), "报修"));
        s.on("/api/hotelRecommend/addItem.do", false, r -> {
            if (!r.has("content")) throw new Fail("请填写内容");
            Map<String, Object> x = params(r);
            x.putAll(m("id", s.id(), "userId", r.uid(), "createTime", now()));
            return s.add("recommend", x).get("id");
        });

        // ---------------------------------------------------------------- real-name verification
        s.on("/api/homestayQualification/auth.do", false, r -> {
            if (!r.has("realName") || !r.s("idCard").matches(BackendServer.ID_CARD)) throw new Fail("请填写正确的姓名和身份证号");
            if (!r.has("idCardImgBefore") || !r.has("idCardImgAfter")) throw new Fail("请上传身份证正反面照片");
            r.user.putAll(pick(r.p, "realName", "idCard", "idCardImgBefore", "idCardImgAfter"));
            r.user.put("auth", true);
            return null;
        });
        s.on("/api/homestayQualification/queryAuth.do", false, r -> {
            Map<String, Object> v = pick(r.user, "auth", "realName", "idCard", "idCardImgBefore", "idCardImgAfter");
            v.putIfAbsent("auth", false);
            return v;
        });
    }

    /** Empty wanted list matches all; otherwise one wanted id must be in the row's comma list. */
    private static boolean any(String wanted, Object have) {
        if (wanted.isEmpty()) return true;
        List<String> ids = java.util.Arrays.asList(str(have).split(","));
        for (String w : wanted.split(",")) if (ids.contains(w.trim())) return true;
        return false;
    }

    private static List<Map<String, Object>> posts(BackendServer s, Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) {
            Map<String, Object> v = new LinkedHashMap<>(d);
            Map<String, Object> u = s.find("user", "userId", d.get("userId"));
            v.put("userName", u == null ? "" : u.get("name"));
            v.put("userHeader", u == null ? "" : u.get("avatar"));
            List<Map<String, Object>> vants = s.where("dynamicVant", x -> d.get("dynamicId").equals(x.get("dynamicId")));
            v.put("dynamicVantResults", vants);
            v.put("likeNum", vants.size());
            v.put("vant", r.user != null && !BackendServer.filter(vants, x -> r.uid().equals(x.get("userId"))).isEmpty());
            v.put("dynamicCommentResults", comments(s, d.get("dynamicId"), false));
            out.add(v);
        }
        return out;
    }

    /** A post's first-level comments, each with its replies under childs (newest first, or oldest first). */
    private static List<Map<String, Object>> comments(BackendServer s, Object dynamicId, boolean oldestFirst) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.where("dynamicComment", c -> dynamicId.equals(c.get("dynamicId")) && str(c.get("parentId")).isEmpty())) {
            List<Map<String, Object>> kids = s.where("dynamicComment", k -> c.get("id").equals(k.get("parentId")));
            if (oldestFirst) java.util.Collections.reverse(kids);
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.put("childs", m("count", kids.size(), "data", kids));
            out.add(v);
        }
        return out;
    }

    /** The post a notice is about: its first picture (or its text) and the picture URL. */
    private static Map<String, Object> about(BackendServer s, Object dynamicId) {
        Map<String, Object> d = s.find("dynamic", "dynamicId", dynamicId);
        String pic = d == null ? "" : str(d.get("pic")).split(",")[0];
        return m("dynamicContent", pic.isEmpty() ? d == null ? "" : str(d.get("content")) : pic, "dynamicPicUrl", pic);
    }

    /** A like (level 3) or comment (level 1) notice for the post's author. */
    private static void notice(BackendServer s, Req r, Map<String, Object> d, int level, String text) {
        if (r.uid().equals(d.get("userId"))) return;
        s.add("dynamicMsg", m("id", s.id(), "toUserId", d.get("userId"), "userId", r.uid(), "userName", r.user.get("name"),
                "userHeader", r.user.get("avatar"), "dynamicId", d.get("dynamicId"), "level", level, "commentContent", text,
                "publishTime", nowMs(), "read", false));
    }
}
