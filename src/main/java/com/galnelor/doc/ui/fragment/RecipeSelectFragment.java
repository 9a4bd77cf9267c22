/*
 * Shows a paged, pull-to-refresh list of recipe entries in one of two modes chosen by the tag
 * argument. DOC loads the doctor's templates through RecipeTpPresenter, and PAT loads one
 * patient's recipes through the base-class presenter. newInstance packs the arguments, initView
 * unpacks them and builds the adapter chain, and initData builds both request objects and triggers
 * the first load. Both success callbacks feed setDataList, which either replaces or appends rows,
 * while refresh and load-more share mPageIndex. Clicking a row either returns the chosen entry by
 * event and closes the activity, or opens its medicine list.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.RecipeTpDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.RecipeTpSelectEvent;
import com.galnelor.doc.entity.request.PatRecipeListReqParam;
import com.galnelor.doc.entity.request.RecipeTpListReqParam;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.entity.response.PatRecipeListRespEntity;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.RecipeContract;
import com.galnelor.doc.interfaces.contract.RecipeTpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.RecipePresenter;
import com.galnelor.doc.presenter.RecipeTpPresenter;
import com.galnelor.doc.ui.medicine.RecipeMedicineListActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * Lists the doctor's recipe templates or a patient's recipes for selection.
 */
