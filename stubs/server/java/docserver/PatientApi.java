/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. Endpoints of chat phrases, the
 * doctor's patients and follow-up (registrations, audit, schedules) (spec/server.md 3.8, 3.10).
 */
package docserver;

import static docserver.DocServer.empty;
import static docserver.DocServer.err;
import static docserver.DocServer.nz;
import static docserver.DocServer.o;
import static docserver.DocServer.or;
import static docserver.DocServer.page;
import static docserver.DocServer.pageCount;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import docserver.DocServer.Req;
import docserver.Store.ChatTp;
import docserver.Store.Consult;
import docserver.Store.FuReg;
import docserver.Store.Patient;
import docserver.Store.Recipe;
import docserver.Store.Schedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用短语、患者与随访接口
 */
class PatientApi extends Views {

    static final Map<String, String> MOMENTS = new LinkedHashMap<>();
    static final Map<String, Long> MOMENT_MS = new LinkedHashMap<>();

    static {
        MOMENTS.put("Happening", "日程发生时");
        MOMENTS.put("BeforeOneHour", "提前一小时");
        MOMENTS.put("BeforeOneDay", "提前一天");
        MOMENTS.put("BeforeTwoDay", "提前两天");
        MOMENT_MS.put("Happening", 0L);
        MOMENT_MS.put("BeforeOneHour", Store.HOUR);
        MOMENT_MS.put("BeforeOneDay", Store.DAY);
        MOMENT_MS.put("BeforeTwoDay", 2 * Store.DAY);
    }

    PatientApi(Store st) {
        super(st);
    }

    @Override
    void register(DocServer s) {
        s.on("chatTpList", r -> chatTps(r, r.doc.doctorFlow, r.s("typeId")));
        s.on("commonChatTpList", r -> chatTps(r, null, null));
        s.on("importChatTp", this::importChatTp);
        s.on("addChatTp", r -> {
            ChatTp t = new ChatTp();
            t.chatTpFlow = st.id("CT");
            t.doctorFlow = r.doc.doctorFlow;
            t.typeId = chatType(r.s("typeId"), "Normal");
            t.msg = chatMsg(r);
            t.time = st.nowText();
            st.chatTps.add(t);
            return null;
        });
        s.on("modChatTp", r -> {
            ChatTp t = ownChatTp(r);
            t.msg = chatMsg(r);
            t.typeId = chatType(r.s("typeId"), t.typeId);
            return null;
        });
        s.on("deleteChatTp", r -> {
            st.chatTps.remove(ownChatTp(r));
            return null;
        });
        s.on("patientLinkList", this::patientList);
        s.on("fuPatientList", this::fuPatientList);
        s.on("fuRegisterList", this::fuRegisterList);
        s.on("auditFuRegister", this::audit);
        s.on("fuScheduleList", this::scheduleList);
        s.on("fuScheduleDetail", r -> scheduleDetail(ownSchedule(r)));
        s.on("saveFuSchedule", this::saveSchedule);
        s.on("deleteFuSchedule", r -> {
            Schedule sc = ownSchedule(r);
            if (sc.reminded) throw err(409, "已提醒的日程不能删除");
            st.schedules.remove(sc);
            return null;
        });
        s.on("sendFuSchRemind", r -> {
            Schedule sc = ownSchedule(r);
            if (sc.reminded) throw err(409, "该日程已提醒");
            sc.reminded = true;
            sc.remindDatetime = st.nowText();
            FuReg f = st.fuReg(sc.followRegFlow);
            st.pushes.add("FuRemind bizFlow=" + sc.followSchFlow + " patientLinkFlow=" + f.patientLinkFlow + " title=" + sc.schTitle);
            return null;
        });
    }

    // ---------------------------------------------------------------- chat phrases

    private Object chatTps(Req r, String doctorFlow, String typeId) {
        List<ChatTp> l = new ArrayList<>();
        for (ChatTp t : st.chatTps)
            if ((doctorFlow == null ? t.doctorFlow == null : doctorFlow.equals(t.doctorFlow)) && (empty(typeId) || typeId.equals(t.typeId))) l.add(t);
        l.sort(Comparator.comparing((ChatTp t) -> nz(t.time)).reversed());
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (ChatTp t : page(l, r.i("pageIndex", 1), size))
            rows.add(o("chatTypeId", t.typeId, "chatTypeName", "Zs".equals(t.typeId) ? "主诉短语" : "日常短语",
                    "chatTpFlow", t.chatTpFlow, "chatTpMsg", t.msg, "isChecked", false));
        return o("chatTpList", rows, "pageCount", pageCount(l.size(), size));
    }

