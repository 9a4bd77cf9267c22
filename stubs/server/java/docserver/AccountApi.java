/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. Endpoints of login and account,
 * profile, uploads, version/dictionary/agreements and service settings (spec/server.md 3.1, 3.2, 3.9).
 */
package docserver;

import static docserver.DocServer.empty;
import static docserver.DocServer.err;
import static docserver.DocServer.nz;
import static docserver.DocServer.o;
import static docserver.DocServer.or;
import static docserver.DocServer.plain;

import docserver.DocServer.Part;
import docserver.DocServer.Req;
import docserver.Store.Dict;
import docserver.Store.Doctor;
import docserver.Store.QPackage;
import docserver.Store.Sms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账号、个人信息、上传、版本字典与服务设置接口
 */
class AccountApi extends Views {

    /** 登录密码的加密密钥串（与 LoginPresenter 一致） */
    static final String LOGIN_KEY = "YOUR_PASSWORD_KEY";
    /** 修改密码的加密密钥串（与 ModifyPasswordPresenter 一致） */
    static final String MOD_PWD_KEY = "REPLACE_WITH_KEY";

    static final List<String> PRICE_KEYS = Arrays.asList("questionPrice", "charityQuestionPrice", "visitPrice", "charityvisitPrice");
    static final List<String> FLAG_KEYS = Arrays.asList("enableQuestion", "enableCharityQuestion", "enablevisit", "enableCharityvisit", "isWorkStation");
    static final List<String> INT_KEYS = Arrays.asList("charityQuestionPersonLimit", "questionMsgLimit", "questionFreeMsgLimit",
            "questionServiceDuration", "freeQuestionTimes", "charityvisitPersonLimit", "visitMsgLimit", "visitFreeMsgLimit",
            "visitServiceDuration", "freeVisitTimes", "clinicMsgLimit", "clinicServiceDuration");

    AccountApi(Store st) {
        super(st);
    }

    @Override
    void register(DocServer s) {
        s.on("verifyCode", this::verifyCode);
        s.on("login", this::login);
        s.on("authCodeLogin", this::authCodeLogin);
        s.on("changeToken", r -> {
            st.tokens.remove(r.token);
            return o("token", st.issueToken(r.doc).token);
        });
        s.on("modPassword", this::modPassword);
        s.on("updatePhone", this::updatePhone);
        s.on("getPersonInfo", r -> o("doctorInfo", doctor(r.doc, null)));
        s.on("savePersonInfo", this::savePersonInfo);
        s.on("doctorQRCode", r -> o("qRCodeImgUrl", DocServer.qrCode(st, "qr_doctor_" + r.doc.doctorFlow + ".png",
                st.baseUrl + "doctor.htm?doctorFlow=" + r.doc.doctorFlow)));
        s.on("uploadFaceRecog", this::uploadFaceRecog);
        s.on("version", r -> o("isUpdate", st.version.isUpdate, "newVersion", st.version.newVersion,
                "fileSize", st.version.fileSize, "updateUrl", st.baseUrl + "apk/doc-" + st.version.newVersion + ".apk",
                "dictVersion", st.version.dictVersion));
        s.on("dictInfo", r -> {
            String type = r.s("dictTypeId");
            List<Dict> l = new ArrayList<>();
            for (Dict d : st.dicts) if (empty(type) || d.dictTypeId.equals(type)) l.add(d);
            return o("dictList", l);
        });
        s.on("greenType", r -> st.greenType);
        s.on("uploadImg", r -> o("imgName", upload(r, "img", or(r.s("ImgUsage"), "question"), ".jpg")));
        s.on("uploadAudio", r -> o("audioName", upload(r, "audio", or(r.s("audioUsage"), "question"), "." + or(r.s("audioType"), "aac"))));
        s.on("serviceSettingsDetail", r -> settings(r.doc));
        s.on("saveServiceSettings", this::saveSettings);
        s.on("questionSettingsList", r -> {
            List<Object> l = new ArrayList<>();
            l.add(o("questionSettingFlow", "", "doctorFlow", r.doc.doctorFlow, "buyNum", st.packageCap.buyNum,
                    "price", st.packageCap.price, "recordStatus", "N"));
            for (QPackage p : st.packages)
                if (p.doctorFlow.equals(r.doc.doctorFlow))
                    l.add(o("questionSettingFlow", p.questionSettingFlow, "doctorFlow", p.doctorFlow, "buyNum", p.buyNum,
                            "price", p.price, "recordStatus", "Y"));
            return l;
        });
        s.on("questionSettingsSave", this::savePackage);
        s.on("questionSettingsDel", this::deletePackage);
    }

    // ---------------------------------------------------------------- login & account

