/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. Shared JSON views of the in-memory state
 * (the shapes of spec/server.md section 2) and rules several endpoint areas share.
 */
package docserver;

import static docserver.DocServer.empty;
import static docserver.DocServer.err;
import static docserver.DocServer.nz;
import static docserver.DocServer.o;
import static docserver.DocServer.or;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import docserver.Store.Consult;
import docserver.Store.Diag;
import docserver.Store.Doctor;
import docserver.Store.Line;
import docserver.Store.Medicine;
import docserver.Store.Msg;
import docserver.Store.Patient;
import docserver.Store.Recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 各接口共用的 JSON 视图与规则
 */
abstract class Views {

    final Store st;

    Views(Store st) {
        this.st = st;
    }

    abstract void register(DocServer s);

    static final List<String> ACTIVE = Arrays.asList("Unextracted", "Todo", "Doing");

    static String sexName(String id) {
        return "Man".equals(id) ? "男" : "Woman".equals(id) ? "女" : "";
    }

    static String sexId(String text) {
        return "男".equals(text) || "Man".equals(text) ? "Man" : "女".equals(text) || "Woman".equals(text) ? "Woman" : "";
    }

    static String statusName(String id) {
        switch (nz(id)) {
            case "Unextracted": return "待提取";
            case "Todo": return "待接诊";
            case "Doing": return "进行中";
            case "Closed": return "已结束";
            default: return "";
        }
    }

    static String typeName(String id) {
        switch (nz(id)) {
            case "Question": return "图文咨询";
            case "Visit": return "在线复诊";
            case "Clinic": return "门诊复诊";
            default: return "";
        }
    }

    static String auditName(String id) {
        switch (nz(id)) {
            case "PendingAudit": return "待审核";
            case "Passed": return "审核通过";
            case "UnPassed": return "审核未通过";
            case "Expired": return "已过期";
            case "Used": return "已使用";
            case "Revoked": return "已作废";
            default: return "";
        }
    }

    // ---------------------------------------------------------------- ownership

    Consult ownConsult(DocServer.Req r, String questionFlow) {
        Consult c = empty(questionFlow) ? null : st.consult(questionFlow);
        if (c == null) throw err(404, "问诊不存在");
        if (!c.doctorFlow.equals(r.doc.doctorFlow)) throw err(403, "不是您的问诊");
        return c;
    }

    Patient patientOf(Consult c) {
        Patient p = st.patient(c.patientLinkFlow);
        return p == null ? new Patient() : p;
    }

    String patName(Consult c) {
        return or(c.offlineName, patientOf(c).name);
    }

    // ---------------------------------------------------------------- consult rules

    /** 倒计时（毫秒），仅 Todo/Doing */
    long countDown(Consult c) {
        if (!"Todo".equals(c.statusId) && !"Doing".equals(c.statusId)) return 0;
        return Math.max(0, Store.millis(c.deadline) - st.now());
    }

    /** 结束问诊 */
    void close(Consult c, String sysText) {
        c.statusId = "Closed";
        c.closedTime = st.nowText();
        if (!"Question".equals(c.typeId) && sysText != null) c.messages.add(sysMsg(sysText));
    }

    Msg sysMsg(String text) {
        Msg m = new Msg();
        m.questionDetailFlow = st.id("M");
        m.time = st.nowText();
        m.senderTypeId = "Sys";
        m.detailTypeId = "TxtImg";
        m.content = text;
        return m;
    }

    /** 医生发出的一条新消息（2 分钟内可撤回） */
    Msg docMsg(String type) {
        Msg m = new Msg();
        m.questionDetailFlow = st.id("M");
        m.time = st.nowText();
        m.senderTypeId = "Doc";
        m.detailTypeId = type;
        m.recallUntil = Store.format(st.now() + st.recallWindowMs, Store.TIME);
        return m;
    }

