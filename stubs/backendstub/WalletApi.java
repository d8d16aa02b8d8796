package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Money: the pay password (set with a phone verification, checked for a pay token), diamond
 * recharge (the billing service is not connected: the order stays unpaid and nothing is added),
 * the amount records of the ledger, and the mall: goods (seed "goods": coin_num is the price),
 * coupons, platform accounts, the address, verifying and placing exchange orders, the records.
 */
final class WalletApi {

    private final Store st;

    WalletApi(BackendServer s) {
        st = s.store;
        s.on("GET", "/v15/pay", r -> Req.obj("paypwd", r.login().has("paypwd") ? 1 : 0, "coin_num", Req.lng(r.user, "coin_num")));
        s.on("PATCH", "/v195/pay/set", this::setPayPassword);
        s.on("*", "/v15/pay/verify", this::payToken);
        s.on("GET", "/v193/diamond/list", this::diamondList);
        s.on("POST", "/v193/diamond/transfer", this::recharge);
        s.on("GET", "/v193/user/amount", this::records);
        s.on("GET", "/v1/shop", this::shop);
        s.on("GET", "/v18/shop/info", r -> item(goods(r), r.login()));
        s.on("GET", "/v161/shop/coupons", this::coupons);
        s.on("GET", "/v191/platform/list", r -> platforms(st, r.login(), Req.str(goods(r), "platforms")));
        s.on("POST", "/v191/platform/save", this::savePlatform);
        s.on("*", "/v18/setaddress", this::setAddress);
        s.on("POST", "/v18/verify/order", r -> {
            verify(r, goods(r), r.login());
            return true;
        });
        s.on("POST", "/v18/pay/order", this::order);
        s.on("*", "/v1/order", this::orders);
    }

    // ---------------------------------------------------------------- pay password

    /** code is the token of /v195/phone/verification; a stale one answers 10 (verify again). */
    private Object setPayPassword(Req r) throws Req.Fail {
        JsonObject u = r.login();
        if (!r.need("phone").equals(Req.str(u, "mobile"))) throw new Req.Fail(1, "手机号与当前账号不符");
        String pwd = r.need("paypwd");
        if (!pwd.matches("\\d{6}")) throw new Req.Fail(1, "支付密码须为6位数字");
        if (!pwd.equals(r.str("confirm_paypwd"))) throw new Req.Fail(1, "两次输入的密码不一致");
        if (!UserApi.useVerification(u, r.str("code"))) throw new Req.Fail(10, "验证已失效，请重新获取验证码");
        u.addProperty("paypwd", pwd);
        u.addProperty("paypwd_wrong", 0);
        UserApi.message(st, u, 4, "你的支付密码已设置");
        return true;
    }

    /** The pay password gives a one-time pay token (valid pay_token_sec); wrong ones count, too many lock it. */
    private Object payToken(Req r) throws Req.Fail {
        JsonObject u = r.login();
        if (!u.has("paypwd")) throw new Req.Fail(1, "请先设置支付密码");
        if (Req.lng(u, "paypwd_locked") > Store.now()) throw new Req.Fail(1, "支付密码错误次数过多，请稍后再试");
        if (!Store.payPasswordOk(u, r.str("paypwd"))) {
            long wrong = Req.lng(u, "paypwd_wrong") + 1, max = st.setting("paypwd_max_wrong", 5);
            u.addProperty("paypwd_wrong", wrong >= max ? 0 : wrong);
            if (wrong >= max) u.addProperty("paypwd_locked", Store.now() + 1800);
            throw new Req.Fail(1, wrong >= max ? "支付密码错误次数过多，请30分钟后再试" : "支付密码错误，还可输入" + (max - wrong) + "次");
        }
        u.addProperty("paypwd_wrong", 0);
        String token = Store.randomHex(32);
        u.addProperty("pay_token", token);
        u.addProperty("pay_token_until", Store.now() + st.setting("pay_token_sec", 300));
        return token;
    }

    /** A payment of a user with a pay password needs the pay token that it gave (used up here). */
    private static void checkPayToken(JsonObject u, String token) throws Req.Fail {
        if (!u.has("paypwd")) return;
        boolean ok = !token.isEmpty() && token.equals(Req.str(u, "pay_token")) && Req.lng(u, "pay_token_until") > Store.now();
        u.remove("pay_token");
        if (!ok) throw new Req.Fail(1, "请输入支付密码");
    }

    // ---------------------------------------------------------------- diamonds and records

    private Object diamondList(Req r) throws Req.Fail {
        JsonObject u = r.login(), d = st.settings.getAsJsonObject("diamond_pay").deepCopy();
        d.addProperty("diamond_num", Req.lng(u, "diamond_num"));
        d.addProperty("user_id", Req.str(u, "id"));
        return d;
    }

