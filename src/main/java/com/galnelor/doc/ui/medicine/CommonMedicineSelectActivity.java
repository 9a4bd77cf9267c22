/*
 * Lists the doctor's common medicines for picking one. An item's add action posts a MedSelectEvent
 * under code 65288 and closes the screen, and tapping the search field opens medicine search with
 * argument 2. Paging works as on the management list: one request from initData, onRefresh
 * resetting to page 1 with code 65281, onLoadMore moving to the next page with code 65282, and
 * getCommMedListSuccess replacing or appending by that code. The screen also closes when a 65288
 * event or an ADD change event arrives.
 */
package com.galnelor.doc.ui.medicine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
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
import com.galnelor.doc.entity.event.MedSelectEvent;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.CommonMedicineContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.CommonMedicinePresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

/**
 * =================================================
 * 描    述：-- 常用药品选择 --
 * <p>
 * =================================================
 */
public class CommonMedicineSelectActivity extends BaseMvpActivity<CommonMedicineContract.Presenter> implements CommonMedicineContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, OnItemClickListener {

    /**
     * These five view fields are filled in by CommonMedicineSelectActivity_ViewBinding and set
     * back to null by its unbind.
     */
    EditText etContent;
    TextView tvBtnSearch;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private CommonMedicineDataAdapter mDataAdapter;
    private CommMedListReqParam mReqParam;
    private String mDocFlow;
    private int mPageIndex = 0;

    @Override
    public CommonMedicineContract.Presenter initPresenter() {
        return new CommonMedicinePresenter(this);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);

        // 65288 is the same code onItemClick posts, so any open instance closes when a selection
        // is sent. For 1044498 only the ADD tag closes the screen, and other tags are ignored.
        switch (event.getCode()) {
            case 65288:
                finish();
                break;
            case 1044498:
                MedChangeEvent changeEvent = (MedChangeEvent) event.getData();
                if (changeEvent.getmTag() == MedChangeEvent.ADD) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // The search field is made unfocusable so a tap goes to onClick instead of starting text
        // input, and onClick then opens search. The search button is hidden but still takes up its
        // space.
        tvBtnSearch.setVisibility(View.INVISIBLE);
        etContent.setFocusable(false);
        etContent.setHint("还没收藏药品？去搜索");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new CommonMedicineDataAdapter(this);
        mDataAdapter.setmBtnType(1);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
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
        // Only the item and add listeners are set here; no modify or delete listeners are attached
        // on this screen.
        mDataAdapter.setOnAddItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the delayed request lets a pending load-more runnable see a
        // smaller index and drop itself.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // Sent 320 ms later; the index is read when the runnable runs, and code 65281 makes the
        // list be replaced.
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
        // Example: at page 2 this sets 3. If onRefresh sets 1 before the 280 ms delay ends, the
        // runnable returns without requesting.
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (mPageIndex < pageIndex) {
                    return;
                }
                mReqParam.setPageIndex(mPageIndex);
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
        // unbind sets swipRefresh to null, so a late completion callback must not touch it.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getCommMedListSuccess(CommonMedicineRespEntity data, int requestCode) {
        // The item list must be non-null, because its size is read below; an empty list adds
        // nothing.
        List<MedItemList> dataList = data.getMedItemList();

        switch (requestCode) {
            case 65281:
                mDataAdapter.setDataList(dataList);
                break;
            case 65282:
                mDataAdapter.addAll(dataList);
                break;
        }
        lurv.refreshComplete(dataList.size());
        // Example: with pageCount 2, page 1 keeps load-more on and page 2 turns it off.
        lurv.setNoMore(mPageIndex >= data.getPageCount());
    }

    /**
     * Only the back button and the search field are handled here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.et_content:
                MedicineSearchActivity.launch(this, 2);
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position, int itemType) {
        // The item is read before the type is checked, so position must be valid for every click.
        MedItemList itemmodel = mDataAdapter.getDataList().get(position);
        switch (itemType) {
            // add
            case 3:
                // The whole MedItemList goes out under code 65288 to whatever is listening, then
                // this screen closes; other item types do nothing.
                EventBusUtils.sendEvent(new BaseEvent<>(65288, new MedSelectEvent(itemmodel)));
                finish();
                break;
        }

    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    @Override
    public void showEmptyPage() {
        // This screen has no separate empty layout, so each state only switches sll.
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
    public int getLayoutId() {
        return R.layout.activity_comm_medicine_select;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event-bus registration, which receiveEvent depends on for selection and change
        // events.
        return true;
    }
}
