/*
 * Part of the backend stand-in (see BackendServer): rental listings, favourites, viewing appointments and
 * entrustments, lease and trusteeship contracts, rent payments (which stay unpaid), wallet and find-house.
 */
package stubs.server;

import java.net.URLEncoder;
import java.util.ArrayList;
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
import static stubs.server.BackendServer.params;
import static stubs.server.BackendServer.pick;
import static stubs.server.BackendServer.str;

/**
 * Registers the listing, favourite, reservation, contract, payment, wallet and find-house
 * endpoints on the server; each handler reads and changes rows of the server's named tables. init
 * also normalises the listing rows already there, so it must run once, after those rows are
 * loaded.
 */
final class RentalApi {
    private RentalApi() {
    }

    @SuppressWarnings("unchecked")
    static void init(BackendServer s) {
        for (Map<String, Object> l : s.t("listing")) fillListing(l);
        // ---------------------------------------------------------------- listings
        s.on("/api/listingInfo/addItem.do", false, r -> {
            if (!r.has("villageName") || !r.has("rentMoney")) throw new Fail("请填写完整的房源信息");
            Map<String, Object> l = params(r);
            String id = s.id();
            l.put("id", id);
            l.put("listingId", id);
            l.put("userId", r.uid());
            l.put("status", 2);
            l.put("listingType", 0);
            l.put("config", "3");
            l.put("createTime", now());
            l.put("createTimeStr", now().substring(0, 10));
            s.add("listing", fillListing(l));
            return null;
        });
        s.on("/api/listingInfo/editItem.do", false, r -> {
            Map<String, Object> l = s.need("listing", "id", r.s("id"), "房源");
            if (!r.uid().equals(l.get("userId")) && !salesman(r)) throw new Fail("无权修改该房源");
            l.putAll(params(r, "id", "listingId", "userId"));
            fillListing(l);
            return null;
        });
        s.on("/api/listingInfo/showDetail.do", false, r -> {
            Map<String, Object> v = listingView(s, r, s.need("listing", "id", r.s("id"), "房源"));
            v.put("townCode", v.get("countyCode"));   // the edit form reads the district back as townCode
            return v;
        });
        s.on("/api/listingInfo/detail.do", true, r -> {
            Map<String, Object> v = listingView(s, r, s.need("listing", "listingId", r.s("listingId"), "房源"));
            v.put("isReservation", s.where("reservation", x -> r.uid().equals(x.get("userId")) && r.s("listingId").equals(x.get("listingId"))
                    && num(x.get("type"), 0) == 0 && num(x.get("status"), 0) != 2).isEmpty() ? 0 : 1);
            return v;
        });
        s.on("/api/listingInfo/list.do", true, r -> {
            double km = r.d("distance", 0), x = r.d("x", 0), y = r.d("y", 0), min = r.d("minRent", 0), max = r.d("maxRent", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.where("listing", l -> num(l.get("status"), 0) == 2)) {
                String q = r.s("villageName");
                if (!q.isEmpty() && !(str(l.get("villageName")) + str(l.get("addressDetail"))).contains(q)) continue;
                if (!same(r, l, "proviceCode", "cityCode", "countyCode", "townCode", "rentType", "rootNum", "rentRoom")) continue;
                if ("1".equals(r.s("listingType")) && num(l.get("listingType"), 0) != 1) continue;
                if (r.has("gTrootNum") && num(l.get("rootNum"), 0) <= r.d("gTrootNum", 0)) continue;
                double rent = num(l.get("rentMoney"), 0);
                if (rent < min || max > 0 && rent > max) continue;
                Map<String, Object> v = listingView(s, r, l);
                if (km > 0) {
                    long d = meters(x, y, num(l.get("x"), 0), num(l.get("y"), 0));
                    if (d > km * 1000) continue;
                    v.put("distance", d);
                }
                out.add(v);
            }
            if (km > 0) out.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
            return page(r, out);
        });
        s.on("/api/listingInfo/listingInfoList.do", false, r -> {
            boolean all = salesman(r);
            return page(r, views(s, r, s.where("listing", l -> (all || r.uid().equals(l.get("userId"))) && status(r, l, "status"))));
        });
        s.on("/api/listingInfo/checkRepeat.do", false, r -> !s.where("listing", l -> r.s("villageName").equals(l.get("villageName"))
                && r.s("addressDetail").equals(str(l.get("addressDetail"))) && r.s("houseNumber").equals(str(l.get("houseNumber")))).isEmpty());

        // ---------------------------------------------------------------- listing favourites
        s.on("/api/hotelUserCollect/addItem.do", false, r -> {
            s.need("listing", "listingId", r.s("listingId"), "房源");
            if (myCollect(s, r) == null) s.add("listingCollect", m("id", s.id(), "userId", r.uid(), "listingId", r.s("listingId"),
                    "createTime", now(), "createTimeStr", now().substring(0, 10)));
            return null;
        });
        s.on("/api/hotelUserCollect/delete.do", false, r -> s.t("listingCollect").remove(myCollect(s, r)));
        s.on("/api/hotelUserCollect/list.do", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.mine(r, "listingCollect")) {
                Map<String, Object> l = s.find("listing", "listingId", c.get("listingId"));
                if (l == null) continue;
                Map<String, Object> v = pick(l, "listingId", "villageName", "houseExteriorPic", "rentType", "rentRoom", "orientation",
                        "area", "rentMoney", "addressDetail");
                v.putAll(pick(c, "id", "createTime", "createTimeStr"));
                out.add(v);
            }
            return page(r, out);
        });

        // ---------------------------------------------------------------- viewings (type 0) and entrustments (type 1)
        s.on("/api/hotelRentReservation/addItem.do", false, r -> {
            int type = r.i("type", 0);
            if (type == 0) s.need("listing", "listingId", r.s("listingId"), "房源");
            else if (!r.has("villageName") || !r.has("userPhone")) throw new Fail("请填写完整的委托信息");
            Map<String, Object> v = params(r);
            String id = s.id();
            v.putAll(m("id", id, "reservationId", id, "userId", r.uid(), "type", type, "status", 0, "signingStatus", 0, "createTime", now()));
            v.putIfAbsent("userPhone", r.user.get("phone"));
            v.putIfAbsent("userName", r.user.get("name"));
            v.putIfAbsent("sourceType", 0);
            s.add("reservation", v);
            return null;
        });
        s.on("/api/hotelRentReservation/list.do", false, r -> page(r, reservations(s, r, x -> r.uid().equals(x.get("userId")))));
        s.on("/api/hotelRentReservation/operator/list.do", false, r -> page(r, reservations(s, r, x -> true)));
        s.on("/api/hotelRentReservation/cancel.do", false, r -> setReservation(s, r, true, 2));
        s.on("/api/hotelRentReservation/operator/cancel.do", false, r -> setReservation(s, r, false, 2).put("reason", r.s("reason")));
        s.on("/api/hotelRentReservation/Looked.do", false, r -> setReservation(s, r, false, 1));

        // ---------------------------------------------------------------- lease contracts
        s.on("/api/hotelRentContract/addItem.do", false, r -> {
            Map<String, Object> res = r.has("reservationId") ? s.need("reservation", "reservationId", r.s("reservationId"), "预约") : null;
            if (res != null && !s.where("rentContract", c -> res.get("reservationId").equals(c.get("reservationId"))
                    && num(c.get("status"), 0) != 3).isEmpty()) throw new Fail("该预约已发起签约");
            Map<String, Object> l = s.need("listing", "listingId", res != null ? res.get("listingId") : r.s("listingId"), "房源");
            Map<String, Object> owner = s.find("user", "userId", l.get("userId"));
            Map<String, Object> tenant = res == null ? null : s.find("user", "userId", res.get("userId"));
            Map<String, Object> c = pick(l, "listingId", "villageName", "houseNumber", "addressDetail", "area", "houseArea", "rentMoney",
                    "houseExteriorPic", "rentType", "rootNumber");
            String id = s.id();
            c.putAll(m("id", id, "contractId", id, "reservationId", res == null ? "" : res.get("reservationId"), "contractType", 1,
                    "status", 1, "settingStatus", 0, "creatorId", r.uid(), "opretorUserId", r.uid(), "createTime", now(),
                    "landlordUserId", str(l.get("userId")), "landlordName", str(l.get("houserName")), "landlordPhone", str(l.get("phone")),
                    "landlordIdcard", owner == null ? "" : str(owner.get("idCard")), "landlordAuth", owner != null && Boolean.TRUE.equals(owner.get("auth")) ? 1 : 0,
                    "tenantUserId", tenant == null ? "" : tenant.get("userId"), "tenantName", tenant == null ? "" : tenant.get("name"),
                    "tenantPhone", tenant == null ? "" : tenant.get("phone"), "tenantIdcard", tenant == null ? "" : str(tenant.get("idCard")),
                    "tenantAuth", tenant != null && Boolean.TRUE.equals(tenant.get("auth")) ? 1 : 0,
                    "dingFee", "500.00", "agentFee", money(num(l.get("rentMoney"), 0)), "dingPaySuccess", 0, "paySuccess", 0,
                    "depositSuccess", 0, "operatorSure", 0, "tenantSiging", false, "landlordSiging", false, "agentSiging", false,
                    "tenantUnSigin", 0, "landlordUnSigin", 0, "isDelete", false, "landlordPic", new ArrayList<>()));
            c.putAll((Map<String, Object>) s.seed("company"));
            s.add("rentContract", c);
            if (res != null) {
                res.put("status", 4);
                res.put("signingStatus", 1);
            }
            return null;
        });
        s.on("/api/hotelRentContract/editItem.do", false, r -> {
            Map<String, Object> c = s.need("rentContract", "contractId", r.s("contractId"), "合同");
            c.putAll(params(r, "contractId", "id"));
            c.put("settingStatus", 1);
            c.put("status", 1);
            return null;
        });
        s.on("/api/hotelRentContract/list.do", false, r -> {
            String who = r.i("type", 1) == 2 ? "landlordUserId" : r.i("type", 1) == 3 ? "opretorUserId" : "tenantUserId";
            return page(r, s.where("rentContract", c -> r.uid().equals(c.get(who)) && status(r, c, "status")));
        });
        s.on("/api/hotelRentContract/detail.do", false, r -> signable(s, r, s.need("rentContract", "contractId", r.s("contractId"), "合同")));
        s.on("/api/hotelRentContract/cancel.do", false, r -> s.need("rentContract", "contractId", r.s("contractId"), "合同").put("status", 3));
        s.on("/api/hotelRentContract/depositPay.do", false, r -> {
            if (!"operatorSure".equals(r.s("type"))) throw new Fail("不支持的操作");
            return s.need("rentContract", "contractId", r.s("contractId"), "合同").put("operatorSure", 1);
        });
        s.on("/api/addIdCardImg.do", false, r -> {
            String uid = r.has("userId") ? r.s("userId") : r.uid();
            Map<String, Object> u = s.find("user", "userId", uid);
            for (String k : new String[]{"Before", "After"}) {
                if (!r.has("idCardImg" + k)) continue; // a photo not sent keeps the one on file
                if (u != null) u.put("idCardImg" + k, r.s("idCardImg" + k));
                for (Map<String, Object> c : s.t("rentContract"))
                    for (String side : new String[]{"tenant", "landlord"})
                        if (uid.equals(c.get(side + "UserId"))) c.put(side + "IdcardImg" + k, r.s("idCardImg" + k));
            }
            return null;
        });
        s.on("/api/hotelLandlordPic/addItem.do", false, r -> {
            s.add("landlordPic", params(r)).put("id", s.id());
            Map<String, Object> c = s.find("rentContract", "contractId", r.s("contractId"));
            if (c != null) {
                c.put("landlordPics", r.s("landlordPics"));
                c.put("landlordPic", new ArrayList<>(java.util.Arrays.asList(r.s("landlordPics").split(","))));
            }
            return null;
        });

        // ---------------------------------------------------------------- trusteeship contracts
        s.on("/api/hotelCommissionContract/addItem.do", false, r -> {
            if (!r.has("villageName") || !r.has("landlordMobile")) throw new Fail("请填写完整的合同信息");
            Map<String, Object> c = params(r);
            String id = s.id();
            Map<String, Object> owner = s.find("user", "phone", r.s("landlordMobile"));
            c.putAll(m("id", id, "contractId", id, "salesmanUserId", r.uid(), "creatorId", r.uid(), "sigingStatus", 1,
                    "landlordUserId", owner == null ? "" : owner.get("userId"), "agentSiging", false, "landlordSiging", false,
                    "landlordAuth", s.find("a2e", "mobile", r.s("landlordMobile")) == null ? 0 : 1, "depositSuccess", 0,
                    "isDelete", false, "createTime", now()));
            s.add("commissionContract", c);
            return id;
        });
        s.on("/api/hotelCommissionContract/list.do", false, r -> {
            String phone = str(r.user.get("phone"));
            int type = r.i("type", -1);
            return page(r, s.where("commissionContract", c -> (type != 0 && r.uid().equals(c.get("salesmanUserId"))
                    || type != 1 && (r.uid().equals(c.get("landlordUserId")) || phone.equals(c.get("landlordMobile"))))
                    && status(r, c, "sigingStatus")));
        });
        s.on("/api/hotelCommissionContract/detail.do", false, r -> signable(s, r, s.need("commissionContract", "contractId", r.s("contractId"), "合同")));
        s.on("/api/hotelCommissionContract/cancel.do", false, r -> s.need("commissionContract", "contractId", r.s("contractId"), "合同").put("sigingStatus", 3));

        // ---------------------------------------------------------------- e-sign identity check and contract text
        s.on("/api/zhongqian/a2e.do", false, r -> {
            if (!r.has("name") || !r.s("idCard").matches(BackendServer.ID_CARD) || !r.s("mobile").matches("1\\d{10}"))
                throw new Fail("实名认证失败：姓名、身份证号或手机号不正确");
            if (s.find("a2e", "mobile", r.s("mobile")) == null) s.add("a2e", pick(r.p, "name", "idCard", "mobile", "userId"));
            Map<String, Object> u = r.has("userId") ? s.find("user", "userId", r.s("userId")) : s.find("user", "phone", r.s("mobile"));
            if (u != null) {
                u.put("realName", r.s("name"));
                u.put("idCard", r.s("idCard"));
            }
            for (Map<String, Object> c : s.t("rentContract"))
                for (String side : new String[]{"tenant", "landlord"})
                    if (r.s("mobile").equals(c.get(side + "Phone")) || u != null && u.get("userId").equals(c.get(side + "UserId")))
                        c.put(side + "Auth", 1);
            for (Map<String, Object> c : s.t("commissionContract"))
                if (r.s("mobile").equals(c.get("landlordMobile"))) c.put("landlordAuth", 1);
            return null;
        });
        s.on("/api/zhongqian/pdfTemplate.do", false, r -> {
            Map<String, Object> c = s.need("3".equals(r.s("type")) ? "commissionContract" : "rentContract", "contractId", r.s("contractId"), "合同");
            if (!r.s("contract_val").startsWith("{")) throw new Fail("合同内容不正确");
            c.put("contractVal", r.s("contract_val"));
            c.put("contractTemplate", r.s("type"));
            return null;
        });

        // ---------------------------------------------------------------- rent payments (never marked paid here) and wallet
        s.on("/api/order/downOrder.do", false, r -> payOrder(s, r, "deposit"));
        s.on("/api/order/addItem.do", false, r -> payOrder(s, r, "rent"));
        s.on("/api/order/downOrderList.do", false, r -> page(r, paidOrders(s, r, "deposit")));
        s.on("/api/order/list.do", false, r -> page(r, paidOrders(s, r, "rent")));
        s.on("/api/paymentFlow/list.do", false, r -> page(r, s.mine(r, "paymentFlow")));
        s.on("/api/paymentFlow/detail.do", false, r -> s.mine(r, "paymentFlow", "bizId", r.s("bizId"), "记录"));
        s.on("/api/withdrawApply/addItem.do", false, r -> {
            double amount = r.d("amount", 0), balance = num(r.user.get("balance"), 0);
            if (!r.has("account") || !r.has("realName")) throw new Fail("请填写支付宝账号和真实姓名");
            if (amount <= 0) throw new Fail("请输入正确的提现金额");
            if (amount > balance) throw new Fail("提现金额不能大于可用余额");
            balance = Math.round((balance - amount) * 100) / 100.0;
            r.user.put("balance", balance);
            String id = s.id();
            s.add("paymentFlow", m("bizId", id, "userId", r.uid(), "typeName", "提现", "mark", "提现到支付宝 " + r.s("account"),
                    "tradeAmount", "-" + money(amount), "balanceAmount", balance, "gmtCreated", now(), "withdrawApplyDate", now(),
                    "withdrawResultDate", "", "errerMsg", ""));
            s.add("withdrawApply", params(r)).putAll(m("id", id, "userId", r.uid(), "status", 0));
            return null;
        });

        // ---------------------------------------------------------------- find-house requests
        s.on("/api/findHouse/addItem.do", false, r -> {
            if (!r.has("phone")) throw new Fail("请填写联系电话");
            Map<String, Object> f = params(r);
            String id = s.id();
            f.putAll(m("id", id, "findHouseId", id, "userId", r.uid(), "status", 0, "createTime", now()));
            f.put("x", str(f.get("x")).isEmpty() ? "0" : str(f.get("x")));
            f.put("y", str(f.get("y")).isEmpty() ? "0" : str(f.get("y")));
            s.add("findHouse", f);
            return null;
        });
        s.on("/api/findHouse/list.do", false, r -> page(r, s.mine(r, "findHouse")));
        s.on("/api/findHouse/operationList.do", false, r -> page(r, s.where("findHouse", f -> status(r, f, "status"))));
        s.on("/api/findHouse/editItem.do", false, r -> s.need("findHouse", "findHouseId", r.s("findHouseId"), "找房需求")
                .put("status", r.has("status") ? r.i("status", 1) : 1));
    }

    static boolean salesman(Req r) {
        return str(r.user.get("roleIds")).startsWith("3");
    }

    /** The row passes the request's status filter (absent or below 0: all). */
    static boolean status(Req r, Map<String, Object> row, String key) {
        return r.d(key, -1) < 0 || num(row.get(key), -9) == r.d(key, -1);
    }

    private static boolean same(Req r, Map<String, Object> row, String... keys) {
        for (String k : keys) if (r.has(k) && num(row.get(k), -1) != r.d(k, -2) && !r.s(k).equals(str(row.get(k)))) return false;
        return true;
    }

    private static Map<String, Object> fillListing(Map<String, Object> l) {
        for (String k : new String[]{"houseFacilities", "houseSpecial", "houseDetailPic", "houseExteriorPic", "houseVideo", "houseVideoPic",
                "addressDetail", "houseDescription", "orientation", "houseNumber", "houserName", "phone"})
            l.put(k, str(l.get(k)));
        for (String k : new String[]{"x", "y"}) if (str(l.get(k)).isEmpty()) l.put(k, "0");
        l.putIfAbsent("rentMoneyType", "2");
        l.put("rentTimeStr", str(l.get("rentTime")));
        l.put("landlordPhone", l.get("phone"));
        return l;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> listingView(BackendServer s, Req r, Map<String, Object> l) {
        Map<String, Object> v = new LinkedHashMap<>(l);
        Map<String, Object> names = new LinkedHashMap<>();
        for (Object list : ((Map<String, Object>) s.seed("facilities")).values())
            for (Map<String, Object> f : (List<Map<String, Object>>) list) names.put(str(f.get("configId")), f.get("name"));
        for (String k : new String[]{"houseFacilities", "houseSpecial"}) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String id : str(l.get(k)).split(",")) if (names.containsKey(id)) map.put(id, names.get(id));
            v.put(k + "Map", map);
        }
        for (Map<String, Object> d : (List<Map<String, Object>>) s.seed("districts")) {
            if (str(d.get("addressCode")).equals(l.get("countyCode"))) v.put("countyName", d.get("addressName"));
            if (str(d.get("addressCode")).equals(l.get("townCode"))) v.put("townName", d.get("addressName"));
        }
        v.put("isCollect", r.user != null && s.where("listingCollect", c -> r.uid().equals(c.get("userId"))
                && str(l.get("listingId")).equals(c.get("listingId"))).size() > 0 ? 1 : 0);
        return v;
    }

    private static List<Map<String, Object>> views(BackendServer s, Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) out.add(listingView(s, r, l));
        return out;
    }

    private static Map<String, Object> myCollect(BackendServer s, Req r) {
        for (Map<String, Object> c : s.t("listingCollect"))
            if (r.uid().equals(c.get("userId")) && (r.s("listingId").equals(c.get("listingId")) || r.s("id").equals(c.get("id")))) return c;
        return null;
    }

    private static List<Map<String, Object>> reservations(BackendServer s, Req r, java.util.function.Predicate<Map<String, Object>> who) {
        int type = r.i("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : s.where("reservation", x -> who.test(x) && num(x.get("type"), 0) == type && status(r, x, "status"))) {
            Map<String, Object> v = new LinkedHashMap<>(x);
            Map<String, Object> l = s.find("listing", "listingId", x.get("listingId"));
            if (l != null) {
                v.putAll(pick(l, "houseExteriorPic", "rentType", "villageName", "orientation", "area", "rentMoney", "addressDetail", "x", "y", "rentRoom"));
                v.put("address", l.get("addressDetail"));
            }
            v.put("x", str(v.get("x")).isEmpty() ? "0" : str(v.get("x")));
            v.put("y", str(v.get("y")).isEmpty() ? "0" : str(v.get("y")));
            out.add(v);
        }
        return out;
    }

    private static Map<String, Object> setReservation(BackendServer s, Req r, boolean mine, int status) {
        Map<String, Object> x = s.need("reservation", "reservationId", r.s("reservationId"), "预约");
        if (mine && !r.uid().equals(x.get("userId"))) throw new Fail("预约不存在");
        if (num(x.get("status"), 0) != 0) throw new Fail("该预约当前不可操作");
        x.put("status", status);
        x.put("opretorUserId", r.uid());
        return x;
    }

    /** A contract, plus what the e-sign screen needs for the current user when they are a party to it. */
    private static Map<String, Object> signable(BackendServer s, Req r, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        if (c.containsValue(r.uid())) {
            String zqid = "ZQ" + r.uid();
            v.putAll(m("zqid", zqid, "privatekey", ZqSignApi.privateKey(s, zqid), "no", c.get("contractId"), "user_code", r.uid()));
        }
        return v;
    }

    private static Object payOrder(BackendServer s, Req r, String kind) throws Exception {
        double amount = r.d("totalAmount", 0);
        if (amount <= 0) throw new Fail("请输入正确的金额");
        String orderNo = "R" + now().replaceAll("\\D", "").substring(0, 8) + s.id();
        s.add("payOrder", m("orderNo", orderNo, "kind", kind, "tradeNo", r.s("tradeNo"), "listingId", r.s("listingId"),
                "totalAmount", money(amount), "payType", r.i("payType", 1), "userId", r.uid(), "payStatus", 0, "payTime", "",
                "createTime", now()));
        return pay(s, orderNo, amount, r.s("payType"), "deposit".equals(kind) ? "看房定金" : "房租");
    }

    private static List<Map<String, Object>> paidOrders(BackendServer s, Req r, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.where("payOrder", o -> kind.equals(o.get("kind")) && r.uid().equals(o.get("userId"))
                && num(o.get("payStatus"), 0) == 1)) {
            Map<String, Object> v = pick(s.find("listing", "listingId", o.get("listingId")), "houseExteriorPic", "villageName", "houseArea", "rentMoney");
            v.putAll(pick(o, "orderNo", "totalAmount", "payType", "payTime"));
            v.put("name", r.user.get("name"));
            v.put("phone", r.user.get("phone"));
            out.add(v);
        }
        return out;
    }

    /** What the app needs to start the payment: {orderStr} for Alipay (payType 1), the WeChat PayReq fields for 2. */
    @SuppressWarnings("unchecked")
    static Object pay(BackendServer s, String orderNo, double amount, String payType, String subject) throws Exception {
        Map<String, Object> cfg = (Map<String, Object>) s.seed("pay");
        if ("2".equals(payType)) {
            // The prepay_id here is random rather than one issued by WeChat Pay's unified order,
            // so a real WeChat client cannot complete this payment, whereas the real service
            // returns an id that WeChat created.
            Map<String, Object> w = m("appid", cfg.get("wxAppId"), "mch_id", cfg.get("wxMchId"), "partnerid", cfg.get("wxMchId"),
                    "prepay_id", "wx" + s.hex(14), "package", "Sign=WXPay", "nonce_str", s.hex(16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder sb = new StringBuilder();
            for (String k : new java.util.TreeSet<>(w.keySet())) sb.append(k).append('=').append(w.get(k)).append('&');
            w.put("sign", BackendServer.md5((sb + "key=" + cfg.get("wxKey")).getBytes("UTF-8")).toUpperCase());
            return w;
        }
        if (!"1".equals(payType)) throw new Fail("请选择支付方式");
        String biz = s.gson.toJson(m("out_trade_no", orderNo, "total_amount", money(amount), "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        String str = "app_id=" + cfg.get("alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
        // The sign is random hex, not the RSA2 signature of the preceding fields that Alipay
        // checks, so the real Alipay SDK rejects this order string.
        return m("orderStr", str + "&sign=" + s.hex(32));
    }
}
