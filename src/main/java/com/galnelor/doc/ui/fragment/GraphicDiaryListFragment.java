/*
 * Shows one patient's graphic diaries as a paged list and lets the photo viewer step from diary to
 * diary through event-bus events. Loads go through the presenter with tag 65281 for a refresh from
 * page 1 or 65282 for the next page, and getGraphicDiaryListSuccess either replaces or appends the
 * adapter data. Tapping an image records the diary's position and opens PhotoViewActivity with
 * first and last flags. Events 1044519 and 1044520 then move that position back or forward and
 * answer with event 1044521 for the new diary. Moving past the loaded end first fetches the next
 * page and answers when it arrives. mPageIndex, mTotalPage, the selected index and
 * mGraphicDiaryList are shared by all these paths.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.GraphicDiaryAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.GraphicDiaryEvent;
import com.galnelor.doc.entity.request.GraphicDiaryReqParam;
import com.galnelor.doc.entity.response.GraphicDiary;
import com.galnelor.doc.entity.response.GraphicDiaryListRespEntity;
import com.galnelor.doc.interfaces.contract.GraphicDiaryContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.GraphicDiaryPresenter;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.widget.NineGridTestLayout;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the list's load-more and pull-to-refresh listener, the state
 * layout's retry listener and the image-click listener of each nine-grid cell.
 */
