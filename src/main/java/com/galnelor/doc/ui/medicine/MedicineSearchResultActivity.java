/*
 * Shows paged medicine search results for the current doctor and lets the user refine the search
 * in place. Text and tag arrive as extras. initView sets up the list, and initData builds one
 * MedListReqParam that every request reuses, changing only its page index and search text.
 * onRefresh and onLoadMore post delayed presenter calls with a flag that getMedListSuccess uses to
 * replace or append rows. Item buttons open MedSelectDialogFragment, and MedChangeEvent messages
 * either mark the remembered row as favourited or close the screen.
 */
package com.galnelor.doc.ui.medicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.MedicineDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.db.SearchHistoryDao;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.entity.request.MedListReqParam;
import com.galnelor.doc.entity.response.MedListRespEntity;
import com.galnelor.doc.entity.response.MedicineCommon;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.MedicineContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.MedicinePresenter;
import com.galnelor.doc.ui.dialogfragment.MedSelectDialogFragment;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * 药品搜索结果
 */
public class MedicineSearchResultActivity extends BaseMvpActivity<MedicineContract.Presenter>
        implements MedicineContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener,
        StateLinearLayout.onErrorRefreshListener,
        OnItemClickListener {

    EditText etContent;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    /**
     * Current page, set to 1 on refresh; onLoadMore and the no-more check in getMedListSuccess
     * both read it.
     */
    private int mPageIndex = 0;
    private int mTag;
    /**
     * Row chosen for favouriting in onItemClick, used when the REFERSH event arrives to update
     * that row.
     */
    private int mCollectPosition;
    private String mSearchContent;
    private MedListReqParam mReqParam;
    private MedicineDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private String mDocFlow;
    private SearchHistoryDao mSearchHistoryDao;

    public static void launch(Context context, int tag, String content) {
        Intent intent = new Intent(context, MedicineSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("tag", tag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medicine_search_result;
    }

    @Override
    public MedicineContract.Presenter initPresenter() {
        return new MedicinePresenter(this);
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        mTag = extras.getInt("tag");
        // Falls back to an empty string when no text extra exists; initData copies this value into
        // the request, so initView must run first.
        mSearchContent = extras.getString("content", "");
        etContent.setText(mSearchContent);
        etContent.setSelection(etContent.getText().length());
        //设置颜色
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new MedicineDataAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 4));
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        // Maps the screen tag to the adapter's button type: 2 (MED_ADD) becomes 1 and 1
        // (MED_COLLECT) becomes 2; any other tag leaves the adapter's default.
        if (mTag == 2) {
            mDataAdapter.setmBtnType(1);
        }
        if (mTag == 1) {
            mDataAdapter.setmBtnType(2);
        }
        //添加适配器
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        mSearchHistoryDao = new SearchHistoryDao(this);
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mReqParam = new MedListReqParam();
        mReqParam.setDoctorFlow(mDocFlow);
        mReqParam.setSearchContent(mSearchContent);
        // Ten rows per page; the pageCount returned in getMedListSuccess decides when paging
        // stops.
        mReqParam.setPageSize(10);
        onRefresh();
    }

    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        // The activity handles row taps and both item buttons itself, told apart by the viewTag in
        // onItemClick.
        mDataAdapter.setOnMyItemClickListener(this);
        mDataAdapter.setOnItemCollectionClickListener(this);
        mDataAdapter.setOnItemAddClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting before the delayed task runs also makes any pending onLoadMore task skip its
        // request, since its saved page number is now larger.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // The request goes out 320 ms later on the app handler and reads mPageIndex at that
        // moment.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mReqParam.setPageIndex(mPageIndex);
                // refresh request
                mPresenter.getMedList(mReqParam, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // Worked case: after page 2, mPageIndex and pageIndex become 3; if onRefresh sets it back
        // to 1 within 280 ms, 1 < 3 and the task returns.
        mPageIndex += 1;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mReqParam.setPageIndex(mPageIndex);
                // load-more request
                mPresenter.getMedList(mReqParam, 65282);
            }
        }, 280);
    }

    @Override
    public void refreshComplete() {
        // swipRefresh becomes null when the binding is unbound; the check keeps a later call from
        // failing.
        if (swipRefresh != null)
            swipRefresh.setRefreshing(false);
    }

    @Override
    public void getMedListSuccess(List<MedListRespEntity.MedItemList> functionList, int pageCount, int requestFlag) {
        // Refresh results replace the whole list and load-more results are appended; any other
        // flag changes no data but still ends the loading state below.
        switch (requestFlag) {
            case 65281:
                mDataAdapter.setDataList(functionList);
                break;
            case 65282:
                mDataAdapter.addAll(functionList);
                break;
        }
        lurv.refreshComplete(functionList.size());
        // Paging ends once the current page reaches the total: on page 3 with pageCount 3 the list
        // is told there is no more.
        lurv.setNoMore(mPageIndex >= pageCount);
    }

    @Override
    public void refresh() {

    }


    @Override
    public void addCommMedSuccess() {

    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // medicine change
            case 1044498:
                MedChangeEvent changeEvent = (MedChangeEvent) event.getData();
                if (changeEvent.getmTag() == MedChangeEvent.REFERSH){
                    // Marks the row stored by onItemClick as favourited; the event data is cast
                    // and must be a MedChangeEvent.
                    mDataAdapter.getDataList().get(mCollectPosition).setIsFaved("Y");
                    mDataAdapter.notifyItemChanged(mCollectPosition,"REFRESH");
                    mDataAdapter.notifyDataSetChanged();
                }else if(changeEvent.getmTag() == MedChangeEvent.ADD){
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_btn_search:
                searchAction();
                break;
        }
    }

    /**
     * Searches again in this screen instead of opening a new one. Empty text only shows a toast;
     * otherwise the text is saved to history, written into the shared request, and page 1 is
     * reloaded.
     */
    private void searchAction() {
        mSearchContent = StringUtils.getEditText(etContent);
        if (StringUtils.isEmpty(mSearchContent)) {
            toast(ResUtils.getText(R.string.str_input_notnull));
            return;
        }
        mSearchHistoryDao.insert(mSearchContent, 1);
        mReqParam.setSearchContent(mSearchContent);
        onRefresh();
        hideKeyboard(etContent);
    }

    @Override
    public void onItemClick(View view, int position, int viewTag) {
        MedListRespEntity.MedItemList itemList = mDataAdapter.getDataList().get(position);
        MedicineCommon data = itemList.getMedItemModel();
        switch (viewTag) {
            case 1:
                // An item already favourited ("Y") opens nothing.
                if (TextUtils.equals(itemList.getIsFaved(), "Y"))
                    return;
                // Remembering the position lets the REFERSH event update this row when it later
                // arrives.
                mCollectPosition = position;
                MedSelectDialogFragment.newInstance("Medicine", null, data).show(getSupportFragmentManager(), MedSelectDialogFragment.class.getSimpleName());
                break;
            case 2:
                // Add mode stores no position, since the ADD event closes this screen.
                MedSelectDialogFragment.newInstance("ADD", null, data).show(getSupportFragmentManager(), MedSelectDialogFragment.class.getSimpleName());
                break;
        }
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error page starts again from page 1.
        onRefresh();
    }

    /**
     * This and the next four callbacks switch the state layout between its empty, loading,
     * content, error and no-network views.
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