    boolean patRow(Msg m) {
        return "Pat".equals(m.senderTypeId) && !"Advice".equals(m.detailTypeId) && !"Info".equals(m.detailTypeId);
    }

    int patCount(Consult c) {
        int n = 0;
        for (Msg m : c.messages) if (patRow(m) && !m.recalled) n++;
        return n;
    }

    String latestMsg(Consult c) {
        for (int i = c.messages.size() - 1; i >= 0; i--) {
            Msg m = c.messages.get(i);
            if (m.recalled || "Tip".equals(m.senderTypeId)) continue;
            switch (nz(m.detailTypeId)) {
                case "Audio": return "[语音]";
                case "Url": return "[链接]" + nz(m.urlTitle);
                case "Advice": return m.recipeFlows.isEmpty() ? "[病历]" : "[处方]";
                case "Info": return "[问诊资料]";
                default: return empty(m.content) ? "[图片]" : m.content;
            }
        }
        return "";
    }

    /** 同一医生与患者的其他已结束问诊数 */
    int historyNum(Consult c) {
        int n = 0;
        for (Consult x : st.consults)
            if (x != c && x.doctorFlow.equals(c.doctorFlow) && x.patientLinkFlow.equals(c.patientLinkFlow) && "Closed".equals(x.statusId)) n++;
        return n;
    }

    String remind(Consult c) {
        switch (nz(c.statusId)) {
            case "Todo": return "患者正在等待您的回复，请在<font color='#FF5722'>服务时限</font>内回复。";
            case "Doing": return "问诊进行中，请及时回复患者消息。";
            case "Closed": return "本次问诊已结束。";
            default: return "";
        }
    }

    int unPassNum(Consult c) {
        int n = 0;
        for (Recipe r : st.recipes) if (c.questionFlow.equals(r.questionFlow) && "UnPassed".equals(r.auditStatusId)) n++;
        return n;
    }

    // ---------------------------------------------------------------- recipe rules

    boolean revocable(Recipe r) {
        Consult c = st.consult(r.questionFlow);
        boolean open = c != null && !"Closed".equals(c.statusId) && !c.scanned;
        return !"Y".equals(r.isRevoke) && open && Arrays.asList("PendingAudit", "Passed", "UnPassed").contains(r.auditStatusId);
    }

    boolean editable(Recipe r) {
        Consult c = st.consult(r.questionFlow);
        if (c == null || "Y".equals(r.isRevoke)) return false;
        if (r.offline) return "Unextracted".equals(c.statusId) && !c.scanned;
        return !"Closed".equals(c.statusId) && Arrays.asList("PendingAudit", "UnPassed").contains(r.auditStatusId);
    }

    /** 诊断文字：ICD 名称以“；”相连，再接手填诊断 */
    static String zdOf(List<Diag> zds, String inputZd) {
        List<String> parts = new ArrayList<>();
        if (zds != null) for (Diag d : zds) parts.add(d.diagName);
        if (!empty(inputZd)) parts.add(inputZd.trim());
        return String.join("；", parts);
    }

    // ---------------------------------------------------------------- JSON views

    JsonObject doctor(Doctor d, String token) {
        JsonObject j = o("certFlag", or(d.certFlag, "N"),
                "certUrl", "Y".equals(d.certFlag) ? st.baseUrl + "cert.htm?doctorFlow=" + d.doctorFlow : "",
                "doctorFlow", d.doctorFlow, "doctorSexId", d.doctorSexId, "doctorSexName", sexName(d.doctorSexId),
                "doctorName", d.doctorName, "doctorPhone", d.doctorPhone, "doctorImgUrl", st.url(d.doctorImgName),
                "doctorBirthday", nz(d.doctorBirthday), "doctorInfo", nz(d.doctorInfo), "doctorGood", nz(d.doctorGood),
                "doctorTitle", d.doctorTitle, "hosName", d.hosName, "deptName", d.deptName, "idNo", d.idNo);
        if (token != null) j.addProperty("token", token);
        return j;
    }