    /**
     * Recharge: the order is created, but the payment service is a stand-in that answers unpaid, so
     * the diamonds are not added and the app is told so (its toast shows the message).
     */
    private Object recharge(Req r) throws Req.Fail {
        JsonObject u = r.login(), pay = st.settings.getAsJsonObject("diamond_pay");
        if (st.find("rooms", "user_id", Req.str(u, "id")) != null) throw new Req.Fail(1, "主播账号不能充值");
        if (!r.str("version_code").equals(Req.str(pay, "version"))) throw new Req.Fail(10, "充值套餐已更新，请重新选择");
        long money = Req.lng(r.params, "pay_money");
        if (money < 1 || money > st.setting("recharge_max", 50000)) throw new Req.Fail(1, "充值金额无效");
        JsonObject o = Req.obj("order_no", "R" + Store.now() + Store.randomDigits(4), "user_id", Req.str(u, "id"), "pay_money", money,
                "diamond_num", money * Req.lng(pay, "ratio"), "status", "unpaid", "create_time", Store.now());
        st.list("recharges").add(o);
        System.out.println("[pay] order " + Req.str(o, "order_no") + " of user " + Req.str(u, "id") + " stays unpaid (no payment service)");
        throw new Req.Fail(2, "充值订单 " + Req.str(o, "order_no") + " 已创建，支付服务未接通，订单未支付，钻石未到账");
    }

    /** Ledger rows of a tab (0 coins, 1 diamonds, 2 coupons) in a month (yyyy-MM), newest first. */
    private Object records(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String field = new String[]{"coin_num", "diamond_num", "coupon"}[Math.max(0, Math.min(2, r.num("type", 0)))];
        List<JsonObject> l = st.newest("ledger", "user_id", Req.str(u, "id"), "time");
        l.removeIf(row -> !field.equals(Req.str(row, "field")) || !Store.date(Req.lng(row, "time")).startsWith(r.str("month")));
        JsonArray a = new JsonArray();
        for (JsonObject row : r.page(l, 18)) {
            long amount = Req.lng(row, "amount");
            String time = Store.date(Req.lng(row, "time"));
            a.add(Req.obj("title", Req.str(row, "title"), "subtitle", Req.str(row, "explain"), "explain", time.substring(0, 10),
                    "gold_num", String.valueOf(Math.abs(amount)), "create_time", time, "type", amount >= 0 ? 1 : 2));
        }
        return a;
    }

    // ---------------------------------------------------------------- mall

    private JsonObject goods(Req r) throws Req.Fail {
        JsonObject g = st.find("goods", "id", r.str("shop_id"));
        if (g == null) throw new Req.Fail(6, "商品已下架");
        return g;
    }

    /** ShopItem: gold_num the price, coin_num the user's coins, the user's address and platform account. */
    private JsonObject item(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy();
        o.addProperty("gold_num", Req.lng(g, "coin_num"));
        o.addProperty("coin_num", u == null ? 0 : Req.lng(u, "coin_num"));
        o.addProperty("need_platform", Req.lng(g, "need_platform"));
        if (u != null && u.has("address")) o.add("address", u.get("address"));
        if (u != null && u.has("platform_data")) o.add("platform_data", u.get("platform_data"));
        o.remove("platforms");
        return o;
    }

    /** sort 0 as listed, 1 dearest first, 2 cheapest first; status is the time of day (1 morning .. 4 night). */
    private Object shop(Req r) {
        List<JsonObject> l = new ArrayList<>(st.list("goods"));
        Comparator<JsonObject> price = Comparator.comparingLong(o -> Req.lng(o, "coin_num"));
        if (r.num("sort", 0) == 1) l.sort(price.reversed());
        if (r.num("sort", 0) == 2) l.sort(price);
        JsonArray list = new JsonArray();
        for (JsonObject g : r.page(l, 18)) list.add(item(g, r.user));
        int hour = LocalDateTime.now().getHour();
        return Req.obj("status", hour >= 5 && hour < 11 ? 1 : hour >= 11 && hour < 13 ? 2 : hour >= 13 && hour < 18 ? 3 : 4,
                "coin_num", Req.lng(r.user, "coin_num"), "shop_list", list);
    }

    private JsonObject coupon(JsonObject u, String id, String shopId) {
        for (JsonObject c : st.list("coupons")) {
            if (Req.str(c, "id").equals(id) && Req.str(c, "user_id").equals(Req.str(u, "id")) && !Req.str(c, "used").equals("true")
                    && Req.lng(c, "end_time") > Store.now() && (Req.str(c, "shop_id").isEmpty() || Req.str(c, "shop_id").equals(shopId))) return c;
        }
        return null;
    }

    /** The user's coupons usable for the goods (is_product 1: made for this goods). */
    private Object coupons(Req r) throws Req.Fail {
        JsonObject u = r.login(), g = goods(r);
        JsonArray a = new JsonArray();
        for (JsonObject c : st.list("coupons")) {
            if (coupon(u, Req.str(c, "id"), Req.str(g, "id")) != c) continue;
            a.add(Req.obj("id", Req.lng(c, "id"), "title", Req.str(c, "title"), "is_product", Req.str(c, "shop_id").isEmpty() ? 0 : 1));
        }
        return a;
    }

    static boolean isPlatform(Store st, String name) {
        return st.find("platforms", "platform", name) != null;
    }

