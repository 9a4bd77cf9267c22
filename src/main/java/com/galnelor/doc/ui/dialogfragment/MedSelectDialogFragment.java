/*
 * Lets the user set how one medicine is taken (single dose amount, dosing route, frequency, total
 * quantity and a free-text special route), then reports the result as an event or saves it through
 * a presenter. initView fills the fields from an AdviceCommom or a MedicineCommon, depending on
 * the tag passed to newInstance. initData then loads the route and frequency dictionaries from
 * local storage, or from the server through VersionPresenter when none are stored, and
 * initSelectInfo builds the two single-choice tag flows. Each flow shows its first two entries
 * until its more-toggle is tapped, and selections are kept as indexes into the full dictionary
 * lists. On confirm, onClick checks the input and, by tag, posts an ADD or REFERSH event or asks
 * CommonMedicinePresenter to add or modify a common medicine; refresh posts REFERSH with the
 * request built there and closes the dialog.
 */
package com.galnelor.doc.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TagDataAdapter;
import com.galnelor.doc.base.BaseDialogFragment;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.entity.response.Dict;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.entity.response.MedicineCommon;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.interfaces.contract.CommonMedicineContract;
import com.galnelor.doc.interfaces.contract.VersionContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.CommonMedicinePresenter;
import com.galnelor.doc.presenter.VersionPresenter;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DictUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.TextSizeUtils;
import com.galnelor.doc.util.ToastUtils;
import com.galnelor.doc.widget.AmountView;
import com.galnelor.doc.widget.LoadingDialog;
import com.galnelor.doc.widget.StateLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MedSelectDialogFragment extends BaseDialogFragment implements CommonMedicineContract.View,
        VersionContract.View, StateLinearLayout.onErrorRefreshListener {

    /**
     * Log tag is the simple class name prefixed with "TAG".
     */
    private static final String TAG = "TAG" + MedSelectDialogFragment.class.getSimpleName();

    /**
     * Tag value for a new medicine: confirm only posts an ADD event and makes no presenter call.
     */
    public static final String ADD = "ADD";

    /**
     * Tag value for editing a template entry: confirm only posts a REFERSH event.
     */
    public static final String MODIFY = "MODIFY_TEMPLATE";

    public @interface Tag {
    }

    /**
     * Tag value whose fields come from an AdviceCommom; confirm sends a modify request.
     */
    public static final String ADVICE = "Advice";

    /**
     * Tag value whose fields come from a MedicineCommon; confirm sends an add request with biz
     * type "MedItem".
     */
    public static final String MEDICINE = "Medicine";

    private AdviceCommom mAdvice;
    private MedicineCommon mMedicine;

    /**
     * Doctor id from AccountManager, copied into every CommMedReqParam.
     */
    private String mDocFlow;
    /**
     * Flow id of the advice or medicine being edited, sent as the biz flow of the request.
     */
    private String mBizFlow;
    private CommonMedicinePresenter mCommonMedicinePresenter;

    private VersionPresenter mVersionPresenter;

    /**
     * Whole dictionary, holding every type; only the dosing route and frequency types are used.
     */
    private List<Dict> mDictList;

    // 符合要求的剂型 即用法用量  频率的 个数
    private List<Dict> mFilterDoseRouteDicts, mFilterFreqDicts;

    /**
     * Both adapters are built over the filter list objects themselves, so the filter methods clear
     * and refill those lists in place rather than assigning new ones.
     */
    private TagDataAdapter mDoseRouteAdapter, mFreqAdapter;
    /**
     * Index of the selected tag, or -1 for none. Since each filtered list is a prefix of its full
     * list, the same index is valid in both.
     */
    private int mDoseRoutePosition = -1, mFreqPosition = -1;

    /**
     * True while a flow is collapsed to two entries; the next tap on its more-toggle expands it.
     */
    private boolean isDoseRouteMore = true, isFreqMore = true;

    private String mTag;

    // 所有的 用法用量与频率/
    private List<Dict> mAllDoseRouteDicts, mAllFreqDicts;
    /**
     * Selected dictionary entries. The frequency one must be non-null to confirm; a null dose
     * route is allowed and is just left off the request.
     */
    private Dict mDoseRouteSelectDict, mFreqSelectDict;
    /**
     * Preselected ids read from the incoming item, matched against dictionary ids in
     * initSelectInfo.
     */
    private String mDosingRouteId, mAdviceFreqId;

    private String mDoseAmount, mMedPackPrice, mTotalAmount, mMedName, mDoseUnitId, mFrom
            , mTotalUnitName, mDoseUnitName;

    private LoadingDialog mLoadingDialog;

    /**
     * Request built on confirm in the non-ADD paths and reused by refresh.
     */
    private CommMedReqParam mCommMedReqParam;
    
    TextView tvMedName, tvFrom, tvTotalUnitName,tvDoseUnitName;
    EditText etDoseAmount, etSpecialRout;
    Button btnDialogConfirm;
    StateLinearLayout mSll;
    AmountView viewAmount;
    TagFlowLayout tflDoseRoute, tflFreq;//放药方式 使用频率

    TextView tvDoseAmountLable,tvDoseRouteLable,tvDoseRouteMore,tvFreqLable,tvFreqMore
            ,tvSpecialRoutLable;

    /**
     * Packs the tag and both items into the fragment arguments. Only the item that matches the tag
     * is read later, so the other may be null.
     */
    public static MedSelectDialogFragment newInstance(String string, AdviceCommom advice
            , MedicineCommon commonMedicine){
        MedSelectDialogFragment medSelectDialogFragment = new MedSelectDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tag",string);
        bundle.putSerializable("advice",advice);
        bundle.putSerializable("medicine", commonMedicine);
        medSelectDialogFragment.setArguments(bundle);
        return medSelectDialogFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the keys that newInstance writes; the tag decides which item type the bundle must
        // hold.
        mTag = savedInstanceState.getString("tag");

        // ADVICE and MODIFY both read an AdviceCommom. Every other tag, ADD included, reads a
        // MedicineCommon, and the ADD confirm path relies on mMedicine being set here.
        if(TextUtils.equals(mTag,ADVICE) || TextUtils.equals(mTag,MODIFY)){
            mAdvice = (AdviceCommom) savedInstanceState.getSerializable("advice");
            mTotalAmount = mAdvice.getTotalAmount();
            mDoseAmount = mAdvice.getDoseAmount();
            mAdviceFreqId = mAdvice.getAdviceFreqId();
            mDosingRouteId = mAdvice.getDosingRouteId();
            // 对应处方中adviceflow
            mBizFlow = mAdvice.getAdviceFlow();
            mMedPackPrice = mAdvice.getMedPackPrice();

            mMedName = mAdvice.getItemName();
            mDoseUnitId = mAdvice.getDoseUnitId();
            // The "from" line joins spec and factory name with three spaces; strSafe keeps a
            // missing part from breaking the concatenation.
            mFrom = StringUtils.strSafe(mAdvice.getItemSpec()) + "   " + StringUtils.strSafe(mAdvice.getFactoryName());
            mDoseUnitName = mAdvice.getDoseUnitName();
            mTotalUnitName = mAdvice.getTotalUnitName();
            
        }else{
            mMedicine = (MedicineCommon) savedInstanceState.getSerializable("medicine");
            mTotalAmount = mMedicine.getTotalAmount();
            mDoseAmount = mMedicine.getDoseAmount();
            mAdviceFreqId = mMedicine.getAdviceFreqId();
            mDosingRouteId = mMedicine.getDosingRouteId();
            // 对应处方中adviceflow
            mBizFlow = mMedicine.getItemFlow();

            mMedPackPrice = mMedicine.getMedPackPrice();
            mMedName = mMedicine.getItemName();
            mDoseUnitId = mMedicine.getDoseUnitId();
            mFrom = StringUtils.strSafe(mMedicine.getItemSpec()) + "   " + StringUtils.strSafe(mMedicine.getFactoryName());
            mDoseUnitName = mMedicine.getDoseUnitName();
            mTotalUnitName = mMedicine.getTotalUnitName();
        }

        tvMedName.setText(StringUtils.strSafe(mMedName));
        tvFrom.setText(StringUtils.strSafe(mFrom));

        tvTotalUnitName.setText(StringUtils.strSafe(mTotalUnitName));
        tvDoseUnitName.setText("(单位：" + StringUtils.strSafe(mDoseUnitName) + ")");

        // The quantity stepper is button-only. Its start value is the item's total parsed as an
        // integer, with "1" passed as the default for an empty total.
        viewAmount.setCanInput(false);
        viewAmount.setmAmount(Integer.parseInt(StringUtils.isEmptyDefaultValue(mTotalAmount,"1")));
        etDoseAmount.setText(StringUtils.strSafe(mDoseAmount));


        // 初始化用法用量与频率的 tagflow
        tflDoseRoute.setMaxSelectCount(1);
        tflFreq.setMaxSelectCount(1);

        // Each text view and label is resized through TextSizeUtils, so a new view in this layout
        // should be added to this list too.
        TextSizeUtils.setTextSize(tvMedName);
        TextSizeUtils.setTextSize(tvFrom);
        TextSizeUtils.setTextSize(tvTotalUnitName);
        TextSizeUtils.setTextSize(etDoseAmount);
        TextSizeUtils.setTextSize(etSpecialRout);
        TextSizeUtils.setTextSize(tvDoseUnitName);
        TextSizeUtils.setTextSize(tvDoseAmountLable);
        TextSizeUtils.setTextSize(tvDoseRouteLable);
        TextSizeUtils.setTextSize(tvDoseRouteMore);
        TextSizeUtils.setTextSize(tvFreqLable);
        TextSizeUtils.setTextSize(tvFreqMore);
        TextSizeUtils.setTextSize(tvSpecialRoutLable);
    }

    @Override
    public void initData() {
        // The dictionary is read before initSelectInfo can run, since the tag flows cannot be
        // built without it.
        mDocFlow = AccountManager.getInstance().getDocFlow(getActivity());
        mCommonMedicinePresenter = new CommonMedicinePresenter(this);
        mVersionPresenter = new VersionPresenter(this);

        mFilterDoseRouteDicts = new ArrayList<>();
        mFilterFreqDicts = new ArrayList<>();
        mAllDoseRouteDicts = new ArrayList<>();
        mAllFreqDicts = new ArrayList<>();
        mDictList = DictUtils.getAllSavedDict(getActivity());
        // With nothing stored locally the dictionary is fetched, and initSelectInfo runs later
        // from getDictInfoSuccess; otherwise the flows are built at once.
        if (CollectionUtils.isEmpty(mDictList)) {
            mVersionPresenter.getDictInfo("");
        }else {
            initSelectInfo();
        }
    }

    @Override
    public void refresh() {
        EventBusUtils.sendEvent(new BaseEvent<>(1044498, new MedChangeEvent
                (MedChangeEvent.REFERSH,mCommMedReqParam)));
        dismiss();
    }

    /**
     * 获取字典后初始化一些view
     *
     */
    @Override
    public void getDictInfoSuccess(DictRespEntity response) {
        // An empty server dictionary shows the empty page and leaves the tag flows unbuilt.
        // Otherwise the list is saved for later dialogs before the flows are set up.
        List<Dict> dictList = response.getDictList();
        if (CollectionUtils.isEmpty(dictList)) {
            showEmptyPage();
        }else {
            DictUtils.saveDict(getActivity(), dictList);
            mDictList = dictList;
            initSelectInfo();
        }
    }

    @Override
    public void getCommMedListSuccess(CommonMedicineRespEntity commonMedicineRespEntity, int total) {

    }

    /**
     * Splits the dictionary by type, fills the collapsed lists, attaches the adapters, restores
     * the incoming selections, then installs the listeners. Calling it twice would append
     * duplicates to the full lists, since they are never cleared here.
     */
    private void initSelectInfo() {
        for (Dict dict : mDictList) {
            if (TextUtils.equals(dict.getDictTypeId(),"AdviceDosingRoute")) {
                mAllDoseRouteDicts.add(dict);
            }

            if (TextUtils.equals(dict.getDictTypeId(),"AdviceFreq")) {
                mAllFreqDicts.add(dict);
            }
        }

        // Filtering must run before the adapters are created so the flows start collapsed to two
        // entries.
        filterTwoDict();


        mDoseRouteAdapter = new TagDataAdapter(getActivity(), mFilterDoseRouteDicts);
        mFreqAdapter = new TagDataAdapter(getActivity(), mFilterFreqDicts);
        tflDoseRoute.setAdapter(mDoseRouteAdapter);
        tflFreq.setAdapter(mFreqAdapter);

        // Finds the incoming route id in the full list. If there is no match, the position stays
        // -1 and no route is preselected.
        for (int i = 0; i < mAllDoseRouteDicts.size(); i++) {
            Dict dict = mAllDoseRouteDicts.get(i);
            if (TextUtils.equals(dict.getDictId(),mDosingRouteId)) {
                mDoseRoutePosition = i;
                mDoseRouteSelectDict = dict;
                break;
            }
        }

        // For frequency, every non-matching entry resets the choice to the first entry until a
        // match breaks the loop. Example: with ids A, B, C and a saved id of C, the loop ends at
        // 2; with an unknown id it ends at 0, so a frequency is always chosen unless the list is
        // empty.
        for (int i = 0; i < mAllFreqDicts.size(); i++) {
            Dict dict = mAllFreqDicts.get(i);
            if (TextUtils.equals(dict.getDictId(),mAdviceFreqId)) {
                mFreqPosition = i;
                mFreqSelectDict = dict;
                break;
            }else {
                mFreqPosition = 0;
                mFreqSelectDict = mAllFreqDicts.get(0);
            }
        }

        Log.d(TAG, "initSelectInfo: mDoseRoutePosition " +mDoseRoutePosition);
        // The saved position may point past the two visible tags. It is then not marked in the
        // flow, though the selected dict is kept.
        if (mDoseRoutePosition != -1 && mDoseRoutePosition < mFilterDoseRouteDicts.size()) {
            mDoseRouteAdapter.setSelectedList(mDoseRoutePosition);
        }

        if (mFreqPosition != -1 && mFreqPosition < mFilterFreqDicts.size()) {
            mFreqAdapter.setSelectedList(mFreqPosition);
        }

        tflDoseRoute.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set means the user tapped the selected route again to clear it, so the
                // route is dropped from the result.
                if (selectPosSet.size() == 0) {
                    mDoseRoutePosition = -1;
                    mDoseRouteSelectDict = null;
                    return;
                }
                for (Integer position : selectPosSet) {
                    mDoseRoutePosition = position;
                    mDoseRouteSelectDict = mAllDoseRouteDicts.get(mDoseRoutePosition);
                }
            }
        });

        // Frequency cannot be cleared: an empty set re-marks the previous position and keeps
        // mFreqSelectDict.
        tflFreq.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 0) {
                    mFreqAdapter.setSelectedList(mFreqPosition);

                    return;
                }
                for (Integer position : selectPosSet) {
                    mFreqPosition = position;
                    mFreqSelectDict = mAllFreqDicts.get(mFreqPosition);
                }
            }
        });
    }

    /**
     * 过滤用法用量
     */
    private void filterDoseRouteDict(int number) {
        if (CollectionUtils.isNotEmpty(mFilterDoseRouteDicts)) {
            mFilterDoseRouteDicts.clear();
        }

        if (number == 0) {
            mFilterDoseRouteDicts.addAll(mAllDoseRouteDicts);
        }else if(CollectionUtils.isNotEmpty(mAllDoseRouteDicts)){
            mFilterDoseRouteDicts.addAll(mAllDoseRouteDicts.subList(0, mAllDoseRouteDicts.size() < 2 ? 1 :number));
        }
    }

    /**
     * 过滤频率
     */
    private void filterFreqDict(int number) {
        if (CollectionUtils.isNotEmpty(mFilterFreqDicts)) {
            mFilterFreqDicts.clear();
        }

        if (number == 0) {
            mFilterFreqDicts.addAll(mAllFreqDicts);
        }else if(CollectionUtils.isNotEmpty(mAllFreqDicts)){
            mFilterFreqDicts.addAll(mAllFreqDicts.subList(0, mAllFreqDicts.size() < 2 ? 1 :number));
        }
    }

    /**
     * Collapsed state of both flows: two entries each.
     */
    private void filterTwoDict() {
        filterDoseRouteDict(2);
        filterFreqDict(2);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_dialog_fragment_med_select;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_confirm:
                // The dose amount is read as text and sent unchanged; only emptiness is checked.
                String doseAmount = StringUtils.getEditText(etDoseAmount);
                // Dose amount and frequency are the fields checked here. Special route text may be
                // empty.
                if (StringUtils.isEmpty(doseAmount)) {
                    toast("药品单次使用数量不能为空");
                    return;
                }
                if (mFreqSelectDict == null) {
                    toast("请选择使用频率");
                    return;
                }

                // 新增常用药
                if (TextUtils.equals(mTag,ADD)) {
                    MedItemList medItemList = new MedItemList();

                    AdviceCommom medicine = new AdviceCommom();

                    medicine.setMedPackPrice(mMedicine.getMedPackPrice());
                    medicine.setItemFlow(mMedicine.getItemFlow());
                    medicine.setItemCode(mMedicine.getItemCode());
                    medicine.setItemName(mMedicine.getItemName());
                    medicine.setFactoryName(mMedicine.getFactoryName());
                    medicine.setItemSpec(mMedicine.getItemSpec());
                    medicine.setTotalUnitId(mMedicine.getTotalUnitId());
                    medicine.setTotalUnitName(mMedicine.getTotalUnitName());
                    medicine.setDurationUnitName(mMedicine.getDurationUnitName());
                    medicine.setDoseTypeName(mMedicine.getDoseTypeName());
                    medicine.setDoseUnitName(mMedicine.getDoseUnitName());

                    // The quantity comes from the stepper, not from the stored mTotalAmount, so
                    // stepper changes are included.
                    String amount = String.valueOf(viewAmount.getmAmount());
                    medicine.setTotalAmount(amount);

                    medicine.setAdviceFreqId(mFreqSelectDict.getDictId());
                    medicine.setAdviceFreqName(mFreqSelectDict.getDictName());

                    if (mDoseRouteSelectDict != null) {
                        medicine.setDosingRouteId(mDoseRouteSelectDict.getDictId());
                        medicine.setDosingRouteName(mDoseRouteSelectDict.getDictName());
                    }

                    medicine.setDoseAmount(doseAmount);
                    medicine.setDoseUnitId(mDoseUnitId);
                    medicine.setDoseUnitName(mDoseUnitName);
                    medicine.setSpecialRouteName(StringUtils.getEditText(etSpecialRout));
                    
                    medicine.setMedTagList(mMedicine.getMedTagList());
                    medItemList.setMedItemModel(medicine);

                    EventBusUtils.sendEvent(new BaseEvent<>(1044498, new MedChangeEvent
                            (MedChangeEvent.ADD,medItemList)));
                    dismiss();
                    return;
                }

                // The non-ADD paths share one request. It is stored in a field so that refresh can
                // post the same object later.
                mCommMedReqParam = new CommMedReqParam();

                mCommMedReqParam.setMedPackPrice(mMedPackPrice);

                mCommMedReqParam.setDoctorFlow(mDocFlow);

                // 处方中adviceflow/
                mCommMedReqParam.setBizFlow(mBizFlow);

                String amount = String.valueOf(viewAmount.getmAmount());
                mCommMedReqParam.setTotalAmount(amount);

                mCommMedReqParam.setAdviceFreqId(mFreqSelectDict.getDictId());
                mCommMedReqParam.setAdviceFreqName(mFreqSelectDict.getDictName());

                if (mDoseRouteSelectDict != null) {
                    mCommMedReqParam.setDosingRouteId(mDoseRouteSelectDict.getDictId());
                    mCommMedReqParam.setDosingRouteName(mDoseRouteSelectDict.getDictName());
                }

                mCommMedReqParam.setDoseAmount(doseAmount);
                mCommMedReqParam.setDoseUnitId(mDoseUnitId);
                mCommMedReqParam.setDoseUnitName(mDoseUnitName);
                mCommMedReqParam.setSpecialRouteName(StringUtils.getEditText(etSpecialRout));


                // 修改模板时只通知列表修改
                if (TextUtils.equals(mTag, MODIFY)) {
                    EventBusUtils.sendEvent(new BaseEvent<>(1044498, new MedChangeEvent
                            (MedChangeEvent.REFERSH,mCommMedReqParam)));
                    dismiss();
                    return;
                }

                // ADVICE updates an existing common medicine; MEDICINE adds one. Any other tag
                // leaves the dialog open with nothing sent.
                if (TextUtils.equals(mTag, ADVICE)) {
                    mCommonMedicinePresenter.modCommMed(mCommMedReqParam);
                }else if (TextUtils.equals(mTag,MEDICINE)) {
                    mCommMedReqParam.setBizType("MedItem");
                    mCommonMedicinePresenter.addCommMed(mCommMedReqParam);
                }
                break;
            case R.id.ibtn_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dose_route_more:
                // Expanding shows the full route list and re-marks the stored position, or clears
                // the marks when nothing is chosen.
                if (isDoseRouteMore) {
                    filterDoseRouteDict(0);
                    isDoseRouteMore = false;
                    tvDoseRouteMore.setText("收起");

                    if (mDoseRoutePosition < 0) {
                        mDoseRouteAdapter.setSelectedList();
                    }else {
                        mDoseRouteAdapter.setSelectedList(mDoseRoutePosition);
                    }
                }else {
                    filterDoseRouteDict(2);
                    isDoseRouteMore = true;
                    tvDoseRouteMore.setText("更多");

                    // Collapsing hides indexes 2 and up, so a choice there is unmarked in the
                    // flow, while mDoseRoutePosition and the selected dict keep it.
                    if (mDoseRoutePosition < 0 || mDoseRoutePosition >= 2) {
                        mDoseRouteAdapter.setSelectedList();
                    }else {
                        mDoseRouteAdapter.setSelectedList(mDoseRoutePosition);
                    }
                }
                break;
            case R.id.tv_freq_more:
                if (isFreqMore) {
                    filterFreqDict(0);
                    isFreqMore = false;
                    tvFreqMore.setText("收起");

                    // Expanding re-marks the stored frequency, which is always reachable once the
                    // full list is shown.
                    mFreqAdapter.setSelectedList(mFreqPosition);
                }else {
                    filterFreqDict(2);
                    isFreqMore = true;
                    tvFreqMore.setText("更多");

                    // When collapsed, a frequency at index 2 or higher stays selected in
                    // mFreqSelectDict but is not marked, because its tag is hidden.
                    if (mFreqPosition < 2) {
                        mFreqAdapter.setSelectedList(mFreqPosition);
                    }else {
                        mFreqAdapter.setSelectedList();
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorRefresh() {
        mVersionPresenter.getDictInfo("");
    }

    @Override
    public void showUpdateDialog(VersionRespEntity entity) {
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void toast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void showProgress(String content) {
        // The loading dialog is created on first use and reused. A blank message keeps whatever
        // text it had before.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (StringUtils.isNotEmpty(content)) {
            mLoadingDialog.setMessage(content);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Only a dialog that is showing is dismissed, so extra calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showSucessPage() {
        mSll.showSuccess();
    }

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

    /**
     * The presenters are created in initData, so each is null-checked before it is detached; a
     * loading dialog that is still showing is closed along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mCommonMedicinePresenter != null) {
            mCommonMedicinePresenter.detach();
        }

        if (mVersionPresenter != null) {
            mVersionPresenter.detach();
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
