/*
 * Connects MedSelectDialogFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it and stores it in the fragment's matching field. It also hooks four
 * clickable views (confirm, dose-route more, frequency more and cancel) to the fragment's single
 * onClick through debouncing listeners. The clickable views are held here as well, so that unbind
 * can detach their listeners after nulling the fragment's fields. unbind may run only once per
 * instance.
 */
package com.galnelor.doc.ui.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.AmountView;
import com.galnelor.doc.widget.StateLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MedSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MedSelectDialogFragment target;

  /**
   * Held only so unbind can remove this view's click listener. The fragment's own field for the
   * same view is nulled separately.
   */
  private View btnDialogConfirmView;

  private View tvDoseRouteMoreView;

  private View tvFreqMoreView;

  private View ibtnDialogCancelView;

  /**
   * source is the root searched for every id. A missing id, or a view of the wrong type, makes the
   * lookup throw with the quoted field description in its message, so the layout must contain
   * every view listed here.
   */
  public MedSelectDialogFragment_ViewBinding(final MedSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvMedName = Utils.findRequiredViewAsType(source, R.id.tv_med_name, "field 'tvMedName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.viewAmount = Utils.findRequiredViewAsType(source, R.id.view_amount, "field 'viewAmount'", AmountView.class);
    target.tvTotalUnitName = Utils.findRequiredViewAsType(source, R.id.tv_total_unit_name, "field 'tvTotalUnitName'", TextView.class);
    target.etDoseAmount = Utils.findRequiredViewAsType(source, R.id.et_dose_amount, "field 'etDoseAmount'", EditText.class);
    target.etSpecialRout = Utils.findRequiredViewAsType(source, R.id.et_special_rout, "field 'etSpecialRout'", EditText.class);
    target.tvDoseUnitName = Utils.findRequiredViewAsType(source, R.id.tv_dose_unit_name, "field 'tvDoseUnitName'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view object is cast,
    // stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_dialog_confirm, "field 'btnDialogConfirm' and method 'onClick'");
    target.btnDialogConfirm = Utils.castView(view, R.id.btn_dialog_confirm, "field 'btnDialogConfirm'", Button.class);
    btnDialogConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after another one, so a
    // double tap on confirm reaches onClick once. All four handlers call the same target.onClick,
    // which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDoseAmountLable = Utils.findRequiredViewAsType(source, R.id.tv_dose_amount_lable, "field 'tvDoseAmountLable'", TextView.class);
    target.tvDoseRouteLable = Utils.findRequiredViewAsType(source, R.id.tv_dose_route_lable, "field 'tvDoseRouteLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dose_route_more, "field 'tvDoseRouteMore' and method 'onClick'");
    target.tvDoseRouteMore = Utils.castView(view, R.id.tv_dose_route_more, "field 'tvDoseRouteMore'", TextView.class);
    tvDoseRouteMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreqLable = Utils.findRequiredViewAsType(source, R.id.tv_freq_lable, "field 'tvFreqLable'", TextView.class);
    target.tflDoseRoute = Utils.findRequiredViewAsType(source, R.id.tfl_dose_route, "field 'tflDoseRoute'", TagFlowLayout.class);
    target.tflFreq = Utils.findRequiredViewAsType(source, R.id.tfl_freq, "field 'tflFreq'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_freq_more, "field 'tvFreqMore' and method 'onClick'");
    target.tvFreqMore = Utils.castView(view, R.id.tv_freq_more, "field 'tvFreqMore'", TextView.class);
    tvFreqMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpecialRoutLable = Utils.findRequiredViewAsType(source, R.id.tv_special_rout_lable, "field 'tvSpecialRoutLable'", TextView.class);
    target.mSll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'mSll'", StateLinearLayout.class);
    // The cancel button has no field on the fragment, only a click handler. This class's own
    // reference is therefore the only one unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_dialog_cancel, "method 'onClick'");
    ibtnDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedSelectDialogFragment target = this.target;
    // this.target is copied to a local and cleared first, so a repeated call fails fast instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedName = null;
    target.tvFrom = null;
    target.viewAmount = null;
    target.tvTotalUnitName = null;
    target.etDoseAmount = null;
    target.etSpecialRout = null;
    target.tvDoseUnitName = null;
    target.btnDialogConfirm = null;
    target.tvDoseAmountLable = null;
    target.tvDoseRouteLable = null;
    target.tvDoseRouteMore = null;
    target.tvFreqLable = null;
    target.tflDoseRoute = null;
    target.tflFreq = null;
    target.tvFreqMore = null;
    target.tvSpecialRoutLable = null;
    target.mSll = null;

    // Removing the listeners stops these views from calling back into a fragment whose view fields
    // are now null.
    btnDialogConfirmView.setOnClickListener(null);
    btnDialogConfirmView = null;
    tvDoseRouteMoreView.setOnClickListener(null);
    tvDoseRouteMoreView = null;
    tvFreqMoreView.setOnClickListener(null);
    tvFreqMoreView = null;
    ibtnDialogCancelView.setOnClickListener(null);
    ibtnDialogCancelView = null;
  }
}