    private static String chatType(String v, String def) {
        if (empty(v)) return def;
        if (!"Normal".equals(v) && !"Zs".equals(v)) throw err(400, "短语类型须为 Normal 或 Zs");
        return v;
    }

    private static String chatMsg(Req r) {
        String m = r.s("chatTpMsg");
        if (empty(m)) throw err(400, "短语内容不能为空");
        if (m.trim().length() > 100) throw err(400, "短语不能超过100个字");
        return m.trim();
    }

    private ChatTp ownChatTp(Req r) {
        ChatTp t = st.chatTp(nz(r.s("chatTpFlow")));
        if (t == null || !r.doc.doctorFlow.equals(t.doctorFlow)) throw err(404, "短语不存在");
        return t;
    }

    private Object importChatTp(Req r) {
        List<String> flows = r.strs("chatTpFlowList");
        if (flows == null || flows.isEmpty()) throw err(400, "请选择要导入的短语");
        String type = chatType(r.s("typeId"), "Normal");
        int found = 0;
        for (String f : flows) {
            ChatTp pub = st.chatTp(f);
            if (pub == null || pub.doctorFlow != null) continue;
            found++;
            boolean dup = Store.find(st.chatTps, t -> r.doc.doctorFlow.equals(t.doctorFlow) && type.equals(t.typeId) && t.msg.equals(pub.msg)) != null;
            if (dup) continue;
            ChatTp t = new ChatTp();
            t.chatTpFlow = st.id("CT");
            t.doctorFlow = r.doc.doctorFlow;
            t.typeId = type;
            t.msg = pub.msg;
            t.time = st.nowText();
            st.chatTps.add(t);
        }
        if (found == 0) throw err(404, "所选短语不存在");
        return null;
    }

    // ---------------------------------------------------------------- patients

    /** yyyyMMdd 区间过滤（空 = 不限） */
    private static boolean inRange(String dateTime, String start, String end) {
        String d = nz(dateTime).replaceAll("[^0-9]", "");
        d = d.length() >= 8 ? d.substring(0, 8) : d;
        return (empty(start) || d.compareTo(start.trim()) >= 0) && (empty(end) || d.compareTo(end.trim()) <= 0);
    }

    private Object patientList(Req r) {
        String q = r.s("searchContent");
        List<Object[]> rows = new ArrayList<>();
        for (Patient p : st.patients) {
            int biz = 0, rec = 0;
            String last = "";
            for (Consult c : st.consults)
                if (c.doctorFlow.equals(r.doc.doctorFlow) && p.patientLinkFlow.equals(c.patientLinkFlow)) {
                    biz++;
                    if (nz(c.registerDateTime).compareTo(last) > 0) last = c.registerDateTime;
                }
            if (biz == 0 || !inRange(last, r.s("startDate"), r.s("endDate"))) continue;
            boolean hit = empty(q) || nz(p.name).contains(q.trim());
            for (Recipe x : st.recipes)
                if (x.doctorFlow.equals(r.doc.doctorFlow) && p.patientLinkFlow.equals(x.patientLinkFlow)) {
                    rec++;
                    hit |= !empty(q) && nz(x.zd).contains(q.trim());
                }
            if (hit) rows.add(new Object[]{p, last, rec, biz});
        }
        rows.sort(Comparator.comparing((Object[] a) -> (String) a[1]).reversed());
        int size = r.i("pageSize", 10);
        JsonArray list = new JsonArray();
        for (Object[] a : page(rows, r.i("pageIndex", 1), size)) {
            Patient p = (Patient) a[0];
            list.add(o("patientLinkFlow", p.patientLinkFlow, "name", p.name, "sexId", nz(p.sexId), "sexName", sexName(p.sexId),
                    "age", nz(p.age), "imgUrl", st.url(p.imgName), "recipeCount", a[2], "bizCount", a[3]));
        }
        return o("pageCount", pageCount(rows.size(), size), "patientLinkList", list);
    }

