/*
 * Lists the consultation summaries of one question flow and uses one form both to add a summary
 * and to edit a tapped one. The question flow comes from the launch extras, loads the list, and is
 * sent again with each submit. mEditSummaryFlow is the mode switch: setAddMode clears it and the
 * form, startEdit fills both from a row, and submit passes it along. After a successful submit,
 * refresh goes back to add mode and reloads the list.
 */
package com.galnelor.doc.ui.summary;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.SummaryAdapter;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.SummaryList;
import com.galnelor.doc.entity.response.SummaryListResp;
import com.galnelor.doc.interfaces.contract.SummaryContract;
import com.galnelor.doc.presenter.SummaryPresenter;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 问诊小结：查看、新增、修改
 */
public class SummaryListActivity extends BaseMvpActivity<SummaryContract.Presenter> implements SummaryContract.View {
    /**
     * Extra key written by launch and read in initData.
     */
    private static final String KEY_QUESTION_FLOW = "questionFlow";

    TextView tvTitle;
    TextView tvRight;
    TextView tvPatientInfo;
    RecyclerView rv;
    TextView tvEmpty;
    TextView tvDate;
    EditText etContent;
    Button btnSubmit;

    private SummaryAdapter mAdapter;
    /**
     * Null when the activity started without extras; it is passed on as is.
     */
    private String mQuestionFlow;
    /**
     * 正在修改的小结标识；为空时提交为新增
     */
    private String mEditSummaryFlow;

    /**
     * 打开某次问诊的小结列表
     */
    public static void launch(Context context, String questionFlow) {
        Intent intent = new Intent(context, SummaryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QUESTION_FLOW, questionFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public SummaryContract.Presenter initPresenter() {
        return new SummaryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_summary_list;
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_summary_title));
        // tvRight is the cancel-modify action, visible only while a summary is being edited.
        tvRight.setText(ResUtils.getText(R.string.str_summary_cancel_modify));
        mAdapter = new SummaryAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // 列表项本身不带点击，这里给每个出现的行设置点击：点击即修改该条小结
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    // The position is looked up at tap time, so a recycled row maps to the item it
                    // currently shows. The bounds check ignores taps while the list has no
                    // matching entry.
                    int position = rv.getChildAdapterPosition(v);
                    List<SummaryList> list = mAdapter.getDataList();
                    if (position != RecyclerView.NO_POSITION && list != null && position < list.size()) {
                        startEdit(list.get(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
        // The screen opens with an empty form in add mode.
        setAddMode();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        mQuestionFlow = bundle == null ? null : bundle.getString(KEY_QUESTION_FLOW);
        mPresenter.getSummaryList(mQuestionFlow);
    }

    /**
     * 点击事件，由 SummaryListActivity_ViewBinding 绑定
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                setAddMode();
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.btn_submit:
                // The form is not cleared here; only refresh on success resets it, so the input
                // stays after a submit that does not succeed.
                hideKeyboard(v);
                // 参数依 SummaryPresenter 的含义：问诊标识、日期、内容、小结标识
                mPresenter.submitSummary(mQuestionFlow, StringUtils.getTextView(tvDate),
                        StringUtils.getEditText(etContent), mEditSummaryFlow);
                break;
            default:
                break;
        }
    }

    /**
     * 切换为新增：清空输入
     */
    private void setAddMode() {
        // Null marks add mode for the next submit.
        mEditSummaryFlow = null;
        btnSubmit.setText(ResUtils.getText(R.string.str_summary_add));
        tvDate.setText("");
        etContent.setText("");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * 切换为修改：带入该条小结的日期与内容
     */
    private void startEdit(SummaryList item) {
        // A row without a summary flow cannot be edited; a toast is shown and the form keeps its
        // current mode and text.
        if (StringUtils.isEmpty(item.getSummaryFlow())) {
            toast(ResUtils.getText(R.string.str_summary_cannot_modify));
            return;
        }
        mEditSummaryFlow = item.getSummaryFlow();
        btnSubmit.setText(ResUtils.getText(R.string.str_summary_modify));
        tvDate.setText(StringUtils.strSafe(item.getSummaryDate()));
        etContent.setText(StringUtils.strSafe(item.getSummaryContent()));
        // Puts the cursor after the loaded text.
        etContent.setSelection(etContent.getText().length());
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 选择小结日期（yyyy-MM-dd），默认已填日期或今天
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String current = StringUtils.getTextView(tvDate);
        // Only text that splits into three parts is used. Empty text splits into one part, so the
        // picker opens on today. A month part of 3 becomes Calendar month 2, because Calendar
        // months start at 0.
        String[] parts = current.split("-");
        if (parts.length == 3) {
            try {
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
                // A non-numeric part throws before set is reached, and the picker falls back to
                // today.
                calendar = Calendar.getInstance();
            }
        }
        // The picker's month is zero-based, hence the +1. Zero padding turns month 3, day 7 into
        // "-03-07".
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                tvDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /**
     * 显示患者信息与小结列表
     */
    @Override
    public void getSummaryList(SummaryListResp resp) {
        if (resp == null) {
            return;
        }
        // Starts with the name, then adds gender and age plus "岁", each after two spaces and only
        // when non-empty.
        StringBuilder info = new StringBuilder(StringUtils.strSafe(resp.getPatientLinkName()));
        if (StringUtils.isNotEmpty(resp.getPatientLinkGender())) {
            info.append("  ").append(resp.getPatientLinkGender());
        }
        if (StringUtils.isNotEmpty(resp.getPatientLinkAge())) {
            info.append("  ").append(resp.getPatientLinkAge()).append("岁");
        }
        tvPatientInfo.setText(info.toString());
        // A null list is treated as empty, so the empty label shows instead of the list.
        List<SummaryList> list = resp.getSummaryList() == null
                ? new ArrayList<SummaryList>() : resp.getSummaryList();
        mAdapter.setDataList(list);
        // Exactly one of the empty label and the list is visible.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交成功：回到新增状态并重新加载列表
     */
    @Override
    public void refresh() {
        // The form goes back to add mode before the list reloads, so the submitted text is not
        // left in the form.
        setAddMode();
        mPresenter.getSummaryList(mQuestionFlow);
    }
}
