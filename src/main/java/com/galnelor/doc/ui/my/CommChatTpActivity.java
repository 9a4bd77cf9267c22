/*
 * Lists the shared common phrases page by page, lets the user tick some, and imports the ticked
 * ones under the type id passed to start. Pull-to-refresh, the error page's retry and initData all
 * go through onRefresh, which loads page 1 and replaces the list; reaching the end calls
 * onLoadMore, which loads the next page and appends. Both ask the presenter after a short delay
 * and tag the request, and getCommChatTpListSuccess uses that tag to choose between replacing and
 * appending. After a successful import, the activity posts an event carrying the type id and
 * closes.
 */
package com.galnelor.doc.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.CommChatTpAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.ImportChatTpReqParam;
import com.galnelor.doc.entity.response.ChatTp;
import com.galnelor.doc.entity.response.ChatTpListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.ChatTpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.ChatTpPresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CommChatTpActivity extends BaseMvpActivity<ChatTpContract.Presenter> implements ChatTpContract.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener, com.github.jdsjlzx.interfaces.OnItemClickListener {

    private static final String KEY_TYPE_ID = "TYPE_ID";
    TextView tvTitle;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;
    Button btnImport;
    private CommChatTpAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Number of the last requested page; it stays 0 until the first onRefresh sets it to 1.
     */
    private int mPageIndex = 0;
    private String mTypeId;
    /**
     * Doctor id from AccountManager, read once in initData and sent with both the list and import
     * requests.
     */
    private String mDocFlow;

    public static void start(Context context, String typeId) {
        Intent intent = new Intent(context, CommChatTpActivity.class);
        intent.putExtra(KEY_TYPE_ID, typeId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_chat_tp;
    }

    @Override
    public void initView() {
        tvTitle.setText("公共常用短语");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new CommChatTpAdapter(this);
        // The recycler view is given the wrapping adapter, while items are read and changed
        // through mDataAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // Footer texts for the loading, no-more and no-network states, in that order.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public ChatTpContract.Presenter initPresenter() {
        return new ChatTpPresenter(this);
    }

    @Override
    public void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mTypeId = getIntent().getStringExtra(KEY_TYPE_ID);
        // Must follow the two reads above, since the delayed request uses mDocFlow.
        onRefresh();
    }

    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mLuRecyclerViewAdapter.setOnItemClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_import:
                final ArrayList<String> chatTpFlowList = new ArrayList<>();
                // Only ticked items are imported; their flows keep the adapter's list order.
                for (ChatTp chatTp : mDataAdapter.getDataList()) {
                    if (chatTp.isChecked()) {
                        chatTpFlowList.add(chatTp.getChatTpFlow());
                    }
                }
                // Nothing ticked: the user is told to select phrases and no request is sent.
                if (chatTpFlowList.size() == 0) {
                    toast("请选择要导入的短语");
                    return;
                }
                final ImportChatTpReqParam param = new ImportChatTpReqParam();
                param.setDoctorFlow(mDocFlow);
                param.setChatTpFlowList(chatTpFlowList);
                param.setTypeId(mTypeId);
                mPresenter.importCommChatTp(param);
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // mPageIndex is read when the runnable is posted, not when it runs. A later change in the
        // delay window is not what gets sent.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page size is 10; tag 65281 makes the success callback replace the list.
                mPresenter.getCommChatTpList(mDocFlow, pageIndex, 10, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mPresenter.getCommChatTpList(mDocFlow, pageIndex, 10, 65282);
            }
        }, 280);
    }

    @Override
    public void onItemClick(View itemView, int position, int childPosition) {

    }

    @Override
    public void refreshComplete() {
        // The binding's unbind nulls swipRefresh, so a callback arriving after unbinding must not
        // touch it.
        if (null != swipRefresh) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getChatTpListSuccess(ChatTpListRespEntity chatTpListRespEntity, int actionTag) {

    }

    @Override
    public void getCommChatTpListSuccess(ChatTpListRespEntity chatTpListRespEntity, int actionTag) {
        // The import button is made visible only once a list page has loaded.
        btnImport.setVisibility(View.VISIBLE);
        final List<ChatTp> chatTpList = chatTpListRespEntity.getChatTpList();
        // Any other tag leaves the list unchanged but still completes the footer below.
        switch (actionTag) {
            case 65281:
                mDataAdapter.setDataList(chatTpList);
                break;
            case 65282:
                mDataAdapter.addAll(chatTpList);
                break;
        }
        lurv.refreshComplete(chatTpList.size());
        // Paging stops once the last requested page reaches the server's page count; with
        // pageCount 3, it stops after page 3 arrives.
        lurv.setNoMore(mPageIndex >= chatTpListRespEntity.getPageCount());
    }

    @Override
    public void importCommChatTpSuccess() {
        // Event 1044501 carries the type id the import went into, and is sent before this screen
        // closes.
        EventBusUtils.sendEvent(new BaseEvent<>(1044501, mTypeId));
        finish();
    }

    @Override
    public void onErrorRefresh() {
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
}
