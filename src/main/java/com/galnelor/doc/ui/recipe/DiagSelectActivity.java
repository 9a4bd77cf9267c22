/*
 * Lets the user pick diagnoses from a searchable, paged list and posts the chosen ones on the
 * event bus. Choices passed to launch seed mSelect, which keeps the picks across pages, refreshes
 * and searches. The list adapter reports each tick or untick through a callback that adds or
 * removes entries by diagnosis id and updates the counter and detail button. Refreshes and
 * load-more ask the presenter for PAGESIZE rows, filtered by the diagnosis id from DictUtils and
 * the search box text, with results arriving in getDiagList tagged 65281 or 65282. A bottom dialog
 * lists the picks and lets the user remove them, and committing from either the page or the dialog
 * posts mSelect and closes the activity.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.DiagAdapter;
import com.galnelor.doc.adapter.DiagDialogAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.response.ZD;
import com.galnelor.doc.interfaces.contract.DiagContract;
import com.galnelor.doc.presenter.DiagPresenter;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DictUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.ClearEditText;
import com.galnelor.doc.widget.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊断选择
 */
public class DiagSelectActivity extends BaseMvpActivity<DiagContract.Presenter> implements DiagContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type_id)
    TextView tvTypeId;
    @BindView(R.id.tv_type_id_lable)
    TextView tvTypeIdLable;
    @BindView(R.id.tv_id_lable)
    TextView tvIdLable;
    @BindView(R.id.tv_type_name_lable)
    TextView tvTypeNameLable;
    @BindView(R.id.lurv)
    LuRecyclerView lurv;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_btn_detail)
    TextView tvBtnDetail;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.tv_btn_commit)
    TextView tvBtnCommit;
    @BindView(R.id.et)
    ClearEditText et;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private DiagAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private static final int PAGESIZE = 20;  //一页的数据量
    private int mPageIndex; //页码值
    /**
     * Read once from DictUtils in initData and sent with every list request.
     */
    private String mDiagId;
    /**
     * Holds the picks, with one entry per diagnosis id when they are added through addItem; it is
     * handed to both adapters and posted on commit.
     */
    private List<ZD> mSelect = new ArrayList<>();
    /**
     * Rebuilt each time showSelectDialog runs and kept so that the dialog's buttons can dismiss
     * it.
     */
    private BottomDialog mBottomDiagDialog;
    private DiagDialogAdapter mDiagDialogAdapter;

    /**
     * zds must be a Serializable List such as ArrayList, since it is cast before being put in the
     * bundle.
     */
    public static void launch(Context context, List<ZD> zds) {
        Intent intent = new Intent(context, DiagSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zds", (Serializable) zds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tvTitle.setText("选择诊断");
        swip.setColorSchemeResources(R.color.colorPrimary);
        mAdapter = new DiagAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
        mDiagDialogAdapter = new DiagDialogAdapter(this);
        setTextSize(tvTypeId);
        setTextSize(et);
        setTextSize(tvTypeIdLable);
        setTextSize(tvIdLable);
        setTextSize(tvTypeNameLable);
        setTextSize(tvBtnSearch);
        setTextSize(tvSelectCount);
        setTextSize(tvBtnDetail);
        setTextSize(tvBtnCommit);
    }

    @Override
    public void initData() {
        List<ZD> select = (List<ZD>) getIntent().getExtras().getSerializable("zds");
        // Earlier picks seed mSelect, so they are counted and reach the adapter on each refresh.
        if (CollectionUtils.isNotEmpty(select)) {
            mSelect.addAll(select);
        }
        tvTypeId.setText(DictUtils.getDiagType(this));
        mDiagId = DictUtils.getDiagId(this);
        onRefresh();
    }

    @Override
    public void initListener() {
        swip.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        // The counter and detail button are hidden while nothing is chosen and otherwise show
        // the size of mSelect, which keeps choices across pages and searches.
        mAdapter.setSelectCallback((select, zd) -> {
            if (zd.isSelect()) {
                addItem(zd);
            } else {
                removeItem(zd);
            }
            if (mSelect.size() == 0) {
                tvSelectCount.setVisibility(View.GONE);
                tvBtnDetail.setVisibility(View.GONE);
            } else {
                tvSelectCount.setVisibility(View.VISIBLE);
                tvBtnDetail.setVisibility(View.VISIBLE);
                tvSelectCount.setText("已选" + mSelect.size() + "个诊断");
            }
        });
    }

    public void addItem(ZD zd) {
        // Removing first keeps a single entry per diagnosis id, and a diagnosis picked again moves
        // to the end.
        removeItem(zd);
        mSelect.add(zd);
    }

    public void removeItem(ZD zd) {
        if (mSelect.size() > 0) {
            for (int i = 0; i < mSelect.size(); i++) {
                // Matching is by diagnosis id rather than object identity, so a row from a newly
                // loaded page matches a pick restored from the intent.
                if (mSelect.get(i).getDiagId().equals(zd.getDiagId())) {
                    mSelect.remove(i);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swip.setRefreshing(true);
        // The task reads mPageIndex and the search text only when it runs 320 ms later, so text
        // typed in that gap is included.
        MyApplication.getMyAppHandler().postDelayed(() -> mPresenter.getDiagList(mPageIndex, PAGESIZE, mDiagId, StringUtils.getEditText(et), 65281), 320);
    }

    @Override
    public void onLoadMore() {
        // With PAGESIZE 20, page 1 holds rows 1 to 20, and this asks for page 2, rows 21 to 40,
        // with the same filters.
        mPageIndex++;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(() -> {
            // A refresh in the meantime has reset the index, so this page is not appended.
            if (mPageIndex < pageIndex) {
                return;
            }
            mPresenter.getDiagList(mPageIndex, PAGESIZE, mDiagId, StringUtils.getEditText(et), 65282);
        }, 280);
    }

    @Override
    public DiagContract.Presenter initPresenter() {
        return new DiagPresenter(this);
    }

    @Override
    public void refreshComplete() {
        swip.setRefreshing(false);
    }

    @Override
    public void showEmptyPage() {
        // The adapter rows are cleared as well, so stale rows are not left under the empty text.
        tvEmpty.setVisibility(View.VISIBLE);
        mAdapter.clear();
    }

    @Override
    public void getDiagList(List<ZD> zds, int requestCode) {
        switch (requestCode) {
            case 65281: //下拉刷新
                // A refresh passes the current picks to the adapter along with the rows; load-more
                // passes only the rows.
                mAdapter.setData(zds, mSelect);
                break;
            case 65282:  //加载更多
                mAdapter.addAll(zds);
                break;
            default:
                break;
        }
        // Any successful result hides the empty text that showEmptyPage shows.
        tvEmpty.setVisibility(View.GONE);
        lurv.refreshComplete(zds.size());
        // A short page ends paging: 20 rows leave load-more on, while 13 rows mark that there is
        // no more.
        lurv.setNoMore(zds.size() < PAGESIZE);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_btn_commit, R.id.tv_btn_detail, R.id.tv_btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_btn_commit:
                sendEvent();
                break;
            case R.id.tv_btn_detail:
                // The detail dialog opens only when there is at least one pick.
                if (CollectionUtils.isEmpty(mSelect)) {
                    toast("您还没有选择诊断");
                    return;
                }
                showSelectDialog();
                break;
            case R.id.tv_btn_search:
                // A search restarts from page 1 with the current search box text.
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 显示已选诊断列表
     */
    public void showSelectDialog() {
        // A new view and dialog are built on each call; only the dialog adapter is reused, and its
        // callback is replaced here.
        View inflate = View.inflate(this, R.layout.view_dialog_select_diag, null);
        // This local tvSelectCount is the dialog's counter and hides the activity field, which the
        // code reaches through this.
        TextView tvSelectCount = inflate.findViewById(R.id.tv_select_count);
        TextView tvDetail = inflate.findViewById(R.id.tv_btn_detail);
        TextView tvCommit = inflate.findViewById(R.id.tv_btn_commit);
        ImageButton btnCancel = inflate.findViewById(R.id.ibtn_dialog_cancel);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(mDiagDialogAdapter);
        rv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 4));
        mDiagDialogAdapter.setDataList(mSelect);
        // Removing a pick here updates mSelect, the dialog list, both counters and the main list's
        // tick, and hides the page counter and detail button when no picks are left; the dialog
        // itself stays open.
        mDiagDialogAdapter.setCallback((zd, position) -> {
            removeItem(zd);
            mDiagDialogAdapter.setDataList(mSelect);
            tvSelectCount.setText("已选" + mSelect.size() + "个诊断");
            this.tvSelectCount.setText("已选" + mSelect.size() + "个诊断");
            if (mSelect.size() == 0) {
                this.tvSelectCount.setVisibility(View.GONE);
                tvBtnDetail.setVisibility(View.GONE);
            }
            mAdapter.notifyItemUnSelect(zd);
        });
        tvSelectCount.setText("已选" + mSelect.size() + "个诊断");
        mBottomDiagDialog = new BottomDialog(this, inflate);
        mBottomDiagDialog.show();

        btnCancel.setOnClickListener(v -> mBottomDiagDialog.dismiss());
        // The dialog's detail button only closes it and returns to the list.
        tvDetail.setOnClickListener(v -> mBottomDiagDialog.dismiss());
        // Commit in the dialog posts the same event as the page's commit button.
        tvCommit.setOnClickListener(v -> sendEvent());

    }

    private void sendEvent(){
        // Listeners recognise the result by the code 1044515; mSelect is posted as it is, even
        // when empty.
        EventBusUtils.sendEvent(new BaseEvent<List<ZD>>(1044515, mSelect));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diag_select;
    }
}
