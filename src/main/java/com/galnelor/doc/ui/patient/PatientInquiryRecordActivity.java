/*
 * Lists one patient's inquiry records page by page and opens a detail screen for the tapped
 * record. launch passes the patient id and name as extras, and initData reads them, builds the
 * title and starts the first refresh. onRefresh and onLoadMore post delayed presenter requests
 * with request codes 65281 and 65282. getInquiryListSuccess uses that code to either replace or
 * append the adapter's data. Both paths, and the no-more check, share mPageIndex. The show*Page
 * callbacks switch the StateLinearLayout between its loading, empty, success, error and no-network
 * states.
 */
package com.galnelor.doc.ui.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.PatientInquiryDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.InquiryListReqParam;
import com.galnelor.doc.entity.response.InquiryListRespEntity;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.InquiryContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.InquiryPresenter;
import com.galnelor.doc.ui.inquiry.QuestionDetailActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

public class PatientInquiryRecordActivity extends BaseMvpActivity<InquiryContract.Presenter>
        implements InquiryContract.View,
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        StateLinearLayout.onErrorRefreshListener, OnItemClickListener{

    TextView tvTitle;
    ImageButton ibtnRight;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    private PatientInquiryDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    private String mPatientLinkFlow;
    private String mPatientLinkName;
    private String mDocFlow;
    /**
     * Zero until the first refresh sets it to 1; pages are counted from 1.
     */
    private int mPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public InquiryContract.Presenter initPresenter() {
        return new InquiryPresenter(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Both event codes reload the list from page 1; any other code is only handled by the base
     * class.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 65284:
            case 65285:
                onRefresh();
                break;
        }
    }

    @Override
    public void initView() {
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new PatientInquiryDataAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        // The list gets the wrapping LuRecyclerViewAdapter, while mDataAdapter is kept for data
        // changes and item clicks.
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        // Expects the extras written by launch. The title joins the patient name with a fixed
        // suffix, styled through the span builder.
        Bundle bundle = getIntent().getExtras();
        mPatientLinkFlow = bundle.getString("patientLinkFlow");
        mPatientLinkName = bundle.getString("patientLinkName");

        SpannableStringBuilder sp = SpanStringUtils.getBuilder("")
                .append(this, mPatientLinkName)
                .append(this, " (历史问诊记录)")
                .setProportion(0.92F)
                .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                .create(this);

        tvTitle.setText(sp);
        // Read before onRefresh, whose delayed request uses it.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Reset at once, so a load-more still waiting on the handler sees a lower index and drops
        // its page.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // The request runs 320 ms later on the app handler and reads mPageIndex at that time, not
        // at call time.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InquiryListReqParam param = new InquiryListReqParam(mDocFlow,
                        mPatientLinkFlow, "Closed", mPageIndex, 10);
                // 65281 tells getInquiryListSuccess to replace the list.
                mPresenter.getInquiryList(param, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // Example: with pages 1 and 2 loaded, the index becomes 3 and 3 is captured for this
        // request, even if another load-more raises the index meanwhile.
        mPageIndex++;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                InquiryListReqParam param = new InquiryListReqParam(mDocFlow,
                        mPatientLinkFlow, "Closed", pageIndex, 10);
                // 65282 makes the success callback append.
                mPresenter.getInquiryList(param, 65282);
            }
        }, 280);
    }

    @Override
    public void refreshComplete() {
        // unbind sets this field to null, so the check keeps a late callback from failing.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getInquiryListSuccess(InquiryListRespEntity entity, int requestCode) {
        List<Register> registerList = entity.getRegisterList();
        switch (requestCode) {
            case 65281:
                mDataAdapter.setDataList(registerList);
                break;
            case 65282:
                mDataAdapter.addAll(registerList);
                break;
        }

        // Reports the received item count so the list leaves its refresh or loading-footer state.
        lurv.refreshComplete(registerList.size());
        // Uses the current shared index, not the page in the response; e.g. index 3 with pageCount
        // 3 sets the no-more state.
        lurv.setNoMore(mPageIndex >= entity.getPageCount());
    }

    public void onClick(View view) {
        // Only the left button is bound to this method, and it closes the screen.
        if (view.getId() == R.id.ibtn_left) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        // The register type picks the screen: Question opens the question detail with
        // questionFlow, Clinic and Visit open the visit detail, and any other type opens nothing.
        Register register = mDataAdapter.getDataList().get(position);
        String registerType = StringUtils.strSafe(register.getRegisterTypeId());
        switch (registerType) {
            case "Question":
                Bundle bundle = new Bundle();
                bundle.putString("questionFlow", register.getQuestionFlow());
                launchActivity(QuestionDetailActivity.class, bundle);
                break;
            case "Clinic":
            case "Visit":
                VisitDetailActivity.launch(this, 0x01,
                        register.getPatientLinkFlow(), register.getQuestionFlow());
                break;
        }
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error page reloads from page 1.
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        sll.showEmpty();
    }

    @Override
    public void showLoadingPage() {
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
        sll.showSuccess();
    }

    @Override
    public void showErrorPage() {
        sll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        sll.showNoNetwork();
    }

    /**
     * Both strings go into the extras that initData reads under the same keys.
     */
    public static void launch(Context context, String patientLinkFlow, String patientLinkName) {
        Intent intent = new Intent(context, PatientInquiryRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        bundle.putString("patientLinkName", patientLinkName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