    JsonObject register(Consult c) {
        Patient p = patientOf(c);
        String sex = c.offlineGender != null ? or(sexName(sexId(c.offlineGender)), c.offlineGender) : sexName(p.sexId);
        String age = empty(p.age) ? "" : p.age + "岁";
        return o("registerFlow", c.registerFlow, "registerNo", c.registerNo, "registerDateTime", c.registerDateTime,
                "registerPrice", nz(c.price), "statusId", c.statusId, "statusName", statusName(c.statusId),
                "registerTypeId", c.typeId, "registerTypeName", typeName(c.typeId), "latestMsg", latestMsg(c),
                "patientLinkFlow", c.patientLinkFlow, "patName", patName(c), "patAge", nz(p.age), "patSexName", sex,
                "patSexId", or(sexId(nz(c.offlineGender)), nz(p.sexId)), "patImgUrl", st.url(p.imgName),
                "questionFlow", c.questionFlow, "launchPage", or(c.launchPage, "Chat"),
                "showPatSexAge", (sex.isEmpty() ? "" : " " + sex) + (age.isEmpty() ? "" : " " + age),
                "itemShowStatus", 0, "hasHideBtn", "Closed".equals(c.statusId) && !c.hidden ? "Y" : "N",
                "countDownSec", countDown(c), "unPassRecipeNum", unPassNum(c));
    }

    JsonObject patientInfo(Consult c) {
        Patient p = patientOf(c);
        return o("patientLinkFlow", c.patientLinkFlow, "patientName", patName(c), "patientAge", nz(p.age),
                "patientSexName", sexName(p.sexId), "patientSexId", nz(p.sexId), "patientImgUrl", st.url(p.imgName),
                "dailyMrFlag", or(p.dailyMrFlag, "N"));
    }

    JsonObject photo(String name) {
        String u = st.url(name);
        return o("smallImgName", u, "bigImgName", u, "imgName", u);
    }

    JsonArray photos(List<String> names) {
        JsonArray a = new JsonArray();
        for (String n : names) a.add(photo(n));
        return a;
    }

    List<String> urls(List<String> names) {
        List<String> l = new ArrayList<>();
        for (String n : names) l.add(st.url(n));
        return l;
    }

    JsonObject mrDetail(Store.MrRecord m) {
        return o("mrFlow", m.mrFlow, "trHosName", m.trHosName, "trDate", m.trDate, "diagnosis", m.diagnosis,
                "auditStatusId", nz(m.auditStatusId), "auditStatusName", "Audited".equals(m.auditStatusId) ? "已审核" : "未审核",
                "photoUrlList", urls(m.imgNames), "photoUrlModelList", photos(m.imgNames));
    }

    /** 消息行的公共字段（复诊 DetailListBean 与图文 Question 共用） */
    JsonObject msgBase(Consult c, Msg m) {
        Doctor d = st.doctor(c.doctorFlow);
        Patient p = patientOf(c);
        boolean doc = "Doc".equals(m.senderTypeId);
        boolean pat = "Pat".equals(m.senderTypeId);
        return o("questionDetailFlow", m.questionDetailFlow, "detailDatetime", m.time, "detailContent", nz(m.content),
                "senderHeadImg", doc ? st.url(d.doctorImgName) : pat ? st.url(p.imgName) : "",
                "senderSexId", doc ? d.doctorSexId : pat ? nz(p.sexId) : "",
                "senderTypeId", m.senderTypeId, "senderName", doc ? d.doctorName : pat ? patName(c) : "系统消息",
                "detailTypeId", m.detailTypeId, "detailTypeName", detailTypeName(m.detailTypeId),
                "photoUrlList", urls(m.imgNames), "photoUrlModelList", photos(m.imgNames),
                "audioInfo", m.audioName == null ? null : o("url", st.url(m.audioName), "duration", m.audioDuration),
                "urlInfo", m.url == null ? null : o("url", m.url.startsWith("http") ? m.url : st.baseUrl + m.url, "urlTitle", nz(m.urlTitle), "showUrl", m.showUrl, "isShowUrl", m.showUrl),
                "canRecall", doc && !m.recalled && Store.millis(m.recallUntil) > st.now() ? "Y" : "N");
    }

