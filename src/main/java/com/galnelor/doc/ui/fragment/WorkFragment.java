/*
 * Shows a paged list of Register items fetched ten per page through the work presenter, with
 * pull-to-refresh, load-more and three shortcut entries that open other screens. initData reads
 * the doctor flow from AccountManager and then calls onRefresh. The presenter answers through
 * getWorkListsSuccess with a flag: 65281 replaces the list and 65282 appends to it. Refresh,
 * load-more, event-driven reloads and the no-more check all share mPageIndex, so every path that
 * restarts the list first resets it to 1. Hiding an item takes two steps: the adapter callback
 * records the index and asks the presenter, and the success callback applies the hide.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.InquiryDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.SaveServiceSettingReqParam;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.entity.response.ServiceSettingRespEntity;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;
import com.galnelor.doc.entity.response.WorkRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.ServiceSettingContract;
import com.galnelor.doc.interfaces.contract.WorkContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.ServiceSettingPresenter;
import com.galnelor.doc.presenter.WorkPresenter;
import com.galnelor.doc.ui.followup.FollowUpRegisterListActivity;
import com.galnelor.doc.ui.inquiry.QuestionDetailActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.ui.my.ServiceSettingActivity;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DisplayUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.TextViewUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * Also serves as the view for the service-setting contract, answering its getters with the stored
 * doctor flow and request parameters.
 */
