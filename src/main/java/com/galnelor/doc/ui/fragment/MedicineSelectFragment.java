/*
 * Shows a paged, pull-to-refresh list of medicines to pick one for a prescription. The list comes
 * either from the doctor's common list or from a patient-specific list, depending on the tag
 * passed to newInstance. onRefresh and onLoadMore post delayed requests to one of two presenters
 * with a request code. Both success callbacks funnel into setDataList, which replaces the adapter
 * data for code 65281 and appends for 65282. The page number and search text are shared state that
 * both request paths read. Tapping an item of type 3 posts the chosen medicine on the event bus
 * and closes the host activity.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.CommonMedicineDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.MedSelectEvent;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.request.PatMedListReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.CommonMedicineContract;
import com.galnelor.doc.interfaces.contract.PatMedicineContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.CommonMedicinePresenter;
import com.galnelor.doc.presenter.PatMedicinePresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * Description 选择处方--常用药，搜索药品 公用
 */
public class MedicineSelectFragment extends BaseMvpFragment<CommonMedicineContract.Presenter>
                                          implements CommonMedicineContract.View, PatMedicineContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {
    /**
     * 普通的常用药
     */
    public static final String COMMOM ="Commom";

    /**
     * 患者指定的常用药
     */
    public static final String PATIENT ="Patient";

    /**
     * Limits newInstance's title argument to the two constants above for lint checks; at runtime
     * mTag is matched against the same strings in onRefresh and onLoadMore, and a value matching
     * neither sends no request.
     */
    @StringDef({COMMOM,PATIENT})
    public @interface Tag{}

    /**
     * Views assigned by MedicineSelectFragment_ViewBinding and set back to null on unbind, which
     * is why the refresh paths check them for null.
     */
    LuRecyclerView lurv;
    StateLinearLayout sll;
    SwipeRefreshLayout swipRefresh;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private CommonMedicineDataAdapter mDataAdapter;
    private CommMedListReqParam mReqParam;
    private PatMedListReqParam mPatMedListReqParam;
    private PatMedicinePresenter mPatMedicinePresenter;

    /**
     * Current page, shared by both request params: onRefresh resets it to 1, onLoadMore increments
     * it, and setDataList compares it with the page count.
     */
    private int mPageIndex = 0;
    private String mDocFlow;
    private String mPatientLinkFlow;

    private String mTag;

    //搜索
    public String searchContent;

    /**
     * Stores the tag and patient link flow as arguments; the patient link flow is only sent on the
     * PATIENT request path.
     */
    public static MedicineSelectFragment newInstance(@Tag String title, String patientLinkFlow) {
        MedicineSelectFragment commonMedicineFragment = new MedicineSelectFragment();
        Bundle args = new Bundle();
        args.putString("tag", title);
        args.putString("patientLinkFlow", patientLinkFlow);
        commonMedicineFragment.setArguments(args);
        return commonMedicineFragment;
    }

    @Override
    public CommonMedicineContract.Presenter initPresenter() {
        return new CommonMedicinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comm_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTag = savedInstanceState.getString("tag");
        mPatientLinkFlow = savedInstanceState.getString("patientLinkFlow");

        swipRefresh.setColorSchemeResources(R.color.colorPrimary);

        // The adapter is created here, so initListener, which registers click listeners on it,
        // depends on initView having run first.
        mDataAdapter = new CommonMedicineDataAdapter(getActivity());
        mDataAdapter.setmBtnType(1);//配置标记

        mLuRecyclerViewAdapter=new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font ,R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        // Both param objects carry the same doctor flow and a page size of 10; only the patient
        // one also gets mPatientLinkFlow, which initView sets, so this relies on initView running
        // before initData.
        mPatMedicinePresenter=new PatMedicinePresenter(this);

        mDocFlow = AccountManager.getInstance().getDocFlow(getActivity());

        mReqParam= new CommMedListReqParam();
        mReqParam.setDoctorFlow(mDocFlow);
        mReqParam.setPageSize(10);

        mPatMedListReqParam= new PatMedListReqParam();
        mPatMedListReqParam.setDoctorFlow(mDocFlow);
        mPatMedListReqParam.setPatientLinkFlow(mPatientLinkFlow);
        mPatMedListReqParam.setPageSize(10);

        onRefresh();
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
        // Both item clicks and add clicks go to onItemClick, which acts only on type 3.
        mDataAdapter.setOnAddItemClickListener(this);

    }

    /**
     * 数据刷新完成
     */
    @Override
    public void refreshComplete() {
        if (swipRefresh!=null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and clears the adapter before the request, so code 65281 later
        // fills an empty list.
        mPageIndex = 1;
        if (lurv!=null) {
            lurv.setRefreshing(true);
        }
        if (swipRefresh!=null) {
            swipRefresh.setRefreshing(true);
        }
        if (mDataAdapter != null) {
            mDataAdapter.clear();
        }

        // The request runs 320 ms later on the app handler and reads mTag, mPageIndex and
        // searchContent at that moment, not at the time of posting.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (mTag) {
                    case COMMOM:
                        mReqParam.setPageIndex(mPageIndex);
                        mReqParam.setSearchContent(searchContent);
                        mPresenter.getCommMedList(mReqParam, 65281);
                        break;
                    case PATIENT:
                        mPatMedListReqParam.setPageIndex(mPageIndex);
                        mPatMedListReqParam.setSearchContent(searchContent);
                        mPatMedicinePresenter.getPatMedList(mPatMedListReqParam,65281);
                        break;
                }
            }
        },320);

    }


    @Override
    public void onLoadMore() {
        mPageIndex++;
        // Worked case: page 2 is shown, a load-more raises the index to 3 and captures 3; if
        // onRefresh sets it back to 1 before the task runs, 1 < 3 and the task returns.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                // Unlike onRefresh, this does not set the search text again, so the param still
                // holds what the last refresh copied in.
                switch (mTag){
                    case COMMOM :
                        mReqParam.setPageIndex(mPageIndex);
                        mPresenter.getCommMedList(mReqParam, 65282);
                        break;
                    case PATIENT :
                        mPatMedListReqParam.setPageIndex(mPageIndex);
                        mPatMedicinePresenter.getPatMedList(mPatMedListReqParam,65282);
                        break;
                }
            }
        },280);
    }

    /**
     * The contract's refresh and the error page's retry (onErrorRefresh) both restart from page 1
     * through onRefresh.
     */
    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        // Only type 3 is handled: the item at position is wrapped in a MedSelectEvent and posted
        // under code 65288, then the host activity finishes, so one pick ends the screen.
        switch (type){
            case 3:
                MedItemList mDrugBean=mDataAdapter.getDataList().get(position);
                MedSelectEvent mMedSelectEvent=new MedSelectEvent(mDrugBean);
                EventBusUtils.sendEvent(new BaseEvent<>(65288, mMedSelectEvent));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void getCommMedListSuccess(CommonMedicineRespEntity commonMedicineRespEntity, int what) {
        setDataList(commonMedicineRespEntity.getMedItemList(),commonMedicineRespEntity.getPageCount(), what);
    }

    @Override
    public void getPatMedListSuccess(CommonMedicineRespEntity commonMedicineRespEntity, int what) {
        setDataList(commonMedicineRespEntity.getMedItemList(),commonMedicineRespEntity.getPageCount(), what);
    }

    /**
     * Both presenters' success callbacks land here. The request code chooses between replacing the
     * list (65281, from onRefresh) and appending (65282, from onLoadMore); any other code changes
     * no data but still completes the footer.
     */
    private void setDataList(List<MedItemList> medItemList,int pageCount, int what) {
        switch (what){
            case 65281:
                mDataAdapter.setDataList(medItemList);
                break;
            case 65282:
                mDataAdapter.addAll(medItemList);
                break;
        }
        // Reports how many rows this page brought so the list leaves its loading state; with
        // pageCount 3, no-more is set once mPageIndex reaches 3, for example after a refresh and
        // two load-mores.
        lurv.refreshComplete(medItemList.size());
        // 没有更多的标记(当前页已达到总页数)
        lurv.setNoMore(mPageIndex >= pageCount);
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    /**
     * The page-state callbacks switch the StateLinearLayout between its empty, loading, content,
     * error and no-network views.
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
