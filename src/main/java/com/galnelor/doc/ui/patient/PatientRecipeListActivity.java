/*
 * Shows a doctor's paged list of prescriptions for one patient, opened through launch with a
 * patient link flow. initData reads that extra and the doctor flow, builds the shared request and
 * starts the first refresh. Pull-to-refresh, the error page's retry and load-more all go through
 * the presenter, whose results come back to getRecipeListSuccess tagged 65281 for a refresh or
 * 65282 for an appended page. mPageIndex is shared between the delayed request tasks and the
 * result handler, which uses it to decide when paging ends. Tapping an item of type 5 opens that
 * prescription's medicine list.
 */
package com.galnelor.doc.ui.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.RecipeTpDataAdapter;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.PatRecipeListReqParam;
import com.galnelor.doc.entity.response.PatRecipeListRespEntity;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.RecipeContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.RecipePresenter;
import com.galnelor.doc.ui.medicine.RecipeMedicineListActivity;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

public class PatientRecipeListActivity extends BaseMvpActivity<RecipeContract.Presenter> implements RecipeContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lurv)
    LuRecyclerView lurv;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.sll)
    StateLinearLayout sll;

    private RecipeTpDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private PatRecipeListReqParam mReqParam;
    /**
     * The 1-based page last requested; onRefresh sets it to 1 and onLoadMore advances it.
     */
    private int mPageIndex;
    private String mDocFlow;
    private String mPatientLinkFlow;

    /**
     * Only the patient link flow travels in the extras; the doctor flow is read from the account
     * when the screen starts.
     */
    public static void launch(Context context, String mPatientLinkFlow) {
        Intent intent = new Intent(context, PatientRecipeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", mPatientLinkFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public RecipeContract.Presenter initPresenter() {
        return new RecipePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("患者处方列表");
        swip.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new RecipeTpDataAdapter(this);
        mDataAdapter.setmTag("detail");
        // The wrapper adds the load-more footer around the data adapter; the list is given the
        // wrapper, and the wrapper is what gets notified after each result.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Requires the bundle built by launch; starting this activity without extras fails here.
        mPatientLinkFlow = extras.getString("patientLinkFlow");
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        // onRefresh reads mReqParam only inside its task posted 320 ms later, so the lines below
        // have filled it in before the request is sent.
        onRefresh();
        mReqParam = new PatRecipeListReqParam();
        mReqParam.setPatientLinkFlow(mPatientLinkFlow);
        mReqParam.setDoctorFlow(mDocFlow);
        // Pages hold 10 records; the page index is written on each request from mPageIndex.
        mReqParam.setPageSize(10);
    }

    @Override
    public void refreshComplete() {
        // The binding sets swip to null on unbind, so a result arriving after the screen is gone
        // skips this.
        if (swip != null) {
            swip.setRefreshing(false);
        }
    }

    @Override
    public void initListener() {
        lurv.setOnLoadMoreListener(this);
        swip.setOnRefreshListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMedAllItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swip.setRefreshing(true);
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same mReqParam serves refreshes and load-more, so the page index is written
                // just before each send.
                mReqParam.setPageIndex(mPageIndex);
                mPresenter.getRecipeList(mReqParam, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        // For example, on page 3 a load-more makes it 4; if onRefresh sets it back to 1 within 280
        // ms, 1 < 4 and nothing is requested.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mReqParam.setPageIndex(mPageIndex);
                mPresenter.getRecipeList(mReqParam, 65282);
            }
        }, 280);
    }

    @Override
    public void getRecipeListSuccess(PatRecipeListRespEntity respEntity, int refreshLoad) {
        List<RecipeTp> mReciepTpList = respEntity.getPatRecipeList();
        switch (refreshLoad) {
            case 65281: //下拉刷新
                // A refresh replaces the whole list, while load-more appends to it.
                mDataAdapter.setDataList(mReciepTpList);
                break;
            case 65282:  //加载更多
                mDataAdapter.addAll(mReciepTpList);
                break;
            default:
                break;
        }
        // Ends the list's loading state with the number of rows just received.
        lurv.refreshComplete(mReciepTpList.size());
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // Paging stops once the page just loaded reaches the server's page count: with a page
        // count of 3, loading page 3 marks the list as having no more.
        lurv.setNoMore(mPageIndex >= respEntity.getPageCount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_list;
    }

    @OnClick({R.id.ibtn_left})
    public void onClick() {
        finish();
    }

    @Override
    public void onErrorRefresh() {
        // A retry from the error page restarts from page 1.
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

    @Override
    public void onItemClick(View v, int position, int type) {
        RecipeTp recipeTp = (RecipeTp) mDataAdapter.getDataList().get(position);
        // Only type 5 is handled; it opens this prescription's medicine items with the string
        // "Advice", and every other type is ignored.
        switch (type) {
            case 5:
                RecipeMedicineListActivity.launch(this, "Advice", recipeTp.getMedItemList());
                break;
            default:
                break;
        }
    }
}
