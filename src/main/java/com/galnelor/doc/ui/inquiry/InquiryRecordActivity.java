/*
 * Shows a paged list of one patient's inquiry records and opens the matching detail or
 * prescription screen when a row is tapped. Pages of 10 rows are requested through the presenter
 * on the app handler after a short delay. A pull-down, an error-page retry or either of two bus
 * event codes reloads from page 1, and reaching the end of the list asks for the next page. The
 * presenter answers through getInquiryListSuccess, where the request code decides whether the rows
 * replace or extend the adapter's list. It also answers through the page-state methods, which
 * switch the state layout.
 */
package com.galnelor.doc.ui.inquiry;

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
import com.galnelor.doc.adapter.InquiryDataAdapter;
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
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * Description: 问诊记录
 */
public class InquiryRecordActivity extends BaseMvpActivity<InquiryContract.Presenter> implements InquiryContract.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        StateLinearLayout.onErrorRefreshListener, OnItemClickListener {
    /**
     * Bound views are assigned by InquiryRecordActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.lurv)
    LuRecyclerView lurv;
    @BindView(R.id.swip)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.sll)
    StateLinearLayout sll;

    /**
     * The wrapper is what the list view holds; the rows themselves live in mDataAdapter, and click
     * positions index into that.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private InquiryDataAdapter mDataAdapter;

    /**
     * mDocFlow comes from the account manager and mPatientLinkFlow from the launch extras; both go
     * into every list request, while mPatientLinkName only feeds the title.
     */
    private String mDocFlow;
    private String mPatientLinkFlow;
    private String mPatientLinkName;

    /**
     * Page last requested: 0 until the first refresh sets it to 1, then raised by 1 on each
     * load-more; getInquiryListSuccess compares it with the page count to stop further loading.
     */
    private int mPageIndex = 0;

    /**
     * The extras keys written here are the ones initData reads, so starting the activity without
     * them leaves initData with no extras to read.
     */
    public static void launch(Context context, String patientLinkFlow, String patientLinkName) {
        Intent intent = new Intent(context, InquiryRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        bundle.putString("patientLinkName", patientLinkName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public InquiryContract.Presenter initPresenter() {
        return new InquiryPresenter(this);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Either event code reloads the list from page 1, the same as a manual pull-down.
        switch (event.getCode()) {
            case 65284:
            case 65285:
                // 刷新
                onRefresh();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // 刷新样式
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        // 设置适配器
        mDataAdapter = new InquiryDataAdapter(this);
        // initListener later registers the item click listener on mDataAdapter, so initView has to
        // run before it.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // Footer texts for the loading, no-more and no-network states, in that order.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The patient values come from the keys written by launch, while the doctor's flow comes
        // from the stored account rather than the intent.
        mPatientLinkFlow = extras.getString("patientLinkFlow");
        mPatientLinkName = extras.getString("patientLinkName");
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        tvTitle.setText("问诊记录·" + mPatientLinkName);
        // Loads the first page as soon as the screen is set up.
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
        // 设置页码
        mPageIndex = 1;
        // The list's refresh state is cleared by lurv.refreshComplete in getInquiryListSuccess,
        // and the swipe layout's by refreshComplete.
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);

        // The request runs on the app handler 320 ms later and reads mPageIndex at that moment,
        // not when it is posted; code 65281 makes the response replace the list.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 请求参数
                InquiryListReqParam param = new InquiryListReqParam(mDocFlow, mPatientLinkFlow, "", mPageIndex, 10);
                mPresenter.getInquiryList(param, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh (page 1), the first load-more asks for page 2, and pageIndex
        // keeps 2 for the check below.
        mPageIndex += 1;
        final int pageIndex = mPageIndex;

        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                // 请求参数
                InquiryListReqParam param = new InquiryListReqParam(mDocFlow, mPatientLinkFlow, "", mPageIndex, 10);
                // Code 65282 makes getInquiryListSuccess append these rows instead of replacing
                // the list.
                mPresenter.getInquiryList(param, 65282);
            }
        }, 280);
    }


    @Override
    public void refreshComplete() {
        // swipRefresh is set to null when the view binding unbinds, so a late presenter callback
        // must not touch it.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getInquiryListSuccess(InquiryListRespEntity inquiryEntity, int requestCode) {
        // The list is read for its size as well as its rows, so the response must carry a non-null
        // list even for an empty page.
        List<Register> registerList = inquiryEntity.getRegisterList();
        // Only the two codes sent by onRefresh and onLoadMore change the adapter; any other code
        // still updates the footer below.
        switch (requestCode) {
            case 65281:
                mDataAdapter.setDataList(registerList);
                break;
            case 65282:
                mDataAdapter.addAll(registerList);
                break;
        }
        lurv.refreshComplete(registerList.size());
        // Example: with a page count of 3, pages 1 and 2 leave loading enabled and page 3 turns it
        // off; a page count of 0 turns it off after the first page.
        lurv.setNoMore(mPageIndex >= inquiryEntity.getPageCount());
    }

    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_list;
    }


    @Override
    public void onItemClick(View view, int position, int viewType) {
        // position indexes the data adapter's own list, the same rows the list shows.
        Register registerEntity = mDataAdapter.getDataList().get(position);
        String launchPage = StringUtils.strSafe(registerEntity.getLaunchPage());
        // 区别页面
        if (StringUtils.equals("Chat", launchPage)) {
            // 聊天问诊
            String registerTypeId = StringUtils.strSafe(registerEntity.getRegisterTypeId());
            switch (registerTypeId) {
                case "Visit":
                case "Clinic":
                    // 预约问诊
                    VisitDetailActivity.launch(this, 1, registerEntity.getPatientLinkFlow(), registerEntity.getQuestionFlow());
                    break;
                case "Question":
                    // 即时问诊
                    Bundle bundle = new Bundle();
                    bundle.putString("questionFlow", registerEntity.getQuestionFlow());
                    // The question flow is passed under the "questionFlow" key.
                    launchActivity(QuestionDetailActivity.class, bundle);
                    break;
            }
        } else if (StringUtils.equals("OfflineRecipe", launchPage)) {
            // 用药处方
            RecipeTpDetailActivity.launchModifyOffline(this, registerEntity.getQuestionFlow(), registerEntity.getRegisterFlow());
        }
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error page restarts from page 1, like a pull-down.
        onRefresh();
    }

    /**
     * Each page-state callback from the presenter maps to one state of sll.
     */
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
}