    /** The platforms (only those of the goods when it names some), with the user's account on each. */
    static JsonArray platforms(Store st, JsonObject u, String only) {
        JsonArray a = new JsonArray();
        JsonObject mine = u.has("platform_accounts") ? u.getAsJsonObject("platform_accounts") : new JsonObject();
        for (JsonObject row : st.list("platforms")) {
            String p = Req.str(row, "platform");
            if (!only.isEmpty() && !only.contains(p)) continue;
            a.add(Req.obj("platform", p, "account", Req.str(mine, p)));
        }
        return a;
    }

    private Object savePlatform(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String p = r.need("platform"), account = r.need("account");
        if (!isPlatform(st, p)) throw new Req.Fail(1, "平台不存在");
        if (!account.matches("[\\w@.\\-]{3,40}")) throw new Req.Fail(1, "账号格式不正确");
        if (!u.has("platform_accounts")) u.add("platform_accounts", new JsonObject());
        u.getAsJsonObject("platform_accounts").addProperty(p, account);
        u.add("platform_data", Req.obj("platform", p, "account", account));
        return u.get("platform_data").deepCopy();
    }

    private Object setAddress(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String mobile = r.need("mobile");
        if (!mobile.matches("\\d{8,13}")) throw new Req.Fail(1, "请输入正确的手机号");
        u.add("address", Req.obj("consignee", r.need("consignee"), "mobile", mobile, "province", r.str("province"), "city", r.str("city"),
                "area", r.str("area"), "detailed_address", r.need("detailed_address")));
        return u.get("address").deepCopy();
    }

    /**
     * The checks an order has to pass: in stock (6), a usable coupon when paying with one (7), the
     * way of paying the goods allows (type 1 coins, 2 coupons, 3 either), enough coins (1101), the
     * address and platform account when the goods needs them. Returns the coupon used, if any.
     */
    private JsonObject verify(Req r, JsonObject g, JsonObject u) throws Req.Fail {
        if (Req.lng(g, "stock") < 1) throw new Req.Fail(6, "商品已兑完");
        boolean byCoupon = r.num("shop_type", 1) == 2;
        long type = Math.max(1, Req.lng(g, "type"));
        if (type != 3 && type != (byCoupon ? 2 : 1)) throw new Req.Fail(6, byCoupon ? "该商品不支持用券兑换" : "该商品需用券兑换");
        JsonObject c = byCoupon ? coupon(u, r.str("coupons_id"), Req.str(g, "id")) : null;
        if (byCoupon && c == null) throw new Req.Fail(7, "兑换券不可用");
        if (!byCoupon && Req.lng(u, "coin_num") < Req.lng(g, "coin_num")) throw new Req.Fail(1101, "金币不足");
        if (Req.lng(g, "need_address") == 1 && !u.has("address")) throw new Req.Fail(1, "请填写收货信息");
        if (Req.lng(g, "need_platform") == 1 && !u.has("platform_data")) throw new Req.Fail(1, "请填写平台账号");
        return c;
    }

    /** Places the order: pay token, coins or coupon taken, stock down, an exchange message, the service contacts. */
    private Object order(Req r) throws Req.Fail {
        JsonObject u = r.login(), g = goods(r);
        JsonObject c = verify(r, g, u);
        checkPayToken(u, r.str("pay_token"));
        String title = Req.str(g, "title");
        if (c == null) {
            st.changeBalance(u, "coin_num", -Req.lng(g, "coin_num"), "兑换商品", title, null);
        } else {
            c.addProperty("used", true);
            st.ledger(u, "coupon", -1, "兑换商品", Req.str(c, "title") + " → " + title, null);
        }
        g.addProperty("stock", Req.lng(g, "stock") - 1);
        JsonObject o = Req.obj("order_no", "E" + Store.now() + Store.randomDigits(4), "user_id", Req.str(u, "id"), "shop_id", Req.str(g, "id"),
                "title", title, "img", Req.str(g, "img"), "gold_num", c == null ? Req.lng(g, "coin_num") : 0, "shop_type", c == null ? 1 : 2,
                "remarks", r.str("remarks"), "address", Req.lng(g, "need_address") == 1 ? u.get("address") : null,
                "platform_data", Req.lng(g, "need_platform") == 1 ? u.get("platform_data") : null, "status", 1, "create_time", Store.now());
        st.list("orders").add(o);
        UserApi.message(st, u, 1, "你已成功兑换「" + title + "」，订单号 " + Req.str(o, "order_no") + "，请联系客服领取");
        return Req.obj("status", 1, "order_no", Req.str(o, "order_no"), "list", UserApi.service(st, 1));
    }

    /** The user's exchange records, newest first. */
    private Object orders(Req r) throws Req.Fail {
        JsonArray a = new JsonArray();
        for (JsonObject o : r.page(st.newest("orders", "user_id", Req.str(r.login(), "id"), "create_time"), 18)) {
            JsonObject x = o.deepCopy();
            x.addProperty("create_time", Store.date(Req.lng(o, "create_time")));
            a.add(x);
        }
        return a;
    }
}
