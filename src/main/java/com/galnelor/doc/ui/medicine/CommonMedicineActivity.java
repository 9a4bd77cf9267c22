/*
 * Shows the signed-in doctor's list of common medicines, ten per page, and lets the user open
 * medicine search to add one, edit one in a dialog, or delete one after a confirmation. initData
 * builds one request object and starts the first load. onRefresh and onLoadMore change mPageIndex
 * and reuse that request, tagging each presenter call with 65281 for a full reload or 65282 for an
 * extra page. getCommMedListSuccess uses that tag to replace or extend the adapter's list and
 * updates the load-more footer. Event-bus change events either reload the list or close the
 * screen.
 */
package com.galnelor.doc.ui.medicine;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.CommonMedicineDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.CommonMedicineContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.CommonMedicinePresenter;
import com.galnelor.doc.ui.dialogfragment.MedSelectDialogFragment;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * =================================================
 * 描    述：-- 常用药品 --
 * <p>
 * =================================================
 */
public class CommonMedicineActivity extends BaseMvpActivity<CommonMedicineContract.Presenter> implements CommonMedicineContract.View, SwipeRefreshLayout
        .OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {

    /**
     * These six view fields are filled in by CommonMedicineActivity_ViewBinding and set back to
     * null by its unbind, so they can be used only between binding and unbinding.
     */
    LinearLayout llEmpty;
    TextView tvTitle;
    ImageButton ibtnRight;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private CommonMedicineDataAdapter mDataAdapter;
    /**
     * Built once in initData and shared by every refresh and load-more; only its page index
     * changes between requests.
     */
    private CommMedListReqParam mReqParam;
    private String mDocFlow;
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore increments it before its request
     * runs, and getCommMedListSuccess compares it with the reported page count.
     */
    private int mPageIndex = 0;
    private int mCollectPosition;

    @Override
    public CommonMedicineContract.Presenter initPresenter() {
        return new CommonMedicinePresenter(this);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);

        // Only code 1044498 is handled, and its payload is cast to MedChangeEvent. A REFERSH tag
        // reloads from page one, and every other tag closes the screen.
        if (event.getCode() == 1044498) {
            MedChangeEvent changeEvent = (MedChangeEvent) event.getData();
            if (changeEvent.getmTag() == MedChangeEvent.REFERSH) {
                refresh();
            } else {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_comm_med));
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.mipmap.ic_plus);

        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        // initListener attaches the click listeners to mDataAdapter, so it depends on initView
        // having created this instance first.
        mDataAdapter = new CommonMedicineDataAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // The three footer texts are the loading, no-more and no-network hints.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        // The doctor id goes into the list request and is also kept in mDocFlow, which the delete
        // request reuses.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);

        mReqParam = new CommMedListReqParam();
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
        mDataAdapter.setOnModifyItemClickListener(this);
        mDataAdapter.setOnDeleteItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the delayed request runs is what lets a pending load-more
        // runnable see a smaller index and drop itself.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // The request is sent 320 ms later on the application handler. The page index is read when
        // the runnable runs, not when it is posted, and code 65281 makes getCommMedListSuccess
        // replace the list.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mReqParam.setPageIndex(mPageIndex);
                mPresenter.getCommMedList(mReqParam, 65281);
            }
        }, 320);
    }


    @Override
    public void onLoadMore() {
        mPageIndex++;
        // Example: at page 2 this call sets 3. If a refresh sets the index back to 1 before the
        // 280 ms delay ends, the runnable sees 1 < 3 and returns.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mReqParam.setPageIndex(mPageIndex);
                // Code 65282 makes getCommMedListSuccess append the returned items instead of
                // replacing them.
                mPresenter.getCommMedList(mReqParam, 65282);
            }
        }, 280);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void refreshComplete() {
        // The binding's unbind sets swipRefresh to null, so a completion callback that arrives
        // after unbinding must not touch it.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getCommMedListSuccess(CommonMedicineRespEntity data, int requestCode) {
        // The response must carry a non-null item list, because dataList.size() is called on it
        // below. An empty list simply adds nothing.
        List<MedItemList> dataList = data.getMedItemList();

        // Any other request code leaves the adapter unchanged but still completes the footer
        // below.
        switch (requestCode) {
            case 65281:
                mDataAdapter.setDataList(dataList);
                break;
            case 65282:
                mDataAdapter.addAll(dataList);
                break;
        }

        lurv.refreshComplete(dataList.size());
        // Example: with pageCount 3, pages 1 and 2 keep load-more on and page 3 turns it off. A
        // page count of 0 counts as no more from the first page.
        lurv.setNoMore(mPageIndex >= data.getPageCount());
    }

    /**
     * Reached through the binding's debounced click listeners. The right button and the
     * empty-state add layout both open medicine search with argument 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
            case R.id.ll_add:
                MedicineSearchActivity.launch(this, 1);
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position, int itemType) {

        // position indexes the adapter's data list directly and must be in range. The item is read
        // before the type is checked, so it is fetched even for types that are not handled.
        final AdviceCommom adviceCommom = mDataAdapter.getDataList().get(position).getMedItemModel();
        switch (itemType) {
            // modify
            case 1:
                mCollectPosition = position;
                // The dialog gets the tapped item's AdviceCommom with the "Advice" argument, and
                // the tapped position is kept in mCollectPosition.
                MedSelectDialogFragment.newInstance("Advice", adviceCommom, null).show
                        (getSupportFragmentManager(), MedSelectDialogFragment.class.getSimpleName());
                break;
            // delete
            case 2:
                // The confirmation cannot be dismissed by tapping outside it. Only the positive
                // button sends the delete request, built from the doctor id and the item's advice
                // flow, and the list is not changed locally here.
                new AlertDialog.Builder(this).setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage(ResUtils.getText(R.string.str_common_med))
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteCommMed(new CommMedReqParam(mDocFlow, adviceCommom
                                        .getAdviceFlow()));
                            }
                        }).show();
                break;
        }

    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error state restarts from page one.
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        // Only the empty state shows llEmpty; every other state hides it again.
        llEmpty.setVisibility(View.VISIBLE);
        sll.showEmpty();
    }

    @Override
    public void showLoadingPage() {
        llEmpty.setVisibility(View.GONE);
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_medicine;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event-bus registration, which receiveEvent depends on to get change events.
        return true;
    }
}
