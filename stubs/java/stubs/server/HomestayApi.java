/*
 * Part of the backend stand-in (see BackendServer): homestays (the landlord's draft wizard, browsing with
 * prices and discounts for the dates, favourites, browse records, reviews), bookings with their guests and
 * order states, and e-invoices for paid bookings. Paying never marks an order paid here.
 */
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.meters;
import static stubs.server.BackendServer.money;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.page;
import static stubs.server.BackendServer.pick;
import static stubs.server.BackendServer.str;

/**
 * Registers the homestay, booking, check-in guest and invoice routes on the BackendServer passed
 * to init, and keeps all state as maps in that server's tables. Most landlord routes edit one
 * draft homestay per user, which draft creates with defaults, and list.do shows it only after
 * publish sets status 1. A night costs the holiday price on Fridays and Saturdays when one is set,
 * otherwise the base price; the cheapest applicable discount rule's factor scales that, and the
 * rooms free for a stay are the fewest left on any night after orders in a holding status. The
 * status routes for buyers and sellers go through move, which refuses a change unless the order is
 * in one of the listed statuses. The order and invoice lists first run checkOut, so checked-in
 * stays whose end date has come show as status 2.
 */
final class HomestayApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Orders that hold a room. */
    private static final List<Integer> HOLDING = Arrays.asList(0, 11, 1, 22);

    private HomestayApi() {
    }

    static void init(BackendServer s) {
        for (Map<String, Object> h : s.t("homestay")) defaults(h);
        // ---------------------------------------------------------------- the landlord's draft (one per landlord)
        s.on("/api/homestayInfo/getHomeStayInfo.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            Map<String, Object> v = new LinkedHashMap<>(h);
            v.put("favourableResults", rules(s, h));
            v.put("list", quals(s, h));
            return v;
        });
        s.on("/api/homestayInfo/fillInCondition.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            return m("houseDesc", filled(h, "homeTitle"), "houseInfo", filled(h, "rentTypeId"), "houseAdress", filled(h, "villageName"),
                    "facility", h.containsKey("_facility"), "vido", filled(h, "houseExteriorPic"), "price", filled(h, "basePrice"),
                    "discount", !rules(s, h).isEmpty(), "require", h.containsKey("_require"),
                    "qualification", !quals(s, h).isEmpty());
        });
        s.on("/api/homestayInfo/addTitleAndDesc.do", false, r -> {
            if (!r.has("homeTitle")) throw new Fail("请填写房源标题");
            draft(s, r).putAll(pick(r.p, "homeTitle", "homeDesc"));
            return null;
        });
        s.on("/api/homestayInfo/addHomeStayInfo.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            Map<?, ?> beds;
            try {
                beds = r.has("bedTypeJson") ? s.gson.fromJson(r.s("bedTypeJson"), Map.class) : new LinkedHashMap<>();
            } catch (Exception e) {
                throw new Fail("床型格式不正确");
            }
            int bedNum = 0;
            for (Object n : beds.values()) bedNum += (int) num(n, 0);
            h.putAll(pick(r.p, "houseArea", "houseTypeId", "liveNum", "parlourNum", "remainNum", "rentTypeId", "rootNum", "toiletNum", "toiletType"));
            h.put("bedType", r.s("bedTypeJson"));
            h.put("bedNum", bedNum);
            h.put("rentTypeStr", configName(s, 0, r.s("rentTypeId")));
            h.put("houseType", configName(s, 1, r.s("houseTypeId")));
            return null;
        });
        s.on("/api/homestayInfo/addHomeStayAddress.do", false, r -> {
            if (!r.has("villageName") || r.d("x", 0) == 0 || r.d("y", 0) == 0) throw new Fail("请选择房源位置");
            draft(s, r).putAll(pick(r.p, "addressDetail", "houseNumber", "villageName", "x", "y"));
            return null;
        });
        s.on("/api/homestayInfo/addHomeStayConveniences.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            for (String k : new String[]{"houseFacilities", "electric", "bathroom", "kitchen", "service"}) h.put(k, r.s(k));
            h.put("_facility", true);
            return null;
        });
        s.on("/api/homestayInfo/addHomeStayPic.do", false, r -> {
            if (!r.has("houseExteriorPic")) throw new Fail("请上传房源照片");
            Map<String, Object> h = draft(s, r);
            for (String k : new String[]{"houseVideo", "houseExteriorPic", "houseDetailPic", "houseVideoPic"}) h.put(k, r.s(k));
            return null;
        });
        s.on("/api/homestayInfo/addHomeStayPrice.do", false, r -> {
            if (r.d("basePrice", 0) <= 0) throw new Fail("请填写房源价格");
            Map<String, Object> h = draft(s, r);
            h.putAll(pick(r.p, "basePrice", "holidayPrice", "unsubscribe"));
            h.put("sanitationFee", r.d("sanitationFee", -1) < 0 ? "0" : r.s("sanitationFee"));
            return null;
        });
        s.on("/api/homestayInfo/addBaseRequire.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            for (String k : new String[]{"claim", "earliestTime", "latestTime", "latestOutTime", "remark"}) if (r.p.containsKey(k)) h.put(k, r.s(k));
            h.put("_require", true);
            return null;
        });
        s.on("/api/homestayQualification/addItem.do", false, r -> {
            if (!r.has("fileUrl")) throw new Fail("请上传资质照片");
            Map<String, Object> h = draft(s, r);
            s.t("qualification").removeIf(q -> h.get("homestayId").equals(q.get("homestayId")) && r.s("type").equals(str(q.get("type"))));
            String id = s.id();
            return s.add("qualification", m("id", id, "qualificationId", id, "homestayId", h.get("homestayId"), "fileUrl", r.s("fileUrl"),
                    "type", r.i("type", 3), "createTime", now()));
        });
        s.on("/api/homestayFavourable/addItem.do", false, r -> {
            if (r.arr == null) throw new Fail("优惠设置为空");
            Map<String, Object> h = draft(s, r);
            List<Object> types = new ArrayList<>();
            for (Object o : r.arr) types.add((int) num(((Map<?, ?>) o).get("type"), 0));
            s.t("favourable").removeIf(f -> h.get("homestayId").equals(f.get("homestayId")) && types.contains((int) num(f.get("type"), 0)));
            for (Object o : r.arr) {
                Map<?, ?> e = (Map<?, ?>) o;
                double d = num(e.get("discount"), -1);
                if (d <= 0 || d >= 10) continue;
                String id = s.id();
                s.t("favourable").add(m("id", id, "favourableId", id, "homestayId", h.get("homestayId"), "type", (int) num(e.get("type"), 0),
                        "condition", str(e.get("condition")), "discount", d, "open", Boolean.TRUE.equals(e.get("open")) || "true".equals(e.get("open")),
                        "isDelete", false, "creatorId", r.uid(), "createTime", now()));
            }
            return null;
        });
        s.on("/api/homestayFavourable/delete.do", false, r -> {
            Map<String, Object> h = r.has("homestayId") ? s.need("homestay", "homestayId", r.s("homestayId"), "房源") : draft(s, r);
            if (!r.uid().equals(h.get("landlordUser"))) throw new Fail("房源不存在");
            int type = r.i("type", 0);
            return s.t("favourable").removeIf(f -> h.get("homestayId").equals(f.get("homestayId"))
                    && (num(f.get("type"), 0) == type || type == 3 && num(f.get("type"), 0) == 4));
        });
        s.on("/api/homestayInfo/publish.do", false, r -> {
            Map<String, Object> h = draft(s, r);
            for (String k : new String[]{"homeTitle", "rentTypeId", "villageName", "houseExteriorPic", "basePrice"})
                if (!filled(h, k)) throw new Fail("请先完善房源信息");
            h.put("status", 1);
            h.put("updateTime", now());
            return null;
        });

        // ---------------------------------------------------------------- browsing
        s.on("/api/homestayInfo/list.do", true, r -> {
            LocalDate start = date(r.s("startDate"), LocalDate.now()), end = date(r.s("endDate"), start.plusDays(1));
            double km = r.d("distance", 0), min = r.d("minPrice", 0), max = r.d("maxPrice", 0);
            int fav = r.i("favourableType", 0);
            String q = r.s("homeTitle");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : s.where("homestay", h -> num(h.get("status"), 0) == 1)) {
                if (!q.isEmpty() && !(str(h.get("homeTitle")) + h.get("villageName") + h.get("addressDetail")).contains(q)) continue;
                if (r.has("rootNum") && num(h.get("rootNum"), 0) != r.d("rootNum", 0)) continue;
                int free = available(s, h, start, end);
                if (free < 1) continue;
                List<Map<String, Object>> fs = rules(s, h);
                Map<String, Object> best = null;
                double factor = 1;
                for (Map<String, Object> f : fs) {
                    double ff = factor(s, h, f, start, end);
                    if (ff < factor) {
                        factor = ff;
                        best = f;
                    }
                }
                Map<String, Object> typed = null;
                for (Map<String, Object> f : fs) {
                    int t = (int) num(f.get("type"), 0);
                    if (t == fav || fav == 3 && t == 4 && Boolean.TRUE.equals(f.get("open"))) typed = f;
                }
                if (fav > 0 && typed == null) continue;
                double base = night(h, start), price = Math.round(base * factor * 100) / 100.0;
                if (price < min || max > 0 && price > max) continue;
                Map<String, Object> v = card(s, h);
                v.put("remainNum", free);
                v.put("price", money(price));
                if (best != null) {
                    Map<String, Object> shown = new LinkedHashMap<>(best);
                    shown.put("favourablePrice", money(base));
                    v.put("homestayFavourableResult", shown);
                }
                if (r.has("x") && r.has("y")) {
                    long d = meters(r.d("x", 0), r.d("y", 0), num(h.get("x"), 0), num(h.get("y"), 0));
                    if (km > 0 && d > km * 1000) continue;
                    v.put("distance", d);
                }
                out.add(v);
            }
            return page(r, out);
        });
        s.on("/api/homestayInfo/getHomeStayInfoById.do", true, r -> {
            Map<String, Object> h = s.need("homestay", "homestayId", r.s("homestayId"), "民宿");
            Map<String, Object> v = card(s, h);
            List<Map<String, Object>> comments = s.where("homestayComment", c -> h.get("homestayId").equals(c.get("homestayId")));
            Map<String, Object> grades = m("total", comments.size());
            for (String g : new String[]{"totalGrade", "serviceGrade", "facilitiesGrade", "positionGrade", "hygieneGrade"})
                grades.put(g, grade(comments, g));
            v.put("commentGradeResult", grades);
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map<String, Object> c : comments.subList(0, Math.min(3, comments.size())))
                infos.add(pick(c, "content", "img", "name", "photo", "totalGrade", "userId"));
            v.put("commentInfos", infos);
            List<Map<String, Object>> stay = new ArrayList<>();
            for (Map<String, Object> f : rules(s, h))
                if (num(f.get("type"), 0) == 1 && num(f.get("condition"), -1) >= 0) stay.add(f);
            v.put("favourableResults", stay);
            v.put("list", quals(s, h));
            v.put("collection", r.user != null && collect(s, r.uid(), h.get("homestayId")) != null);
            if (r.user != null) {
                // one record per homestay: a new visit moves it to the top and keeps its id
                Map<String, Object> rec = null;
                for (Map<String, Object> x : s.t("homestayRecord")) if (r.uid().equals(x.get("userId")) && h.get("homestayId").equals(x.get("homestayId"))) rec = x;
                s.t("homestayRecord").remove(rec);
                s.add("homestayRecord", rec != null ? rec : m("id", s.id(), "userId", r.uid(), "homestayId", h.get("homestayId"))).put("gmtCreated", now());
            }
            return v;
        });
        s.on("/api/homestayInfo/landor/home.do", true, r -> {
            String uid = r.has("userId") ? r.s("userId") : r.uid();
            if (uid.isEmpty()) throw new Fail(302, "请先登录");
            Map<String, Object> u = s.need("user", "userId", uid, "房东");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : s.where("homestay", h -> uid.equals(h.get("landlordUser")) && num(h.get("status"), 0) == 1)) {
                Map<String, Object> c = pick(h, "homestayId", "homeTitle", "houseExteriorPic", "rentTypeStr", "remainNum", "liveNum");
                c.put("price", money(night(h, LocalDate.now())));
                list.add(c);
            }
            Map<String, Object> user = pick(u, "name", "avatar", "auth", "userId");
            user.put("homeStayNum", list.size());
            return m("list", page(r, list), "user", user);
        });
        s.on("/api/homestayInfo/checkQuantity.do", false, r -> {
            Map<String, Object> h = s.need("homestay", "homestayId", r.s("homestayId"), "民宿");
            LocalDate start = date(r.s("startDate"), null), end = date(r.s("endDate"), null);
            if (start == null || end == null || !end.isAfter(start)) throw new Fail("请选择正确的入住日期");
            return m("date", r.s("startDate"), "hasQuantity", available(s, h, start, end) >= Math.max(1, r.i("needQuantity", 1)));
        });
        s.on("/api/homestayCollect/addItem.do", false, r -> {
            s.need("homestay", "homestayId", r.s("homestayId"), "民宿");
            if (collect(s, r.uid(), r.s("homestayId")) == null)
                s.add("homestayCollect", m("id", s.id(), "userId", r.uid(), "homestayId", r.s("homestayId"), "gmtCreated", now()));
            return null;
        });
        s.on("/api/homestayCollect/delete.do", false, r -> s.t("homestayCollect").remove(collect(s, r.uid(), r.s("homestayId"))));
        s.on("/api/homestayCollect/list.do", false, r -> page(r, joined(s, s.mine(r, "homestayCollect"))));
        s.on("/api/homestayRecords/list.do", false, r -> page(r, joined(s, s.mine(r, "homestayRecord"))));
        s.on("/api/homestayRecords/delete.do", false, r -> s.t("homestayRecord").removeIf(x -> r.uid().equals(x.get("userId")) && r.s("id").equals(x.get("id"))));
        s.on("/api/homestayComment/list.do", true, r -> page(r, s.where("homestayComment", c -> r.s("homestayId").equals(c.get("homestayId")))));
        s.on("/api/homestayComment/addItem.do", false, r -> {
            Map<String, Object> o = myOrder(s, r);
            if (num(o.get("orderStatus"), 0) != 2) throw new Fail("该订单当前不可评价");
            if (!r.has("content")) throw new Fail("请填写评价内容");
            Map<String, Object> c = pick(r.p, "content", "totalGrade", "serviceGrade", "facilitiesGrade", "positionGrade", "hygieneGrade");
            c.putAll(m("id", s.id(), "userId", r.uid(), "homestayId", o.get("homestayId"), "orderNo", o.get("orderNo"), "img", r.s("img"),
                    "name", r.user.get("name"), "photo", r.user.get("avatar"), "gmtCreated", now()));
            s.add("homestayComment", c);
            o.put("orderStatus", 21);
            return null;
        });

        // ---------------------------------------------------------------- booking
        s.on("/api/homestayOrder/queryByDate.do", false, r -> {
            Map<String, Object> h = s.need("homestay", "homestayId", r.s("homestayId"), "民宿");
            return quote(s, h, dates(r, "startCreated", "endCreated"), Math.max(1, r.i("num", 1)));
        });
        s.on("/api/homestayOrder/addItem.do", false, r -> {
            Map<String, Object> h = s.need("homestay", "homestayId", r.s("homestayId"), "民宿");
            LocalDate[] d = dates(r, "startTime", "endTime");
            int n = Math.max(1, r.i("num", 1));
            if (available(s, h, d[0], d[1]) < n) throw new Fail("该房源不足");
            Map<String, Object> p = s.need("orderPeople", "id", r.s("peopleId"), "入住人");
            if (!r.s("phone").matches("1\\d{10}")) throw new Fail("请填写正确的手机号");
            Map<String, Object> q = quote(s, h, d, n);
            double pay = num(q.get("payAmount"), 0);
            String orderNo = "M" + now().replaceAll("\\D", "").substring(0, 8) + s.id();
            s.add("homestayOrder", m("id", s.id(), "orderNo", orderNo, "orderStatus", 0, "userId", r.uid(), "sellerId", h.get("landlordUser"),
                    "homestayId", h.get("homestayId"), "startTime", d[0].toString(), "endTime", d[1].toString(),
                    "dayNum", String.valueOf(d[1].toEpochDay() - d[0].toEpochDay()), "num", n, "peopleNum", r.s("peopleNum"),
                    "phone", r.s("phone"), "peopleId", r.s("peopleId"), "orderPeople", pick(p, "name", "idCard", "phone"),
                    "payAmount", money(pay), "sanitationFee", h.get("sanitationFee"), "sellerAmount", money(pay * 0.95),
                    "platformAmount", money(pay - Math.round(pay * 95) / 100.0), "gmtCreated", now().substring(0, 16),
                    "payInfoEntity", pick(q, "totalAmount", "freeAmount", "homestayPriceResult")));
            return orderNo;
        });
        s.on("/api/homestayOrder/pay.do", false, r -> {
            Map<String, Object> o = myOrder(s, r);
            if (num(o.get("orderStatus"), 0) != 0) throw new Fail("订单状态已变更，无需支付");
            return RentalApi.pay(s, str(o.get("orderNo")), num(o.get("payAmount"), 0), r.s("payType"), "民宿预订");
        });
        s.on("/api/homestayOrder/list.do", false, r -> orders(s, r, "userId"));
        s.on("/api/homestayOrder/sellerList.do", false, r -> orders(s, r, "sellerId"));
        s.on("/api/homestayOrder/cancal", false, r -> move(myOrder(s, r), 4, 0));
        s.on("/api/homestayOrder/refund.do", false, r -> move(myOrder(s, r), 3, 11, 1, 22));
        s.on("/api/homestayOrder/delete.do", false, r -> myOrder(s, r).put("_userDeleted", true));
        s.on("/api/homestayOrder/sure.do", false, r -> move(sellerOrder(s, r), 1, 11));
        s.on("/api/homestayOrder/sureIn.do", false, r -> move(sellerOrder(s, r), 22, 1));
        s.on("/api/homestayOrder/cancal.do", false, r -> move(sellerOrder(s, r), 44, 11, 1));

        // ---------------------------------------------------------------- check-in guests
        s.on("/api/homestayOrderPeople/list.do", false, r -> s.mine(r, "orderPeople"));
        s.on("/api/homestayOrderPeople/addItem.do", false, r -> s.add("orderPeople", guest(r, m("id", s.id(), "userId", r.uid()))));
        s.on("/api/homestayOrderPeople/editItem.do", false, r -> guest(r, s.mine(r, "orderPeople", "id", r.s("id"), "入住人")));
        s.on("/api/homestayOrderPeople/delete.do", false, r -> s.t("orderPeople").remove(s.mine(r, "orderPeople", "id", r.s("id"), "入住人")));

        // ---------------------------------------------------------------- invoices
        s.on("/api/invoice/orderList.do", false, r -> page(r, invoiceable(s, r)));
        s.on("/api/invoice/addItem.do", false, r -> {
            List<String> nos = Arrays.asList(r.s("orderNos").split(","));
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Map<String, Object> o : invoiceable(s, r)) if ("true".equals(r.s("all")) || nos.contains(str(o.get("orderNo")))) picked.add(o);
            if (picked.isEmpty()) throw new Fail("请选择开票订单");
            if (!r.s("email").contains("@")) throw new Fail("请填写正确的邮箱");
            if (!r.has("invoiceTitle")) throw new Fail("请填写发票抬头");
            double sum = 0;
            String id = s.id();
            for (Map<String, Object> o : picked) {
                sum += num(o.get("payAmount"), 0);
                s.find("homestayOrder", "orderNo", o.get("orderNo")).put("invoiceId", id);
            }
            s.add("invoice", m("id", id, "invoiceId", id, "userId", r.uid(), "invoiceStatus", 1, "titleType", r.i("titleType", 2), "open", false,
                    "invoiceTitle", r.s("invoiceTitle"), "taxNumbe", r.s("taxNumbe"), "invoiceContent", r.s("invoiceContent"),
                    "invoiceAmount", money(sum), "email", r.s("email"), "orderNum", String.valueOf(picked.size()), "createTime", now()));
            return null;
        });
        s.on("/api/invoice/list.do", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : s.mine(r, "invoice")) {
                Map<String, Object> v = new LinkedHashMap<>(i);
                v.put("overDate", date(str(i.get("createTime")).substring(0, 10), LocalDate.now()).plusDays(90).isBefore(LocalDate.now()));
                out.add(v);
            }
            return page(r, out);
        });
        s.on("/api/invoice/detail.do", false, r -> {
            Map<String, Object> i = s.mine(r, "invoice", "invoiceId", r.s("invoiceId"), "发票");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : s.where("homestayOrder", o -> i.get("invoiceId").equals(o.get("invoiceId")))) out.add(invoiceRow(s, o));
            return page(r, out);
        });
        s.on("/api/invoice/reopen.do", false, r -> {
            Map<String, Object> i = s.mine(r, "invoice", "invoiceId", r.s("id"), "发票");
            if (Boolean.TRUE.equals(i.get("open"))) throw new Fail("该发票已重开过");
            if (!r.s("email").contains("@")) throw new Fail("请填写正确的邮箱");
            i.putAll(pick(r.p, "email", "invoiceTitle", "taxNumbe", "titleType"));
            i.put("open", true);
            i.put("invoiceStatus", 1);
            return null;
        });
        s.on("/api/invoice/repeat.do", false, r -> {
            Map<String, Object> i = s.mine(r, "invoice", "invoiceId", r.s("id"), "发票");
            if (!r.s("email").contains("@")) throw new Fail("请填写正确的邮箱");
            BackendServer.log("invoice " + i.get("invoiceId") + " sent again to " + r.s("email"));
            return null;
        });
    }

    /** The landlord's current homestay, made empty on first use. */
    private static Map<String, Object> draft(BackendServer s, Req r) {
        Map<String, Object> h = s.find("homestay", "landlordUser", r.uid());
        if (h != null) return h;
        String id = s.id();
        return s.add("homestay", defaults(m("id", id, "homestayId", id, "landlordUser", r.uid(), "creatorId", r.uid(), "status", 0,
                "createTime", now())));
    }

    private static Map<String, Object> defaults(Map<String, Object> h) {
        for (String k : new String[]{"rootNum", "parlourNum", "toiletNum", "liveNum", "remainNum", "bedNum", "toiletType", "unsubscribe", "houseArea"})
            h.putIfAbsent(k, 0);
        for (String k : new String[]{"homeTitle", "homeDesc", "rentTypeId", "rentTypeStr", "houseTypeId", "houseType", "bedType", "villageName",
                "houseNumber", "addressDetail", "houseFacilities", "electric", "bathroom", "kitchen", "service", "houseExteriorPic",
                "houseDetailPic", "houseVideo", "houseVideoPic", "basePrice", "holidayPrice", "claim", "remark", "x", "y"})
            h.putIfAbsent(k, "");
        h.putIfAbsent("earliestTime", "14:00");
        h.putIfAbsent("latestTime", "22:00");
        h.putIfAbsent("latestOutTime", "12:00");
        h.putIfAbsent("sanitationFee", "0");
        h.putIfAbsent("isDelete", false);
        return h;
    }

    private static boolean filled(Map<String, Object> h, String k) {
        return !str(h.get(k)).isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static String configName(BackendServer s, int type, String id) {
        for (Map<String, Object> c : (List<Map<String, Object>>) s.seed("homeStayConfig"))
            if (num(c.get("configType"), -1) == type && id.equals(str(c.get("configId")))) return str(c.get("name"));
        return "";
    }

    private static List<Map<String, Object>> rules(BackendServer s, Map<String, Object> h) {
        return s.where("favourable", f -> str(h.get("homestayId")).equals(f.get("homestayId")));
    }

    private static List<Map<String, Object>> quals(BackendServer s, Map<String, Object> h) {
        return s.where("qualification", q -> h.get("homestayId").equals(q.get("homestayId")));
    }

    /** Price factor of one rule for a stay (1 when it does not apply). Discounts are in 折: 9 means 90%. */
    private static double factor(BackendServer s, Map<String, Object> h, Map<String, Object> f, LocalDate start, LocalDate end) {
        int type = (int) num(f.get("type"), 0);
        String cond = str(f.get("condition"));
        boolean tonight = start.equals(LocalDate.now()) && cond.matches("\\d{1,2}:\\d{2}")
                && !LocalTime.now().isBefore(LocalTime.parse(cond.length() == 4 ? "0" + cond : cond));
        boolean ok = type == 1 ? end.toEpochDay() - start.toEpochDay() >= num(cond, 999)
                : type == 2 ? s.where("homestayOrder", o -> h.get("homestayId").equals(o.get("homestayId"))).size() < num(cond, 0)
                : type == 3 ? tonight : type == 4 && tonight && Boolean.TRUE.equals(f.get("open"));
        return ok ? num(f.get("discount"), 10) / 10 : 1;
    }

    private static double night(Map<String, Object> h, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend && num(h.get("holidayPrice"), 0) > 0 ? num(h.get("holidayPrice"), 0) : num(h.get("basePrice"), 0);
    }

    /** Nightly prices, the total with the cleaning fee, the best discount and what is left to pay. */
    private static Map<String, Object> quote(BackendServer s, Map<String, Object> h, LocalDate[] d, int n) {
        List<Map<String, Object>> nights = new ArrayList<>();
        double rooms = 0, factor = 1;
        for (LocalDate x = d[0]; x.isBefore(d[1]); x = x.plusDays(1)) {
            nights.add(m("date", x.toString(), "dateStr", WEEK[x.getDayOfWeek().getValue() - 1], "price", money(night(h, x))));
            rooms += night(h, x) * n;
        }
        for (Map<String, Object> f : rules(s, h)) factor = Math.min(factor, factor(s, h, f, d[0], d[1]));
        double free = Math.round(rooms * (1 - factor) * 100) / 100.0, total = rooms + num(h.get("sanitationFee"), 0);
        return m("homestayPriceResult", nights, "totalAmount", money(total), "freeAmount", money(free), "payAmount", money(total - free));
    }

    /** Rooms left on every night of the stay. */
    private static int available(BackendServer s, Map<String, Object> h, LocalDate start, LocalDate end) {
        int rooms = Math.max(1, (int) num(h.get("remainNum"), 1)), free = rooms;
        List<Map<String, Object>> held = s.where("homestayOrder", o -> h.get("homestayId").equals(o.get("homestayId"))
                && HOLDING.contains((int) num(o.get("orderStatus"), 0)));
        for (LocalDate x = start; x.isBefore(end); x = x.plusDays(1)) {
            int used = 0;
            for (Map<String, Object> o : held)
                if (!x.isBefore(date(str(o.get("startTime")), x)) && x.isBefore(date(str(o.get("endTime")), x))) used += (int) num(o.get("num"), 1);
            free = Math.min(free, rooms - used);
        }
        return free;
    }

    private static LocalDate date(String s, LocalDate def) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (Exception e) {
            return def;
        }
    }

    private static LocalDate[] dates(Req r, String from, String to) {
        LocalDate a = date(r.s(from), null), b = date(r.s(to), null);
        if (a == null || b == null || !b.isAfter(a)) throw new Fail("请选择正确的入住日期");
        if (a.isBefore(LocalDate.now())) throw new Fail("入住日期不能早于今天");
        return new LocalDate[]{a, b};
    }

    /** A homestay as the lists and the detail show it, with its landlord. */
    private static Map<String, Object> card(BackendServer s, Map<String, Object> h) {
        Map<String, Object> v = new LinkedHashMap<>(h);
        Map<String, Object> u = s.find("user", "userId", h.get("landlordUser"));
        v.put("landlordHeader", u == null ? "" : u.get("avatar"));
        v.put("landlordHeaderImg", u == null ? "" : u.get("avatar"));
        v.put("landlorMobile", u == null ? "" : u.get("phone"));
        v.put("averageTotalGrade", grade(s.where("homestayComment", c -> h.get("homestayId").equals(c.get("homestayId"))), "totalGrade"));
        v.put("price", money(night(h, LocalDate.now())));
        return v;
    }

    /** The reviews' average of one grade, to one decimal. */
    private static String grade(List<Map<String, Object>> comments, String g) {
        double sum = 0;
        for (Map<String, Object> c : comments) sum += num(c.get(g), 0);
        return String.format(java.util.Locale.US, "%.1f", comments.isEmpty() ? 0 : sum / comments.size());
    }

    private static Map<String, Object> collect(BackendServer s, String uid, Object homestayId) {
        for (Map<String, Object> c : s.t("homestayCollect"))
            if (uid.equals(c.get("userId")) && str(homestayId).equals(c.get("homestayId"))) return c;
        return null;
    }

    /** Favourites and browse records with the homestay they point at. */
    private static List<Map<String, Object>> joined(BackendServer s, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : rows) {
            Map<String, Object> h = s.find("homestay", "homestayId", x.get("homestayId"));
            if (h == null) continue;
            Map<String, Object> v = new LinkedHashMap<>(x);
            Map<String, Object> c = card(s, h);
            v.put("homestayInfoResult", c);
            v.put("landlordHeaderImg", c.get("landlordHeaderImg"));
            out.add(v);
        }
        return out;
    }

    private static Map<String, Object> myOrder(BackendServer s, Req r) {
        Map<String, Object> o = s.mine(r, "homestayOrder", "orderNo", r.s("orderNo"), "订单");
        if (o.containsKey("_userDeleted")) throw new Fail("订单不存在");
        return o;
    }

    private static Map<String, Object> sellerOrder(BackendServer s, Req r) {
        Map<String, Object> o = s.need("homestayOrder", "orderNo", r.s("orderNo"), "订单");
        if (!r.uid().equals(o.get("sellerId"))) throw new Fail("订单不存在");
        return o;
    }

    private static Object move(Map<String, Object> o, int to, Integer... from) {
        if (!Arrays.asList(from).contains((int) num(o.get("orderStatus"), 0))) throw new Fail("订单状态已变更，请刷新");
        o.put("orderStatus", to);
        return null;
    }

    /** A stay whose check-out day has come is finished (待评价). */
    private static void checkOut(BackendServer s) {
        for (Map<String, Object> o : s.t("homestayOrder"))
            if (num(o.get("orderStatus"), 0) == 22 && !date(str(o.get("endTime")), LocalDate.MAX).isAfter(LocalDate.now())) o.put("orderStatus", 2);
    }

    private static Object orders(BackendServer s, Req r, String who) {
        checkOut(s);
        int st = r.i("orderStatus", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.where("homestayOrder", o -> r.uid().equals(o.get(who)) && !("userId".equals(who) && o.containsKey("_userDeleted")))) {
            int os = (int) num(o.get("orderStatus"), 0);
            if (st >= 0 && os != st && !(st == 3 && (os == 4 || os == 44)) && !(st == 1 && os == 22)) continue;
            if (r.has("orderNo") && !r.s("orderNo").equals(o.get("orderNo"))) continue;
            out.add(orderView(s, o));
        }
        return page(r, out);
    }

    private static final Map<Integer, String> STATUS = new java.util.HashMap<>();

    static {
        String[] names = {"0", "待支付", "11", "待确认", "1", "待入住", "22", "已入住", "2", "待评价", "21", "已评价", "3", "已退款", "4", "已取消", "44", "已取消"};
        for (int i = 0; i < names.length; i += 2) STATUS.put(Integer.valueOf(names[i]), names[i + 1]);
    }

    private static Map<String, Object> orderView(BackendServer s, Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.put("orderStatusName", STATUS.get((int) num(o.get("orderStatus"), 0)));
        v.put("homestayOrderInfoResult", orderHomestay(s, o));
        v.put("user", pick(s.find("user", "userId", o.get("userId")), "userId", "name", "phone", "avatar", "auth"));
        Map<String, Object> c = s.find("homestayComment", "orderNo", o.get("orderNo"));
        if (c != null) v.put("homestayComment", c);
        return v;
    }

    private static Map<String, Object> orderHomestay(BackendServer s, Map<String, Object> o) {
        Map<String, Object> h = s.find("homestay", "homestayId", o.get("homestayId"));
        Map<String, Object> v = pick(h, "homestayId", "homeTitle", "villageName", "houseExteriorPic", "addressDetail", "x", "y", "rootNum",
                "liveNum", "claim", "latestTime", "latestOutTime", "earliestTime");
        Map<String, Object> u = s.find("user", "userId", h == null ? null : h.get("landlordUser"));
        if (u != null) v.putAll(m("landlordHeaderImg", u.get("avatar"), "landlordMobile", u.get("phone"), "landlordName", u.get("name"),
                "landlordUserId", u.get("userId"), "auth", u.get("auth")));
        v.put("claim", str(v.get("claim")));
        return v;
    }

    private static Map<String, Object> guest(Req r, Map<String, Object> g) {
        if (!r.has("name") || !r.s("idCard").matches(BackendServer.ID_CARD)) throw new Fail("请填写正确的姓名和身份证号");
        g.putAll(pick(r.p, "name", "idCard", "phone"));
        return g;
    }

    private static List<Map<String, Object>> invoiceable(BackendServer s, Req r) {
        checkOut(s);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.where("homestayOrder", o -> r.uid().equals(o.get("userId")) && !o.containsKey("invoiceId")
                && Arrays.asList(11, 1, 22, 2, 21).contains((int) num(o.get("orderStatus"), 0)))) out.add(invoiceRow(s, o));
        return out;
    }

    private static Map<String, Object> invoiceRow(BackendServer s, Map<String, Object> o) {
        Map<String, Object> v = pick(o, "orderNo", "startTime", "endTime", "payAmount");
        v.put("totalAmount", str(o.get("payAmount")));
        v.put("total", o.get("num"));
        v.put("homestayOrderInfoResult", orderHomestay(s, o));
        return v;
    }
}
