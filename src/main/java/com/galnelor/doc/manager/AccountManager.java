/*
 * Keeps the logged-in doctor's profile, token, dictionary version, text scale and
 * privacy-agreement flag in PreferencesUtils, plus one GreenTypeResp object in a file cache. Login
 * state depends only on whether "doctorFlow" is non-empty. saveUserInfo must run before
 * getUserInfo returns anything. clearUserInfo ends the session by blanking every profile key.
 * logout builds on that by unbinding push, finishing activities, posting a logout event and
 * resetting the badge.
 */
package com.galnelor.doc.manager;

import android.content.Context;

import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.LoginStatusEvent;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.BadgeUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.PreferencesUtils;
import com.galnelor.doc.util.StringUtils;

import java.io.File;

/**
 * 管理账号信息
 */
public class AccountManager {

    private static final String KEY_CERT_FLAG = "CERT_FLAG";
    private static final String KEY_CERT_URL = "CERT_URL";
    private static final String KEY_PHONE = "doctorPhone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID_NO = "ID_NO";
    /**
     * 当前app应用字体的大小
     */
    private static final String KEY_TEXT_SCALA_SIZE = "TEXT_SCALA_SIZE";
    /**
     * The application context, used by the methods that take no Context argument.
     */
    private final MyApplication mApplication;
    private final ACacheManager mACacheManager;

    private AccountManager() {
        mApplication = MyApplication.getApplication();
        // The object cache lives in a "cache_dir" folder under the app's internal files directory,
        // separate from the preference keys.
        mACacheManager = ACacheManager.get(new File(mApplication.getFilesDir(), "cache_dir"));
    }

    /**
     * Holder idiom: the single instance is built when this nested class is first loaded, which
     * happens on the first getInstance call.
     */
    public static class AccountManagerHolder {
        public static AccountManager mInstance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.mInstance;
    }

    /**
     * 是否已登录
     *
     * @param context 上下文
     * @return 结果
     */
    public boolean isLogin(Context context) {
        // A session exists exactly when a non-empty doctorFlow is stored, so clearing it to ""
        // counts as logged out even though the key still exists.
        return StringUtils.isNotEmpty(getDocFlow(context));
    }

    public String getDocFlow(Context context) {
        return (String) PreferencesUtils.get(context, "doctorFlow", "");
    }

    /**
     * Same lookup as the Context overload, but reads through the application context held by this
     * manager.
     */
    public String getDocFlow() {
        return (String) PreferencesUtils.get(mApplication, "doctorFlow", "");
    }

    /**
     * 保存用户信息
     *
     * @param context 上下文
     * @param doctor  用户信息
     */
    public void saveUserInfo(Context context, Doctor doctor) {
        if (doctor == null) {
            return;
        }
        // Every profile field is written on each save, so a field missing from the new Doctor
        // overwrites the older stored value.
        PreferencesUtils.put(context, "doctorFlow", StringUtils.strSafe(doctor.getDoctorFlow()));
        PreferencesUtils.put(context, "doctorSexId", StringUtils.strSafe(doctor.getDoctorSexId()));
        PreferencesUtils.put(context, "doctorSexName", StringUtils.strSafe(doctor.getDoctorSexName()));
        PreferencesUtils.put(context, "doctorName", StringUtils.strSafe(doctor.getDoctorName()));
        PreferencesUtils.put(context, KEY_PHONE, StringUtils.strSafe(doctor.getDoctorPhone()));
        PreferencesUtils.put(context, "doctorImgUrl", StringUtils.strSafe(doctor.getDoctorImgUrl()));
        PreferencesUtils.put(context, "doctorBirthday", StringUtils.strSafe(doctor.getDoctorBirthday()));
        PreferencesUtils.put(context, "doctorInfo", StringUtils.strSafe(doctor.getDoctorInfo()));
        PreferencesUtils.put(context, "doctorGood", StringUtils.strSafe(doctor.getDoctorGood()));
        PreferencesUtils.put(context, "doctorTitle", StringUtils.strSafe(doctor.getDoctorTitle()));
        PreferencesUtils.put(context, "hosName", StringUtils.strSafe(doctor.getHosName()));
        PreferencesUtils.put(context, "deptName", StringUtils.strSafe(doctor.getDeptName()));
        PreferencesUtils.put(context, KEY_CERT_FLAG, StringUtils.strSafe(doctor.getCertFlag()));
        PreferencesUtils.put(context, KEY_CERT_URL, StringUtils.strSafe(doctor.getCertUrl()));
        PreferencesUtils.put(context, KEY_ID_NO, StringUtils.strSafe(doctor.getIdNo()));
        // The token is written only when it is non-empty, so a profile refresh whose Doctor
        // carries no token keeps the token already stored.
        if (StringUtils.isNotEmpty(doctor.getToken())) {
            PreferencesUtils.put(context, KEY_TOKEN, StringUtils.strSafe(doctor.getToken()));
        }
    }

