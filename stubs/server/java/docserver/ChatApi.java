/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. Endpoints of the workbench and
 * consultation lists, the picture-and-text and visit chats, summaries, diaries and offline records
 * (spec/server.md 3.2 - 3.4).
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
import docserver.Store.Consult;
import docserver.Store.Diary;
import docserver.Store.DiaryItem;
import docserver.Store.FuReg;
import docserver.Store.Gift;
import docserver.Store.Msg;
import docserver.Store.MrRecord;
import docserver.Store.Patient;
import docserver.Store.Recipe;
import docserver.Store.Summary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 工作台、问诊列表、图文咨询与复诊聊天接口
 */
class ChatApi extends Views {

    ChatApi(Store st) {
        super(st);
    }

    @Override
    void register(DocServer s) {
        s.on("workStationInfo", this::workStation);
        s.on("getUndealNum", r -> {
            int n = 0;
            for (Consult c : st.consults) {
                if (!c.doctorFlow.equals(r.doc.doctorFlow)) continue;
                Msg last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
                if ("Todo".equals(c.statusId) || "Doing".equals(c.statusId) && last != null && "Pat".equals(last.senderTypeId)) n++;
            }
            return o("unDealNum", n);
        });
        s.on("registerList", this::registerList);
        s.on("questionHide", r -> {
            Consult c = ownConsult(r, r.s("questionFlow"));
            if (!"Closed".equals(c.statusId)) throw err(409, "未结束的问诊不能隐藏");
            c.hidden = true;
            return null;
        });
        s.on("questionDetail", this::questionDetail);
        s.on("submitAnswer", this::submitAnswer);
        s.on("closeQuestion", r -> {
            Consult c = ownConsult(r, r.s("questionFlow"));
            if ("Closed".equals(c.statusId)) throw err(409, "问诊已结束");
            close(c, "医生已结束本次问诊");
            return null;
        });
        s.on("recallQuestionDetail", this::recall);
        s.on("visitDetail", this::visitDetail);
        s.on("finishTreatment", this::finish);
        s.on("getMrDetail", this::mrDetail);
        s.on("modQuestionNum", this::modNum);
        s.on("questionGiveSave", this::give);
        s.on("revokeOneRecipe", r -> {
            Recipe rec = st.recipe(nz(r.s("adviceRecipeFlow")));
            if (rec == null || !rec.doctorFlow.equals(r.doc.doctorFlow) || !revocable(rec)) throw err(102, "该处方当前不可作废");
            revoke(rec);
            return null;
        });
        s.on("revokeRecipe", this::revokeAll);
        s.on("visitToFollow", this::visitToFollow);
        s.on("getSummaryList", this::summaries);
        s.on("submitSummary", this::submitSummary);
        s.on("getDailyMrList", this::diaries);
        s.on("mrList", this::mrList);
    }

    // ---------------------------------------------------------------- lists

    private List<Consult> mine(Req r) {
        List<Consult> l = new ArrayList<>();
        for (Consult c : st.consults) if (c.doctorFlow.equals(r.doc.doctorFlow)) l.add(c);
        l.sort(Comparator.comparing((Consult c) -> c.registerDateTime).reversed());
        return l;
    }

