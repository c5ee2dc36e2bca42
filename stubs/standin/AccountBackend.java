/*
 * Part of the stand-in server (see StandInServer): the River login API, login-api.example. It keeps
 * the accounts it registered with their passwords, one guest account per device id, one account
 * per Facebook business token and per Huawei player id; it checks each sign-in's sign with the
 * game's SECRETKEY and issues ids and game tokens (a new token per sign-in). The account pages
 * bind platform accounts through "bind". ban() is the operator's switch: a ban that has started
 * refuses the sign-in, a coming one is announced with it.
 */
package standin;

import com.lanrato.riversdk.common.encrypt.DigestUtil;
import com.lanrato.riversdk.core.config.SDKConfig;

import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountBackend {
    private static final AtomicLong IDS = new AtomicLong(100000);
    private static final Map<String, Account> BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, Account> BY_NAME = new ConcurrentHashMap<>();
    /** Keyed accounts: "guest:" device id, "facebook:" business token, "huawei:" player id. */
    private static final Map<String, Account> BY_KEY = new ConcurrentHashMap<>();

    private static final class Account {
        final String id = String.valueOf(IDS.incrementAndGet());
        final String name;
        final String password;
        final String kind;
        final Map<String, String> binds = new ConcurrentHashMap<>();
        volatile String bindingUser;
        volatile String token = "";
        volatile String timeStamp = "";
        volatile String banStart;
        volatile String banReason;

        Account(String name, String password, String kind) {
            this.name = name == null ? kind + id : name;
            this.password = password;
            this.kind = kind;
            this.bindingUser = password == null ? "" : this.name;
            BY_ID.put(id, this);
        }

        JSONObject user() throws Exception {
            return ban().put("ID", id).put("LOGIN_ACCOUNT", name).put("GAME_TOKEN", token).put("TIMESTAMP", timeStamp)
                    .put("REMARK", kind).put("IS_BINDING", bindingUser.isEmpty() ? "0" : "1")
                    .put("BINDING_USER", bindingUser).put("BINDS", new JSONObject(binds));
        }

        JSONObject ban() throws Exception {
            JSONObject ban = new JSONObject();
            if (banStart != null) {
                ban.put("ACCOUNT_BAN", "1").put("BAN_START_DATE", banStart).put("BAN_REASON", banReason).put("LOGIN_ACCOUNT", name);
            }
            return ban;
        }
    }

    static void register() {
        StandInServer.route("login-api.example/login", r -> {
            if (!signed(r, r.param("loginName") + r.param("loginPwd") + r.param("gameCode"))) {
                return StandInServer.fail(-1, "Sign error");
            }
            Account account = BY_NAME.get(r.param("loginName"));
            if (account == null || !account.password.equals(r.param("loginPwd"))) {
                return StandInServer.fail(-10001, "Wrong account or password");
            }
            return signIn(account);
        });
        StandInServer.route("login-api.example/register", r -> {
            String name = r.param("loginName");
            String pwd = r.param("loginPwd");
            if (!signed(r, name + pwd + r.param("gameCode"))) {
                return StandInServer.fail(-1, "Sign error");
            }
            if (name.isEmpty() || pwd.isEmpty()) {
                return StandInServer.fail(-10003, "Account and password are required");
            }
            if (BY_NAME.containsKey(name)) {
                return StandInServer.fail(-10002, "This account already exists");
            }
            Account account = new Account(name, pwd, "normal");
            BY_NAME.put(name, account);
            return signIn(account);
        });
        StandInServer.route("login-api.example/guest", r ->
                keyed(r, "guest", r.param("gpid"), r.param("gpid") + r.param("gameCode")));
        StandInServer.route("login-api.example/facebook", r ->
                keyed(r, "facebook", r.param("accessToken").isEmpty() ? "" : r.param("businessToken"),
                        r.param("appId") + r.param("accessToken") + r.param("businessToken")));
        StandInServer.route("login-api.example/hw_login", r -> {
            boolean playerSigned = DigestUtil.digest(r.param("ts") + r.param("playerId") + r.param("playerLevel")).equals(r.param("playerSign"));
            return keyed(r, "huawei", playerSigned ? r.param("playerId") : "",
                    r.param("appId") + r.param("playerId") + r.param("playerSign") + r.param("gameCode"));
        });
        StandInServer.route("login-api.example/bind", r -> {
            JSONObject user = session(r.param("userId"), r.param("token"));
            String platform = r.param("platform");
            if (user == null) {
                return StandInServer.fail(-10004, "Please log in again");
            }
            if (!Arrays.asList("gp", "fb", "tw", "line", "naver").contains(platform) || r.param("name").isEmpty()) {
                return StandInServer.fail(-10005, "Nothing to bind");
            }
            Account account = BY_ID.get(r.param("userId"));
            account.binds.put(platform, r.param("name"));
            account.bindingUser = r.param("name");
            return StandInServer.ok(account.user());
        });
    }

    private static boolean signed(StandInServer.Request r, String text) {
        return DigestUtil.digest(text + r.param("timeStamp") + SDKConfig.SECRETKEY).equals(r.param("sign"));
    }

    private static JSONObject keyed(StandInServer.Request r, String kind, String key, String signedText) throws Exception {
        if (!signed(r, signedText)) {
            return StandInServer.fail(-1, "Sign error");
        }
        if (key.isEmpty()) {
            return StandInServer.fail(-10006, "The sign-in could not be verified");
        }
        return signIn(BY_KEY.computeIfAbsent(kind + ":" + key, k -> new Account(null, null, kind)));
    }

    private static JSONObject signIn(Account account) throws Exception {
        if (account.banStart != null && account.banStart.compareTo(LocalDate.now().toString()) <= 0) {
            return new JSONObject().put("result", -50002).put("msg", "This account is banned").put("data", account.ban());
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        return StandInServer.ok(account.user());
    }

    /** Bans the registered account from startDate (yyyy-MM-dd) on. */
    public static void ban(String loginAccount, String startDate, String reason) {
        Account account = BY_NAME.get(loginAccount);
        account.banStart = startDate;
        account.banReason = reason;
    }

    /**
     * The account record of userId when token is its current game token, else null. The record
     * holds ID, LOGIN_ACCOUNT, GAME_TOKEN, IS_BINDING ("1"/"0") and BINDING_USER.
     */
    static JSONObject session(String userId, String token) {
        Account account = BY_ID.get(userId);
        try {
            return account == null || account.token.isEmpty() || !account.token.equals(token) ? null : account.user();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
