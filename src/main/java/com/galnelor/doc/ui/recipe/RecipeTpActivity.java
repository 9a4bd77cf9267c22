/*
 * Lists the current doctor's prescription templates in a paged, pull-to-refresh list and lets the
 * user create, edit, copy or pick one. initData builds a request with page size 10 and calls
 * onRefresh. onRefresh and onLoadMore post delayed presenter calls with action code 65281 or
 * 65282, and getRecipeTpListSuccess replaces or appends the data to match. The launch tag picks
 * the mode: TP_USE_MODIFY and TP_USE_COPY hide the add button, while TP keeps it and uses the
 * inline empty view. Item taps open RecipeTpDetailActivity, send a selection event and finish, or
 * show the medicine list.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.RecipeTpDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.RecipeTpSelectEvent;
import com.galnelor.doc.entity.request.RecipeTpListReqParam;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.RecipeTpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.RecipeTpPresenter;
import com.galnelor.doc.ui.medicine.RecipeMedicineListActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.StateLinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RecipeTpActivity extends BaseMvpActivity<RecipeTpContract.Presenter> implements RecipeTpContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {
    public static final int TP_USE_MODIFY = 1;
    public static final int TP_USE_COPY = 2;
    public static final int TP = 3;
    ImageButton ibtnLeft;
    ImageButton ibtnRight;
    TextView tvTitle;
    SwipeRefreshLayout swipRefresh;
    LuRecyclerView lurv;
    StateLinearLayout sll;
    LinearLayout llEmpty;
    private RecipeTpListReqParam mReqParam;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Page currently requested: reset to 1 by each refresh and raised by one on each load-more.
     */
    private int mPageIndex;
    private RecipeTpDataAdapter mDataAdapter;
    private String mDocFlow;
    private BottomDialog mBottomAddDialog;
    /**
     * Template of the last tapped item; showAddDialog(2) copies it into a new template.
     */
    private RecipeTp mRecipeTp;
    private int mTag = TP;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        switch (event.getCode()) {
            // 模板修改后刷新列表
            case 65289:
                // Reloads from page 1, which replaces the whole list rather than patching the
                // changed item.
                onRefresh();
                break;
            default:
                break;
        }
    }

    public static void launch(Context context, @Tag int tag, String templateFlow) {
        Intent intent = new Intent(context, RecipeTpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("templateFlow", templateFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public RecipeTpContract.Presenter initPresenter() {
        return new RecipeTpPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipe_tp;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when no tag extra exists, which matches none of the three constants and
        // so takes the final else branch below.
        mTag = bundle.getInt("tag");
        String templateFlow = bundle.getString("templateFlow");
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.mipmap.ic_plus);
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);

        mDataAdapter = new RecipeTpDataAdapter(this);
        mDataAdapter.setmCurrentRecipeFlow(templateFlow);
        // Wraps mDataAdapter; after changing the inner data, getRecipeTpListSuccess notifies this
        // wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        // Both selection modes hide the add button and give the adapter a mode string ("modify" or
        // "copy"); any other tag keeps the add button and the default template title.
        if (mTag == TP_USE_MODIFY) {
            tvTitle.setText("选择处方模板");
            ibtnRight.setVisibility(View.GONE);
            mDataAdapter.setmTag("modify");
        } else if (mTag == TP_USE_COPY) {
            tvTitle.setText("选择处方模板");
            ibtnRight.setVisibility(View.GONE);
            mDataAdapter.setmTag("copy");
        } else
            tvTitle.setText(ResUtils.getText(R.string.str_template));
        //设置管理器
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);

    }

    @Override
    public void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        // The posted refresh task reads mReqParam, so it must be built before onRefresh is called.
        mReqParam = new RecipeTpListReqParam();
        mReqParam.setDoctorFlow(mDocFlow);
        mReqParam.setPageSize(10);
        onRefresh();

    }

    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnMyItemClickListener(this);
        mDataAdapter.setOnCopyItemClickListener(this);
        mDataAdapter.setOnModifyItemClickListener(this);
        mDataAdapter.setOnUseItemClickListener(this);
        mDataAdapter.setOnMedAllItemClickListener(this);

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 also cancels any pending load-more. For example, load-more captures page
        // 3, a refresh sets 1 before its 280 ms delay ends, and that task returns early.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // Sent after 320 ms on the app handler; the task reads mPageIndex when it runs, not when
        // it is posted.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mReqParam.setPageIndex(mPageIndex);
                mPresenter.getRecipeTpList(mReqParam, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the delay so the captured pageIndex can be compared later; from page
        // 2 this asks for page 3.
        mPageIndex = mPageIndex + 1;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mReqParam.setPageIndex(mPageIndex);
                mPresenter.getRecipeTpList(mReqParam, 65282);
            }
        }, 280);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void refreshComplete() {
        // Only the swipe spinner is stopped here; lurv's loading state is ended in
        // getRecipeTpListSuccess.
        if (swipRefresh != null)
            swipRefresh.setRefreshing(false);
    }

    @Override
    public void getRecipeTpListSuccess(RecipeTpListRespEntity result, int actionCode) {
        List<RecipeTp> dataList = result.getTemplateList();
        // Unknown action codes leave the data as it is but still end the loading state below.
        switch (actionCode) {
            // 刷新
            case 65281:
                mDataAdapter.setDataList(dataList);
                break;
            // 加载更多
            case 65282:
                mDataAdapter.addAll(dataList);
                break;
            default:
                break;
        }
        // setNoMore compares the page just loaded with the server's page count: page 3 of 3 stops
        // further loading, while page 2 of 3 leaves it enabled.
        lurv.refreshComplete(dataList.size());
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        lurv.setNoMore(mPageIndex >= result.getPageCount());
    }

    @Override
    public void addRecipeTpSuccess() {

    }

    @Override
    public void deleteRecipeTpSuccess() {

    }

    @Override
    public void modRecipeTpSuccess(RecipeTpDetailRespEntity result) {

    }

    @Override
    public void getRecipeTpDetailSuccess(RecipeTpDetailRespEntity result) {

    }

    @Override
    public void getRecipeDetailSuccess(RecipeDetailRespEntity result) {

    }

    @Override
    public void submitRecipeSuccess() {

    }

    @Override
    public void modRecipeSuccess() {

    }

    /**
     * ibtn_right and ll_empty both open the naming dialog in create mode (type 1).
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
            case R.id.ll_empty:
                showAddDialog(1);
                break;
        }

    }

    @Override
    public void onItemClick(View view, int position, int tag) {
        // The tapped item is stored before the switch so that showAddDialog and the launched
        // screens can use it; position must index the adapter's current list.
        mRecipeTp = mDataAdapter.getDataList().get(position);
        switch (tag) {
            //点击修改按钮
            case 2:
                // Detail mode 2 opens the stored template for editing, with no new name.
                RecipeTpDetailActivity.launch(this, 2, null, null, null, mRecipeTp, null, false, 0);
                break;
            //点击使用按钮
            case 3:
                showAddDialog(2);
                break;
            //发送选中事件后退出
            case 4:
                EventBusUtils.sendEvent(new BaseEvent<>(65296, new RecipeTpSelectEvent(mRecipeTp)));
                finish();
                break;
            //点击药品详情按钮
            case 5:
                // Passes the literal "AdviceTpItem" together with the template's medicine items.
                RecipeMedicineListActivity.launch(this, "AdviceTpItem", mRecipeTp.getMedItemList());
                break;
            default:
                break;
        }

    }

    /**
     * Builds a new bottom dialog on each call and keeps it in mBottomAddDialog so both button
     * listeners can dismiss it. type 1 creates a template from the entered name (detail mode 1),
     * and type 2 copies mRecipeTp under that name (detail mode 3); for any other type, confirming
     * only dismisses the dialog.
     */
    public void showAddDialog(int type) {
        View inflate = View.inflate(this, R.layout.view_dialog_common_bottom_input, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        EditTextCountView etMsg = (EditTextCountView) inflate.findViewById(R.id.etcv_msg);
        TextView btnPositive = (TextView) inflate.findViewById(R.id.btn_dialog_confirm);
        ImageButton iBtnNegative = (ImageButton) inflate.findViewById(R.id.ibtn_dialog_cancel);
        tvTitle.setText("给处方模板取个名字");
        etMsg.setLength(15);

        mBottomAddDialog = new BottomDialog(this, inflate);
        mBottomAddDialog.show();
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加模板 跳转对应的界面
                String recipeName = etMsg.getText();
                // An empty name shows a toast and leaves the dialog open for another try.
                if (StringUtils.isEmpty(recipeName)) {
                    toast(ResUtils.getText(R.string.str_input_notnull));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("recipeName", recipeName);

                if (type == 1)
                    RecipeTpDetailActivity.launch(RecipeTpActivity.this, 1, recipeName, null, null, null, null, false, 0);
                if (type == 2)
                    RecipeTpDetailActivity.launch(RecipeTpActivity.this, 3, recipeName, null, null, mRecipeTp, null, false, 0);
                // Reached only after a non-empty name was accepted and the detail screen was
                // launched.
                mBottomAddDialog.dismiss();
            }
        });

        iBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAddDialog.dismiss();
            }
        });
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        // Only TP mode shows the inline empty view, which is also clickable to add a template; the
        // selection modes use the state layout's empty page instead.
        if (mTag == TP)
            llEmpty.setVisibility(View.VISIBLE);
        else
            sll.showEmpty();
    }

    @Override
    public void showLoadingPage() {
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
        // Each non-empty state hides llEmpty so it does not stay visible alongside the state
        // layout's page.
        llEmpty.setVisibility(View.GONE);
        sll.showSuccess();
    }

    @Override
    public void showErrorPage() {
        llEmpty.setVisibility(View.GONE);
        sll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        llEmpty.setVisibility(View.GONE);
        sll.showNoNetwork();
    }

    /**
     * Limits the launch tag argument to the three constants at compile time; with SOURCE retention
     * the annotation is not kept at runtime.
     */
    @IntDef({TP_USE_MODIFY, TP_USE_COPY, TP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
    }
}
