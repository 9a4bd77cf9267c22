/*
 * Shows a paged list of MrDetail entries for one patient and doctor. launch passes the patient
 * name, patient id and doctor id as extras, and initData reads them, sets the styled title and
 * starts a refresh. onRefresh and onLoadMore post delayed getMrList calls with request codes 65281
 * and 65282. getMrListSuccess uses that code to replace or append the adapter's data. Both paths
 * share mPageIndex, which also decides when the list reports no more pages.
 */
package com.galnelor.doc.ui.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.MrListDataAdapter;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.response.MrDetail;
import com.galnelor.doc.entity.response.MrListRespEntity;
import com.galnelor.doc.interfaces.contract.MrListContract;
import com.galnelor.doc.presenter.MrListPresenter;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

public class PatientMrListActivity extends BaseMvpActivity<MrListContract.Presenter>
        implements MrListContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener{

    ImageButton ibtnLeft;
    TextView tvTitle;
    LuRecyclerView lurv;
    SwipeRefreshLayout swip;
    StateLinearLayout sll;

    /**
     * Used by both launch and initData, so the extra is written and read under one key.
     */
    private final static String KEY_DOCTOR_FLOW = "doctor_flow";

    private MrListDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    private String mPatientName;
    private String mPatientLinkFlow;
    private String mDoctorFlow;
    /**
     * Defaults to 0; onRefresh sets it to 1 before the first request.
     */
    private int mPageIndex;

    @Override
    public MrListContract.Presenter initPresenter() {
        return new MrListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void initView() {
        swip.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new MrListDataAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        // The list shows the wrapping adapter, and mDataAdapter is kept for replacing and
        // appending data.
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        // Relies on the three extras that launch puts into the intent.
        Bundle bundle = getIntent().getExtras();
        mPatientName = bundle.getString("patientName");
        mPatientLinkFlow = bundle.getString("patientLinkFlow");
        mDoctorFlow = bundle.getString(KEY_DOCTOR_FLOW);

        SpannableStringBuilder sp = SpanStringUtils.getBuilder("")
                .append(this, mPatientName)
                .append(this, " (线下问诊资料)")
                .setProportion(0.92F)
                .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                .create(this);

        tvTitle.setText(sp);

        onRefresh();
    }

    @Override
    public void refreshComplete() {
        // Guarded because unbind sets swip to null, and the callback may arrive after that.
        if (swip != null) {
            swip.setRefreshing(false);
        }
    }

    @Override
    public void initListener() {
        lurv.setOnLoadMoreListener(this);
        swip.setOnRefreshListener(this);
    }

    /**
     * The view binding calls this for the left button; it takes no view argument.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Reset at once, so a load-more still waiting on the handler sees a lower index and skips
        // its page.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swip.setRefreshing(true);

        // Delayed 320 ms; the page index is read when the runnable runs.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getMrList(mPatientLinkFlow, mDoctorFlow,
                        mPageIndex, 10, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the delayed request, which uses the page captured here.
        final int pageIndex = ++mPageIndex;
        // Example: after a refresh the index is 1 and a load-more captures 2. If another refresh
        // resets the index to 1 before the 280 ms delay ends, 1 < 2 and the request is dropped.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mPresenter.getMrList(mPatientLinkFlow, mDoctorFlow,
                        pageIndex, 10, 65282);
            }
        }, 280);
    }

    @Override
    public void getMrListSuccess(MrListRespEntity entity, int requestCode) {
        List<MrDetail> mrList = entity.getMrList();
        switch (requestCode) {
            case 65281:
                mDataAdapter.setDataList(mrList);
                break;
            case 65282:
                mDataAdapter.addAll(mrList);
                break;
        }
        // Passes the page's item count so the list leaves its loading state.
        lurv.refreshComplete(mrList.size());
        // Compares the shared index with the total page count; e.g. index 2 with pageCount 2 marks
        // the end.
        lurv.setNoMore(mPageIndex >= entity.getPageCount());
    }

    /**
     * 启动方式
     */
    public static void launch(Context context, String patientLinkFlow,
                              String patientName, String doctorFlow) {
        // The values are put under the same keys that initData reads.
        Intent intent = new Intent(context, PatientMrListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientName", patientName);
        bundle.putString("patientLinkFlow", patientLinkFlow);
        bundle.putString(KEY_DOCTOR_FLOW, doctorFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
