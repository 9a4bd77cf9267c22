/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. Endpoints of prescribing (operation
 * password, recipes, offline recipes, diagnoses), recipe templates and medicines (spec/server.md 3.5 - 3.7).
 */
package docserver;

import static docserver.DocServer.empty;
import static docserver.DocServer.err;
import static docserver.DocServer.nz;
import static docserver.DocServer.o;
import static docserver.DocServer.or;
import static docserver.DocServer.page;
import static docserver.DocServer.pageCount;
import static docserver.DocServer.plain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import docserver.DocServer.Req;
import docserver.Store.CommonMed;
import docserver.Store.Consult;
import docserver.Store.Diag;
import docserver.Store.Doctor;
import docserver.Store.Line;
import docserver.Store.Medicine;
import docserver.Store.Msg;
import docserver.Store.Patient;
import docserver.Store.Recipe;
import docserver.Store.Template;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 开方、处方模板与药品接口
 */
class RecipeApi extends Views {

    /** 开方密码校验与提交的加密密钥串（与 RecipeTpDetailActivity 一致） */
    static final String OP_VERIFY_KEY = "YOUR_16_BYTE_KEY";
    /** 设置开方密码的加密密钥串（与 RecipePwdSettingActivity 一致） */
    static final String OP_SAVE_KEY = "YOUR_16_CHAR_KEY";

    RecipeApi(Store st) {
        super(st);
    }

    @Override
    void register(DocServer s) {
        s.on("judgeOpPassword", r -> o("isNeedOpPassword", needOp(r.doc) ? "Y" : "N",
                "hasOpPassword", empty(r.doc.opPassword) ? "N" : "Y", "defaultOption", r.doc.defaultOption));
        s.on("verifyOpPassword", r -> {
            if (empty(r.doc.opPassword)) throw err(409, "尚未设置开方密码");
            if (!r.doc.opPassword.equals(plain(r.s("opPassword"), OP_VERIFY_KEY))) throw err(400, "开方密码不正确");
            return null;
        });
        s.on("getOpPasswordSms", r -> {
            st.sendSms(r.doc.doctorPhone, "OpPassword");
            return o("effectiveTime", (int) (st.smsResendMs / 1000));
        });
        s.on("saveOpPassword", r -> {
            String pwd = plain(r.s("newPassword"), OP_SAVE_KEY);
            if (pwd == null || !pwd.matches("\\d{4}")) throw err(400, "开方密码须为4位数字");
            if (!st.useSms(r.doc.doctorPhone, "OpPassword", r.s("verifyCode"))) throw err(400, "验证码错误或已过期");
            r.doc.opPassword = pwd;
            return null;
        });
        s.on("getDensityFree", r -> o("isDensityFree", densityActive(r.doc) ? "Y" : "N",
                "finishTime", densityActive(r.doc) ? r.doc.densityFreeUntil : ""));
        s.on("closeDensityFree", r -> {
            r.doc.densityFreeUntil = null;
            r.doc.defaultOption = 0;
            return null;
        });
        s.on("getRecipeConfig", r -> o("inputMod", nz(r.doc.recipeConfig.get(or(r.s("entrance"), "Recipe")))));
        s.on("submitRecipe", this::submitRecipe);
        s.on("modRecipe", this::modRecipe);
        s.on("recipeDetail", this::recipeDetail);
        s.on("submitOfflineRecipe", this::submitOffline);
        s.on("getOfflineRecipe", this::getOffline);
        s.on("getRecipeQr", r -> {
            Consult c = ownRegister(r);
            Patient p = patientOf(c);
            String link = st.baseUrl + "scan.htm?registerFlow=" + c.registerFlow;
            return o("recipeQrUrl", DocServer.qrCode(st, "qr_recipe_" + c.registerFlow + ".png", link),
                    "patientLinkName", patName(c), "patientLinkGender", or(c.offlineGender, sexName(p.sexId)),
                    "patientLinkAge", nz(p.age));
        });
        s.on("patRecipeList", this::patRecipeList);
        s.on("diagSearch", this::diagSearch);
        s.on("templateList", this::templateList);
        s.on("templateDetail", r -> templateDetail(ownTemplate(r)));
        s.on("addTemplate", r -> {
            Template t = new Template();
            t.templateFlow = st.id("T");
            t.doctorFlow = r.doc.doctorFlow;
            t.inputMod = nz(r.doc.recipeConfig.get("Recipe"));
            fillTemplate(t, r);
            st.templates.add(t);
            return null;
        });
        s.on("modTemplate", r -> {
            Template t = ownTemplate(r);
            fillTemplate(t, r);
            return templateDetail(t);
        });
        s.on("deleteTemplate", r -> {
            st.templates.remove(ownTemplate(r));
            return null;
        });
        s.on("medSearch", this::medSearch);
        s.on("commonMedList", this::commonMedList);
        s.on("addCommonMed", this::addCommonMed);
        s.on("modCommonMed", r -> {
            CommonMed m = ownCommonMed(r);
            applyUsage(m, r);
            return null;
        });
        s.on("deleteCommonMed", r -> {
            st.commonMeds.remove(ownCommonMed(r));
            return null;
        });
        s.on("patMedList", this::patMedList);
    }

