/*
 * Shows a list of medicine items passed in through the intent and lets the doctor add any of them
 * to their common medicines. launch stores the list and a tag string, and initData reads them back
 * along with the doctor's flow and fills the adapter that initView built. When the adapter reports
 * a tap with tag 1 on an item not yet marked "Y", onItemClick builds a request from the item's
 * advice, sends it through the presenter and remembers the row. On success, addCommMedSuccess
 * marks that row as faved, redraws the list and posts event 65289. The show* callbacks switch the
 * state layout.
 */
package com.galnelor.doc.ui.medicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.MedicineData2Adapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.entity.response.MedListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.MedicineContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.MedicinePresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

import java.io.Serializable;
import java.util.List;

public class RecipeMedicineListActivity extends
        BaseMvpActivity<MedicineContract.Presenter> implements
        MedicineContract.View, OnItemClickListener {
    public static final String MEDITEM = "MedItem";
    public static final String ADVICETPITEM = "AdviceTpItem";
    public static final String ADVICE = "Advice";

    public @interface Tag {
    }

    /**
     * Tag string from the intent, sent unchanged as the request's business type.
     */
    private String mTag;
    private String mDocFlow;
    /**
     * Row of the latest add request; a second request sent before the first one answers overwrites
     * it, so only the later row gets marked.
     */
    private int mCollectPosition;
    private List<MedItemList> mMedItemList;

    RecyclerView rv;
    StateLinearLayout sll;
    ImageButton ibtnLeft;
    TextView tvTitle;
    ImageButton ibtnRight;
    TextView tvRight;

    private MedicineData2Adapter mDataAdapter;

    /**
     * The cast requires the list object itself to be Serializable, such as an ArrayList; any other
     * List type throws ClassCastException here.
     */
    public static void launch(Context mContext, String tag, List<MedItemList> medItemList) {
        Intent intent = new Intent(mContext, RecipeMedicineListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putSerializable("medItemList", (Serializable) medItemList);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_recipe_medicine_list;

    }

    @Override
    public MedicineContract.Presenter initPresenter() {
        return new MedicinePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("处方模板药品列表");
        mDataAdapter = new MedicineData2Adapter(this);
        rv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 4));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(mDataAdapter);
    }

    @Override
    public void initData() {
        // Uses mDataAdapter created in initView, so initView must run before this method.
        Bundle bundle = getIntent().getExtras();
        mTag = bundle.getString("tag");

        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        // Unchecked cast of the list stored by launch under the same key.
        mMedItemList = (List<MedItemList>) getIntent().getSerializableExtra("medItemList");

        mDataAdapter.setDataList(mMedItemList);
    }

    @Override
    public void initListener() {
        // Item taps from the adapter come back to onItemClick on this activity.
        mDataAdapter.setOnItemCollectionClickListener(this);
    }

    @Override
    public void getMedListSuccess(List<MedListRespEntity.MedItemList> medListRespList, int totalRecord, int dbModifyTimeStamp) {

    }

    @Override
    public void addCommMedSuccess() {
        // Sets the flag locally instead of reloading, so the row shows as faved and onItemClick
        // ignores later taps on it.
        mDataAdapter.getDataList().get(mCollectPosition).setIsFaved("Y");
        mDataAdapter.notifyDataSetChanged();
        // Event 65289 is posted after every successful add.
        EventBusUtils.sendEvent(new BaseEvent(65289));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void refreshComplete() {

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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position, int tag) {
        // position indexes the adapter's current list, the same list addCommMedSuccess updates.
        MedItemList medItem = mDataAdapter.getDataList().get(position);

        AdviceCommom advice = medItem.getMedItemModel();

        // Only tag 1 starts an add; taps with any other tag are ignored.
        if (tag == 1) {
            // TextUtils.equals is null-safe, so an item with no flag counts as not faved and can
            // be added.
            if (TextUtils.equals(medItem.getIsFaved(), "Y"))
                return;
            mCollectPosition = position;
            CommMedReqParam param = new CommMedReqParam();
            param.setDoctorFlow(mDocFlow);
            param.setBizFlow(advice.getAdviceFlow());
            param.setBizType(mTag);
            // Amount, frequency, route, dose and special route are copied from the item's advice
            // into the request.
            param.setTotalAmount(advice.getTotalAmount());
            param.setAdviceFreqId(advice.getAdviceFreqId());
            param.setDosingRouteId(advice.getDosingRouteId());
            param.setDoseAmount(advice.getDoseAmount());
            param.setDoseUnitId(advice.getDoseUnitId());
            param.setSpecialRouteName(advice.getSpecialRouteName());

            mPresenter.addCommMed(param);
        }
    }
}