public class RecipeSelectFragment extends BaseMvpFragment<RecipeContract.Presenter>
        implements RecipeContract.View, RecipeTpContract.View, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {

    /**
     * Filled by RecipeSelectFragment_ViewBinding and set back to null by its unbind.
     */
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private RecipeTpDataAdapter mDataAdapter;
    /**
     * Values for mTag; with any other value onRefresh and onLoadMore send no request.
     */
    public static final int PAT = 0x02;
    public static final int DOC = 0x01;
    //当前tag标志 实际上有常用或个人
    @Tag
    private int mTag;
    private String mRecipeFlow;
    private String mPatientLinkFlow;
    private RecipeTpPresenter mRecipeTpPresenter;
    private String mDocFlow;
    /**
     * Row last clicked, read from the adapter's current list.
     */
    private RecipeTp mRecipeTp;

    //问诊列表的参数
    private PatRecipeListReqParam mReqParam;
    //常用处方模板的参数
    private RecipeTpListReqParam mRecipeTpReqParam;
    /**
     * Page last requested: 0 until the first refresh sets it to 1, then raised by one on each
     * load-more.
     */
    private int mPageIndex = 0;

    /**
     * The bundle keys written here have to match those read in initView; currentTp reaches the
     * adapter as the current recipe flow.
     */
    public static RecipeSelectFragment newInstance(@Tag int tag, String patientFlow, String currentTp) {
        RecipeSelectFragment fragment = new RecipeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("patientLinkFlow", patientFlow);
        bundle.putString("templateFlow", currentTp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comm_list;
    }

    @Override
    public RecipeContract.Presenter initPresenter() {
        return new RecipePresenter(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        mTag = bundle.getInt("tag");
        mPatientLinkFlow = bundle.getString("patientLinkFlow");
        mRecipeFlow = bundle.getString("templateFlow");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new RecipeTpDataAdapter(getActivity());
        mDataAdapter.setmTag("use");
        mDataAdapter.setmCurrentRecipeFlow(mRecipeFlow);
        // The wrapper adapter adds the loading footer around the data adapter, and it is the one
        // notified after each page in setDataList.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("\u6b63\u5728\u52a0\u8f7d\u4e2d...", "\u6ca1\u6709\u66f4\u591a\u4e86",
                "\u6ca1\u6709\u7f51\u7edc\u4e86");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        // Created here rather than in initPresenter, which returns the RecipePresenter used for
        // PAT mode; DOC mode requests go through this one.
        mRecipeTpPresenter = new RecipeTpPresenter(this);
        mDocFlow = AccountManager.getInstance().getDocFlow(getActivity());
        //请求参数
        mReqParam = new PatRecipeListReqParam();
        mReqParam.setPatientLinkFlow(mPatientLinkFlow);
        mReqParam.setDoctorFlow(mDocFlow);
        //请求的分页信息
        mReqParam.setPageSize(10);
        //请求常用的处方
        mRecipeTpReqParam = new RecipeTpListReqParam();
        // Both request objects are built whatever the mode and have to exist before the closing
        // onRefresh call, whose delayed runnable reads them.
        mRecipeTpReqParam.setDoctorFlow(mDocFlow);
        mRecipeTpReqParam.setPageSize(10);
        //发送请求
        onRefresh();
    }

    @Override
    protected void initListener() {
        // All three adapter click kinds go to this.onItemClick, which tells them apart by its
        // third argument.
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
        mDataAdapter.setOnUseItemClickListener(this);
        mDataAdapter.setOnMedAllItemClickListener(this);
    }

    @Override
    public void refreshComplete() {
        // The field is null once the view binding is cleared, so a response arriving after the
        // view is gone does nothing here.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * Resets to page 1 and shows both spinners at once, then sends the first-page request 320 ms
     * later with mode 65281, so setDataList replaces the list.
     */
    @Override
    public void onRefresh() {
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (mTag) {
                    case DOC:
                        mRecipeTpReqParam.setPageIndex(mPageIndex);
                        mRecipeTpPresenter.getRecipeTpList(mRecipeTpReqParam, 65281);
                        break;
                    case PAT:
                        mReqParam.setPageIndex(mPageIndex);
                        mPresenter.getRecipeList(mReqParam, 65281);
                        break;
                }
            }
        }, 320);
    }


    @Override
    public void onLoadMore() {
        // The index is advanced before posting, and the runnable sends that page 280 ms later
        // unless a refresh has reset the index meanwhile. Mode 65282 makes setDataList append.
        mPageIndex++;
        final int page = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: at page 3, load-more sets mPageIndex and page to 4; a pull-to-refresh
                // within 280 ms sets mPageIndex to 1, and since 1 < 4 this stale page-4 request is
                // dropped.
                if (mPageIndex < page) {
                    return;
                }
                switch (mTag) {
                    case DOC:
                        mRecipeTpReqParam.setPageIndex(page);
                        mRecipeTpPresenter.getRecipeTpList(mRecipeTpReqParam, 65282);
                        break;
                    case PAT:
                        mReqParam.setPageIndex(page);
                        mPresenter.getRecipeList(mReqParam, 65282);
                        break;
                }
            }
        }, 280);
    }

    @Override
    public void getRecipeTpListSuccess(RecipeTpListRespEntity entity, int mode) {
        setDataList(entity.getTemplateList(), entity.getPageCount(), mode);
    }

    @Override
    public void addRecipeTpSuccess() {

    }

    @Override
    public void deleteRecipeTpSuccess() {

    }

    @Override
    public void modRecipeTpSuccess(RecipeTpDetailRespEntity entity) {

    }

    @Override
    public void getRecipeTpDetailSuccess(RecipeTpDetailRespEntity entity) {

    }

    @Override
    public void getRecipeListSuccess(PatRecipeListRespEntity entity, int mode) {
        setDataList(entity.getPatRecipeList(), entity.getPageCount(), mode);
    }

    @Override
    public void getRecipeDetailSuccess(RecipeDetailRespEntity entity) {

    }

    /**
     * Both success callbacks land here with the response's rows and page count; a null list would
     * throw where its size is read.
     */
    private void setDataList(List<RecipeTp> list, int pageCount, int mode) {
        switch (mode) {
            // first page replaces the list
            case 65281:
                mDataAdapter.setDataList(list);
                break;
            // next page is appended
            case 65282:
                mDataAdapter.addAll(list);
                break;
        }
        //是否显示空布局
        lurv.refreshComplete(list.size());
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // Compares the current mPageIndex, not the page that was answered, with pageCount: with
        // pageCount 3, page 3 turns load-more off while page 2 leaves it on.
        lurv.setNoMore(mPageIndex >= pageCount);
    }

    @Override
    public void submitRecipeSuccess() {

    }

    @Override
    public void modRecipeSuccess() {

    }


    @Override
    public void onItemClick(View clickView, int position, int entity) {
        // position indexes the adapter's current data list, so it has to match the rows on screen.
        mRecipeTp = mDataAdapter.getDataList().get(position);
        switch (entity) {
            // select: hand the recipe back and close
            case 4:
                // Sends the chosen entry to subscribers as an event, then finishes the host
                // activity, so this click ends the screen.
                EventBusUtils.sendEvent(new BaseEvent<>(65296, new RecipeTpSelectEvent(mRecipeTp)));
                getActivity().finish();
                break;
            // show all medicines of the recipe
            case 5:
                List<MedItemList> medItemList = mRecipeTp.getMedItemList();
                // The label given to the launched screen depends on mode: "Advice" for patient
                // recipes, "AdviceTpItem" for templates.
                RecipeMedicineListActivity.launch(getActivity(), mTag == PAT ? "Advice" : "AdviceTpItem", medItemList);
                break;
        }
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error page restarts at page 1 rather than at the page that failed.
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        // These callbacks map presenter states one-to-one onto the StateLinearLayout's views.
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
     * Marker annotation used on the tag parameter and on mTag; it declares no members or
     * meta-annotations, so nothing checks the values it marks.
     */
    public @interface Tag {
    }

}