    private Object verifyCode(Req r) {
        String phone = r.s("phone");
        String type = or(r.s("verifyType"), "Login");
        if (empty(phone) || !phone.trim().matches("1\\d{10}")) throw err(400, "请输入正确的手机号");
        phone = phone.trim();
        Doctor d = st.doctorByPhone(phone);
        if (type.equals("Login") || type.equals("ResetPasswd")) {
            if (d == null) throw err(404, "该手机号未注册");
        } else if (type.equals("UpdatePhone")) {
            if (d != null) throw err(409, "该手机号已被使用");
        } else {
            throw err(400, "未知的验证码类型");
        }
        Sms last = st.latestSms(phone, type);
        if (last != null && st.now() - last.sentAt < st.smsResendMs) throw err(409, "验证码已发送，请稍后再试");
        st.sendSms(phone, type);
        int sec = (int) (st.smsResendMs / 1000);
        return o("verifyInfo", o("effectiveTime", sec), "effectiveTime", sec);
    }

    private Object login(Req r) {
        String phone = r.s("phone");
        String pwd = r.s("password");
        if (empty(phone) || empty(pwd)) throw err(400, "请输入账号和密码");
        Doctor d = st.doctorByPhone(phone.trim());
        if (d == null) throw err(404, "账号不存在");
        if (!d.password.equals(plain(pwd, LOGIN_KEY))) throw err(400, "账号或密码错误");
        return o("doctorInfo", doctor(d, st.issueToken(d).token));
    }

    private Object authCodeLogin(Req r) {
        String phone = r.s("phone");
        String code = r.s("verifyCode");
        if (empty(phone)) throw err(400, "请输入手机号");
        Doctor d = st.doctorByPhone(phone.trim());
        if (d == null) throw err(404, "该手机号未注册");
        if (!st.useSms(d.doctorPhone, "Login", code)) throw err(400, "验证码错误或已过期");
        return o("doctorInfo", doctor(d, st.issueToken(d).token));
    }

    private Object modPassword(Req r) {
        String pwd = plain(r.s("newPassword"), MOD_PWD_KEY);
        if (empty(pwd)) throw err(400, "新密码不能为空");
        if (!st.useSms(r.doc.doctorPhone, "ResetPasswd", r.s("verifyCode"))) throw err(400, "验证码错误或已过期");
        r.doc.password = pwd;
        st.revokeTokens(r.doc.doctorFlow);
        return null;
    }

    private Object updatePhone(Req r) {
        String phone = nz(r.s("newPhone")).trim();
        if (!phone.matches("1\\d{10}")) throw err(400, "请输入正确的手机号");
        Doctor other = st.doctorByPhone(phone);
        if (other != null) throw err(409, "该手机号已被使用");
        if (!st.useSms(phone, "UpdatePhone", r.s("verifyCode"))) throw err(400, "验证码错误或已过期");
        r.doc.doctorPhone = phone;
        return o("phone", phone, "newPhone", phone, "doctorPhone", phone);
    }

    private Object savePersonInfo(Req r) {
        String name = r.s("doctorName"), sex = r.s("doctorSexId"), info = r.s("doctorInfo"), good = r.s("doctorGood");
        if (empty(name)) throw err(400, "请输入姓名");
        if (!"Man".equals(sex) && !"Woman".equals(sex)) throw err(400, "请选择性别");
        if (empty(info)) throw err(400, "请输入个人简介");
        if (empty(good)) throw err(400, "请输入擅长");
        String img = r.s("doctorImgName");
        if (!empty(img) && !st.hasFile(img)) throw err(400, "头像图片不存在");
        Doctor d = r.doc;
        d.doctorName = name.trim();
        d.doctorSexId = sex;
        d.doctorInfo = info;
        d.doctorGood = good;
        if (!empty(img)) d.doctorImgName = img;
        return o("doctorInfo", doctor(d, null));
    }

    private Object uploadFaceRecog(Req r) {
        String name = upload(r, "face", "faceRecog", ".jpg");
        r.doc.certFlag = "Y";
        r.doc.certImgName = name;
        return o("certUrl", st.baseUrl + "cert.htm?doctorFlow=" + r.doc.doctorFlow);
    }

    /** 保存上传的第一个文件部分，返回文件名 */
    private String upload(Req r, String prefix, String usage, String defExt) {
        if (r.parts.isEmpty() || r.parts.get(0).data.length == 0) throw err(400, "请选择要上传的文件");
        Part p = r.parts.get(0);
        String ext = defExt;
        if (p.fileName != null && p.fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) ext = p.fileName.substring(p.fileName.lastIndexOf('.')).toLowerCase();
        String name = st.id(prefix) + ext;
        String type = p.contentType != null && !p.contentType.startsWith("application/octet") ? p.contentType : mime(ext);
        st.putFile(name, type, p.data, usage, r.doc.doctorFlow);
        return name;
    }

