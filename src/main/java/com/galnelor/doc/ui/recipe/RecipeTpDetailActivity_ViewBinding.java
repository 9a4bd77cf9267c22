/*
 * Connects the recipe detail screen's views to fields on the activity. It finds text labels, edit
 * fields, layout containers, dividers and a list by id under one root view. Nine views get a
 * debounced click listener that forwards to the activity's onClick, and three of them (the left
 * button and the two import buttons) are bound for clicks only, with no field on the activity.
 * unbind clears every field and listener that the constructor set, and it must be called at most
 * once.
 */
package com.galnelor.doc.ui.recipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class RecipeTpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect that
   * it was called twice.
   */
  private RecipeTpDetailActivity target;

  /**
   * One reference for each clicked view. Three of these views have no activity field at all, so
   * unbind can only reach them through these references.
   */
  private View tvRightView;
  private View tvRecipeTpModifyView;
  private View tvBtnView;
  private View tvAddMedView;
  private View tvImportView;
  private View tvUserSexView;
  private View ibtnLeftView;
  private View ibtnImportZsView;
  private View ibtnImportZdView;

  public RecipeTpDetailActivity_ViewBinding(RecipeTpDetailActivity target) {
    // The window's decor view covers the whole activity layout, so setContentView must already
    // have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeTpDetailActivity_ViewBinding(final RecipeTpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run one by one, and the first missing or wrongly typed id throws. In that case no
    // click listener has been attached to any view that comes later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Each click listener calls the same onClick with the clicked view. The activity must branch
    // on the view's id to tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_tp_name, "field 'tvRecipeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recipe_tp_modify, "field 'tvRecipeTpModify' and method 'onClick'");
    target.tvRecipeTpModify = Utils.castView(view, R.id.tv_recipe_tp_modify, "field 'tvRecipeTpModify'", TextView.class);
    tvRecipeTpModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is typed only as a RecyclerView here; its adapter and layout manager are not set in
    // this class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etZd = Utils.findRequiredViewAsType(source, R.id.et_zd, "field 'etZd'", EditText.class);
    target.etYz = Utils.findRequiredViewAsType(source, R.id.et_yz, "field 'etYz'", EditText.class);
    target.etIllHistory = Utils.findRequiredViewAsType(source, R.id.et_illHistory, "field 'etIllHistory'", EditText.class);
    target.etZs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'etZs'", EditText.class);
    target.tvZsLable = Utils.findRequiredViewAsType(source, R.id.tv_zs_lable, "field 'tvZsLable'", TextView.class);
    target.tvZdLable = Utils.findRequiredViewAsType(source, R.id.tv_zd_lable, "field 'tvZdLable'", TextView.class);
    target.tvYzLable = Utils.findRequiredViewAsType(source, R.id.tv_yz_lable, "field 'tvYzLable'", TextView.class);
    target.tvMedLable = Utils.findRequiredViewAsType(source, R.id.tv_med_lable, "field 'tvMedLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name in the description must match the activity's field, because it appears in the
    // error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_add_med, "field 'tvAsddMed' and method 'onClick'");
    target.tvAsddMed = Utils.castView(view, R.id.tv_add_med, "field 'tvAsddMed'", TextView.class);
    tvAddMedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    // This uses findRequiredView with no type check, so the divider may be any kind of View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'onClick'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWrapModifyRecipeName = Utils.findRequiredViewAsType(source, R.id.ll_wrap_modify_recipe_name, "field 'llWrapModifyRecipeName'", LinearLayout.class);
    target.rlZsContent = Utils.findRequiredViewAsType(source, R.id.rl_zs_content, "field 'rlZsContent'", RelativeLayout.class);
    // Like every other lookup, this container must exist in the layout even when it is not shown;
    // a missing id throws at bind time.
    target.llOfflineTpUser = Utils.findRequiredViewAsType(source, R.id.ll_offline_tp_user, "field 'llOfflineTpUser'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex' and method 'onClick'");
    target.tvUserSex = Utils.castView(view, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    tvUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlZdInput = Utils.findRequiredViewAsType(source, R.id.rl_zd_input, "field 'rlZdInput'", RelativeLayout.class);
    target.rlZdSelect = Utils.findRequiredViewAsType(source, R.id.rl_zd_select, "field 'rlZdSelect'", RelativeLayout.class);
    target.tvZdInputLable = Utils.findRequiredViewAsType(source, R.id.tv_zd_input_lable, "field 'tvZdInputLable'", TextView.class);
    target.etZdInput = Utils.findRequiredViewAsType(source, R.id.et_zd_input, "field 'etZdInput'", EditText.class);
    target.viewDividerZdSelect = Utils.findRequiredView(source, R.id.view_divider_zd_select, "field 'viewDividerZdSelect'");
    // The left button is bound for clicks only: the activity has no field for it, and the view is
    // kept only in ibtnLeftView.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the left button, the two import buttons exist only as click sources, held here so that
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ibtn_import_zs, "method 'onClick'");
    ibtnImportZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_import_zd, "method 'onClick'");
    ibtnImportZdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeTpDetailActivity target = this.target;
    // Fails fast on a repeated call instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views, and any later access
    // through these fields gets null.
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRecipeName = null;
    target.tvRecipeTpModify = null;
    target.rv = null;
    target.etZd = null;
    target.etYz = null;
    target.etIllHistory = null;
    target.etZs = null;
    target.tvZsLable = null;
    target.tvZdLable = null;
    target.tvYzLable = null;
    target.tvMedLable = null;
    target.tvBtn = null;
    target.tvAsddMed = null;
    target.sll = null;
    target.viewDivider = null;
    target.tvImport = null;
    target.llWrapModifyRecipeName = null;
    target.rlZsContent = null;
    target.llOfflineTpUser = null;
    target.etUserName = null;
    target.tvUserSex = null;
    target.rlZdInput = null;
    target.rlZdSelect = null;
    target.tvZdInputLable = null;
    target.etZdInput = null;
    target.viewDividerZdSelect = null;

    // The listeners come off after the fields are cleared; the order works because these private
    // references are separate from the activity's fields.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvRecipeTpModifyView.setOnClickListener(null);
    tvRecipeTpModifyView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvAddMedView.setOnClickListener(null);
    tvAddMedView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
    tvUserSexView.setOnClickListener(null);
    tvUserSexView = null;
    // The click-only views are detached here too, so none of the nine listeners keeps a path back
    // to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnImportZsView.setOnClickListener(null);
    ibtnImportZsView = null;
    ibtnImportZdView.setOnClickListener(null);
    ibtnImportZdView = null;
  }
}
