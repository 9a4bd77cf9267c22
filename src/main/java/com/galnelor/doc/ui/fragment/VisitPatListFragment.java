/*
 * Shows a doctor's patients as a paged list that can be searched by text and filtered by a date
 * range, with data loaded through PatientContract.Presenter. initData reads the doctor identifier
 * and calls onRefresh. Pull-to-refresh, the search icon, the error-page retry and two event codes
 * also call onRefresh, which resets to page 1. Scrolling to the end calls onLoadMore, which asks
 * for the next page. Both build the same request from the doctor identifier, the search text and
 * any chosen dates, and tag it with a request code. getPatientListSuccess uses that code to
 * replace or append the list, and it uses the shared mPageIndex to decide when no pages are left.
 */
package com.galnelor.doc.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.PatientDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.PatientListReqParam;
import com.galnelor.doc.entity.response.FollowUpPatListRespEntity;
import com.galnelor.doc.entity.response.Patient;
import com.galnelor.doc.entity.response.PatientListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.PatientContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.PatientPresenter;
import com.galnelor.doc.ui.inquiry.InquiryRecordActivity;
import com.galnelor.doc.ui.patient.PatientRecipeListActivity;
import com.galnelor.doc.util.DisplayUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each listener interface it implements leads back into onRefresh or onLoadMore, so the list is
 * only ever loaded in those two places.
 */
