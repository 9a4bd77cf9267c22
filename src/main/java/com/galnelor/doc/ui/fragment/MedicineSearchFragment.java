/*
 * Shows a doctor's recent medicine search keywords and, once a keyword is chosen, a paged list of
 * matching medicines that the presenter fetches. searchAction stores the keyword, swaps the
 * history panel for the result panel, builds the request and calls onRefresh. onRefresh and
 * onLoadMore post delayed presenter calls tagged 65281 or 65282, and getMedListSuccess uses that
 * tag to either replace or append the list and to track mPageIndex. Item taps open a selection
 * dialog, and a later bus event with code 1044498 marks the remembered row as faved.
 */
package com.galnelor.doc.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.MedicineDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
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
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayout;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * 搜索药品
 */

public class MedicineSearchFragment extends BaseMvpFragment<MedicineContract.Presenter> implements MedicineContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {

    /**
     * 收藏
     */
    public static final int MED_COLLECT = 1;
    /**
     * 加至处方单
     */
    public static final int MED_ADD = 2;

    /**
     * Restricts the int passed to newInstance to MED_ADD or MED_COLLECT at lint time; initView
     * uses the value to pick the adapter's button type.
     */
    @IntDef(value = {
            MED_ADD, MED_COLLECT
    })
    public @interface Tag {
    }

    /**
     * These view fields are package-private because MedicineSearchFragment_ViewBinding assigns
     * them from the layout and clears them on unbind.
     */
    FlowLayout viewFlow;
    View searchHistoryFragment;
    View searchResultFragment;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private MedicineDataAdapter mDataAdapter;
    /**
     * Number of the last page applied to the list: onRefresh sets it to 1 and only a successful
     * load-more response increments it, so it stays 0 until a search runs.
     */
    private int mPageIndex = 0;
    /**
     * Built anew in searchAction; onRefresh and onLoadMore only change its page index, so both
     * need searchAction to have run first.
     */
    private MedListReqParam mReqParam;

    public String searchContent;

    private int mTag;
    private String mDocFlow;
    private SearchHistoryDao mSearchHistoryDao;
    private List<String> mAllLists;
    private OnSearchHistoryKeywordTapedListener mSearchHistoryKeywordTapedListener;
    /**
     * Row index recorded when a favorite dialog opens, read back when the refresh event arrives to
     * mark that row faved.
     */
    private int mCollectPosition;

    public static MedicineSearchFragment newInstance(@Tag int mTag) {
        MedicineSearchFragment fragment = new MedicineSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", mTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MedicineContract.Presenter initPresenter() {
        return new MedicinePresenter(this);
    }

    /**
     * mDocFlow is read before the history view is built because both the history query and the
     * later delete are scoped by it.
     */
    @Override
    protected void initData() {
        super.initData();
        mDocFlow = AccountManager.getInstance().getDocFlow();
        initSearchHistoryFlowView();
    }

    public interface OnSearchHistoryKeywordTapedListener {
        void onSearchHistoryKeywordTaped(String keyword);
    }

    public void setSearchHistoryKeywordTapedListener(OnSearchHistoryKeywordTapedListener listener) {
        mSearchHistoryKeywordTapedListener = listener;
    }