public class GraphicDiaryListFragment extends BaseMvpFragment<GraphicDiaryContract.Presenter> implements GraphicDiaryContract.View,
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, StateLinearLayout.onErrorRefreshListener,
        NineGridTestLayout.OnChildItemClickListener {

    private static final String TAG = "TAGInquiryListFragment";
    /**
     * These three views are filled in by GraphicDiaryListFragment_ViewBinding and are null until
     * binding runs.
     */
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    private GraphicDiaryAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private String mPatientLinkFlow; //患者流水号

    private String mTag;

    //查看影像模式下触发的加载更多
    private boolean isExamineImageModelLoadMore;
    /**
     * Position in mGraphicDiaryList of the diary open in the photo viewer; set by onItemClick and
     * moved by the navigation events.
     */
    private int mCurrentSelectedGraphicDiaryIndex = 0;
    /**
     * Starts empty and is re-read from the adapter on an image click and after a viewer-triggered
     * page load, so navigation indexes into that list.
     */
    private List<GraphicDiary> mGraphicDiaryList;
    /**
     * mPageIndex is the last page requested (1 after a refresh) and mTotalPage comes from the
     * latest response; for example, with 3 total pages, one refresh and two load-mores reach page
     * 3 and end paging.
     */
    private int mPageIndex = 0, mTotalPage;

    /**
     * The patient flow goes into the arguments under "patientLinkFlow", which initView reads back.
     */
    public static GraphicDiaryListFragment newInstance(String patientLinkFlow) {
        GraphicDiaryListFragment fragment = new GraphicDiaryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        fragment.setArguments(bundle);
        return fragment;
    }

    public GraphicDiaryListFragment() {
        mGraphicDiaryList = new ArrayList<>();
    }

    @Override
    public GraphicDiaryContract.Presenter initPresenter() {
        return new GraphicDiaryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comm_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Steps back one diary, only if one is selected past position 0. The reply's detail
            // index is the last image of that diary, so a diary with 4 details opens at index 3.
            case 1044519:
                if (mCurrentSelectedGraphicDiaryIndex > 0) {
                    mCurrentSelectedGraphicDiaryIndex--;
                    GraphicDiary graphicDiary = mGraphicDiaryList.get(mCurrentSelectedGraphicDiaryIndex);
                    boolean last = false;
                    // A diary counts as last only when the final page is loaded and it is the
                    // final loaded item; otherwise more may follow.
                    if (mPageIndex == mTotalPage //最后一页
                            && mCurrentSelectedGraphicDiaryIndex == mGraphicDiaryList.size() - 1) {
                        last = true;
                    }
                    EventBusUtils.sendEvent(new BaseEvent<GraphicDiaryEvent>(1044521,
                            new GraphicDiaryEvent(
                                    mCurrentSelectedGraphicDiaryIndex == 0,
                                    last,
                                    graphicDiary,
                                    graphicDiary.getDailMrDetailList().size() - 1)));
                }
                break;
            case 1044520: {
                // Forward is allowed while loaded items remain after the current one or pages
                // remain on the server.
                if (mPageIndex < mTotalPage || mCurrentSelectedGraphicDiaryIndex < mGraphicDiaryList.size() - 1) {
                    if (mCurrentSelectedGraphicDiaryIndex < mGraphicDiaryList.size() - 1) {
                        mCurrentSelectedGraphicDiaryIndex++;
                        GraphicDiary graphicDiary = mGraphicDiaryList.get(mCurrentSelectedGraphicDiaryIndex);
                        boolean last = false;
                        if (mPageIndex == mTotalPage //最后一页
                                && mCurrentSelectedGraphicDiaryIndex == mGraphicDiaryList.size() - 1) {
                            last = true;
                        }
                        EventBusUtils.sendEvent(new BaseEvent<GraphicDiaryEvent>(1044521,
                                new GraphicDiaryEvent(
                                        mCurrentSelectedGraphicDiaryIndex == 0,
                                        last,
                                        graphicDiary,
                                        0)));
                    } else {
                        // At the end of the loaded items with pages left, the flag tells the
                        // success handler to advance once the new page is appended.
                        isExamineImageModelLoadMore = true;
                        onLoadMore();
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        // Reads the patient flow that newInstance stored; every request in this fragment carries
        // it.
        mPatientLinkFlow = bundle.getString("patientLinkFlow");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new GraphicDiaryAdapter(getActivity());
        mDataAdapter.setOnChildItemClickListener(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // Footer texts for loading, no more data and no network.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        // The first load and the lazy load both restart from page 1 through onRefresh.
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
    }

    @Override
    public void onRefresh() {
        LogUtils.d(TAG, "onRefresh: " + mTag);
        // Tag 65281 makes the success handler replace the list rather than append to it.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        String docFlow = AccountManager.getInstance().getDocFlow(getActivity());
        GraphicDiaryReqParam param = new GraphicDiaryReqParam(docFlow, mPatientLinkFlow, mPageIndex);
        mPresenter.getGraphicDiaryList(param, 65281);
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request, so after the call mPageIndex names the page in
        // flight.
        mPageIndex++;
        // The request runs 280 ms later but uses the page index taken at the moment of the call.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(() -> {
            // A refresh in the meantime has reset the index, so this page is not appended.
            if (mPageIndex < pageIndex) {
                return;
            }
            String docFlow = AccountManager.getInstance().getDocFlow(getActivity());
            GraphicDiaryReqParam param = new GraphicDiaryReqParam(docFlow, mPatientLinkFlow, pageIndex);
            mPresenter.getGraphicDiaryList(param, 65282);
        }, 280);
    }

    @Override
    public void refreshComplete() {
        // The view may already be unbound when the presenter reports completion.
        if (swipRefresh != null) swipRefresh.setRefreshing(false);
    }

    @Override
    public void getGraphicDiaryListSuccess(GraphicDiaryListRespEntity respEntity, int which) {
        // The total page count is refreshed from every response, for both refresh and load-more.
        mTotalPage = respEntity.getTotalPage();
        List<GraphicDiary> dailyMrList = respEntity.getDailyMrList();
        switch (which) {
            case 65281:
                mDataAdapter.setDataList(respEntity.getDailyMrList());
                break;
            case 65282:
                mDataAdapter.addAll(respEntity.getDailyMrList());
                if (isExamineImageModelLoadMore) {
                    isExamineImageModelLoadMore = false;
                    // Re-reading the adapter list lets the index check see the new page; if that
                    // page was empty, the index stays put and no event is sent.
                    mGraphicDiaryList = mDataAdapter.getDataList();
                    if (mCurrentSelectedGraphicDiaryIndex < mGraphicDiaryList.size() - 1) {
                        mCurrentSelectedGraphicDiaryIndex++;
                        GraphicDiary graphicDiary = mGraphicDiaryList.get(mCurrentSelectedGraphicDiaryIndex);
                        boolean last = false;
                        if (mPageIndex == mTotalPage //最后一页
                                && mCurrentSelectedGraphicDiaryIndex == mGraphicDiaryList.size() - 1) {
                            last = true;
                        }
                        EventBusUtils.sendEvent(new BaseEvent<GraphicDiaryEvent>(1044521,
                                new GraphicDiaryEvent(
                                        mCurrentSelectedGraphicDiaryIndex == 0,
                                        last,
                                        graphicDiary,
                                        0)));
                    }
                }
                break;
        }
        // Gives the list the number of items in this page so it can end its loading state.
        lurv.refreshComplete(dailyMrList.size());
        // Stops further load-more once the requested page reaches the total, e.g. page 2 of 2.
        lurv.setNoMore(mPageIndex >= respEntity.getTotalPage());
    }

    @Override
    public void onItemClick(int parentIndex, int viewIndex, String url, List<String> urls) {
        mCurrentSelectedGraphicDiaryIndex = parentIndex;
        mGraphicDiaryList = mDataAdapter.getDataList();
        GraphicDiary graphicDiary = mGraphicDiaryList.get(mCurrentSelectedGraphicDiaryIndex);

        boolean last = false;
        if (mPageIndex == mTotalPage //最后一页
                && mCurrentSelectedGraphicDiaryIndex == mGraphicDiaryList.size() - 1) {
            last = true;
        }
        PhotoViewActivity.launchGraphicDiaryModel(getActivity(),
                viewIndex,
                graphicDiary,
                mCurrentSelectedGraphicDiaryIndex == 0,
                last);
    }

    @Override
    public void onErrorRefresh() {
        // The retry on the error page reloads from page 1.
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

    @Override
    public void refresh() {

    }
}