    /**
     * 获取用户信息
     *
     * @param context 上下文
     * @return 用户信息
     */
    public Doctor getUserInfo(Context context) {
        // Returns null when not logged in. The Doctor is rebuilt from the same keys saveUserInfo
        // writes, but its token is not filled in, so callers needing it use getToken.
        if (StringUtils.isEmpty(getDocFlow(context))) {
            return null;
        }
        Doctor doctor = new Doctor();
        doctor.setDoctorFlow((String) PreferencesUtils.get(context, "doctorFlow", ""));
        doctor.setDoctorSexId((String) PreferencesUtils.get(context, "doctorSexId", ""));
        doctor.setDoctorSexName((String) PreferencesUtils.get(context, "doctorSexName", ""));
        doctor.setDoctorName((String) PreferencesUtils.get(context, "doctorName", ""));
        doctor.setDoctorPhone((String) PreferencesUtils.get(context, KEY_PHONE, ""));
        doctor.setDoctorImgUrl((String) PreferencesUtils.get(context, "doctorImgUrl", ""));
        doctor.setDoctorBirthday((String) PreferencesUtils.get(context, "doctorBirthday", ""));
        doctor.setDoctorInfo((String) PreferencesUtils.get(context, "doctorInfo", ""));
        doctor.setDoctorGood((String) PreferencesUtils.get(context, "doctorGood", ""));
        doctor.setDoctorTitle((String) PreferencesUtils.get(context, "doctorTitle", ""));
        doctor.setHosName((String) PreferencesUtils.get(context, "hosName", ""));
        doctor.setDeptName((String) PreferencesUtils.get(context, "deptName", ""));
        doctor.setCertFlag((String) PreferencesUtils.get(context, KEY_CERT_FLAG, ""));
        doctor.setCertUrl((String) PreferencesUtils.get(context, KEY_CERT_URL, ""));
        doctor.setIdNo((String) PreferencesUtils.get(context, KEY_ID_NO, ""));
        return doctor;
    }

    /**
     * 清空用户信息
     *
     * @param context 上下文
     */
    public void clearUserInfo(Context context) {
        // Keys are overwritten with "" rather than removed. The dictionary version, text scale,
        // privacy flag and the cached GreenTypeResp survive logout.
        PreferencesUtils.put(context, "doctorFlow", "");
        PreferencesUtils.put(context, "doctorSexId", "");
        PreferencesUtils.put(context, "doctorSexName", "");
        PreferencesUtils.put(context, "doctorName", "");
        PreferencesUtils.put(context, KEY_PHONE, "");
        PreferencesUtils.put(context, "doctorImgUrl", "");
        PreferencesUtils.put(context, "doctorBirthday", "");
        PreferencesUtils.put(context, "doctorInfo", "");
        PreferencesUtils.put(context, "doctorGood", "");
        PreferencesUtils.put(context, "doctorTitle", "");
        PreferencesUtils.put(context, "hosName", "");
        PreferencesUtils.put(context, "deptName", "");
        PreferencesUtils.put(context, KEY_CERT_FLAG, "");
        PreferencesUtils.put(context, KEY_CERT_URL, "");
        PreferencesUtils.put(context, KEY_ID_NO, "");
        PreferencesUtils.put(context, KEY_TOKEN, "");
    }

