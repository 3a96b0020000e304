// Stand-in for the app's backend (not the real server): the "my" tab. Sales results, a
// store's account statement, a boss's stores and salespeople, rebate balances and withdrawals.
// Withdrawal accounts: type 1 (Alipay) and 3 (fees by month) belong to a store, type 2
// (WeChat) to a salesperson.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

class AccountApi {

    private final Store store;
    private final OrderApi orders;

    AccountApi(Store store, OrderApi orders) {
        this.store = store;
        this.orders = orders;
    }

    /** sales_id: the salesperson's paid orders. */
    Object salesResults(Req r) {
        store.checkCanSee(store.user(r), r.p("sales_id"));
        String salesId = r.p("sales_id");
        return ok("ok", orders.rows(o -> o.sales_id.equals(salesId) && o.paid));
    }

    /** sales_id (a store's channel id): the store's statement, newest first. */
    Object statements(Req r) {
        Store.Channel c = ownStore(store.user(r), r.p("sales_id"));
        return ok("ok", c.statements);
    }

    /** sales_id: the stores the user is boss of, with their paid sales. */
    Object stores(Req r) {
        store.checkCanSee(store.user(r), r.p("sales_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Channel c : store.seed.channels) {
            if (c.boss_id.equals(r.p("sales_id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channel_id", c.channel_id);
                m.put("channel_name", c.channel_name);
                m.put("total_money", Store.money(store.paidTotal(c.channel_id, null)));
                list.add(m);
            }
        }
        return ok("ok", list);
    }

    /** channel_id: the store's salespeople with their paid sales there. */
    Object salespeople(Req r) {
        Store.Channel c = ownStore(store.user(r), r.p("channel_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User u : store.seed.users) {
            if (u.channels.contains(c.channel_id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sales_id", u.sales_id);
                m.put("sales_name", u.sales_name);
                m.put("sales_mobile", u.sales_mobile);
                m.put("sales_picture", u.sales_picture);
                m.put("total_money", Store.money(store.paidTotal(c.channel_id, u.sales_id)));
                list.add(m);
            }
        }
        return ok("ok", list);
    }

    /** sales_id (store or salesperson), rebate_type 1/2: the balance; 3: the unpaid fee months. */
    Object balance(Req r) {
        Store.User user = store.user(r);
        String id = r.p("sales_id");
        switch (r.p("rebate_type")) {
            case "1":
                return ok("ok", ownStore(user, id).balance);
            case "2":
                return ok("ok", ownPerson(user, id).balance);
            case "3":
                return ok("ok", ownStore(user, id).fees);
            default:
                throw new ApiError(1, "未知的提现类型");
        }
    }

    /** sales_id: the account the next withdrawal of this session is paid from. */
    Object checkBound(Req r) {
        Store.User user = store.user(r);
        String id = r.p("sales_id");
        if (!id.equals(user.sales_id) && !store.isBoss(user, id)) {
            throw new ApiError(1, "该账户未绑定微信,请先授权");
        }
        store.boundAccount.put(r.p("token"), id);
        return ok("已绑定", null);
    }

    /** phone: must be the user's own mobile. */
    Object sendWithdrawalSms(Req r) {
        Store.User user = store.user(r);
        if (!r.p("phone").equals(user.sales_mobile)) {
            throw new ApiError(1, "手机号与账户不符");
        }
        store.sendSms(r.p("phone"), "您正在申请提现,验证码{code}");
        return ok("验证码已发送", null);
    }

    /** mobile, money, verify_code, type (1/2/3), month (type 3: "yyyyMM,..."). */
    Object withdraw(Req r) {
        Store.User user = store.user(r);
        if (!r.p("mobile").equals(user.sales_mobile)) {
            throw new ApiError(1, "手机号与账户不符");
        }
        String accountId = store.boundAccount.get(r.p("token"));
        if (accountId == null) {
            throw new ApiError(1, "请先获取验证码");
        }
        BigDecimal money = Store.amount(r.p("money"));
        if (money.signum() <= 0) {
            throw new ApiError(1, "提现金额不正确");
        }
        String type = r.p("type");
        if (type.equals("2")) {
            Store.User person = ownPerson(user, accountId);
            BigDecimal balance = new BigDecimal(person.balance);
            checkBalance(money, balance);
            store.checkSms(r.p("mobile"), r.p("verify_code"));
            person.balance = Store.money(balance.subtract(money));
        } else if (type.equals("1")) {
            Store.Channel c = ownStore(user, accountId);
            BigDecimal balance = new BigDecimal(c.balance);
            checkBalance(money, balance);
            store.checkSms(r.p("mobile"), r.p("verify_code"));
            c.balance = Store.money(balance.subtract(money));
            Store.Statement s = new Store.Statement();
            s.log_type = "3";
            s.change_money = Store.money(money);
            s.channel_name = c.channel_name;
            s.sales_name = user.sales_name;
            s.add_time = Store.now();
            s.balance = c.balance;
            c.statements.add(0, s);
        } else if (type.equals("3")) {
            Store.Channel c = ownStore(user, accountId);
            List<Store.Fee> chosen = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (String month : r.p("month").split(",")) {
                Store.Fee fee = null;
                for (Store.Fee f : c.fees) {
                    if (f.addtime.equals(month.trim()) && !chosen.contains(f)) {
                        fee = f;
                    }
                }
                if (fee == null) {
                    throw new ApiError(1, "所选月份不存在或已提现");
                }
                chosen.add(fee);
                sum = sum.add(new BigDecimal(fee.total_money));
            }
            if (sum.compareTo(money) != 0) {
                throw new ApiError(1, "提现金额与所选月份不符");
            }
            store.checkSms(r.p("mobile"), r.p("verify_code"));
            for (Iterator<Store.Fee> it = c.fees.iterator(); it.hasNext(); ) {
                if (chosen.contains(it.next())) {
                    it.remove();
                }
            }
        } else {
            throw new ApiError(1, "未知的提现类型");
        }
        store.boundAccount.remove(r.p("token"));
        return ok("提现申请已提交", null);
    }

    private static void checkBalance(BigDecimal money, BigDecimal balance) {
        if (money.compareTo(balance) > 0) {
            throw new ApiError(1, "提现金额超出可提现余额");
        }
    }

    /** A store the user is boss of. */
    private Store.Channel ownStore(Store.User user, String channelId) {
        if (!store.isBoss(user, channelId)) {
            throw new ApiError(1, "无权查看该门店的账户");
        }
        return store.channel(channelId);
    }

    /** The user's own personal account. */
    private Store.User ownPerson(Store.User user, String salesId) {
        if (!user.sales_id.equals(salesId)) {
            throw new ApiError(1, "无权查看该账户");
        }
        return user;
    }
}