    /**
     * Rebuilds the chip row from scratch on each call, so it can be rerun after a refresh or a
     * delete without leaving stale chips; it also replaces mSearchHistoryDao, which searchAction
     * and the delete handler then use.
     */
    private void initSearchHistoryFlowView() {
        mSearchHistoryDao = new SearchHistoryDao(getActivity());
        // 删除布局内的所有其他布局
        viewFlow.removeAllViews();
        mAllLists = mSearchHistoryDao.queryLimit(15, mDocFlow);
        if (CollectionUtils.isEmpty(mAllLists)) {
            return;
        }

        for (int i = 0; i < mAllLists.size(); i++) {
            final int position = i;
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtil.dp2px(getActivity(), 4), DisplayUtil.dp2px(getActivity(), 0), DisplayUtil.dp2px(getActivity(), 4), DisplayUtil.dp2px(getActivity(), 0)); //4个参数按顺序分别是左上右下
            TextView view = new TextView(getActivity());
            view.setPadding(DisplayUtil.dp2px(getActivity(), 12), DisplayUtil.dp2px(getActivity(), 4), DisplayUtil.dp2px(getActivity(), 12), DisplayUtil.dp2px(getActivity(), 4));
            view.setTextColor(getResources().getColor(R.color.color_mid_font));
            view.setTextSize(COMPLEX_UNIT_SP, 13);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setBackgroundResource(R.drawable.shape_tag_unselect);
            view.setText(mAllLists.get(i));
            viewFlow.addView(view, params);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tapped chip sets the keyword, passes it to the registered listener if
                    // there is one, then runs searchAction.
                    searchContent = mAllLists.get(position);
                    if (mSearchHistoryKeywordTapedListener != null) {
                        mSearchHistoryKeywordTapedListener.onSearchHistoryKeywordTaped(searchContent);
                    }
                    searchAction();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medicine_search;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Reads the int under the same "tag" key that newInstance writes; any value other than
        // MED_COLLECT or MED_ADD leaves the adapter's button type unchanged.
        mTag = bundle.getInt("tag");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new MedicineDataAdapter(getActivity());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 4));
        lurv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        // Collect mode maps to button type 2 and add mode to type 1, the reverse of the constant
        // values.
        if (mTag == MED_COLLECT) {
            mDataAdapter.setmBtnType(2);
        }
        if (mTag == MED_ADD) {
            mDataAdapter.setmBtnType(1);
        }
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 65288:
                break;
            case 1044498:
                // 更新药品
                MedChangeEvent changeEvent = (MedChangeEvent) event.getData();
                // A REFERSH change marks the row at mCollectPosition as faved with "Y" and redraws
                // it, relying on that index still pointing at the same row; an ADD change does
                // nothing here.
                if (changeEvent.getmTag() == MedChangeEvent.REFERSH) {
                    mDataAdapter.getDataList().get(mCollectPosition).setIsFaved("Y");
                    mDataAdapter.notifyItemChanged(mCollectPosition, "REFRESH");
                    mDataAdapter.notifyDataSetChanged();
                } else if (changeEvent.getmTag() == MedChangeEvent.ADD) {
                }

                break;
            default:
                break;
        }
    }

    /**
     * All three adapter callbacks go to onItemClick, which tells them apart by its type argument.
     */
    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
        mDataAdapter.setOnItemCollectionClickListener(this);
        mDataAdapter.setOnItemAddClickListener(this);
    }

    @Override
    public void onRefresh() {
        // With no keyword, the refresh gesture only reloads the history chips and makes no
        // request.
        if (StringUtils.isEmpty(searchContent)) {
            // 显示最近搜索
            searchResultFragment.setVisibility(View.GONE);
            searchHistoryFragment.setVisibility(View.VISIBLE);
            // 刷新最近搜索
            initSearchHistoryFlowView();
        } else {
            // A refresh always restarts at page 1, and getMedListSuccess replaces the list for
            // load type 65281 without changing this index.
            mPageIndex = 1;
            lurv.setRefreshing(true);
            swipRefresh.setRefreshing(true);
            // The request is posted 320 ms later on the app handler and reads mReqParam only when
            // it runs, so changes made before then are included.
            MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mReqParam.setPageIndex(mPageIndex);
                    mPresenter.getMedList(mReqParam, 65281);
                }
            }, 320);
        }
    }

    @Override
    public void onLoadMore() {
        // The runnable sends the next page number; mPageIndex advances only once that page has
        // loaded.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mReqParam.setPageIndex(mPageIndex + 1);
                mPresenter.getMedList(mReqParam, 65282);
            }
        }, 280);
    }

    @Override
    public void refreshComplete() {
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    /**
     * Worked case with pageCount 3: a refresh leaves mPageIndex at 1, so more pages remain; two
     * load-more responses raise it to 2 and then 3, and since 3 >= 3 the footer switches to no
     * more.
     */
    @Override
    public void getMedListSuccess(List<MedListRespEntity.MedItemList> medList, int pageCount, int loadType) {
        switch (loadType) {
            case 65281:
                mDataAdapter.setDataList(medList);
                break;
            // Incrementing only here, after success, means a failed load-more asks again for the
            // same mPageIndex + 1 page instead of skipping it.
            case 65282:
                mPageIndex++;
                mDataAdapter.addAll(medList);
                break;
            default:
                break;
        }
        // Load types other than 65281 and 65282 leave the list unchanged but still finish the
        // loading state and update the no-more flag.
        lurv.refreshComplete(medList.size());
        lurv.setNoMore(mPageIndex >= pageCount);
    }

    @Override
    public void addCommMedSuccess() {

    }

    /**
     * Attached to the delete button by the view binding; the confirm dialog is not cancelable, so
     * the user must press cancel or confirm.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_delete:
                new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage("确定删除历史搜索？")
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes only this doctor's history, then rebuilds the chip row
                                // so it empties at once.
                                mSearchHistoryDao.deleteByDocFlow(mDocFlow);
                                initSearchHistoryFlowView();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Requires initData to have run, since it uses mSearchHistoryDao and mDocFlow.
     */
    public void searchAction() {
        //保存搜索关键字到数据库
        mSearchHistoryDao.insert(searchContent, 1);
        searchHistoryFragment.setVisibility(View.GONE);
        searchResultFragment.setVisibility(View.VISIBLE);
        // A fresh request object drops any page index left from the previous keyword; the page
        // size is fixed at 10.
        mReqParam = new MedListReqParam();
        mReqParam.setDoctorFlow(mDocFlow);
        mReqParam.setSearchContent(searchContent);
        mReqParam.setPageSize(10);
        onRefresh();
    }

    /**
     * The row is read from the adapter's current list, so position must index that list; both
     * actions open MedSelectDialogFragment with the row's model and differ only in the mode
     * string.
     */
    @Override
    public void onItemClick(View v, int position, int type) {
        MedListRespEntity.MedItemList entity = mDataAdapter.getDataList().get(position);
        MedicineCommon model = entity.getMedItemModel();
        switch (type) {
            case 1:
                // 收藏
                if (TextUtils.equals(entity.getIsFaved(), "Y")) {
                    return;
                }
                // Remembered for receiveEvent, which marks this row once the favorite change is
                // reported.
                mCollectPosition = position;
                MedSelectDialogFragment.newInstance("Medicine", null, model)
                        .show(getActivity().getSupportFragmentManager(),
                                MedSelectDialogFragment.class.getSimpleName());
                break;
            case 2:
                // 加至处方单
                MedSelectDialogFragment.newInstance("ADD", null, model)
                        .show(getActivity().getSupportFragmentManager(),
                                MedSelectDialogFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Retrying from the error page reruns onRefresh, so it either searches again or reloads the
     * history, depending on searchContent.
     */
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

    @Override
    public void refresh() {

    }

}
