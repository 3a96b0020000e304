// Stand-in for the app's backend (not the real server): login, passwords, SMS codes for the
// password reset, avatar, feedback, info page, app version and the device library.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** username (mobile), password. A disabled user (status "0") gets his data but no token. */
    Object login(Req r) {
        Store.User user = store.userByMobile(r.p("username"));
        if (user == null || !user.password.equals(r.p("password"))) {
            throw new ApiError(1, "用户名或密码错误");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("sales_id", user.sales_id);
        u.put("sales_code", user.sales_code);
        u.put("sales_name", user.sales_name);
        u.put("sales_mobile", user.sales_mobile);
        u.put("status", user.status);
        // the app shows this as the avatar's address (the assistant list gets the bare name)
        u.put("sales_picture", user.sales_picture.isEmpty() ? "" : store.abs("/user_icon/" + user.sales_picture));
        u.put("is_boss", user.is_boss);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String id : user.channels) {
            Store.Channel c = store.channel(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("channel_id", c.channel_id);
            m.put("channel_name", c.channel_name);
            m.put("channel_type", c.channel_type);
            channels.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", "0".equals(user.status) ? null : store.login(user));
        data.put("user", u);
        data.put("channel", channels);
        data.put("device_base_version", store.seed.device_base_version);
        data.put("pay_type", user.pay_type);
        return ok("登录成功", data);
    }

    /** phone: sends a code for the password reset. */
    Object sendForgetPasswordSms(Req r) {
        if (store.userByMobile(r.p("phone")) == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        store.sendSms(r.p("phone"), "您正在重置密码,验证码{code}");
        return ok("验证码已发送", null);
    }

    /** verification_code, phone, password. */
    Object resetPasswordBySms(Req r) {
        Store.User user = store.userByMobile(r.p("phone"));
        if (user == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        checkPasswordLength(r.p("password"));
        store.checkSms(r.p("phone"), r.p("verification_code"));
        user.password = r.p("password");
        store.logoutEverywhere(user);
        return ok("密码重置成功,请重新登录", null);
    }

    /** token, old_password, new_password, sales_id. */
    Object changePassword(Req r) {
        Store.User user = store.user(r);
        if (!user.password.equals(r.p("old_password"))) {
            throw new ApiError(1, "旧密码错误");
        }
        checkPasswordLength(r.p("new_password"));
        if (r.p("new_password").equals(user.password)) {
            throw new ApiError(1, "新密码和旧密码不能一样");
        }
        user.password = r.p("new_password");
        store.logoutEverywhere(user);
        return ok("密码修改成功,请重新登录", null);
    }

    private static void checkPasswordLength(String password) {
        if (password.length() < 6 || password.length() > 18) {
            throw new ApiError(1, "密码长度须为6~18位");
        }
    }

    /** multipart: photo_file, token, sales_id. Answers data.save_name, the stored name. */
    Object uploadAvatar(Req r) {
        Store.User user = store.user(r);
        if (!r.p("sales_id").isEmpty() && !r.p("sales_id").equals(user.sales_id)) {
            throw new ApiError(1, "用户信息不符");
        }
        Req.FilePart file = r.files.get("photo_file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(1, "请选择图片");
        }
        String name = store.newFileName("icon_" + user.sales_id + "_", file.filename);
        store.icons.put(name, file.bytes);
        user.sales_picture = name;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("save_name", name);
        return ok("上传成功", data);
    }

    /** token, sales_id, mobile, content. */
    Object addFeedback(Req r) {
        Store.User user = store.user(r);
        if (!r.p("sales_id").equals(user.sales_id) || !r.p("mobile").equals(user.sales_mobile)) {
            throw new ApiError(1, "用户信息不符");
        }
        String content = r.p("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(1, "反馈内容不能为空");
        }
        store.feedback.add(content);
        return ok("感谢您的反馈", null);
    }

    Object webInfo(Req r) {
        store.user(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store.abs(store.seed.info_url));
        return ok("ok", data);
    }

    /** apkType "0" (the Android app). No token needed. */
    Object apkVersion(Req r) {
        if (!"0".equals(r.p("apkType"))) {
            throw new ApiError(1, "没有该类型的安装包");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionCode", store.seed.app_version.versionCode);
        data.put("versionName", store.seed.app_version.versionName);
        data.put("downloadUrl", store.abs(store.seed.app_version.downloadUrl));
        return ok("ok", data);
    }

    /** version: answers the current device-library version in data. */
    Object deviceBaseVersion(Req r) {
        store.user(r);
        return ok("ok", store.seed.device_base_version);
    }

    Object deviceList(Req r) {
        store.user(r);
        return ok("ok", store.seed.devices);
    }

    /** brand_ids: ids joined by "," (spaces allowed). lenovo_bid is the brand id. */
    Object brandList(Req r) {
        store.user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.p("brand_ids").split(",")) {
            Store.Brand b = store.brand(id.trim());
            if (b != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lenovo_bid", b.brand_id);
                m.put("brand_id", b.brand_id);
                m.put("brand_name", b.brand_name);
                m.put("brand_logo", b.brand_logo);
                list.add(m);
            }
        }
        return ok("ok", list);
    }
}
