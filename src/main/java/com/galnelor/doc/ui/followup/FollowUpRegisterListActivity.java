/*
 * Shows a paged list of follow-up registrations for the doctor flow read from AccountManager,
 * filtered by whatever is typed in the patient-name box. Swipe-to-refresh, the error page's retry,
 * the search icon and a bus event with code 1044503 all go through onRefresh. onRefresh resets to
 * page 1 and requests with code 65281, while reaching the list end requests the next page with
 * code 65282. The presenter answers in getFollowUpRegisterListSuccess, which replaces or appends
 * rows by that code, and requestComplete stops the spinner. mCurrentPageIndex is shared by the
 * refresh, load-more and success paths.
 */
package com.galnelor.doc.ui.followup;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.FollowUpRegisterAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.FollowUpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.FollowUpPresenter;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

public class FollowUpRegisterListActivity extends BaseMvpActivity<FollowUpPresenter> implements FollowUpContract.View, StateLinearLayout.onErrorRefreshListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "TAG" + FollowUpRegisterListActivity.class.getSimpleName();
    TextView mTvTitle;
    LuRecyclerView mLurv;
    SwipeRefreshLayout mSwip;
    StateLinearLayout mSll;
    EditText mEtPatientName;


    private FollowUpRegisterAdapter mFollowUpRegisterAdapter;
    /**
     * Page last requested, starting at 1. It is reset by onRefresh, incremented by onLoadMore and
     * compared with the server page count to decide whether more pages remain.
     */
    private int mCurrentPageIndex;
    /**
     * Doctor flow read once in initCreate and sent with every list request.
     */
    private String mDoctorFlow;

    @Override
    public FollowUpPresenter initPresenter() {
        return new FollowUpPresenter(this);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mDoctorFlow = AccountManager.getInstance().getDocFlow(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up_register_list;
    }

    @Override
    public void initView() {
        mTvTitle.setText("随访待审核列表");
        mSwip.setColorSchemeResources(R.color.colorPrimary);

        // initListener sets this adapter's click listener, so the adapter must already exist when
        // listeners are attached.
        mFollowUpRegisterAdapter = new FollowUpRegisterAdapter(this);
        mLurv.setLayoutManager(new LinearLayoutManager(this));
        // The list gets this wrapper rather than the inner adapter, so the load-more footer
        // configured below can be shown after the rows.
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(mFollowUpRegisterAdapter);
        mLurv.setAdapter(luRecyclerViewAdapter);
        mLurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        mLurv.setHasFixedSize(true);
        mLurv.setLoadingMoreProgressStyle(22);
        mLurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        mLurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");

    }

    @Override
    public void initData() {
        // The first load takes the same path as a pull-to-refresh, so it starts at page 1 and
        // replaces the list.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        // Only this event code triggers a reload, and the reload restarts from page 1.
        if (baseEvent.getCode() == 1044503) {
            onRefresh();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwip.setOnRefreshListener(this);
        mSll.setonErrorRefreshListener(this);
        mLurv.setOnLoadMoreListener(this);
        mFollowUpRegisterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // The position indexes the adapter's data list, and that row's entity is handed to
                // the audit screen.
                FollowUpAuditActivity.start(FollowUpRegisterListActivity.this, mFollowUpRegisterAdapter.getDataList().get(position));
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 here means a success with code 65281 replaces the rows instead of
        // appending them.
        mCurrentPageIndex = 1;
        mSwip.setRefreshing(true);
        // Page size is 10. The search text is read on every call, which is why the search icon
        // only needs to call onRefresh.
        mPresenter.getFollowUpRegisterList(mDoctorFlow, mEtPatientName.getText().toString(), mCurrentPageIndex, 10, 65281);
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so the success handler compares the new page
        // against the page count.
        mCurrentPageIndex++;
        mPresenter.getFollowUpRegisterList(mDoctorFlow, mEtPatientName.getText().toString(), mCurrentPageIndex, 10, 65282);
    }


    @Override
    public void getFollowUpRegisterListSuccess(FuRegisterListRespEntity fuRegisterListRespEntity, int requestCode) {
        // Code 65281 replaces the list, and any other code, such as 65282 from onLoadMore, appends
        // to it.
        if (requestCode == 65281) {
            mFollowUpRegisterAdapter.setDataList(fuRegisterListRespEntity.getFollowUpRegisterList());
        } else {
            mFollowUpRegisterAdapter.addAll(fuRegisterListRespEntity.getFollowUpRegisterList());
        }
        // Passes the number of rows received so the list can end its loading footer.
        mLurv.refreshComplete(fuRegisterListRespEntity.getFollowUpRegisterList().size());
        // For example, page 3 of 3 gives 3 >= 3, so the footer shows no more; page 2 of 3 leaves
        // load-more enabled.
        mLurv.setNoMore(mCurrentPageIndex >= fuRegisterListRespEntity.getPageCount());

    }

    @Override
    public void auditFollowUpSuccess(String flowId, String auditStatusName) {

    }

    @Override
    public void visitToFollowSuccess(String flowId) {

    }

    @Override
    public void requestComplete() {
        // The view fields are nulled by the binding's unbind, so a late callback must not touch
        // mSwip.
        if (null != mSwip) {
            mSwip.setRefreshing(false);
        }
    }

    /**
     * The binding class attaches this method to the back button and the search icon.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;

            case R.id.iv_search:
                onRefresh();
                break;
        }
    }

    /**
     * These state callbacks only forward to the StateLinearLayout.
     */
    @Override
    public void showLoadingPage() {
        mSll.showLoading();
    }

    @Override
    public void showEmptyPage() {
        mSll.showEmpty();
    }

    @Override
    public void showErrorPage() {
        mSll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        mSll.showNoNetwork();
    }

    @Override
    public void showSucessPage() {
        mSll.showSuccess();
    }
}