public class VisitPatListFragment extends BaseMvpFragment<PatientContract.Presenter>
        implements PatientContract.View, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, StateLinearLayout.onErrorRefreshListener, DatePickerDialog.OnDateSetListener {

    /**
     * These five views are assigned and later nulled by VisitPatListFragment_ViewBinding, not in
     * this class.
     */
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    StateLinearLayout sll;
    EditText etSearch;
    LinearLayoutCompat llWrapSearch;
    /**
     * The doctor identifier is read once in initData and sent with every list request.
     */
    private String mDocFlow;
    /**
     * The page last requested. It starts at 0, but onRefresh sets it to 1 before any request goes
     * out, and it is compared with the server's page count to stop loading more.
     */
    private int mPageIndex = 0;
    private PatientDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * The dialog is built on the first filter tap. Until then mTvStart and mTvEnd stay null, so
     * requests carry no date bounds.
     */
    private DialogPlus mDateDialog;
    private TextView mTvStart;
    private TextView mTvEnd;

    /**
     * The bundle is empty; the fragment needs no arguments.
     */
    public static VisitPatListFragment newInstance() {
        Bundle args = new Bundle();
        VisitPatListFragment fragment = new VisitPatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pat_list;
    }

    @Override
    public PatientContract.Presenter initPresenter() {
        return new PatientPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch.setHint("患者姓名、处方诊断");
        llWrapSearch.setVisibility(View.VISIBLE);
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        // initListener registers click callbacks on this adapter, so it must exist before
        // listeners are attached.
        mDataAdapter = new PatientDataAdapter(getContext());
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(getContext()));
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(getContext());
        // The first load happens here, after mDocFlow is set, because the delayed request reads
        // it.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        sll.setonErrorRefreshListener(this);
        mDataAdapter.setOnInquiryClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // position indexes the adapter's own data list, so the clicked row and the patient
                // it opens always come from the same list.
                Patient patient = mDataAdapter.getDataList().get(position);
                InquiryRecordActivity.launch(getActivity(), patient.getPatientLinkFlow(), patient.getName());
            }
        });
        mDataAdapter.setOnRecipeClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                Patient patient = mDataAdapter.getDataList().get(position);
                PatientRecipeListActivity.launch(getActivity(), patient.getPatientLinkFlow());
            }
        });
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Only these two codes trigger a reload; other events go no further than the base class.
        switch (event.getCode()) {
            // Events that require reloading the patient list
            case 65284:
            case 65285:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 also makes any pending load-more runnable drop its result, through
        // its index check.
        mPageIndex = 1;
        lurv.setRefreshing(true);
        swipRefresh.setRefreshing(true);
        // Both spinners show at once, but the request is sent only after 320 ms. The runnable
        // reads the search text and dates when it runs, not when it is posted.
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PatientListReqParam param = new PatientListReqParam();
                param.setDoctorFlow(mDocFlow);
                param.setPageIndex(mPageIndex);
                param.setPageSize(10);
                if (mTvStart != null) {
                    // Dashes are stripped, so text picked as year-month-day is sent as eight
                    // digits only.
                    param.setStartDate(StringUtils.getReplace(StringUtils.getTextView(mTvStart), "-", ""));
                }
                if (mTvEnd != null) {
                    param.setEndDate(StringUtils.getReplace(StringUtils.getTextView(mTvEnd), "-", ""));
                }
                param.setSearchContent(StringUtils.getEditText(etSearch));
                // 65281: refresh request
                mPresenter.getPatientList(param, 65281);
            }
        }, 320);
    }

    @Override
    public void onLoadMore() {
        // The page number moves on before the request is sent. A refresh in between resets it, and
        // the guard below detects that.
        mPageIndex += 1;
        final int pageIndex = mPageIndex;
        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh in the meantime has reset the index, so this page is not appended.
                if (pageIndex != mPageIndex) {
                    return;
                }
                PatientListReqParam param = new PatientListReqParam();
                param.setDoctorFlow(mDocFlow);
                param.setPageIndex(mPageIndex);
                param.setPageSize(10);
                if (mTvStart != null) {
                    param.setStartDate(StringUtils.getReplace(StringUtils.getTextView(mTvStart), "-", ""));
                }
                if (mTvEnd != null) {
                    param.setEndDate(StringUtils.getReplace(StringUtils.getTextView(mTvEnd), "-", ""));
                }
                param.setSearchContent(StringUtils.getEditText(etSearch));
                // 65282: load-more request
                mPresenter.getPatientList(param, 65282);
            }
        }, 280);
    }

    @Override
    public void refreshComplete() {
        // The null check covers calls that arrive after unbind has cleared the view fields.
        if (swipRefresh != null) swipRefresh.setRefreshing(false);
    }

    @Override
    public void getPatientListSuccess(PatientListRespEntity respEntity, int requestCode) {
        List<Patient> patientList = respEntity.getPatientLinkList();
        switch (requestCode) {
            case 65281:
                // A refresh response replaces the whole list, while a load-more response is
                // appended below the existing rows.
                mDataAdapter.setDataList(patientList);
                break;
            case 65282:
                mDataAdapter.addAll(patientList);
                break;
        }
        // The number of rows received lets the footer finish its loading state.
        lurv.refreshComplete(patientList.size());
        // For example, with a page count of 3, page 1 and then page 2 leave more to load, and page
        // 3 sets no-more.
        lurv.setNoMore(mPageIndex >= respEntity.getPageCount());
    }

    @Override
    public void getFollowUpPatListSuccess(FollowUpPatListRespEntity respEntity, int requestCode) {

    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int y, int m, int d) {
        // The picker's month is zero-based, so one is added. For example, index 2 becomes month 3,
        // which is padded to "03", and day 7 becomes "07".
        m += 1;
        int min = m;
        int max = d;
        String monthStr = String.valueOf(min).length() == 1 ? "0" + min : String.valueOf(min);
        String dayStr = String.valueOf(max).length() == 1 ? "0" + max : String.valueOf(max);
        // The tag passed in showDatePicker decides which field gets the date. Setting a date only
        // changes the text, and it takes effect on the next refresh.
        switch (dialog.getTag()) {
            case "start_date_dialog":
                mTvStart.setText(y + "-" + monthStr + "-" + dayStr);
                break;
            case "end_date_dialog":
                mTvEnd.setText(y + "-" + monthStr + "-" + dayStr);
                break;
        }
    }

    /**
     * This method is not an interface override. VisitPatListFragment_ViewBinding calls it for taps
     * on the filter and search views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                toggleDateDialog();
                break;
            case R.id.iv_search:
                // Searching closes an open date dialog before reloading, so the chosen dates and
                // the search text are sent together.
                if (mDateDialog != null && mDateDialog.isShowing()) {
                    mDateDialog.dismiss();
                }
                hideKeyboard(etSearch);
                onRefresh();
                break;
        }
    }

    /**
     * The first call builds the dialog and shows it. Later calls reuse it and switch it between
     * shown and hidden, so picked dates survive while it is closed.
     */
    private void toggleDateDialog() {
        if (mDateDialog != null) {
            if (mDateDialog.isShowing()) {
                mDateDialog.dismiss();
            } else {
                mDateDialog.show();
            }
        } else {
            View contentView = View.inflate(getContext(), R.layout.view_select_time, null);
            // The dialog drops from the top with a 96 dp top margin.
            mDateDialog = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(contentView))
                    .setGravity(Gravity.TOP)
                    .setOutMostMargin(0, DisplayUtils.dp2px(96), 0, 0)
                    .create();
            mTvStart = (TextView) contentView.findViewById(R.id.tv_start_date);
            mTvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(1);
                }
            });
            mTvEnd = (TextView) contentView.findViewById(R.id.tv_end_date);
            mTvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(2);
                }
            });
            ImageView ivHide = (ImageView) contentView.findViewById(R.id.iv_hide);
            ivHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });
            mDateDialog.show();
        }
    }

    /**
     * Type 1 edits the start date and type 2 the end date. Either picker opens on the current
     * date.
     */
    private void showDatePicker(int type) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        FragmentActivity activity = getActivity();
        switch (type) {
            case 1:
                DatePickerDialog dateDialog = DatePickerDialog.newInstance(this, year, month, day);
                // When the field already holds a date, the cancel button is relabelled, and
                // cancelling empties that field and so removes that bound from later requests.
                if (StringUtils.isNotEmpty(StringUtils.getTextView(mTvStart))) {
                    dateDialog.setCancelText("清除");
                    dateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mTvStart.setText("");
                        }
                    });
                }
                // Without an attached activity there is no FragmentManager, so the picker is not
                // shown.
                if (activity != null) {
                    dateDialog.show(activity.getFragmentManager(), "start_date_dialog");
                }
                break;
            case 2:
                DatePickerDialog dateDialog2 = DatePickerDialog.newInstance(this, year, month, day);
                if (StringUtils.isNotEmpty(StringUtils.getTextView(mTvEnd))) {
                    dateDialog2.setCancelText("清除");
                    dateDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mTvEnd.setText("");
                        }
                    });
                }
                if (activity != null) {
                    dateDialog2.show(activity.getFragmentManager(), "end_date_dialog");
                    break;
                }
                break;
        }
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
