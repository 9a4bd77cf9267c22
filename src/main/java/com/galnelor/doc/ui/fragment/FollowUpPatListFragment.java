/*
 * Shows a doctor's follow-up patients as a paged list. A swipe, the search button, the error page
 * or a bus event reloads it from page one, and scrolling extends it page by page. Both paths post
 * a delayed request to the presenter with the same filters: the doctor flow, optional start and
 * end dates from a date dialog built on first use, and the search text. Each request carries a
 * code that tells the success callback whether to replace or append rows, and the callback
 * compares the current page with the page count to stop further loading. The date pickers write
 * dashed dates into the dialog's text views, and later requests read them from there.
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
import com.galnelor.doc.adapter.FollowUpPatAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.FollowUpPatListReqParam;
import com.galnelor.doc.entity.response.FollowUpPatListRespEntity;
import com.galnelor.doc.entity.response.FollowUpPatient;
import com.galnelor.doc.entity.response.PatientListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.PatientContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.PatientPresenter;
import com.galnelor.doc.ui.followup.ScheduleRemindListActivity;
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

public class FollowUpPatListFragment extends BaseMvpFragment<PatientContract.Presenter>
    implements PatientContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    StateLinearLayout.onErrorRefreshListener, DatePickerDialog.OnDateSetListener {
  /**
   * These five view fields are assigned and cleared by FollowUpPatListFragment_ViewBinding.
   */
  LuRecyclerView lurv;
  SwipeRefreshLayout swipRefresh;
  StateLinearLayout sll;
  EditText etSearch;
  LinearLayoutCompat llWrapSearch;

  private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
  private FollowUpPatAdapter mDataAdapter;
  /**
   * Holds the one-based page last requested. onRefresh resets it to 1, onLoadMore increments it,
   * and getFollowUpPatListSuccess compares it with the page count.
   */
  private int mPageIndex = 0;
  private DialogPlus mDateDialog;
  /**
   * These are the date text views inside the filter dialog. They stay null until toggleDateDialog
   * first builds the dialog, and while they are null no date bounds are sent.
   */
  private TextView mTvStart;
  private TextView mTvEnd;
  /**
   * The doctor identifier is read once in initData and sent with every list request.
   */
  private String mDocFlow;

  @Override protected int getLayoutId() {
    return R.layout.fragment_pat_list;
  }

  public static FollowUpPatListFragment newInstance() {
    Bundle args = new Bundle();
    FollowUpPatListFragment fragment = new FollowUpPatListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public PatientContract.Presenter initPresenter() {
    return new PatientPresenter(this);
  }

  @Override protected void initView(Bundle savedInstanceState) {
    etSearch.setHint("患者姓名");
    llWrapSearch.setVisibility(View.VISIBLE);
    swipRefresh.setColorSchemeResources(R.color.colorPrimary);
    mDataAdapter = new FollowUpPatAdapter(getContext());
    // Rows live in mDataAdapter, which the callbacks update. lurv shows this wrapper, which adds
    // the loading footer whose colors and three hint texts are set below.
    mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
    lurv.setLayoutManager(new LinearLayoutManager(getContext()));
    lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 8));
    lurv.setHasFixedSize(true);
    lurv.setLoadingMoreProgressStyle(22);
    lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
    lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
    lurv.setAdapter(mLuRecyclerViewAdapter);
  }

  @Override protected void initData() {
    mDocFlow = AccountManager.getInstance().getDocFlow(getContext());
    // The first load starts only after mDocFlow is read, because each request needs it.
    onRefresh();
  }

  @Override protected void initListener() {
    swipRefresh.setOnRefreshListener(this);
    lurv.setOnLoadMoreListener(this);
    sll.setonErrorRefreshListener(this);
    mDataAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View v, int position, int subPosition) {
        // The position indexes mDataAdapter's own list. The item's follow-up registration flow and
        // patient details are passed to the reminder list screen.
        FollowUpPatient item = mDataAdapter.getDataList().get(position);
        ScheduleRemindListActivity.start(getActivity(), item.getFollowRegFlow(),
            item.getPatientLinkName(), item.getPatientLinkAge(), item.getPatientLinkSexName());
      }
    });
  }

  @Override public void getPatientListSuccess(PatientListRespEntity entity, int requestCode) {

  }

  @Override protected boolean isRegisterEventBus() {
    return true;
  }

  @Override protected void receiveEvent(BaseEvent event) {
    switch (event.getCode()) {
      // This bus event reloads the list from page one.
      case 1044502:
        onRefresh();
        break;
      default:
        break;
    }
  }

  @Override public void onRefresh() {
    // The initial 0 is replaced here, before the first request reads the field.
    mPageIndex = 1;
    lurv.setRefreshing(true);
    swipRefresh.setRefreshing(true);

    // The request is built when the runnable runs, so it uses the search text, dates and page
    // index as they are 320 ms later, not as they were at the call.
    MyApplication.getMyAppHandler().postDelayed(new Runnable() {
      @Override public void run() {
        FollowUpPatListReqParam reqParam = new FollowUpPatListReqParam();
        reqParam.setDoctorFlow(mDocFlow);
        reqParam.setPageIndex(mPageIndex);
        reqParam.setPageSize(10);

        // Dates are sent only once the filter dialog exists. Its yyyy-MM-dd text has the dashes
        // removed, so it is sent as yyyyMMdd.
        if (mTvStart != null) {
          reqParam.setStartDatetime(
              StringUtils.getReplace(StringUtils.getTextView(mTvStart), "-", ""));
        }
        if (mTvEnd != null) {
          reqParam.setEndDatetime(
              StringUtils.getReplace(StringUtils.getTextView(mTvEnd), "-", ""));
        }
        reqParam.setPatientLinkName(StringUtils.getEditText(etSearch));
        // Request code 65281 tells getFollowUpPatListSuccess to replace the rows.
        mPresenter.getFollowUpPatList(reqParam, 65281);
      }
    }, 320);
  }

  @Override public void onLoadMore() {
    // pageIndex keeps the number this call asked for, so the runnable can tell whether a refresh
    // has lowered mPageIndex since then.
    mPageIndex++;
    final int pageIndex = mPageIndex;

    MyApplication.getMyAppHandler().postDelayed(new Runnable() {
      @Override public void run() {
        // A refresh in the meantime has reset the index, so this page is not appended.
        if (mPageIndex < pageIndex) {
          return;
        }
        FollowUpPatListReqParam reqParam = new FollowUpPatListReqParam();
        reqParam.setDoctorFlow(mDocFlow);
        reqParam.setPageIndex(mPageIndex);
        reqParam.setPageSize(10);
        if (mTvStart != null) {
          reqParam.setStartDatetime(
              StringUtils.getReplace(StringUtils.getTextView(mTvStart), "-", ""));
        }
        if (mTvEnd != null) {
          reqParam.setEndDatetime(
              StringUtils.getReplace(StringUtils.getTextView(mTvEnd), "-", ""));
        }
        reqParam.setPatientLinkName(StringUtils.getEditText(etSearch));
        // Code 65282 makes the success callback append rows instead of replacing them. The page
        // sent is mPageIndex as read when the runnable runs.
        mPresenter.getFollowUpPatList(reqParam, 65282);
      }
    }, 280);
  }

  @Override public void refreshComplete() {
    // The null check covers a callback that arrives after the bindings have been cleared.
    if (swipRefresh != null) {
      swipRefresh.setRefreshing(false);
    }
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_filter:
        toggleDateDialog();
        break;
      case R.id.iv_search:
        // Search first closes an open date dialog and the keyboard, then reloads from page one
        // with the current text and dates.
        if (mDateDialog != null && mDateDialog.isShowing()) {
          mDateDialog.dismiss();
        }
        hideKeyboard(etSearch);
        onRefresh();
        break;
      default:
        break;
    }
  }

  @Override public void getFollowUpPatListSuccess(FollowUpPatListRespEntity entity,
      int requestCode) {
    // The size of the list ends lurv's loading state. An unknown code changes no rows but still
    // ends that state.
    List<FollowUpPatient> list = entity.getFuPatientList();
    switch (requestCode) {
      case 65281:
        mDataAdapter.setDataList(list);
        break;
      case 65282:
        mDataAdapter.addAll(list);
        break;
      default:
        break;
    }
    lurv.refreshComplete(list.size());
    // Example: with a page count of 3, loading pages 1, 2 and 3 leaves mPageIndex at 3, and 3 >= 3
    // turns off load-more. A refresh sets the index back to 1, so the check turns it on again.
    lurv.setNoMore(mPageIndex >= entity.getPageCount());
  }

  /**
   * sll calls this from its error page, and it reloads from page one.
   */
  @Override public void onErrorRefresh() {
    onRefresh();
  }

  @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
      int dayOfMonth) {
    // monthOfYear is zero-based, like the Calendar.MONTH value that showDatePicker passes in, so 0
    // becomes month 1.
    int month = monthOfYear + 1;
    String monthStr;
    String dayStr;
    // One-digit values get a leading zero, so monthOfYear 2 gives "03" and day 7 gives "07". Month
    // and day therefore always have two digits in the dashed text.
    if (String.valueOf(month).length() == 1) {
      monthStr = "0" + month;
    } else {
      monthStr = String.valueOf(month);
    }
    if (String.valueOf(dayOfMonth).length() == 1) {
      dayStr = "0" + dayOfMonth;
    } else {
      dayStr = String.valueOf(dayOfMonth);
    }
    // The tag is the one passed to show in showDatePicker, and it decides which text view receives
    // the date.
    switch (view.getTag()) {
      case "start_date_dialog":
        mTvStart.setText(year + "-" + monthStr + "-" + dayStr);
        break;
      case "end_date_dialog":
        mTvEnd.setText(year + "-" + monthStr + "-" + dayStr);
        break;
      default:
        break;
    }
  }

  /**
   * 日期选择弹窗
   */
  private void toggleDateDialog() {
    // The dialog is built once and afterwards only shown or dismissed. Its text views, and the
    // dates in them, therefore persist between openings and keep filtering later requests.
    if (mDateDialog != null) {
      if (mDateDialog.isShowing()) {
        mDateDialog.dismiss();
      } else {
        mDateDialog.show();
      }
    } else {
      View v = View.inflate(getContext(), R.layout.view_select_time, null);
      mDateDialog = DialogPlus.newDialog(getActivity())
          .setContentHolder(new ViewHolder(v))
          .setGravity(Gravity.TOP)
          .setOutMostMargin(0, DisplayUtils.dp2px(96), 0, 0)
          .create();

      mTvStart = (TextView) v.findViewById(R.id.tv_start_date);
      mTvStart.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          showDatePicker(1);
        }
      });
      mTvEnd = (TextView) v.findViewById(R.id.tv_end_date);
      mTvEnd.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          showDatePicker(2);
        }
      });

      ImageView imgHide = (ImageView) v.findViewById(R.id.iv_hide);
      imgHide.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mDateDialog.dismiss();
        }
      });

      mDateDialog.show();
    }
  }

  private void showDatePicker(int type) {
    final String DATE_TAG_STRAT = "start_date_dialog";
    final String DATE_TAG_END = "end_date_dialog";
    // Both pickers open on today's date.
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTime(new Date());
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    FragmentActivity activity = getActivity();
    switch (type) {
      case 1:
        DatePickerDialog startDateDdialog =
            DatePickerDialog.newInstance(FollowUpPatListFragment.this, year, month, day);
        // When the field already holds a date, the cancel button is relabelled and cancelling
        // empties the field, which drops that bound from the next request.
        if (StringUtils.isNotEmpty(StringUtils.getTextView(mTvStart))) {
          startDateDdialog.setCancelText("清除");
          startDateDdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
              mTvStart.setText("");
            }
          });
        }
        // No picker is shown while the fragment has no activity.
        if (activity != null) {
          startDateDdialog.show(activity.getFragmentManager(), DATE_TAG_STRAT);
        }
        break;
      case 2:
        DatePickerDialog endDateDdialog =
            DatePickerDialog.newInstance(FollowUpPatListFragment.this, year, month, day);
        if (StringUtils.isNotEmpty(StringUtils.getTextView(mTvEnd))) {
          endDateDdialog.setCancelText("清除");
          endDateDdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
              mTvEnd.setText("");
            }
          });
        }
        if (activity != null) {
          endDateDdialog.show(activity.getFragmentManager(), DATE_TAG_END);
        }
        break;
      default:
        break;
    }
  }

  /**
   * The presenter calls these to switch which state view sll shows.
   */
  @Override public void showEmptyPage() {
    sll.showEmpty();
  }

  @Override public void showLoadingPage() {
    sll.showLoading();
  }

  @Override public void showSucessPage() {
    sll.showSuccess();
  }

  @Override public void showErrorPage() {
    sll.showError();
  }

  @Override public void showNetWorkErrorPage() {
    sll.showNoNetwork();
  }
}