    static String detailTypeName(String id) {
        switch (nz(id)) {
            case "TxtImg": return "图文";
            case "Audio": return "语音";
            case "Url": return "链接";
            case "Advice": return "处方";
            case "Info": return "问诊资料";
            default: return "";
        }
    }

    JsonObject advice(Msg m) {
        JsonArray list = new JsonArray();
        boolean anyRevocable = false;
        for (String f : m.recipeFlows) {
            Recipe r = st.recipe(f);
            if (r == null) continue;
            list.add(adviceRecipe(r));
            anyRevocable |= revocable(r);
        }
        return o("illHistory", nz(m.illHistory), "mrZd", nz(m.mrZd), "isShowMrZd", or(m.isShowMrZd, "N"), "zs", nz(m.zs),
                "zd", nz(m.zd), "yz", nz(m.yz), "allowRevoke", anyRevocable ? "Y" : "N", "adviceRecipeList", list);
    }

    JsonObject adviceRecipe(Recipe r) {
        JsonArray lines = new JsonArray();
        for (Line l : r.lines) lines.add(line(l));
        return o("adviceRecipeFlow", r.adviceRecipeFlow, "isRevoke", or(r.isRevoke, "N"), "zd", nz(r.zd),
                "ifRevoke", revocable(r) ? "Y" : "N", "ifEdit", editable(r) ? "Y" : "N",
                "auditStatusId", r.auditStatusId, "auditStatusName", auditName(r.auditStatusId),
                "auditResultContent", nz(r.auditResultContent), "medItemCount", String.valueOf(r.lines.size()),
                "medItemList", lines);
    }

    String usageName(String stored, String dictType, String id) {
        return or(stored, or(st.dictName(dictType, id), ""));
    }

    /** 一行药品（AdviceCommom，平铺形式） */
    JsonObject line(Line l) {
        Medicine m = st.medicine(l.itemFlow);
        if (m == null) m = new Medicine();
        String pack = or(l.medPackPrice, nz(m.medPackPrice));
        String advicePrice = "";
        try {
            advicePrice = String.format("%.2f", Double.parseDouble(pack) * Integer.parseInt(l.totalAmount));
        } catch (RuntimeException ignored) {
        }
        int typeId = 0;
        try {
            typeId = Integer.parseInt(nz(m.typeId));
        } catch (NumberFormatException ignored) {
        }
        return o("showBtn", m.disabled ? "N" : "Y", "adviceFlow", l.adviceFlow, "usePrice", or(l.usePrice, pack),
                "itemFlow", l.itemFlow, "itemCode", nz(m.itemCode), "itemName", nz(m.itemName), "itemSpec", nz(m.itemSpec),
                "imgUrl", st.url(m.imgName), "factoryName", nz(m.factoryName), "batchNumber", nz(m.batchNumber),
                "typeId", typeId, "doseTypeName", nz(m.doseTypeName), "medPackPrice", pack, "advicePrice", advicePrice,
                "doseAmount", or(l.doseAmount, nz(m.doseAmount)), "doseUnitId", or(l.doseUnitId, nz(m.doseUnitId)),
                "doseUnitName", or(l.doseUnitName, doseUnitName(or(l.doseUnitId, m.doseUnitId))),
                "totalAmount", nz(l.totalAmount), "totalUnitId", or(l.totalUnitId, nz(m.totalUnitId)),
                "totalUnitName", or(l.totalUnitName, nz(m.totalUnitName)),
                "dosingRouteId", nz(l.dosingRouteId), "dosingRouteName", usageName(l.dosingRouteName, "AdviceDosingRoute", l.dosingRouteId),
                "adviceFreqId", nz(l.adviceFreqId), "adviceFreqName", usageName(l.adviceFreqName, "AdviceFreq", l.adviceFreqId),
                "durationAmount", nz(m.durationAmount), "durationUnitId", nz(m.durationUnitId),
                "durationUnitName", nz(m.durationUnitName), "specialRouteId", "", "specialRouteName", nz(l.specialRouteName),
                "medTagList", tags(m));
    }

