/*
 * Assigns the content container, date and title views of GraphicDiaryAdapter.ViewHolder from the
 * given source view, and unbind sets those fields back to null. The nine-grid layout is not
 * handled here; the ViewHolder constructor finds it itself. Calling unbind twice throws.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class GraphicDiaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GraphicDiaryAdapter.ViewHolder target;

  public GraphicDiaryAdapter$ViewHolder_ViewBinding(GraphicDiaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvGraphicDiaryDate = Utils.findRequiredViewAsType(source, R.id.tv_graphic_diary_date, "field 'tvGraphicDiaryDate'", TextView.class);
    target.tvGraphicDiaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_graphic_diary_title, "field 'tvGraphicDiaryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GraphicDiaryAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvGraphicDiaryDate = null;
    target.tvGraphicDiaryTitle = null;
  }
}
