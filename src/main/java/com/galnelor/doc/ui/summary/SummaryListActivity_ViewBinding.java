/*
 * Looks up the summary list screen's views from a root view, stores them in the activity's fields,
 * and sends clicks on four of them to the activity's single onClick, which tells them apart by the
 * view passed in. The constructor must run after the activity's layout is set, because every
 * lookup is required. unbind later undoes both the field assignments and the listeners, and it may
 * be called only once.
 */
package com.galnelor.doc.ui.summary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

/**
 * 绑定问诊小结页的控件，返回、新增、选日期和提交的点击交给 onClick
 */
public class SummaryListActivity_ViewBinding implements Unbinder {
  private SummaryListActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners, including the left button,
   * which has no activity field.
   */
  private View ibtnLeftView;

  private View tvRightView;

  private View tvDateView;

  private View btnSubmitView;

  public SummaryListActivity_ViewBinding(SummaryListActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SummaryListActivity_ViewBinding(final SummaryListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description, when the id is absent or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left button is bound only for clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryListActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvPatientInfo = null;
    target.rv = null;
    target.tvEmpty = null;
    target.tvDate = null;
    target.etContent = null;
    target.btnSubmit = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