    /**
     * 退出登录
     *
     * @param context 上下文
     */
    public void logout(Context context) {
        // Stored data is cleared before any other teardown step and before the logout event is
        // sent.
        clearUserInfo(context);
        MyApplication.aliPushRemoveAlias(AppUtils.getUniqueId());
        MyApplication.aliPushUnbindAccount();
        ActivityManager.getInstance().finishAllActivity();
        //退出登录发送事件
        EventBusUtils.sendEvent(new BaseEvent<>(65281, new LoginStatusEvent(LoginStatusEvent.LOGOUT)));
        //设置角标 >>未读消息数写为0
        BadgeUtils.setCount(0, MyApplication.getApplication());
        MyApplication.clearAliPushNotifications();
    }

    /**
     * 保存字典表数据版本号
     *
     * @param context 上下文
     * @param version 版本号
     */
    public void saveDictVersion(Context context, String version) {
        // An empty or null version is ignored, so the previously saved version stays in place.
        if (StringUtils.isEmpty(version)) {
            return;
        }
        PreferencesUtils.put(context, "dictVersion", version);
    }

    /**
     * 获取字典表数据版本号
     */
    public String getDictVersion(Context context) {
        return (String) PreferencesUtils.get(context, "dictVersion", "");
    }

    public String getToken(Context context) {
        return (String) PreferencesUtils.get(context, KEY_TOKEN, "");
    }

    public void saveToken(Context context, String token) {
        // Only null is rejected; an empty string is stored, unlike saveUserInfo, which skips empty
        // tokens.
        if (token == null) {
            return;
        }
        PreferencesUtils.put(context, KEY_TOKEN, StringUtils.strSafe(token));
    }

    public void savePhone(Context context, String phone) {
        // Writes the same key saveUserInfo uses, so it also changes the phone that getUserInfo
        // returns.
        PreferencesUtils.put(context, KEY_PHONE, StringUtils.strSafe(phone));
    }

    public String getPhone(Context context) {
        return (String) PreferencesUtils.get(context, KEY_PHONE, "");
    }

    /**
     * 设置界面字体大小规格
     */
    public void setTextScalaSize(float textSize) {
        // Stored as a float; getTextScalaSize falls back to 1.0f (standard size) when nothing has
        // been saved.
        PreferencesUtils.put(MyApplication.getApplication(), KEY_TEXT_SCALA_SIZE, textSize);
    }

    /**
     * 获取界面字体大小规格
     */
    public float getTextScalaSize() {
        return (float) PreferencesUtils.get(MyApplication.getApplication(), KEY_TEXT_SCALA_SIZE, 1.0f);
    }

    /**
     * 获取是否同意过隐私协议
     */
    public boolean isPrivateAgreement() {
        // Reads false until setPrivateAgreement is called; no method here sets it back to false.
        return (boolean) PreferencesUtils.get(MyApplication.getApplication(), "isPrivateAgreement", false);
    }

    /**
     * 设置同意隐私协议
     */
    public void setPrivateAgreement() {
        PreferencesUtils.put(MyApplication.getApplication(), "isPrivateAgreement", true);
    }

    public void setGreenType(GreenTypeResp entity) {
        // Stored under one fixed key, so each call replaces the previous object. getGreenType
        // casts the cached object back to GreenTypeResp.
        mACacheManager.put("cache_url_key", entity);
    }

    public GreenTypeResp getGreenType() {
        return (GreenTypeResp) mACacheManager.getAsObject("cache_url_key");
    }

    /**
     * 获取缩放比例的描述
     */
    public String getTextScalaName() {
        // Maps the stored scale to a label using exact float comparisons: 0.9 gives "小", 1.0 gives
        // "标准", 1.15 or 1.2 gives "大", and 1.3 gives "超大".
        float textSize = getTextScalaSize();
        if (textSize < 1.0f) {
            return "小";
        } else if (textSize == 1.0f) {
            return "标准";
        } else if (textSize > 1.0f && textSize <= 1.2f) {
            return "大";
        } else {
            return "超大";
        }
    }
}
