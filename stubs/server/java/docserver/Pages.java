/*
 * Backend stand-in (后端服务替身) for the doctor app: NOT the real server. The small *.htm pages under the base
 * URL that the app opens in its WebView (plain HTML with a title; a few show the data they stand for).
 */
package docserver;

import static docserver.DocServer.nz;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页替身
 */
final class Pages {

    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] t = {"aboutUs", "关于我们", "eRecipe", "电子处方", "workManagement", "工作管理", "informedAgreement", "知情告知书",
                "helpCenter", "帮助中心", "privacyPolicy", "隐私政策", "userAgreement", "用户协议", "authorityExplain", "应用权限清单",
                "personInfo", "个人信息收集与使用清单", "greenTypeContent", "协议", "moreFunction", "更多功能", "cert", "电子证照",
                "scan", "扫码取方", "doctor", "医生主页"};
        for (int i = 0; i < t.length; i += 2) TITLES.put(t[i], t[i + 1]);
    }

    private Pages() {
    }

    static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 页面 HTML；未知页面返回 null */
    static String page(Store st, String name, DocServer.Req r) {
        String title = TITLES.get(name);
        if (title == null) return null;
        StringBuilder b = new StringBuilder();
        if ("greenTypeContent".equals(name)) {
            for (Map.Entry<String, JsonElement> e : st.greenType.entrySet()) {
                JsonObject g = e.getValue().getAsJsonObject();
                if (g.get("greenTypeId").getAsString().equals(r.query.get("typeId"))) title = g.get("greenTypeTitle").getAsString();
            }
            b.append("<p>").append(esc(title)).append("全文（示例文本）。</p>");
        } else if ("eRecipe".equals(name)) {
            Store.Recipe rec = st.recipe(nz(r.query.get("adviceRecipeFlow")));
            if (rec == null) {
                b.append("<p>处方不存在</p>");
            } else {
                b.append("<p>处方号：").append(esc(rec.adviceRecipeFlow)).append("</p><p>诊断：").append(esc(rec.zd)).append("</p><ul>");
                for (Store.Line l : rec.lines) {
                    Store.Medicine m = st.medicine(l.itemFlow);
                    b.append("<li>").append(esc(m == null ? l.itemFlow : m.itemName + " " + m.itemSpec)).append(" × ")
                            .append(esc(l.totalAmount)).append(esc(DocServer.or(l.totalUnitName, m == null ? "" : m.totalUnitName))).append("</li>");
                }
                b.append("</ul><p>医嘱：").append(esc(rec.yz)).append("</p>");
            }
        } else if ("cert".equals(name) || "doctor".equals(name)) {
            Store.Doctor d = st.doctor(nz(r.query.get("doctorFlow")));
            if (d == null) {
                b.append("<p>医生不存在</p>");
            } else {
                b.append("<p>").append(esc(d.doctorName)).append(" ").append(esc(d.doctorTitle)).append("</p><p>")
                        .append(esc(d.hosName)).append(" ").append(esc(d.deptName)).append("</p>");
                if ("cert".equals(name) && d.certImgName != null)
                    b.append("<img src=\"").append(esc(st.url(d.certImgName))).append("\" alt=\"cert\"/>");
            }
        } else {
            b.append("<p>").append(esc(title)).append("</p>");
            if (!r.query.isEmpty()) b.append("<p>").append(esc(r.query.toString())).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + b + "</body></html>";
    }
}
