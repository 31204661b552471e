package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/** Sessions, image captcha, SMS codes, login, registration, password reset, auto-login and logout. */
final class Members {
    /** After this many wrong passwords for a login name the image captcha is required. */
    private static final int CAPTCHA_AFTER_FAILURES = 3;
    private static final long SMS_VALID_MS = 5 * 60_000L;

    private Members() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("member/sessiontokenidget", Members::sessionToken);
        routes.put("member/getvalidatecode", Members::captcha);
        routes.put("member/sendmobilevalidatecode", Members::sendSms);
        routes.put("member/memberlogin", Members::login);
        routes.put("member/membermobilelogin", Members::mobileLogin);
        routes.put("member/memberregister", Members::registerMember);
        routes.put("member/memberpasswordback", Members::passwordBack);
        routes.put("member/memberpemkeyget", Members::pemKey);
        routes.put("member/memberautologin", Members::autoLogin);
        routes.put("member/memberloginout", Members::logout);
        routes.put("member/memberinformationgetfrommemberid", Members::information);
        routes.put("member/membermodifypassword", Members::modifyPassword);
    }

    private static Object sessionToken(Call c) {
        String token = c.state.randomHex(16).toUpperCase(Locale.ROOT);
        c.state.sessions.put(token, new State.Session(token));
        BackendServer.log("new session " + token);
        return token;
    }

    private static Object captcha(Call c) {
        State.Session session = c.requireSession();
        session.captcha = c.state.randomDigits(4);
        BackendServer.log("captcha for " + session.token + ": " + session.captcha);
        return Pages.captchaPng(session.captcha);
    }

    private static Object sendSms(Call c) {
        String mobile = mobile(c);
        State.Session session = c.requireSession();
        if (!captchaMatches(session, c.param("ImgVerifyCode"))) throw new BackendServer.Failure("图形验证码错误");
        State.Member owner = c.state.memberByMobile(mobile);
        State.Member current = c.member();
        // A logged-in member asking for a code on another member's number is binding a phone that is taken.
        if (current != null && owner != null && owner != current) {
            throw new BackendServer.Failure(104, "该手机号已注册", "");
        }
        session.captcha = null;
        String code = c.state.randomDigits(6);
        c.state.smsCodes.put(mobile, new State.SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        BackendServer.log("SMS to " + mobile + ": " + code);
        return "";
    }

    private static Object login(Call c) {
        String name = c.param("MemberName");
        String key = name.toLowerCase(Locale.ROOT);
        int failures = c.state.failedLogins.getOrDefault(key, 0);
        if (failures >= CAPTCHA_AFTER_FAILURES) {
            State.Session session = c.requireSession();
            boolean ok = captchaMatches(session, c.param("ImgVerifyCode"));
            session.captcha = null;
            if (!ok) throw new BackendServer.Failure(0, "请输入正确的图形验证码", verifyCode("请输入正确的图形验证码"));
        }
        State.Member member = c.state.memberByLogin(name);
        if (member == null || member.passwordMd5.isEmpty() || !member.passwordMd5.equalsIgnoreCase(c.param("MemberPwd"))) {
            c.state.failedLogins.put(key, ++failures);
            String message = "用户名或密码错误";
            throw new BackendServer.Failure(0, message, failures >= CAPTCHA_AFTER_FAILURES ? verifyCode(message) : "");
        }
        c.state.failedLogins.remove(key);
        return signIn(c, member);
    }

    /** Quick login with an SMS code; an unknown number becomes a new member. */
    private static Object mobileLogin(Call c) {
        String mobile = mobile(c);
        checkSms(c, mobile);
        State.Member member = c.state.memberByMobile(mobile);
        return signIn(c, member != null ? member : c.state.newMember(mobile, ""));
    }

    private static Object registerMember(Call c) {
        String mobile = mobile(c);
        if (c.state.memberByMobile(mobile) != null) throw new BackendServer.Failure(104, "该手机号已注册", "");
        String password = c.param("Password");
        if (password.isEmpty()) throw new BackendServer.Failure("请输入密码");
        checkSms(c, mobile);
        return signIn(c, c.state.newMember(mobile, password));
    }

    private static Object passwordBack(Call c) {
        String mobile = mobile(c);
        State.Member member = c.state.memberByMobile(mobile);
        if (member == null) throw new BackendServer.Failure("该手机号未注册");
        String password = c.param("NewPassword");
        if (password.isEmpty()) throw new BackendServer.Failure("请输入新密码");
        checkSms(c, mobile);
        member.passwordMd5 = password;
        c.state.failedLogins.remove(member.mobile.toLowerCase(Locale.ROOT));
        c.state.failedLogins.remove(member.name.toLowerCase(Locale.ROOT));
        return signIn(c, member);
    }

    /** The RSA public key (PEM, X.509 SubjectPublicKeyInfo) and a one-time RandomKey for this token. */
    private static Object pemKey(Call c) {
        State.Session session = c.requireSession();
        session.randomKey = c.state.randomHex(16);
        String body = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(c.state.rsa.getPublic().getEncoded());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("PublicKey", "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----");
        result.put("RandomKey", session.randomKey);
        return result;
    }

    /**
     * SourceKey is base64 RSA-OAEP(SHA-256) of {"APPID":didMd5,"RandomKey":...}; older callers send
     * the plain didMd5. The member is the one who last logged in from that APPID.
     */
    private static Object autoLogin(Call c) {
        State.Session session = c.requireSession();
        String sourceKey = c.param("SourceKey");
        String appId = sourceKey;
        String plain = decrypt(c.state.rsa.getPrivate(), sourceKey);
        if (plain != null) {
            JsonObject json = JsonParser.parseString(plain).getAsJsonObject();
            String randomKey = json.has("RandomKey") ? json.get("RandomKey").getAsString() : "";
            if (session.randomKey == null || !session.randomKey.equals(randomKey)) {
                throw new BackendServer.Failure("自动登录校验失败");
            }
            session.randomKey = null;
            appId = json.has("APPID") ? json.get("APPID").getAsString() : "";
        }
        String memberId = c.state.appIds.get(appId);
        if (memberId == null || !c.state.members.containsKey(memberId)) {
            throw new BackendServer.Failure("自动登录失败，请重新登录");
        }
        session.memberId = memberId;
        BackendServer.log("auto-login " + memberId + " on " + session.token);
        return memberInfo(c.state.members.get(memberId));
    }

    private static Object logout(Call c) {
        State.Session session = c.session();
        if (session != null && session.memberId != null) {
            String appId = c.param("SourceKey");
            if (session.memberId.equals(c.state.appIds.get(appId))) c.state.appIds.remove(appId);
            BackendServer.log("logout " + session.memberId + " on " + session.token);
            session.memberId = null;
        }
        return "";
    }

    /** A logged-in member sets a new password (MD5) with the SMS code sent to the member's own phone. */
    private static Object modifyPassword(Call c) {
        State.Member member = c.requireMember();
        String mobile = mobile(c);
        if (!mobile.equals(member.mobile)) throw new BackendServer.Failure("手机号与当前账号不符");
        String password = c.param("MemberPwd");
        if (password.isEmpty()) throw new BackendServer.Failure("请输入新密码");
        checkSms(c, mobile);
        member.passwordMd5 = password;
        return "";
    }

    /** The member centre's figures: the seed's level, points, balance and gift card amount, and the coupons claimed. */
    private static Object information(Call c) {
        State.Member m = c.requireMember();
        Map<String, Object> info = memberInfo(m);
        JsonObject figures = c.state.memberFigures.getOrDefault(m.id, new JsonObject());
        info.put("MemberLevel", figures.has("MemberLevel") ? figures.get("MemberLevel").getAsString() : "");
        for (String key : List.of("MemberPoint", "Balance", "GiftCardAmount")) {
            info.put(key, figures.has(key) ? figures.get(key).getAsDouble() : 0);
        }
        info.put("GiftTokenNumber", c.state.giveOuts.stream().filter(g -> m.claimedGiveOuts.contains(g.id)).mapToInt(g -> g.coupons.size()).sum());
        info.put("HeadImage", "");
        return Map.of("MemberList", List.of(info));
    }

    /** Binds the member to the request's token and remembers the device (SourceKey) for auto-login. */
    private static Object signIn(Call c, State.Member member) {
        State.Session session = c.requireSession();
        session.memberId = member.id;
        String appId = c.param("SourceKey");
        if (!appId.isEmpty()) c.state.appIds.put(appId, member.id);
        BackendServer.log("login " + member.id + " on " + session.token);
        return memberInfo(member);
    }

    static Map<String, Object> memberInfo(State.Member m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("MemberID", m.id);
        info.put("MemberName", m.name);
        info.put("MemberRealName", m.realName);
        info.put("Mobile", m.mobile);
        info.put("MemberKey", m.key);
        info.put("IsNewMember", m.isNew ? "Y" : "N");
        info.put("LastMainSupplier", m.lastStore == null ? "" : m.lastStore);
        return info;
    }

    private static String mobile(Call c) {
        String mobile = c.param("Mobile");
        if (!mobile.matches("1\\d{10}")) throw new BackendServer.Failure("请输入正确的手机号");
        return mobile;
    }

    private static boolean captchaMatches(State.Session session, String code) {
        return session.captcha != null && session.captcha.equalsIgnoreCase(code);
    }

    static void checkSms(Call c, String mobile) {
        State.SmsCode sms = c.state.smsCodes.get(mobile);
        if (sms == null || sms.expiresAt() < System.currentTimeMillis() || !sms.code().equals(c.param("MobileVerifyCode"))) {
            throw new BackendServer.Failure("短信验证码错误或已过期");
        }
        c.state.smsCodes.remove(mobile);
    }

    private static Map<String, String> verifyCode(String message) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("IsVerifyCode", "1");
        payload.put("Message", message);
        return payload;
    }

    /** RSA-OAEP with SHA-256; the MGF1 digest is SHA-256 or SHA-1 depending on the client's provider. */
    static String decrypt(PrivateKey key, String text) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(text.replace(' ', '+').replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (MGF1ParameterSpec mgf : List.of(MGF1ParameterSpec.SHA256, MGF1ParameterSpec.SHA1)) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", mgf, PSource.PSpecified.DEFAULT));
                return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                // not this padding variant
            }
        }
        return null;
    }
}