    private Object workStation(Req r) {
        if ("Y".equals(r.s("refreshServiceStatus"))) {
            boolean autoVisit = "Y".equals(r.doc.settings.get("isAutoClose"));
            for (Consult c : mine(r)) {
                boolean running = "Todo".equals(c.statusId) || "Doing".equals(c.statusId);
                if (running && Store.millis(c.deadline) <= st.now() && ("Question".equals(c.typeId) || autoVisit)) close(c, "服务时间已到，问诊自动结束");
            }
        }
        List<Consult> active = new ArrayList<>(), closed = new ArrayList<>();
        int qWait = 0, vWait = 0;
        for (Consult c : mine(r)) {
            if ("Todo".equals(c.statusId)) {
                if ("Question".equals(c.typeId)) qWait++;
                else vWait++;
            }
            if (c.hidden) continue;
            (ACTIVE.contains(c.statusId) ? active : closed).add(c);
        }
        active.addAll(closed);
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Consult c : page(active, r.i("pageIndex", 1), size)) rows.add(register(c));
        return o("questionServiceStatus", nz(r.doc.settings.get("enableQuestion")), "questionWaittingNum", String.valueOf(qWait),
                "visitServiceStatus", nz(r.doc.settings.get("enablevisit")), "visitWaittingNum", String.valueOf(vWait),
                "pageCount", pageCount(active.size(), size), "registerList", rows);
    }

    private Object registerList(Req r) {
        String status = r.s("recvStatus"), pat = r.s("patientLinkFlow");
        List<Consult> l = new ArrayList<>();
        for (Consult c : mine(r))
            if ((empty(status) || status.equals(c.statusId)) && (empty(pat) || pat.equals(c.patientLinkFlow))) l.add(c);
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Consult c : page(l, r.i("pageIndex", 1), size)) rows.add(register(c));
        return o("registerList", rows, "pageCount", pageCount(l.size(), size));
    }

    // ---------------------------------------------------------------- picture-and-text consultation

    private Object questionDetail(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        JsonArray rows = new JsonArray();
        int patNo = 0;
        String lastAnswer = "";
        for (Msg m : c.messages) {
            if (patRow(m)) patNo++;
            if ("Doc".equals(m.senderTypeId)) lastAnswer = m.time;
            if (m.recalled) continue;
            JsonObject j = msgBase(c, m);
            j.addProperty("questionCount", patRow(m) ? "(" + patNo + "/" + c.totalNum + ")" : "");
            rows.add(j);
        }
        Store.Zs z = c.zs == null ? new Store.Zs() : c.zs;
        return o("statudId", c.statusId, "statusName", statusName(c.statusId), "questionFlow", c.questionFlow,
                "lastAnswerTime", lastAnswer, "price", nz(c.price), "remind", remind(c), "historyQuestionNum", historyNum(c),
                "pageCount", 1, "canSummary", or(c.canSummary, "N"), "patientInfo", patientInfo(c), "detailList", rows,
                "allowAnswer", allowAnswer(c), "countDownSec", countDown(c),
                "zs", o("symptom", nz(z.symptom), "duration", nz(z.duration), "pastMedicalHistory", nz(z.pastMedicalHistory),
                        "allergicHistory", nz(z.allergicHistory), "hospitalAndMedHistory", nz(z.hospitalAndMedHistory),
                        "didGoToHospital", nz(z.didGoToHospital)));
    }

    private String allowAnswer(Consult c) {
        return "Todo".equals(c.statusId) || "Doing".equals(c.statusId) ? "Y" : "N";
    }

    private Object submitAnswer(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        if (!"Y".equals(allowAnswer(c))) throw err(409, "问诊已结束");
        String text = r.s("detailContent"), audio = r.s("audioName");
        List<String> imgs = r.strs("imgNames");
        if (imgs == null) imgs = new ArrayList<>();
        if (empty(text) && imgs.isEmpty() && empty(audio)) throw err(400, "发送内容不能为空");
        for (String n : imgs) if (!st.hasFile(n)) throw err(400, "图片不存在: " + n);
        if (!empty(audio) && !st.hasFile(audio)) throw err(400, "语音不存在: " + audio);
        if (!empty(text) || !imgs.isEmpty()) {
            Msg m = docMsg("TxtImg");
            m.content = empty(text) ? "" : text;
            m.imgNames.addAll(imgs);
            c.messages.add(m);
        }
        if (!empty(audio)) {
            Msg m = docMsg("Audio");
            m.audioName = audio;
            m.audioDuration = r.i("audioDuration", 0);
            c.messages.add(m);
        }
        if ("Todo".equals(c.statusId)) c.statusId = "Doing";
        return null;
    }

    private Object recall(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        Msg m = st.message(c, nz(r.s("questionDetailFlow")));
        if (m == null) throw err(404, "消息不存在");
        if (!"Doc".equals(m.senderTypeId) || m.recalled) throw err(409, "只能撤回自己发送的消息");
        if (Store.millis(m.recallUntil) <= st.now()) throw err(409, "消息发送已超过2分钟，不能撤回");
        m.recalled = true;
        return null;
    }

    // ---------------------------------------------------------------- visit chat

    private Object visitDetail(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        int size = r.i("pageSize", 10), index = Math.max(1, r.i("pageIndex", 1));
        int n = c.messages.size();
        int end = n - (index - 1) * size, start = Math.max(0, end - size);
        JsonArray rows = new JsonArray();
        int patNo = 0;
        for (int i = 0; i < n; i++) {
            Msg m = c.messages.get(i);
            if (patRow(m) && !m.recalled) patNo++;
            if (i < start || i >= end) continue;
            JsonObject j = msgBase(c, m);
            j.addProperty("registerFlow", c.registerFlow);
            j.addProperty("recallStatus", m.recalled ? "Y" : "N");
            j.addProperty("detailNum", patRow(m) && !m.recalled ? patNo + "/" + c.totalNum : "");
            j.addProperty("firstCurrentFlag", i == 0 ? "Y" : "N");
            j.addProperty("lastCurrentFlag", i == n - 1 ? "Y" : "N");
            j.add("mrDetail", m.mrDetail == null ? null : mrDetail(m.mrDetail));
            j.add("advice", "Advice".equals(m.detailTypeId) ? advice(m) : null);
            rows.add(j);
        }
        String lastAnswer = "";
        for (Msg m : c.messages) if ("Doc".equals(m.senderTypeId)) lastAnswer = m.time;
        return o("price", nz(c.price), "countDownSec", countDown(c), "statusName", statusName(c.statusId),
                "statusId", c.statusId, "patientInfo", patientInfo(c), "questionFlow", c.questionFlow, "remind", remind(c),
                "allowAnswer", allowAnswer(c), "pageCount", pageCount(n, size), "lastAnswerTime", lastAnswer,
                "historyQuestionNum", historyNum(c), "totalNum", c.totalNum, "isShowMoreFunction", c.isShowMoreFunction,
                "moreFunctionUrl", nz(c.moreFunctionUrl), "visitTypeName", typeName(c.typeId), "visitTypeId", c.typeId,
                "canSummary", or(c.canSummary, "N"), "registerFlow", c.registerFlow, "canGive", or(c.canGive, "N"),
                "detailList", rows);
    }

    private Object finish(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        if ("Closed".equals(c.statusId)) throw err(409, "问诊已结束");
        boolean plat = "Y".equals(r.s("isPlatClose"));
        if (!plat && "Y".equals(st.forceMr.get(c.typeId)) && c.mr == null) throw err(300, "须完善病历后才可结束本次问诊");
        close(c, plat ? "平台已关闭本次问诊" : "医生已结束本次问诊");
        return null;
    }

    private Object mrDetail(Req r) {
        Consult c = st.consult(nz(r.s("questionFlow")));
        if (c == null || !c.doctorFlow.equals(r.doc.doctorFlow)) throw err(102, "问诊不存在");
        Store.Mr pre = null;
        for (Consult x : st.consults)
            if (x != c && x.mr != null && x.doctorFlow.equals(c.doctorFlow) && x.patientLinkFlow.equals(c.patientLinkFlow)
                    && (pre == null || nz(x.mr.time).compareTo(nz(pre.time)) > 0)) pre = x.mr;
        return o("mr", mrTp(c.mr, r.doc.doctorFlow), "preMr", mrTp(pre, r.doc.doctorFlow), "forceMr", or(st.forceMr.get(c.typeId), "N"));
    }

    private Object modNum(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        if ("Closed".equals(c.statusId)) throw err(409, "问诊已结束");
        int num = r.i("num", 0);
        if (num <= 0) throw err(400, "条数须大于 0");
        if (num < patCount(c)) throw err(400, "不能少于患者已发送的消息数（" + patCount(c) + "）");
        c.totalNum = num;
        return null;
    }

    private Object give(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        int n = r.i("giveNum", 0);
        if (n <= 0) throw err(400, "赠送条数须大于 0");
        if ("Closed".equals(c.statusId)) throw err(409, "问诊已结束");
        c.totalNum += n;
        c.messages.add(sysMsg("医生赠送了" + n + "条消息"));
        Gift g = new Gift();
        g.questionGiveFlow = st.id("G");
        g.questionFlow = c.questionFlow;
        g.giveNum = n;
        g.time = st.nowText();
        st.gifts.add(g);
        return null;
    }

    void revoke(Recipe rec) {
        rec.isRevoke = "Y";
        rec.auditStatusId = "Revoked";
    }

    private Object revokeAll(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        List<String> flows = r.strs("recipeList");
        if (flows == null || flows.isEmpty()) throw err(400, "请选择要作废的处方");
        List<Recipe> l = new ArrayList<>();
        for (String f : flows) {
            Recipe rec = st.recipe(f);
            if (rec == null || !c.questionFlow.equals(rec.questionFlow) || !revocable(rec)) throw err(102, "处方" + f + "当前不可作废");
            l.add(rec);
        }
        for (Recipe rec : l) revoke(rec);
        return null;
    }

    private Object visitToFollow(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        for (FuReg f : st.fuRegs)
            if (f.doctorFlow.equals(c.doctorFlow) && f.patientLinkFlow.equals(c.patientLinkFlow) && "Passed".equals(f.auditStatusId))
                return o("followRegFlow", f.followRegFlow);
        FuReg f = new FuReg();
        f.followRegFlow = st.id("FR");
        f.doctorFlow = c.doctorFlow;
        f.patientLinkFlow = c.patientLinkFlow;
        f.registerDateTime = st.nowText();
        f.diagnosis = c.mr == null ? "" : nz(c.mr.zd);
        f.cc = c.mr != null ? nz(c.mr.zs) : c.zs != null ? nz(c.zs.symptom) : "";
        f.auditStatusId = "Passed";
        f.questionFlow = c.questionFlow;
        st.fuRegs.add(f);
        return o("followRegFlow", f.followRegFlow);
    }

    // ---------------------------------------------------------------- summaries, diaries, offline records

    private Object summaries(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        List<Summary> l = new ArrayList<>();
        for (Summary s : st.summaries) if (c.questionFlow.equals(s.questionFlow)) l.add(s);
        l.sort(Comparator.comparing((Summary s) -> nz(s.summaryDate) + nz(s.time)).reversed());
        JsonArray rows = new JsonArray();
        for (Summary s : l)
            rows.add(o("summaryFlow", s.summaryFlow, "summaryDate", s.summaryDate, "summaryContent", s.summaryContent));
        Patient p = patientOf(c);
        return o("summaryFlow", l.isEmpty() ? "" : l.get(0).summaryFlow, "patientLinkName", patName(c),
                "patientLinkGender", sexName(p.sexId), "patientLinkAge", nz(p.age), "summaryList", rows);
    }

    private Object submitSummary(Req r) {
        Consult c = ownConsult(r, r.s("questionFlow"));
        String date = r.s("summaryDate"), content = r.s("summaryContent"), flow = r.s("summaryFlow");
        if (empty(date)) throw err(400, "请选择日期");
        if (empty(content)) throw err(400, "请输入小结内容");
        Summary s;
        if (!empty(flow)) {
            s = st.summary(flow);
            if (s == null || !c.questionFlow.equals(s.questionFlow)) throw err(404, "小结不存在");
        } else {
            s = new Summary();
            s.summaryFlow = st.id("S");
            s.questionFlow = c.questionFlow;
            st.summaries.add(s);
        }
        s.summaryDate = date.trim();
        s.summaryContent = content;
        s.time = st.nowText();
        return null;
    }

    private Object diaries(Req r) {
        Patient p = st.patient(nz(r.s("patientLinkFlow")));
        if (p == null) throw err(404, "患者不存在");
        List<Diary> l = new ArrayList<>();
        for (Diary d : st.diaries) if (p.patientLinkFlow.equals(d.patientLinkFlow)) l.add(d);
        l.sort(Comparator.comparing((Diary d) -> d.date).reversed());
        int size = 5, index = Math.max(1, r.i("pageIndex", 1));
        JsonArray rows = new JsonArray();
        for (Diary d : page(l, index, size)) {
            JsonArray items = new JsonArray();
            for (DiaryItem i : d.items) items.add(o("imgUrl", st.url(i.imgName), "bigImgUrl", st.url(i.imgName), "note", nz(i.note)));
            rows.add(o("dailyMrFlow", d.dailyMrFlow, "dailyMrDate", d.date, "dailyMrTitle", d.title, "dailMrDetailList", items));
        }
        return o("dailyMrFlow", l.isEmpty() ? "" : l.get(0).dailyMrFlow, "patientFlow", nz(p.patientFlow),
                "patientLinkFlow", p.patientLinkFlow, "patientLinkName", p.name, "patientLinkSex", nz(p.sexId),
                "patientLinkAge", nz(p.age), "totalPage", pageCount(l.size(), size), "currentPage", index, "dailyMrList", rows);
    }

    private Object mrList(Req r) {
        String pat = nz(r.s("patientLinkFlow"));
        if (st.patient(pat) == null) throw err(404, "患者不存在");
        List<MrRecord> l = new ArrayList<>();
        for (MrRecord m : st.mrRecords) if (pat.equals(m.patientLinkFlow)) l.add(m);
        l.sort(Comparator.comparing((MrRecord m) -> nz(m.trDate)).reversed());
        int size = r.i("pageSize", 10);
        JsonArray rows = new JsonArray();
        for (MrRecord m : page(l, r.i("pageIndex", 1), size)) rows.add(mrDetail(m));
        return o("mrList", rows, "pageCount", pageCount(l.size(), size));
    }
}
