/*
 * Shows one paged list of inquiries, filtered by a tag that is one of four constants, and asks an
 * InquiryPresenter for pages of ten rows. A pull-to-refresh, a lazy load, an error retry or a
 * matching bus event all go through onRefresh, which restarts at page 1 with request code 65281.
 * Scrolling to the end goes through onLoadMore with code 65282. The presenter answers in
 * getInquiryListSuccess, which replaces or appends rows according to that code, and in the show
 * methods, which switch the state layout.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.InquiryDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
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
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

public class InquiryListFragment extends BaseMvpFragment<InquiryContract.Presenter>
        implements InquiryContract.View, OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        StateLinearLayout.onErrorRefreshListener,
        OnItemClickListener {

    private static final String TAG = "TAGInquiryListFragment";

    @StringDef({UNEXTRACTED, TODO, DOING, CLOSED})
    public @interface Tag {
    }

    /**
     * Each constant is sent as the list filter in the request, and receiveEvent compares mTag with
     * them to decide which lists reload.
     */
    public static final String UNEXTRACTED = "Unextracted";
    public static final String TODO = "Todo";
    public static final String DOING = "Doing";
    public static final String CLOSED = "Closed";

    @Tag
    private String mTag;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;
    /**
     * Page last requested: onRefresh sets it to 1 and each onLoadMore raises it before the request
     * goes out, so getInquiryListSuccess compares the latest page, not necessarily the page
     * answered, with the page count.
     */
    private int mPageIndex = 0;
    private String mDocFlow;
    private InquiryDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comm_list;
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag", which stays with the fragment
     * across recreation.
     */
    public static InquiryListFragment newInstance(@Tag String tag) {
        InquiryListFragment fragment = new InquiryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 65284:
            case 1044499:
                if (TextUtils.equals(mTag, InquiryListFragment.TODO)
                        || TextUtils.equals(mTag, InquiryListFragment.DOING)) {
                    onRefresh();
                }
                break;
            case 65285:
            case 1044516:
                onRefresh();
                break;
            case 1044504:
            case 1044505:
                if (StringUtils.equals(mTag, InquiryListFragment.DOING)) {
                    onRefresh();
                }
                break;

        }
    }

    @Override
    public InquiryContract.Presenter initPresenter() {
        return new InquiryPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTag = savedInstanceState.getString("tag");
        //设置SwipeRefreshLayout颜色
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        //列表数据适配器
        mDataAdapter = new InquiryDataAdapter(getActivity());
        //实例化LuRecyclerViewAdapter
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);

        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置RecycleView固定不变
        lurv.setHasFixedSize(true);
        // 加载更多的进度样式
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        // 添加适配器
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        // Read here because every request built in onRefresh and onLoadMore carries this value.
        mDocFlow = AccountManager.getInstance().getDocFlow(getActivity());
        onRefresh();
    }

    @Override
    protected void onLazyLoad() {
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        LogUtils.d(TAG, "onRefresh: " + mTag);
        // A load-more task still waiting for page 2 or later now sees a different value and
        // returns without sending a request.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // Asks for page 1 with 10 rows; code 65281 makes getInquiryListSuccess replace the
        // adapter's rows.
        InquiryListReqParam entity = new InquiryListReqParam(mDocFlow, mTag, mPageIndex, 10);
        mPresenter.getInquiryList(entity, 65281);
    }

    @Override
    public void onLoadMore() {
        // The posted task runs 280 ms later and is skipped if a refresh reset mPageIndex meanwhile.
        final int page = ++mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(() -> {
            if (page != mPageIndex) {
                return;
            }
            InquiryListReqParam entity = new InquiryListReqParam(mDocFlow, mTag, page, 10);
            mPresenter.getInquiryList(entity, 65282);
        }, 280L);
    }

    @Override
    public void refreshComplete() {
        // unbind in the binding class sets this field to null, so the check stops a presenter
        // callback that arrives afterwards from dereferencing null.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getInquiryListSuccess(InquiryListRespEntity result, int requestStatus) {
        List<Register> list = result.getRegisterList();
        // 65281 replaces the rows and 65282 appends them; any other code leaves the adapter
        // unchanged but still updates the footer below.
        switch (requestStatus) {
            case 65281:
                mDataAdapter.setDataList(list);
                break;
            case 65282:
                mDataAdapter.addAll(list);
                break;
        }
        lurv.refreshComplete(list.size());
        // Example: with a page count of 3, pages 1 and 2 leave loading enabled and page 3 turns it
        // off. A later refresh goes back to page 1 and enables it again.
        lurv.setNoMore(mPageIndex >= result.getPageCount());
    }

    //item点击后的动作
    @Override
    public void onItemClick(View view, int position, int accountFlowtype) {
        Register register = (Register) mDataAdapter.getDataList().get(position);
        String launchPage = StringUtils.strSafe(register.getLaunchPage());
        // A row opens a screen only if it has a Chat launch page with type Visit, Clinic or
        // Question, or an OfflineRecipe launch page; any other row does nothing.
        if (StringUtils.equals("Chat", launchPage)) {
            String registerTypeId = StringUtils.strSafe(register.getRegisterTypeId());
            switch (registerTypeId) {
                case "Visit":
                case "Clinic":
                    // Visit and Clinic rows share one screen, opened with 1 plus the row's patient
                    // link and question flows.
                    VisitDetailActivity.launch(getActivity(), 1, register.getPatientLinkFlow(), register.getQuestionFlow());
                    break;
                case "Question":
                    Bundle bundle = new Bundle();
                    bundle.putString("questionFlow", register.getQuestionFlow());
                    launchActivity(QuestionDetailActivity.class, bundle);
                    break;
            }
        } else if (StringUtils.equals("OfflineRecipe", launchPage)) {
            RecipeTpDetailActivity.launchModifyOffline(
                    getActivity(),
                    register.getQuestionFlow(),
                    register.getRegisterFlow());
        }
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        sll.showEmpty("暂无记录", 0);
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
