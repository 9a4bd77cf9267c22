/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. The in-memory state, loaded from
 * docserver/seed.json on the class path; tests read it through the public fields and lookup methods.
 */
package docserver;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后端服务替身的内存状态（由种子数据加载）
 */
public class Store {

    public static final String TIME = "yyyy-MM-dd HH:mm:ss";
    public static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** 医生 */
    public static class Doctor {
        public String doctorFlow, doctorName, doctorPhone, password, opPassword, doctorSexId, doctorTitle, hosName,
                deptName, idNo, certFlag, certImgName, doctorImgName, doctorBirthday, doctorInfo, doctorGood,
                isNeedOpPassword, densityFreeUntil;
        public int defaultOption;
        public Map<String, String> settings = new LinkedHashMap<>();
        public Map<String, String> recipeConfig = new HashMap<>();
    }

    /** 就诊患者 */
    public static class Patient {
        public String patientLinkFlow, patientFlow, name, sexId, age, birthday, imgName, dailyMrFlag;
    }

    /** 挂号 + 问诊（图文咨询/复诊/门诊/线下处方） */
    public static class Consult {
        public String registerFlow, registerNo, questionFlow, doctorFlow, patientLinkFlow, typeId, statusId, launchPage,
                registerDateTime, deadline, closedTime, price, canGive, canSummary, moreFunctionUrl, offlineName,
                offlineGender;
        public boolean hidden, scanned;
        public int totalNum, isShowMoreFunction;
        public Zs zs;
        public Mr mr;
        public List<Msg> messages = new ArrayList<>();
    }

    /** 图文咨询的主诉信息 */
    public static class Zs {
        public String symptom, duration, pastMedicalHistory, allergicHistory, hospitalAndMedHistory, didGoToHospital;
    }

    /** 本次问诊的病历 */
    public static class Mr {
        public String zs, illHistory, inputZd, inputMod, yz, zd, time;
        public List<Diag> zds = new ArrayList<>();
    }

    /** ICD-10 诊断 */
    public static class Diag {
        public String diagId, diagName;

        public Diag() {
        }

        public Diag(String id, String name) {
            diagId = id;
            diagName = name;
        }
    }

    /** 一条聊天消息 */
    public static class Msg {
        public String questionDetailFlow, time, senderTypeId, detailTypeId, content, audioName, url, urlTitle,
                recallUntil;
        public long audioDuration;
        public boolean showUrl, recalled;
        public List<String> imgNames = new ArrayList<>();
        /** Advice 行 */
        public String zs, illHistory, zd, yz, mrZd, isShowMrZd;
        public List<String> recipeFlows = new ArrayList<>();
        /** Info 行 */
        public MrRecord mrDetail;
    }

    /** 线下问诊资料（患者上传） */
    public static class MrRecord {
        public String mrFlow, patientLinkFlow, trHosName, trDate, diagnosis, auditStatusId;
        public List<String> imgNames = new ArrayList<>();
    }

    /** 处方 */
    public static class Recipe {
        public String adviceRecipeFlow, doctorFlow, questionFlow, registerFlow, patientLinkFlow, auditStatusId,
                auditResultContent, isRevoke, zs, illHistory, zd, inputZd, inputMod, yz, time;
        public boolean offline;
        public List<Diag> zds = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();
    }

    /** 一行药品用法（处方行、模板行、常用药） */
    public static class Line {
        public String adviceFlow, itemFlow, totalAmount, adviceFreqId, adviceFreqName, dosingRouteId, dosingRouteName,
                doseAmount, doseUnitId, doseUnitName, specialRouteName, usePrice, totalUnitId, totalUnitName,
                medPackPrice;
    }

    /** 医生常用药 */
    public static class CommonMed extends Line {
        public String doctorFlow, time;
    }

    /** 药品库条目 */
    public static class Medicine {
        public String itemFlow, itemCode, itemName, itemSpec, factoryName, typeId, medPackPrice, doseAmount, doseUnitId,
                doseUnitName, totalAmount, totalUnitId, totalUnitName, dosingRouteId, adviceFreqId, durationAmount,
                durationUnitId, durationUnitName, doseTypeName, pinyin, batchNumber, imgName;
        public boolean disabled;
        public List<String> tags = new ArrayList<>();
    }

    /** 处方模板 */
    public static class Template {
        public String templateFlow, doctorFlow, templateTitle, zs, illHistory, inputZd, inputMod, yz, time;
        public List<Diag> zds = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();
    }