    // ---------------------------------------------------------------- follow-up

    private JsonObject fuPatientBase(FuReg f) {
        Patient p = st.patient(f.patientLinkFlow);
        return o("followRegFlow", f.followRegFlow, "registerDateTime", f.registerDateTime, "patientFlow", nz(p.patientFlow),
                "patientLinkFlow", p.patientLinkFlow, "patientLinkName", p.name, "patientLinkSexId", nz(p.sexId),
                "patientLinkSexName", sexName(p.sexId), "patientLinkBirthday", nz(p.birthday), "patientLinkAge", nz(p.age),
                "imgUrl", st.url(p.imgName));
    }

    private List<FuReg> regs(Req r, String status, String name, String start, String end) {
        List<FuReg> l = new ArrayList<>();
        for (FuReg f : st.fuRegs) {
            Patient p = st.patient(f.patientLinkFlow);
            if (f.doctorFlow.equals(r.doc.doctorFlow) && status.equals(f.auditStatusId) && (empty(name) || nz(p.name).contains(name.trim()))
                    && inRange(f.registerDateTime, start, end)) l.add(f);
        }
        l.sort(Comparator.comparing((FuReg f) -> f.registerDateTime).reversed());
        return l;
    }

    private Object fuPatientList(Req r) {
        List<FuReg> l = regs(r, "Passed", r.s("patientLinkName"), r.s("startDatetime"), r.s("endDatetime"));
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (FuReg f : page(l, r.i("pageIndex", 1), size)) {
            int open = 0;
            long next = Long.MAX_VALUE;
            for (Schedule sc : st.schedules)
                if (sc.followRegFlow.equals(f.followRegFlow) && !sc.reminded) {
                    open++;
                    long t = Store.millis(sc.schDatetime);
                    if (t >= st.now()) next = Math.min(next, t);
                }
            JsonObject j = fuPatientBase(f);
            j.addProperty("fuSchNum", String.valueOf(open));
            j.addProperty("schDayNum", String.valueOf(next == Long.MAX_VALUE ? 0 : daysUntil(next)));
            rows.add(j);
        }
        return o("fuPatientList", rows, "pageCount", pageCount(l.size(), size));
    }