public class WorkFragment extends BaseMvpFragment<WorkContract.Presenter> implements
        WorkContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, ServiceSettingContract.View,
        View.OnClickListener, OnItemClickListener, StateLinearLayout.onEmptyBtnListener {

    TextView tvTitle;

    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sllWrap;
    StateLinearLayout sllWrapRv;

    TextView tvAuditFollow;
    TextView tvOfflineTp;
    TextView tvServiceSetting;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private InquiryDataAdapter mDataAdapter;

    /**
     * Read once in initData, and every presenter call passes it, so a request made before initData
     * would send null.
     */
    private String mDocFlow;
    /**
     * Starts at 0 and stays there only until the first onRefresh sets it to 1, after which it is
     * the last page requested.
     */
    private int mPageIndex = 0;
    private ServiceSettingPresenter mSettingPresenter;
    /**
     * Built once in initData with the doctor flow and "Y" for the work-station setting, then
     * handed out through getSaveServiceSettingReqParam.
     */
    private SaveServiceSettingReqParam mSettingReqParam;

    @Override
    public WorkContract.Presenter initPresenter() {
        return new WorkPresenter(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Each listed event code restarts the list at page 1 with the replace flag 65281; unlike
        // onRefresh, it neither shows the refresh spinner nor delays the request.
        switch (event.getCode()) {
            case 65284:
            case 65285:
            case 65286:
                mPageIndex = 1;
                mPresenter.getWorkInfo(mDocFlow, "Y", mPageIndex, 10, 65281);
                break;
            case 1044499:
            case 1044504:
            case 1044505:
                mPageIndex = 1;
                mPresenter.getWorkInfo(mDocFlow, "Y", mPageIndex, 10, 65281);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(ResUtils.getText(R.string.str_tab_work));
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new InquiryDataAdapter(getActivity());
        // The recycler view gets the wrapping LuRecyclerViewAdapter, while data updates and click
        // handling stay on mDataAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // Footer hint texts for the footer's three states.
        lurv.setFooterViewHint("\u6b63\u5728\u52a0\u8f7d\u4e2d...", "\u6ca1\u6709\u66f4\u591a\u4e86", "\u6ca1\u6709\u7f51\u7edc\u4e86");
        lurv.setAdapter(mLuRecyclerViewAdapter);
        mDataAdapter.setWork(true);

        // Converts 24 dp to pixels once, so the three shortcut icons are drawn at the same size.
        int drawableW = DisplayUtils.dp2px(24.0F);
        TextViewUtils.drawableLeft(tvAuditFollow, drawableW, R.mipmap.ic_work_1);
        TextViewUtils.drawableLeft(tvOfflineTp, drawableW, R.mipmap.ic_work_2);
        TextViewUtils.drawableLeft(tvServiceSetting, drawableW, R.mipmap.ic_work_3);

    }

    @Override
    protected void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(getActivity());
        mSettingPresenter = new ServiceSettingPresenter(this);
        mSettingReqParam = new SaveServiceSettingReqParam();
        mSettingReqParam.setDoctorFlow(mDocFlow);
        mSettingReqParam.setIsWorkStation("Y");

        // Runs last because onRefresh sends mDocFlow, which is only set a few lines above.
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sllWrap.setonErrorRefreshListener(this);
        sllWrapRv.setonErrorRefreshListener(this);
        sllWrapRv.setOnEmptyBtnListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
        // The adapter reports a hide with the item and its index; the index is stored for
        // hiddenRequestSuccessful because the presenter call carries only the question flow.
        mDataAdapter.setCallBack((register, hiddenIndex) -> {
            this.mHiddenIndex = hiddenIndex;
            String questionFlow = register.getQuestionFlow();
            mPresenter.questionHide(mDocFlow, questionFlow);
        });
    }

    /**
     * Holds only the most recent hide index, so if a second hide starts before the first succeeds,
     * both successes act on the second index.
     */
    private int mHiddenIndex = 0;

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        swipRefresh.setRefreshing(true);
        // The request runs after a short delay on the app handler and uses the page index taken
        // when it is posted.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getWorkInfo(mDocFlow, "Y", pageIndex, 10, 65281);
            }
        }, 320);
        // Broadcasts event 1044512 on each refresh; receiveEvent in this class does not handle
        // that code.
        EventBusUtils.sendEvent(new BaseEvent(1044512));
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the delay, so each call during the 280 ms wait claims a new
        // page number.
        mPageIndex++;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                // Passes "N" where refreshes pass "Y", and flag 65282, so the result is appended
                // rather than replacing the list.
                mPresenter.getWorkInfo(mDocFlow, "N", mPageIndex, 10, 65282);
            }
        }, 280);
    }

    @Override
    public void refreshComplete() {
        // swipRefresh is null once the bindings are cleared, so a presenter callback that arrives
        // after unbind does nothing here.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getWorkInfoSuccess(WorkRespEntity respEntity) {
        String questionServiceStatus = StringUtils.strSafe(respEntity.getQuestionServiceStatus());
        String visitServiceStatus = StringUtils.strSafe(respEntity.getVisitServiceStatus());
    }

    @Override
    public void hiddenRequestSuccessful() {

        mDataAdapter.setHidden(mHiddenIndex);
    }

    @Override
    public void getWorkListsSuccess(List<Register> lists, int pageCount, int flag) {
        switch (flag) {
            case 65281:
                // An empty first page shows the empty state with a button and returns early, so
                // refreshComplete and the no-more update below are not run for it.
                if (CollectionUtils.isEmpty(lists)) {
                    sllWrapRv.showEmpty("\u6682\u65e0\u8bb0\u5f55", 0, true, "\u70b9\u51fb\u67e5\u770b\u6240\u6709\u8bb0\u5f55");
                    return;
                }
                sllWrapRv.showSuccess();
                mDataAdapter.setDataList(lists);
                break;
            case 65282:
                mDataAdapter.addAll(lists);
                break;
            default:
                break;
        }
        // Reports how many items arrived so the recycler can end its current load cycle.
        lurv.refreshComplete(lists.size());
        // With pageCount 3, loading page 3 makes 3 >= 3 true and turns load-more off; page 2 gives
        // false and keeps it on.
        boolean isNoMore = mPageIndex >= pageCount;
        lurv.setNoMore(isNoMore);
    }

    @Override
    public void onClick(View v) {
        // The ids are the three shortcut layouts wired in the view binding.
        switch (v.getId()) {
            case R.id.ll_audit_follow:
                launchActivity(FollowUpRegisterListActivity.class);
                break;
            case R.id.ll_offline_tp:
                RecipeTpDetailActivity.launchAddOffline(getActivity());
                break;
            case R.id.ll_service_setting:
                launchActivity(ServiceSettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    @Override
    public void onBtnClick() {
        // Sends event 1044500 with argument 0 when the empty-state button is tapped; this class
        // does not handle that code itself.
        EventBusUtils.sendEvent(new BaseEvent(1044500, 0));
    }

    /**
     * These page-state methods switch the outer wrapper sllWrap, while list-level empty and
     * success states go to sllWrapRv.
     */
    @Override
    public void showEmptyPage() {
        sllWrap.showEmpty();
    }

    @Override
    public void showLoadingPage() {
        sllWrap.showLoading();
    }

    @Override
    public void showSucessPage() {
        sllWrap.showSuccess();
    }

    @Override
    public void showErrorPage() {
        sllWrap.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        sllWrap.showNoNetwork();
    }

    @Override
    public void getServiceInfoSuccess(ServiceSettingRespEntity respEntity) {

    }

    @Override
    public String getDocFolow() {
        return mDocFlow;
    }

    @Override
    public SaveServiceSettingReqParam getSaveServiceSettingReqParam() {
        return mSettingReqParam;
    }

    /**
     * A service-setting save reloads the work list whether it succeeds or fails.
     */
    @Override
    public void saveServiceSuccess(ServiceSettingRespEntity respEntity) {
        onRefresh();
    }

    @Override
    public void saveServiceError() {
        onRefresh();
    }

    @Override
    public void launchServiceSetting() {
        launchActivity(ServiceSettingActivity.class);
    }

    @Override
    public void getGiveVisitAskTimeSttingSuccess(List<VisitQuestionSettingsRespEntity> datas) {

    }

    @Override
    public VisitQuestionSettingsRespEntity getVisitQuestionSettingsReqParam() {
        return null;
    }

    @Override
    public void addGiveVisitAskTimeSttingComplete() {

    }

    @Override
    public void deleteGiveVisitAskTimeSttingComplete() {

    }


    @Override
    public void onItemClick(View view, int position, int flag) {
        // position indexes mDataAdapter's own data list directly.
        final Register item = mDataAdapter.getDataList().get(position);
        String launchPage = StringUtils.strSafe(item.getLaunchPage());
        // launchPage picks the screen: Chat goes by register type, OfflineRecipe opens the offline
        // recipe editor, and any other value or register type does nothing.
        if ("Chat".equals(launchPage)) {
            String registerTypeId = StringUtils.strSafe(item.getRegisterTypeId());
            switch (registerTypeId) {
                case "Clinic":
                case "Visit":
                    // Clinic and Visit items both open the visit detail screen with the argument
                    // 1.
                    VisitDetailActivity.launch(getActivity(), 1, item.getPatientLinkFlow(), item.getQuestionFlow());
                    break;
                case "Question":
                    Bundle bundle = new Bundle();
                    bundle.putString("questionFlow", item.getQuestionFlow());
                    launchActivity(QuestionDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }

        } else if ("OfflineRecipe".equals(launchPage)) {
            RecipeTpDetailActivity.launchModifyOffline(getActivity(), item.getQuestionFlow(), item.getRegisterFlow());
        }
    }
}