    /** 常用短语（doctorFlow 为空 = 公共短语） */
    public static class ChatTp {
        public String chatTpFlow, doctorFlow, typeId, msg, time;
    }

    /** 字典项 */
    public static class Dict {
        public String dictTypeId, dictId, dictName;
    }

    /** 随访报到 */
    public static class FuReg {
        public String followRegFlow, doctorFlow, patientLinkFlow, registerDateTime, diagnosis, cc, auditStatusId,
                questionFlow;
        public List<String> photoNames = new ArrayList<>();
    }

    /** 随访日程 */
    public static class Schedule {
        public String followSchFlow, followRegFlow, schTitle, schContent, schDatetime, remindMeFlag, remindPatFlag,
                remindMomentId, remindDatetime;
        public boolean reminded;
    }

    /** 图文病程记录 */
    public static class Diary {
        public String dailyMrFlow, patientLinkFlow, date, title;
        public List<DiaryItem> items = new ArrayList<>();
    }

    /** 病程记录中的一张图 */
    public static class DiaryItem {
        public String imgName, note;
    }

    /** 问诊小结 */
    public static class Summary {
        public String summaryFlow, questionFlow, summaryDate, summaryContent, time;
    }

    /** 随访问诊套餐 */
    public static class QPackage {
        public String questionSettingFlow, doctorFlow, buyNum, price;
    }

    /** 赠送记录 */
    public static class Gift {
        public String questionGiveFlow, questionFlow, time;
        public int giveNum;
    }

    /** 版本信息 */
    public static class Version {
        public String newVersion, isUpdate, fileSize, dictVersion;
    }

    /** 登录令牌 */
    public static class Token {
        public String token, doctorFlow;
        public long expires;
    }

    /** 短信验证码 */
    public static class Sms {
        public String phone, type, code;
        public long sentAt, expires;
        public boolean used;
    }

    /** 上传或生成的文件 */
    public static class FileData {
        public String name, contentType, usage, doctorFlow;
        public byte[] bytes;
    }

    /** 种子文件结构 */
    static class Seed {
        List<Doctor> doctors;
        List<Patient> patients;
        List<Consult> consults;
        List<Recipe> recipes;
        List<Medicine> medicines;
        Map<String, String> tagColors;
        List<Dict> dicts;
        List<Diag> icd10;
        List<Template> templates;
        List<CommonMed> commonMeds;
        List<ChatTp> chatTps;
        List<FuReg> fuRegs;
        List<Schedule> schedules;
        List<Diary> diaries;
        List<MrRecord> mrRecords;
        List<Summary> summaries;
        List<QPackage> packages;
        QPackage packageCap;
        Version version;
        JsonObject greenType;
        Map<String, String> forceMr;
    }

