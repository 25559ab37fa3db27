/*
 * Part of the backend stand-in (see BackendServer): the e-sign service behind com.sysaza.zqsignlibrary's
 * ZqHttpService (base URL http://zqsign.hotel.example:8080/, form POSTs, success code "0"). Each signed call
 * is checked against the public key of its zqid's account; contract pages are drawn as PNGs.
 */
package stubs.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.PORT;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.now;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.str;

/**
 * Registers the e-sign endpoints: each signed call is checked with verify against the RSA key that
 * privateKey created for its zqid. Submitted signatures are stored in the zqSign table and set the
 * contract's signing flags, and page draws contract pages with those signatures on them.
 */
final class ZqSignApi {
    private static final int W = 600, H = 848;

    private ZqSignApi() {
    }

    static void init(BackendServer s) {
        s.on("/zqsign/viewContract", true, r -> {
            verify(s, r);
            String no = r.s("no");
            Map<String, Object> c = contract(s, no);
            Map<String, Object> u = user(s, r.s("user_code"));
            List<Map<String, Object>> checks = new ArrayList<>();
            for (Map<String, Object> x : s.where("zqSign", x -> no.equals(x.get("no")))) {
                Map<String, Object> who = user(s, str(x.get("user_code")));
                checks.add(m("name", who == null ? x.get("user_code") : who.get("name"), "sign_time", x.get("sign_time"), "user_type", "个人",
                        "certificate_type", "CFCA", "apply_time", x.get("sign_time"), "due_time", "长期",
                        "pic", "http://zqsign.hotel.example:" + PORT + "/zqsign/page/" + no + "/sign-" + x.get("id") + ".png"));
            }
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= 2; i++) pages.add("http://zqsign.hotel.example:" + PORT + "/zqsign/page/" + no + "/" + i + ".png");
            return m("code", "0", "msg", "成功", "contract_name", c.containsKey("salesmanUserId") ? "房屋托管合同" : "房屋租赁合同",
                    "username", u == null ? r.s("user_code") : u.get("name"), "generator", str(((Map<?, ?>) s.seed("company")).get("zzCompanyName")),
                    "generator_time", c.get("createTime"), "mobile", u == null ? "" : u.get("phone"), "sign_check", checks,
                    "signature_img", Base64.getEncoder().encodeToString(seal()), "keyword_page", "2", "keyword_x", "0.55", "keyword_y", "0.2",
                    "contract_img_path", pages);
        });
        s.on("/zqsign/submitContract", true, r -> {
            verify(s, r);
            Map<String, Object> c = contract(s, r.s("no"));
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(r.s("sign_image"));
                if (ImageIO.read(new ByteArrayInputStream(img)) == null) throw new IllegalArgumentException();
            } catch (Exception e) {
                throw new Fail("签名图片无效");
            }
            s.t("zqSign").removeIf(x -> r.s("no").equals(x.get("no")) && r.s("user_code").equals(x.get("user_code")));
            Map<String, Object> x = BackendServer.params(r, "sign_image", "sign_val");
            x.putAll(m("id", s.id(), "sign_time", now(), "_img", img));
            s.add("zqSign", x);
            String uc = r.s("user_code");
            if (uc.equals(c.get("tenantUserId"))) c.put("tenantSiging", true);
            if (uc.equals(c.get("landlordUserId"))) c.put("landlordSiging", true);
            if (uc.equals(c.get("opretorUserId")) || uc.equals(c.get("salesmanUserId"))) c.put("agentSiging", true);
            if (c.containsKey("salesmanUserId")) {
                if (Boolean.TRUE.equals(c.get("landlordSiging")) && Boolean.TRUE.equals(c.get("agentSiging"))) c.put("sigingStatus", 2);
            } else if (Boolean.TRUE.equals(c.get("tenantSiging")) && Boolean.TRUE.equals(c.get("landlordSiging"))) {
                c.put("status", 2);
            }
            return m("code", "0", "msg", "签署成功");
        });
        s.on("/zqsign/smsCode", true, r -> {
            contract(s, r.s("no"));
            Map<String, Object> u = user(s, r.s("user_code"));
            String code = String.format("%06d", s.rnd.nextInt(1000000)), id = s.id();
            s.add("zqSms", m("sms_id", id, "code", code, "no", r.s("no"), "user_code", r.s("user_code")));
            @SuppressWarnings("unchecked") Map<String, String> last = (Map<String, String>) s.st.get("smsLast");
            last.put(r.s("user_code"), code);
            if (u != null) last.put(str(u.get("phone")), code);
            BackendServer.log("e-sign SMS code for " + r.s("user_code") + ": " + code);
            return m("code", "0", "msg", "验证码已发送", "sms_id", id);
        });
        s.on("/zqsign/smsVerify", true, r -> {
            Map<String, Object> x = s.find("zqSms", "sms_id", r.s("sms_id"));
            if (x == null || !r.s("sms_code").equals(x.get("code")) || !r.s("no").equals(x.get("no"))
                    || !r.s("user_code").equals(x.get("user_code"))) throw new Fail("验证码错误");
            s.t("zqSms").remove(x);
            return m("code", "0", "msg", "验证成功");
        });
    }

    static String privateKey(BackendServer s, String zqid) {
        Map<String, Object> k = s.find("zqKey", "zqid", zqid);
        if (k == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024, s.rnd);
                KeyPair p = g.generateKeyPair();
                k = s.add("zqKey", m("zqid", zqid, "publicKey", Base64.getEncoder().encodeToString(p.getPublic().getEncoded()),
                        "privateKey", Base64.getEncoder().encodeToString(p.getPrivate().getEncoded())));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return str(k.get("privateKey"));
    }

    /** sign_val must be the SHA1withRSA signature of the other non-empty fields as sorted k=v pairs joined by '&'. */
    private static void verify(BackendServer s, Req r) {
        Map<String, Object> k = s.find("zqKey", "zqid", r.s("zqid"));
        if (k == null) throw new Fail("签约账户不存在");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(r.p).entrySet()) {
            if ("sign_val".equals(e.getKey()) || str(e.getValue()).isEmpty()) continue;
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(str(e.getValue()));
        }
        try {
            Signature v = Signature.getInstance("SHA1withRSA");
            v.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(str(k.get("publicKey"))))));
            v.update(sb.toString().getBytes("UTF-8"));
            if (v.verify(Base64.getMimeDecoder().decode(r.s("sign_val")))) return;
        } catch (Exception ignored) {
        }
        throw new Fail("签名验证失败");
    }

    private static Map<String, Object> contract(BackendServer s, String no) {
        Map<String, Object> c = s.find("rentContract", "contractId", no);
        return c != null ? c : s.need("commissionContract", "contractId", no, "合同");
    }

    private static Map<String, Object> user(BackendServer s, String code) {
        Map<String, Object> u = s.find("user", "userId", code);
        return u != null ? u : s.find("user", "phone", code);
    }

    /** The platform's round seal, for the server-sealed sign types. */
    private static byte[] seal() {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xD0, 0x20, 0x20));
        g.setStroke(new BasicStroke(6));
        g.drawOval(6, 6, 148, 148);
        g.drawString("SEAL", 66, 84);
        g.dispose();
        return BackendServer.png(img);
    }

    /** /zqsign/page/{no}/{n}.png: a contract page with its text and the signatures placed on it, or sign-{id}.png. */
    @SuppressWarnings("unchecked")
    static byte[] page(BackendServer s, String path) {
        synchronized (s.st) {
            String[] p = path.split("/");
            String no = p[3], file = p[4].replace(".png", "");
            if (file.startsWith("sign-")) {
                Map<String, Object> x = s.find("zqSign", "id", file.substring(5));
                return x == null ? BackendServer.png(120, 60, Color.LIGHT_GRAY, "?") : (byte[]) x.get("_img");
            }
            int n = (int) num(file, 1);
            BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, W, H);
            g.setColor(Color.BLACK);
            g.drawString("Contract " + no + "  page " + n, 40, 50);
            Map<String, Object> c = s.find("rentContract", "contractId", no);
            if (c == null) c = s.find("commissionContract", "contractId", no);
            int y = 90;
            Map<String, Object> text = c;
            if (c != null && n == 2) {
                try {
                    text = (Map<String, Object>) ((List<?>) ((Map<?, ?>) s.gson.fromJson(str(c.get("contractVal")), Map.class)).get("jsonVal")).get(0);
                } catch (Exception e) {
                    text = m("contract_val", "-");
                }
            }
            if (text != null) for (Map.Entry<String, Object> e : text.entrySet()) {
                if (y > H - 40 || e.getKey().startsWith("_") || e.getKey().equals("contractVal")) continue;
                g.drawString(e.getKey() + ": " + str(e.getValue()), 40, y);
                y += 18;
            }
            try {
                for (Map<String, Object> x : s.where("zqSign", x -> no.equals(x.get("no")) && num(x.get("signature_page"), 1) == n)) {
                    double mw = num(x.get("mobile_width"), W), mh = num(x.get("mobile_height"), H);
                    BufferedImage sig = ImageIO.read(new ByteArrayInputStream((byte[]) x.get("_img")));
                    g.drawImage(sig, (int) (num(x.get("signature_x"), 0) / mw * W), (int) (num(x.get("signature_y"), 0) / mh * H),
                            (int) (num(x.get("sign_img_width"), 100) / mw * W), (int) (num(x.get("sign_img_height"), 50) / mh * H), null);
                }
            } catch (Exception e) {
                BackendServer.log("page " + path + ": " + e);
            }
            g.dispose();
            return BackendServer.png(img);
        }
    }
}