    /** 剂量单位名称（取药品库中同一单位编码的名称） */
    String doseUnitName(String id) {
        if (empty(id)) return "";
        Medicine m = Store.find(st.medicines, x -> id.equals(x.doseUnitId));
        return m == null ? id : m.doseUnitName;
    }

    JsonArray tags(Medicine m) {
        JsonArray a = new JsonArray();
        for (String t : m.tags) a.add(o("medTagName", t, "medTagColor", or(st.tagColors.get(t), "#999999")));
        return a;
    }

    /** 包装形式 {medItemModel, isFaved} */
    JsonObject wrapped(Line l, String doctorFlow) {
        return o("medItemModel", line(l), "isFaved", st.isFaved(doctorFlow, l.itemFlow) ? "Y" : "N");
    }

    JsonArray wrappedList(List<Line> lines, String doctorFlow) {
        JsonArray a = new JsonArray();
        for (Line l : lines) a.add(wrapped(l, doctorFlow));
        return a;
    }

    /** 药品库条目（MedicineCommon，两种拼写的特殊用法都给） */
    JsonObject medicine(Medicine m) {
        return o("itemFlow", m.itemFlow, "itemCode", m.itemCode, "itemName", m.itemName, "itemSpec", m.itemSpec,
                "factoryName", m.factoryName, "imgUrl", st.url(m.imgName), "batchNumber", nz(m.batchNumber),
                "typeId", m.typeId, "medPackPrice", m.medPackPrice, "doseAmount", m.doseAmount, "doseUnitId", m.doseUnitId,
                "doseUnitName", m.doseUnitName, "totalAmount", m.totalAmount, "totalUnitId", m.totalUnitId,
                "totalUnitName", m.totalUnitName, "dosingRouteId", m.dosingRouteId,
                "dosingRouteName", nz(st.dictName("AdviceDosingRoute", m.dosingRouteId)), "adviceFreqId", m.adviceFreqId,
                "adviceFreqName", nz(st.dictName("AdviceFreq", m.adviceFreqId)), "durationAmount", nz(m.durationAmount),
                "durationUnitId", nz(m.durationUnitId), "durationUnitName", nz(m.durationUnitName),
                "specialRoutId", "", "specialRoutName", "", "specialRouteId", "", "specialRouteName", "",
                "doseTypeName", nz(m.doseTypeName), "medTagList", tags(m));
    }

    /** RecipeTp 形状（模板、患者处方、病历） */
    JsonObject recipeTp(String flow, String title, String zs, String illHistory, List<Diag> zds, String inputZd,
                        String inputMod, String yz, String zd, List<Line> lines, String showBtn, String doctorFlow) {
        return o("templateFlow", nz(flow), "templateTitle", nz(title), "zd", or(zd, zdOf(zds, inputZd)), "yz", nz(yz),
                "medItemCount", lines.size(), "medItemList", wrappedList(lines, doctorFlow), "inputMod", nz(inputMod),
                "zds", zds == null ? new ArrayList<Diag>() : zds, "inputZd", nz(inputZd), "showBtn", showBtn,
                "illHistory", nz(illHistory), "zs", nz(zs));
    }

    JsonElement mrTp(Store.Mr mr, String doctorFlow) {
        if (mr == null) return null;
        return recipeTp("", "", mr.zs, mr.illHistory, mr.zds, mr.inputZd, mr.inputMod, mr.yz, mr.zd,
                new ArrayList<Line>(), "Y", doctorFlow);
    }
}