    public final String baseUrl;
    public List<Doctor> doctors;
    public List<Patient> patients;
    public List<Consult> consults;
    public List<Recipe> recipes;
    public List<Medicine> medicines;
    public Map<String, String> tagColors;
    public List<Dict> dicts;
    public List<Diag> icd10;
    public List<Template> templates;
    public List<CommonMed> commonMeds;
    public List<ChatTp> chatTps;
    public List<FuReg> fuRegs;
    public List<Schedule> schedules;
    public List<Diary> diaries;
    public List<MrRecord> mrRecords;
    public List<Summary> summaries;
    public List<QPackage> packages;
    public QPackage packageCap;
    public Version version;
    public JsonObject greenType;
    /** 结束复诊前是否强制病历，按问诊类型 */
    public Map<String, String> forceMr;
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Token> tokens = new ArrayList<>();
    public final List<Sms> smsLog = new ArrayList<>();
    public final Map<String, FileData> files = new LinkedHashMap<>();
    /** 发给患者端的推送（只记录） */
    public final List<String> pushes = new ArrayList<>();
    /** 令牌有效期、撤回时限、验证码有效期与重发间隔（毫秒） */
    public long tokenTtlMs = 7 * DAY, recallWindowMs = 2 * MINUTE, smsTtlMs = 5 * MINUTE, smsResendMs = 60_000L;
    /** 测试可拨动的时钟偏移（毫秒） */
    public long clockOffsetMs;
    private int mSeq = 10000;
    private final Random mRandom = new Random();

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** 读取类路径上的 docserver/seed.json */
    static Store load(String baseUrl) {
        Store st = new Store(baseUrl);
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/docserver/seed.json"), StandardCharsets.UTF_8)) {
            Seed s = DocServer.GSON.fromJson(in, Seed.class);
            st.doctors = s.doctors;
            st.patients = s.patients;
            st.consults = s.consults;
            st.recipes = s.recipes;
            st.medicines = s.medicines;
            st.tagColors = s.tagColors;
            st.dicts = s.dicts;
            st.icd10 = s.icd10;
            st.templates = s.templates;
            st.commonMeds = s.commonMeds;
            st.chatTps = s.chatTps;
            st.fuRegs = s.fuRegs;
            st.schedules = s.schedules;
            st.diaries = s.diaries;
            st.mrRecords = s.mrRecords;
            st.summaries = s.summaries;
            st.packages = s.packages;
            st.packageCap = s.packageCap;
            st.version = s.version;
            st.greenType = s.greenType;
            st.forceMr = s.forceMr;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load docserver/seed.json", e);
        }
        st.resolveSeedTimes();
        return st;
    }

    /** 种子里的相对时间（如 "-2h30m"、"+1d"）换算成绝对时间 */
    private void resolveSeedTimes() {
        for (Doctor d : doctors) d.densityFreeUntil = rel(d.densityFreeUntil, TIME);
        for (Consult c : consults) {
            c.registerDateTime = rel(c.registerDateTime, TIME);
            c.deadline = rel(c.deadline, TIME);
            c.closedTime = rel(c.closedTime, TIME);
            if (c.mr != null) c.mr.time = rel(c.mr.time, TIME);
            for (Msg m : c.messages) {
                if (m.questionDetailFlow == null) m.questionDetailFlow = id("M");
                m.time = rel(m.time, TIME);
                m.recallUntil = rel(m.recallUntil, TIME);
                if (m.mrDetail != null) m.mrDetail.trDate = rel(m.mrDetail.trDate, "yyyy-MM-dd");
            }
        }
        for (Recipe r : recipes) r.time = rel(r.time, TIME);
        for (Template t : templates) t.time = rel(t.time, TIME);
        for (CommonMed m : commonMeds) m.time = rel(m.time, TIME);
        for (ChatTp t : chatTps) t.time = rel(t.time, TIME);
        for (FuReg f : fuRegs) f.registerDateTime = rel(f.registerDateTime, TIME);
        for (Schedule s : schedules) {
            s.schDatetime = rel(s.schDatetime, TIME);
            s.remindDatetime = rel(s.remindDatetime, TIME);
        }
        for (Diary d : diaries) d.date = rel(d.date, "yyyyMMdd");
        for (MrRecord m : mrRecords) m.trDate = rel(m.trDate, "yyyy-MM-dd");
        for (Summary s : summaries) {
            s.summaryDate = rel(s.summaryDate, "yyyy-MM-dd");
            s.time = rel(s.time, TIME);
        }
    }

    private static final Pattern REL = Pattern.compile("([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?");

    private String rel(String v, String pattern) {
        if (v == null) return null;
        Matcher m = REL.matcher(v.trim());
        if (!m.matches()) return v;
        long d = (m.group(2) == null ? 0 : Long.parseLong(m.group(2)) * DAY)
                + (m.group(3) == null ? 0 : Long.parseLong(m.group(3)) * HOUR)
                + (m.group(4) == null ? 0 : Long.parseLong(m.group(4)) * MINUTE);
        return new SimpleDateFormat(pattern).format(new Date(now() + ("-".equals(m.group(1)) ? -d : d)));
    }

    // ---------------------------------------------------------------- time and ids

    /** 当前时间（毫秒，含测试偏移） */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public String nowText() {
        return format(now(), TIME);
    }

    public static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** 解析 yyyy-MM-dd HH:mm:ss（失败返回 0） */
    public static long millis(String text) {
        if (text == null) return 0;
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 新流水号 */
    public String id(String prefix) {
        return prefix + (++mSeq);
    }

    /** 文件地址 */
    public String url(String name) {
        if (name == null || name.isEmpty()) return "";
        return name.startsWith("http") ? name : baseUrl + "files/" + name;
    }

    // ---------------------------------------------------------------- lookups

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    public Doctor doctor(String flow) {
        return find(doctors, d -> d.doctorFlow.equals(flow));
    }

    public Doctor doctorByPhone(String phone) {
        return find(doctors, d -> d.doctorPhone.equals(phone));
    }

    public Patient patient(String flow) {
        return find(patients, p -> p.patientLinkFlow.equals(flow));
    }

    public Consult consult(String questionFlow) {
        return find(consults, c -> c.questionFlow.equals(questionFlow));
    }

    public Consult consultByRegister(String registerFlow) {
        return find(consults, c -> c.registerFlow.equals(registerFlow));
    }

    public Recipe recipe(String flow) {
        return find(recipes, r -> r.adviceRecipeFlow.equals(flow));
    }

    public Medicine medicine(String itemFlow) {
        return find(medicines, m -> m.itemFlow.equals(itemFlow));
    }

    public Template template(String flow) {
        return find(templates, t -> t.templateFlow.equals(flow));
    }

    public CommonMed commonMed(String adviceFlow) {
        return find(commonMeds, m -> m.adviceFlow.equals(adviceFlow));
    }

    public ChatTp chatTp(String flow) {
        return find(chatTps, t -> t.chatTpFlow.equals(flow));
    }

    public FuReg fuReg(String flow) {
        return find(fuRegs, f -> f.followRegFlow.equals(flow));
    }

    public Schedule schedule(String flow) {
        return find(schedules, s -> s.followSchFlow.equals(flow));
    }

    public Summary summary(String flow) {
        return find(summaries, s -> s.summaryFlow.equals(flow));
    }

    /** 某个问诊里的一条消息 */
    public Msg message(Consult c, String flow) {
        return find(c.messages, m -> m.questionDetailFlow.equals(flow));
    }

    /** 字典名称 */
    public String dictName(String type, String id) {
        Dict d = find(dicts, x -> x.dictTypeId.equals(type) && x.dictId.equals(id));
        return d == null ? null : d.dictName;
    }

    /** 医生是否已把该药品收为常用药 */
    public boolean isFaved(String doctorFlow, String itemFlow) {
        return find(commonMeds, m -> m.doctorFlow.equals(doctorFlow) && m.itemFlow.equals(itemFlow)) != null;
    }

    // ---------------------------------------------------------------- tokens, sms, files

    /** 发放新令牌 */
    public Token issueToken(Doctor d) {
        Token t = new Token();
        t.token = UUID.randomUUID().toString().replace("-", "");
        t.doctorFlow = d.doctorFlow;
        t.expires = now() + tokenTtlMs;
        tokens.add(t);
        return t;
    }

    /** 有效令牌，否则 null */
    public Token liveToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Token t = find(tokens, x -> x.token.equals(token));
        return t != null && t.expires > now() ? t : null;
    }

    /** 作废医生的全部令牌 */
    public void revokeTokens(String doctorFlow) {
        tokens.removeIf(t -> t.doctorFlow.equals(doctorFlow));
    }

    /** 生成并“发送”4 位验证码 */
    public Sms sendSms(String phone, String type) {
        Sms s = new Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format("%04d", mRandom.nextInt(10000));
        s.sentAt = now();
        s.expires = s.sentAt + smsTtlMs;
        smsLog.add(s);
        System.out.println("[docserver] SMS to " + phone + " (" + type + "): " + s.code);
        return s;
    }

    /** 同一手机号与用途最近一次发送的验证码 */
    public Sms latestSms(String phone, String type) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms s = smsLog.get(i);
            if (s.phone.equals(phone) && s.type.equals(type)) return s;
        }
        return null;
    }

    /** 核对并消耗验证码 */
    public boolean useSms(String phone, String type, String code) {
        Sms s = latestSms(phone, type);
        if (s == null || s.used || s.expires < now() || code == null || !s.code.equals(code.trim())) return false;
        s.used = true;
        return true;
    }

    /** 最近一次发往该手机号的验证码 */
    public String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) if (smsLog.get(i).phone.equals(phone)) return smsLog.get(i).code;
        return null;
    }

    public void putFile(String name, String contentType, byte[] bytes, String usage, String doctorFlow) {
        FileData f = new FileData();
        f.name = name;
        f.contentType = contentType;
        f.bytes = bytes;
        f.usage = usage;
        f.doctorFlow = doctorFlow;
        files.put(name, f);
    }

    /** 文件；种子数据引用的 seed_* 示例文件在首次读取时生成 */
    public FileData file(String name) {
        FileData f = files.get(name);
        if (f == null && name.startsWith("seed_")) {
            if (name.endsWith(".wav")) putFile(name, "audio/wav", DocServer.sampleWav(), "seed", null);
            else putFile(name, "image/png", DocServer.sampleImage(name), "seed", null);
            f = files.get(name);
        }
        return f;
    }

    /** 文件是否存在（含种子示例文件） */
    public boolean hasFile(String name) {
        return name != null && (files.containsKey(name) || name.startsWith("seed_"));
    }
}