    // ---------------------------------------------------------------- operation password

    boolean densityActive(Doctor d) {
        return Store.millis(d.densityFreeUntil) > st.now();
    }

    boolean needOp(Doctor d) {
        return "Y".equals(d.isNeedOpPassword) && !densityActive(d);
    }

    /** 开方密码规则：需要时校验；输入了密码才按 densityOption 设定免密时长 */
    private void checkOp(Req r) {
        Doctor d = r.doc;
        String sent = r.s("opPasswrod");
        if (needOp(d)) {
            if (empty(d.opPassword)) throw err(409, "请先设置开方密码");
            if (empty(sent)) throw err(400, "请输入开方密码");
        }
        if (empty(sent)) return;
        if (empty(d.opPassword) || !d.opPassword.equals(plain(sent, OP_VERIFY_KEY))) throw err(400, "开方密码不正确");
        int opt = r.i("densityOption", 0);
        if (opt < 0 || opt > 3) throw err(400, "免密选项不正确");
        long until = 0;
        if (opt == 1) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(st.now());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            until = cal.getTimeInMillis();
        } else if (opt == 2) {
            until = st.now() + 7 * Store.DAY;
        } else if (opt == 3) {
            until = st.now() + 30 * Store.DAY;
        }
        d.densityFreeUntil = until == 0 ? null : Store.format(until, Store.TIME);
        d.defaultOption = opt;
    }

    // ---------------------------------------------------------------- recipe content

    private List<Diag> diags(Req r) {
        List<Diag> l = new ArrayList<>();
        JsonArray a = r.arr("zds");
        if (a == null) return l;
        for (JsonElement e : a) {
            if (!e.isJsonObject()) continue;
            JsonObject j = e.getAsJsonObject();
            String id = str(j, "diagId");
            if (empty(id)) continue;
            Diag known = Store.find(st.icd10, d -> d.diagId.equals(id));
            l.add(new Diag(id, or(str(j, "diagName"), known == null ? id : known.diagName)));
        }
        return l;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** 由请求的 medItemList 建药品行（校验药品与数量） */
    private List<Line> lines(Req r) {
        List<Line> l = new ArrayList<>();
        JsonArray a = r.arr("medItemList");
        if (a == null) return l;
        for (JsonElement e : a) {
            JsonObject j = e.getAsJsonObject();
            Medicine m = st.medicine(nz(str(j, "itemFlow")));
            if (m == null || m.disabled) throw err(400, "药品不存在: " + str(j, "itemFlow"));
            String total = nz(str(j, "totalAmount")).trim();
            if (!total.matches("\\d+") || Integer.parseInt(total) <= 0) throw err(400, m.itemName + "的数量须为正整数");
            Line x = new Line();
            x.adviceFlow = st.id("A");
            x.itemFlow = m.itemFlow;
            x.totalAmount = total;
            x.adviceFreqId = or(str(j, "adviceFreqId"), m.adviceFreqId);
            x.dosingRouteId = or(str(j, "dosingRouteId"), m.dosingRouteId);
            x.doseAmount = or(str(j, "doseAmount"), m.doseAmount);
            x.doseUnitId = or(str(j, "doseUnitId"), m.doseUnitId);
            x.doseUnitName = or(str(j, "doseUnitName"), m.doseUnitName);
            x.totalUnitId = or(str(j, "totalUnitId"), m.totalUnitId);
            x.totalUnitName = or(str(j, "totalUnitName"), m.totalUnitName);
            x.specialRouteName = str(j, "specialRouteName");
            x.usePrice = or(str(j, "usePrice"), m.medPackPrice);
            x.medPackPrice = m.medPackPrice;
            l.add(x);
        }
        return l;
    }

    private void needDiag(List<Diag> zds, String inputZd) {
        if (zds.isEmpty() && empty(inputZd)) throw err(400, "请至少选择一个ICD-10编码的诊断");
    }

    private Recipe newRecipe(Req r, Consult c, boolean offline) {
        Recipe rec = new Recipe();
        rec.adviceRecipeFlow = st.id("R");
        rec.doctorFlow = r.doc.doctorFlow;
        rec.questionFlow = c.questionFlow;
        rec.registerFlow = c.registerFlow;
        rec.patientLinkFlow = c.patientLinkFlow;
        rec.isRevoke = "N";
        rec.offline = offline;
        st.recipes.add(rec);
        return rec;
    }

    private void fillRecipe(Recipe rec, String zs, String ill, List<Diag> zds, String inputZd, String inputMod, String yz,
                            String zd, List<Line> lines) {
        rec.zs = zs;
        rec.illHistory = ill;
        rec.zds = zds;
        rec.inputZd = inputZd;
        rec.inputMod = inputMod;
        rec.yz = yz;
        rec.zd = zd;
        rec.lines = lines;
        rec.auditStatusId = "PendingAudit";
        rec.auditResultContent = null;
        rec.time = st.nowText();
    }

    private Store.Mr saveMr(Consult c, Req r, List<Diag> zds, String inputMod) {
        Store.Mr mr = new Store.Mr();
        mr.zs = r.s("zs");
        mr.illHistory = r.s("illHistory");
        mr.zds = zds;
        mr.inputZd = r.s("inputZd");
        mr.inputMod = inputMod;
        mr.yz = r.s("yz");
        mr.zd = zdOf(zds, mr.inputZd);
        mr.time = st.nowText();
        c.mr = mr;
        return mr;
    }

    private void adviceFields(Msg m, Store.Mr mr) {
        m.zs = mr.zs;
        m.illHistory = mr.illHistory;
        m.zd = mr.zd;
        m.yz = mr.yz;
        m.mrZd = mr.zd;
    }

    private Object submitRecipe(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        if (!"Todo".equals(c.statusId) && !"Doing".equals(c.statusId)) throw err(409, "问诊已结束，不能开方");
        if (empty(r.s("zs"))) throw err(400, "主诉不能为空");
        List<Diag> zds = diags(r);
        needDiag(zds, r.s("inputZd"));
        List<Line> lines = lines(r);
        checkOp(r);
        Store.Mr mr = saveMr(c, r, zds, nz(r.doc.recipeConfig.get("Recipe")));
        Msg m = docMsg("Advice");
        m.recallUntil = null;
        adviceFields(m, mr);
        m.isShowMrZd = lines.isEmpty() ? "Y" : "N";
        if (!lines.isEmpty()) {
            Recipe rec = newRecipe(r, c, false);
            fillRecipe(rec, mr.zs, mr.illHistory, zds, mr.inputZd, mr.inputMod, mr.yz, mr.zd, lines);
            m.recipeFlows.add(rec.adviceRecipeFlow);
        }
        c.messages.add(m);
        if ("Todo".equals(c.statusId)) c.statusId = "Doing";
        return null;
    }

    private Recipe ownRecipe(Req r) {
        Recipe rec = st.recipe(nz(r.s("adviceRecipeFlow")));
        if (rec == null) throw err(404, "处方不存在");
        if (!rec.doctorFlow.equals(r.doc.doctorFlow)) throw err(403, "不是您开具的处方");
        return rec;
    }

    private Object modRecipe(Req r) {
        Recipe rec = ownRecipe(r);
        if (!editable(rec) || rec.offline) throw err(409, "该处方当前不可修改");
        if (empty(r.s("zs"))) throw err(400, "主诉不能为空");
        List<Diag> zds = diags(r);
        needDiag(zds, r.s("inputZd"));
        List<Line> lines = lines(r);
        if (lines.isEmpty()) throw err(400, "请至少添加一个药品");
        checkOp(r);
        Consult c = st.consult(rec.questionFlow);
        Store.Mr mr = saveMr(c, r, zds, or(rec.inputMod, nz(r.doc.recipeConfig.get("Recipe"))));
        fillRecipe(rec, mr.zs, mr.illHistory, zds, mr.inputZd, mr.inputMod, mr.yz, mr.zd, lines);
        for (Msg m : c.messages) if (m.recipeFlows.contains(rec.adviceRecipeFlow)) adviceFields(m, mr);
        return null;
    }

    private Object recipeDetail(Req r) {
        Recipe rec = ownRecipe(r);
        Consult c = st.consult(rec.questionFlow);
        Patient p = patientOf(c);
        String result = "UnPassed".equals(rec.auditStatusId) ? "Rejected"
                : "Passed".equals(rec.auditStatusId) || "Used".equals(rec.auditStatusId) ? "Passed" : null;
        JsonArray lines = new JsonArray();
        for (Line l : rec.lines) lines.add(line(l));
        return o("ifEdit", editable(rec) ? "Y" : "N", "ifRevoke", revocable(rec) ? "Y" : "N", "medItemCount", rec.lines.size(),
                "yz", nz(rec.yz), "zd", nz(rec.zd), "medItemList", lines, "adviceRecipeFlow", rec.adviceRecipeFlow,
                "auditResultId", result, "auditResultName", result == null ? null : "Passed".equals(result) ? "通过" : "未通过",
                "auditResultContent", nz(rec.auditResultContent), "zs", nz(rec.zs), "inputMod", nz(rec.inputMod),
                "zds", rec.zds, "inputZd", nz(rec.inputZd), "patientLinkGender", or(c.offlineGender, sexName(p.sexId)),
                "patientLinkName", patName(c));
    }

    // ---------------------------------------------------------------- offline recipes

    private Consult ownRegister(Req r) {
        Consult c = st.consultByRegister(nz(r.s("registerFlow")));
        if (c == null) throw err(404, "挂号不存在");
        if (!c.doctorFlow.equals(r.doc.doctorFlow)) throw err(403, "不是您的挂号");
        return c;
    }

    private Recipe recipeOf(Consult c) {
        Recipe hit = null;
        for (Recipe rec : st.recipes) if (c.registerFlow.equals(rec.registerFlow) && rec.offline) hit = rec;
        return hit;
    }

    private Object submitOffline(Req r) {
        String name = r.s("patientLinkName"), gender = r.s("patientLinkGender"), zs = r.s("zs"), zd = r.s("zd");
        if (empty(name)) throw err(400, "请输入患者姓名");
        if (empty(zs)) throw err(400, "主诉不能为空");
        if (empty(zd)) throw err(400, "诊断不能为空");
        Consult c;
        if (!empty(r.s("registerFlow"))) {
            c = ownRegister(r);
            if (!"Unextracted".equals(c.statusId) || c.scanned) throw err(409, "患者已取方，处方不能再修改");
        } else {
            c = null;
        }
        List<Line> lines = lines(r);
        checkOp(r);
        if (c == null) {
            Patient p = new Patient();
            p.patientLinkFlow = st.id("PL");
            p.patientFlow = st.id("PF");
            p.age = "";
            p.dailyMrFlag = "N";
            st.patients.add(p);
            c = new Consult();
            c.registerFlow = st.id("RG");
            c.registerNo = "MZ" + c.registerFlow.substring(2);
            c.questionFlow = st.id("Q");
            c.doctorFlow = r.doc.doctorFlow;
            c.patientLinkFlow = p.patientLinkFlow;
            c.typeId = "Clinic";
            c.statusId = "Unextracted";
            c.launchPage = "OfflineRecipe";
            c.registerDateTime = st.nowText();
            c.price = "0.00";
            c.canGive = "N";
            c.canSummary = "N";
            c.totalNum = parse(r.doc.settings.get("clinicMsgLimit"), 20);
            c.deadline = Store.format(st.now() + parse(r.doc.settings.get("clinicServiceDuration"), 72) * Store.HOUR, Store.TIME);
            st.consults.add(c);
        }
        Patient p = st.patient(c.patientLinkFlow);
        p.name = name.trim();
        p.sexId = sexId(nz(gender));
        c.offlineName = name.trim();
        c.offlineGender = nz(gender);
        Recipe rec = recipeOf(c);
        if (rec == null) rec = newRecipe(r, c, true);
        fillRecipe(rec, zs, null, new ArrayList<Diag>(), zd, nz(r.doc.recipeConfig.get("OfflineRecipe")), r.s("yz"), zd, lines);
        return o("registerFlow", c.registerFlow, "adviceRecipeFlow", rec.adviceRecipeFlow);
    }

    static int parse(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private Object getOffline(Req r) {
        Consult c = ownRegister(r);
        if (c.scanned) throw err(201, "患者已扫码取方，已转为门诊复诊");
        Recipe rec = recipeOf(c);
        if (rec == null) throw err(404, "该挂号没有线下处方");
        String result = "UnPassed".equals(rec.auditStatusId) ? "Rejected" : "Passed".equals(rec.auditStatusId) ? "Passed" : null;
        return o("patientLinkName", patName(c), "patientLinkGender", nz(c.offlineGender), "registerFlow", c.registerFlow,
                "zs", nz(rec.zs), "zd", nz(rec.zd), "yz", nz(rec.yz), "medItemList", wrappedList(rec.lines, r.doc.doctorFlow),
                "adviceRecipeFlow", rec.adviceRecipeFlow, "inputMod", nz(rec.inputMod), "medItemCount", rec.lines.size(),
                "ifRevoke", revocable(rec) ? "Y" : "N", "ifEdit", editable(rec) ? "Y" : "N", "auditResultId", result,
                "auditResultName", result == null ? null : "Passed".equals(result) ? "通过" : "未通过",
                "auditResultContent", nz(rec.auditResultContent));
    }

    private Object patRecipeList(Req r) {
        String pat = nz(r.s("patientLinkFlow"));
        String q = r.s("SearchContent");
        List<Recipe> l = new ArrayList<>();
        for (Recipe rec : st.recipes)
            if (rec.doctorFlow.equals(r.doc.doctorFlow) && pat.equals(rec.patientLinkFlow) && (empty(q) || nz(rec.zd).contains(q))) l.add(rec);
        l.sort(Comparator.comparing((Recipe x) -> nz(x.time)).reversed());
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Recipe rec : page(l, r.i("pageIndex", 1), size))
            rows.add(recipeTp(rec.adviceRecipeFlow, "", rec.zs, rec.illHistory, rec.zds, rec.inputZd, rec.inputMod, rec.yz,
                    rec.zd, rec.lines, "Revoked".equals(rec.auditStatusId) ? "N" : "Y", r.doc.doctorFlow));
        return o("pageCount", pageCount(l.size(), size), "patRecipeList", rows);
    }

    private Object diagSearch(Req r) {
        String q = nz(r.s("searchContent")).trim().toLowerCase();
        List<Diag> l = new ArrayList<>();
        for (Diag d : st.icd10) if (d.diagId.toLowerCase().contains(q) || d.diagName.toLowerCase().contains(q)) l.add(d);
        return o("diagList", page(l, r.i("pageIndex", 1), r.i("pageSize", 20)));
    }

    // ---------------------------------------------------------------- templates

    private Template ownTemplate(Req r) {
        Template t = st.template(nz(r.s("templateFlow")));
        if (t == null || !t.doctorFlow.equals(r.doc.doctorFlow)) throw err(404, "模板不存在");
        return t;
    }

    private void fillTemplate(Template t, Req r) {
        String title = r.s("templateTitle");
        if (empty(title)) throw err(400, "模板名称不能为空");
        if (title.trim().length() > 15) throw err(400, "模板名称不能超过15个字");
        List<Diag> zds = diags(r);
        needDiag(zds, r.s("inputZd"));
        List<Line> lines = lines(r);
        t.templateTitle = title.trim();
        t.zds = zds;
        t.inputZd = r.s("inputZd");
        t.yz = r.s("yz");
        t.lines = lines;
        t.time = st.nowText();
    }

    private Object templateDetail(Template t) {
        return o("templateFlow", t.templateFlow, "templateTitle", t.templateTitle, "zd", zdOf(t.zds, t.inputZd), "yz", nz(t.yz),
                "medItemCount", t.lines.size(), "medItemList", wrappedList(t.lines, t.doctorFlow), "inputZd", nz(t.inputZd),
                "inputMod", nz(t.inputMod), "zds", t.zds);
    }

    private Object templateList(Req r) {
        List<Template> l = new ArrayList<>();
        for (Template t : st.templates) if (t.doctorFlow.equals(r.doc.doctorFlow)) l.add(t);
        l.sort(Comparator.comparing((Template t) -> nz(t.time)).reversed());
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Template t : page(l, r.i("pageIndex", 1), size))
            rows.add(recipeTp(t.templateFlow, t.templateTitle, t.zs, t.illHistory, t.zds, t.inputZd, t.inputMod, t.yz, null,
                    t.lines, "Y", r.doc.doctorFlow));
        return o("pageCount", pageCount(l.size(), size), "templateList", rows);
    }

    // ---------------------------------------------------------------- medicines

    private boolean matches(Medicine m, String q) {
        if (empty(q)) return true;
        String k = q.trim().toLowerCase();
        return (nz(m.itemName) + "|" + nz(m.itemCode) + "|" + nz(m.factoryName) + "|" + nz(m.pinyin)).toLowerCase().contains(k);
    }

    private Object medSearch(Req r) {
        List<Medicine> l = new ArrayList<>();
        for (Medicine m : st.medicines) if (!m.disabled && matches(m, r.s("searchContent"))) l.add(m);
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Medicine m : page(l, r.i("pageIndex", 1), size))
            rows.add(o("medItemModel", medicine(m), "isFaved", st.isFaved(r.doc.doctorFlow, m.itemFlow) ? "Y" : "N"));
        return o("medItemList", rows, "pageCount", pageCount(l.size(), size));
    }

    private Object commonMedList(Req r) {
        List<Line> l = new ArrayList<>();
        List<CommonMed> mine = new ArrayList<>();
        for (CommonMed m : st.commonMeds) if (m.doctorFlow.equals(r.doc.doctorFlow)) mine.add(m);
        mine.sort(Comparator.comparing((CommonMed m) -> nz(m.time)).reversed());
        for (CommonMed m : mine) {
            Medicine med = st.medicine(m.itemFlow);
            if (med != null && matches(med, r.s("searchContent"))) l.add(m);
        }
        int size = r.i("pageSize", 10);
        return o("medItemList", wrappedList(page(l, r.i("pageIndex", 1), size), r.doc.doctorFlow), "pageCount", pageCount(l.size(), size));
    }

    private Line lineIn(List<Line> lines, String adviceFlow) {
        return Store.find(lines, l -> l.adviceFlow.equals(adviceFlow));
    }

    private Object addCommonMed(Req r) {
        String biz = nz(r.s("bizFlow")), type = nz(r.s("bizType"));
        Line src = null;
        Medicine m;
        if ("MedItem".equals(type)) {
            m = st.medicine(biz);
        } else if ("AdviceTpItem".equals(type) || "Advice".equals(type)) {
            if ("AdviceTpItem".equals(type)) {
                for (Template t : st.templates) if (t.doctorFlow.equals(r.doc.doctorFlow) && src == null) src = lineIn(t.lines, biz);
            } else {
                for (Recipe rec : st.recipes) if (rec.doctorFlow.equals(r.doc.doctorFlow) && src == null) src = lineIn(rec.lines, biz);
            }
            m = src == null ? null : st.medicine(src.itemFlow);
        } else {
            throw err(400, "未知的收藏类型");
        }
        if (m == null || m.disabled) throw err(404, "药品不存在");
        if (st.isFaved(r.doc.doctorFlow, m.itemFlow)) throw err(409, "该药品已在常用药中");
        CommonMed c = new CommonMed();
        c.adviceFlow = st.id("CM");
        c.doctorFlow = r.doc.doctorFlow;
        c.itemFlow = m.itemFlow;
        c.time = st.nowText();
        Line base = src != null ? src : new Line();
        c.totalAmount = or(base.totalAmount, m.totalAmount);
        c.adviceFreqId = or(base.adviceFreqId, m.adviceFreqId);
        c.dosingRouteId = or(base.dosingRouteId, m.dosingRouteId);
        c.doseAmount = or(base.doseAmount, m.doseAmount);
        c.doseUnitId = or(base.doseUnitId, m.doseUnitId);
        c.doseUnitName = or(base.doseUnitName, m.doseUnitName);
        c.totalUnitId = or(base.totalUnitId, m.totalUnitId);
        c.totalUnitName = or(base.totalUnitName, m.totalUnitName);
        c.specialRouteName = base.specialRouteName;
        c.medPackPrice = m.medPackPrice;
        applyUsage(c, r);
        st.commonMeds.add(c);
        return null;
    }

    private CommonMed ownCommonMed(Req r) {
        CommonMed m = st.commonMed(nz(r.s("bizFlow")));
        if (m == null || !m.doctorFlow.equals(r.doc.doctorFlow)) throw err(404, "常用药不存在");
        return m;
    }

    /** 用请求里给出的用法覆盖（未给出的保持不变；给了编码没给名称时名称由字典推出） */
    private void applyUsage(CommonMed c, Req r) {
        String total = r.s("totalAmount");
        if (!empty(total)) {
            if (!total.trim().matches("\\d+") || Integer.parseInt(total.trim()) <= 0) throw err(400, "药品数量须为正整数");
            c.totalAmount = total.trim();
        }
        if (r.s("doseAmount") != null && empty(r.s("doseAmount"))) throw err(400, "药品单次使用数量不能为空");
        if (!empty(r.s("adviceFreqId"))) {
            c.adviceFreqId = r.s("adviceFreqId");
            c.adviceFreqName = r.s("adviceFreqName");
        }
        if (r.s("dosingRouteId") != null) {
            c.dosingRouteId = r.s("dosingRouteId");
            c.dosingRouteName = r.s("dosingRouteName");
        }
        if (!empty(r.s("doseAmount"))) c.doseAmount = r.s("doseAmount").trim();
        if (!empty(r.s("doseUnitId"))) {
            c.doseUnitId = r.s("doseUnitId");
            c.doseUnitName = or(r.s("doseUnitName"), doseUnitName(c.doseUnitId));
        }
        if (r.s("specialRouteName") != null) c.specialRouteName = r.s("specialRouteName");
        if (!empty(r.s("medPackPrice"))) c.medPackPrice = r.s("medPackPrice");
    }

    private Object patMedList(Req r) {
        String pat = nz(r.s("patientLinkFlow"));
        List<Recipe> recs = new ArrayList<>();
        for (Recipe rec : st.recipes) if (rec.doctorFlow.equals(r.doc.doctorFlow) && pat.equals(rec.patientLinkFlow)) recs.add(rec);
        recs.sort(Comparator.comparing((Recipe x) -> nz(x.time)).reversed());
        List<Line> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Recipe rec : recs)
            for (Line x : rec.lines) {
                Medicine m = st.medicine(x.itemFlow);
                if (m != null && seen.add(x.itemFlow) && matches(m, r.s("searchContent"))) l.add(x);
            }
        int size = r.i("pageSize", 10);
        return o("medItemList", wrappedList(page(l, r.i("pageIndex", 1), size), r.doc.doctorFlow), "pageCount", pageCount(l.size(), size));
    }
}