    /** 距某时刻所在日期的天数（今天 = 0） */
    private long daysUntil(long t) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(st.now());
        b.setTimeInMillis(t);
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) Store.DAY);
    }

    private Object fuRegisterList(Req r) {
        List<FuReg> l = regs(r, "Pending", r.s("patientLinkName"), null, null);
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (FuReg f : page(l, r.i("pageIndex", 1), size)) {
            JsonObject j = fuPatientBase(f);
            j.addProperty("diagnosis", nz(f.diagnosis));
            j.addProperty("cc", nz(f.cc));
            j.add("photoNameList", DocServer.v(f.photoNames));
            j.add("photoUrlList", DocServer.v(urls(f.photoNames)));
            rows.add(j);
        }
        return o("followUpRegisterList", rows, "pageCount", pageCount(l.size(), size));
    }

    private FuReg ownReg(Req r) {
        FuReg f = st.fuReg(nz(r.s("followRegFlow")));
        if (f == null || !f.doctorFlow.equals(r.doc.doctorFlow)) throw err(404, "随访登记不存在");
        return f;
    }

    private Object audit(Req r) {
        FuReg f = ownReg(r);
        if (!"Pending".equals(f.auditStatusId)) throw err(409, "该报到已审核");
        String status = r.s("auditStatusId");
        if ("UnPass".equals(status)) {
            f.auditStatusId = "UnPass";
            return o("followRegFlow", f.followRegFlow);
        }
        if (!"Passed".equals(status)) throw err(400, "审核结果须为 Passed 或 UnPass");
        List<String> imgs = r.strs("imgNames");
        if (imgs != null) for (String n : imgs) if (!st.hasFile(n) && !f.photoNames.contains(n)) throw err(400, "图片不存在: " + n);
        if ((imgs != null ? imgs : f.photoNames).isEmpty()) throw err(400, "请上传出院小结或病例");
        String diag = r.s("diagnosis"), cc = r.s("cc");
        if (diag != null && empty(diag)) throw err(400, "请填写诊断");
        if (cc != null && empty(cc)) throw err(400, "请填写就诊描述");
        if (diag != null) f.diagnosis = diag.trim();
        if (cc != null) f.cc = cc.trim();
        if (imgs != null) f.photoNames = new ArrayList<>(imgs);
        f.auditStatusId = "Passed";
        return o("followRegFlow", f.followRegFlow);
    }

    private JsonObject remind(Schedule sc) {
        String open = sc.reminded ? "N" : "Y";
        return o("followSchFlow", sc.followSchFlow, "followRegFlow", sc.followRegFlow, "schTitle", sc.schTitle,
                "schContent", nz(sc.schContent), "schDatetime", sc.schDatetime, "remindDatetime", nz(sc.remindDatetime),
                "canEdit", open, "canDelete", open);
    }

    private Object scheduleList(Req r) {
        FuReg f = ownReg(r);
        List<Schedule> l = new ArrayList<>();
        for (Schedule sc : st.schedules) if (sc.followRegFlow.equals(f.followRegFlow)) l.add(sc);
        l.sort(Comparator.comparing((Schedule sc) -> sc.schDatetime));
        JsonArray un = new JsonArray(), done = new JsonArray();
        for (Schedule sc : l) (sc.reminded ? done : un).add(remind(sc));
        return o("unRemindList", un, "remindedList", done);
    }

    private Schedule ownSchedule(Req r) {
        Schedule sc = st.schedule(nz(r.s("followSchFlow")));
        FuReg f = sc == null ? null : st.fuReg(sc.followRegFlow);
        if (f == null || !f.doctorFlow.equals(r.doc.doctorFlow)) throw err(404, "日程不存在");
        return sc;
    }

    private Object scheduleDetail(Schedule sc) {
        Patient p = st.patient(st.fuReg(sc.followRegFlow).patientLinkFlow);
        JsonObject j = remind(sc);
        j.addProperty("remindMeFlag", or(sc.remindMeFlag, "N"));
        j.addProperty("remindPatFlag", or(sc.remindPatFlag, "N"));
        j.addProperty("remindMomentId", sc.remindMomentId);
        j.addProperty("remindMomentName", MOMENTS.get(sc.remindMomentId));
        j.addProperty("canRemind", sc.reminded ? "N" : "Y");
        j.addProperty("patLinkName", p.name);
        j.addProperty("patLinkSex", sexName(p.sexId));
        j.addProperty("patLinkAge", nz(p.age));
        return j;
    }

    private Object saveSchedule(Req r) {
        FuReg f = ownReg(r);
        if (!"Passed".equals(f.auditStatusId)) throw err(409, "随访登记尚未通过审核");
        String title = r.s("schTitle"), content = r.s("schContent"), when = nz(r.s("schDatetime")).trim(), moment = r.s("remindMomentId");
        if (empty(title)) throw err(400, "请输入提醒标题");
        if (empty(content)) throw err(400, "请输入提醒内容");
        long t;
        try {
            SimpleDateFormat f2 = new SimpleDateFormat(when.contains("-") ? Store.TIME : "yyyyMMddHHmmss");
            f2.setLenient(false);
            t = f2.parse(when).getTime();
        } catch (ParseException e) {
            throw err(400, "日程时间格式不正确");
        }
        if (t < st.now()) throw err(400, "日程时间不能早于当前时间");
        if (!MOMENTS.containsKey(moment)) throw err(400, "请选择提醒时间");
        Schedule sc;
        if (!empty(r.s("followSchFlow"))) {
            sc = ownSchedule(r);
            if (sc.reminded || !sc.followRegFlow.equals(f.followRegFlow)) throw err(409, "该日程已提醒，不能修改");
        } else {
            sc = new Schedule();
            sc.followSchFlow = st.id("SC");
            sc.followRegFlow = f.followRegFlow;
            st.schedules.add(sc);
        }
        sc.schTitle = title.trim();
        sc.schContent = content;
        sc.schDatetime = Store.format(t, Store.TIME);
        sc.remindMeFlag = or(r.s("remindMeFlag"), "N");
        sc.remindPatFlag = or(r.s("remindPatFlag"), "N");
        sc.remindMomentId = moment;
        sc.remindDatetime = Store.format(t - MOMENT_MS.get(moment), Store.TIME);
        return o("followRegFlow", f.followRegFlow);
    }
}