    static String mime(String ext) {
        switch (ext) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".aac": return "audio/aac";
            case ".amr": return "audio/amr";
            case ".mp3": return "audio/mpeg";
            case ".wav": return "audio/wav";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- service settings

    private int num(Doctor d, String key) {
        try {
            return Integer.parseInt(nz(d.settings.get(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object settings(Doctor d) {
        java.util.Map<String, String> s = d.settings;
        return o("questionSettings", o("enableQuestion", s.get("enableQuestion"), "questionPrice", s.get("questionPrice"),
                        "enableCharityQuestion", s.get("enableCharityQuestion"), "charityQuestionPrice", s.get("charityQuestionPrice"),
                        "charityQuestionPersonLimit", num(d, "charityQuestionPersonLimit"), "questionMsgLimit", num(d, "questionMsgLimit"),
                        "questionFreeMsgLimit", num(d, "questionFreeMsgLimit"), "questionServiceDuration", num(d, "questionServiceDuration"),
                        "freeQuestionTimes", num(d, "freeQuestionTimes")),
                "visitSettings", o("enablevisit", s.get("enablevisit"), "visitPrice", s.get("visitPrice"),
                        "enableCharityvisit", s.get("enableCharityvisit"), "charityvisitPrice", s.get("charityvisitPrice"),
                        "charityvisitPersonLimit", num(d, "charityvisitPersonLimit"), "visitMsgLimit", num(d, "visitMsgLimit"),
                        "isAutoClose", s.get("isAutoClose"), "visitFreeMsgLimit", num(d, "visitFreeMsgLimit"),
                        "visitServiceDuration", num(d, "visitServiceDuration"), "freeVisitTimes", num(d, "freeVisitTimes")),
                "clinicSettings", o("clinicMsgLimit", num(d, "clinicMsgLimit"), "clinicServiceDuration", num(d, "clinicServiceDuration")),
                "doesGoToSettingsDetail", "N", "toastMsg", "");
    }

    private Object saveSettings(Req r) {
        java.util.Map<String, String> changes = new java.util.HashMap<>();
        for (String k : PRICE_KEYS) {
            String v = r.s(k);
            if (v == null) continue;
            if (!v.trim().matches("\\d+(\\.\\d{1,2})?")) throw err(400, "价格格式不正确");
            changes.put(k, String.format("%.2f", Double.parseDouble(v.trim())));
        }
        for (String k : INT_KEYS) {
            String v = r.s(k);
            if (v == null) continue;
            if (!v.trim().matches("\\d+")) throw err(400, "次数、条数与时长须为非负整数");
            changes.put(k, v.trim());
        }
        for (String k : FLAG_KEYS) {
            String v = r.s(k);
            if (v == null) continue;
            if (!"Y".equals(v) && !"N".equals(v)) throw err(400, "开关取值须为 Y 或 N");
            changes.put(k, v);
        }
        r.doc.settings.putAll(changes);
        return settings(r.doc);
    }

    private Object savePackage(Req r) {
        String buy = nz(r.s("buyNum")).trim(), price = nz(r.s("price")).trim();
        if (!buy.matches("\\d+") || !price.matches("\\d+(\\.\\d{1,2})?")) throw err(400, "次数与价格须为数字");
        int n = Integer.parseInt(buy);
        double p = Double.parseDouble(price);
        if (n <= 0 || p <= 0) throw err(400, "次数与价格须大于 0");
        if (n > Integer.parseInt(st.packageCap.buyNum)) throw err(400, "次数不能超过" + st.packageCap.buyNum);
        if (p > Double.parseDouble(st.packageCap.price)) throw err(400, "价格不能超过" + st.packageCap.price);
        for (QPackage q : st.packages)
            if (q.doctorFlow.equals(r.doc.doctorFlow) && Integer.parseInt(q.buyNum) == n) throw err(409, "该次数的套餐已存在");
        QPackage q = new QPackage();
        q.questionSettingFlow = st.id("QS");
        q.doctorFlow = r.doc.doctorFlow;
        q.buyNum = String.valueOf(n);
        q.price = price;
        st.packages.add(q);
        return null;
    }

    private Object deletePackage(Req r) {
        String flow = r.s("questionSettingFlow");
        String buy = r.s("buyNum"), price = r.s("price");
        QPackage hit = null;
        for (QPackage q : st.packages) {
            if (!q.doctorFlow.equals(r.doc.doctorFlow)) continue;
            boolean same = !empty(flow) ? q.questionSettingFlow.equals(flow)
                    : q.buyNum.equals(nz(buy).trim()) && samePrice(q.price, price);
            if (same) hit = q;
        }
        if (hit == null) throw err(409, "该套餐不存在或不可删除");
        st.packages.remove(hit);
        return null;
    }

    private static boolean samePrice(String a, String b) {
        try {
            return Math.abs(Double.parseDouble(a) - Double.parseDouble(nz(b).trim())) < 0.001;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
