/*
 * Butter Knife view binding for ImageDetailFragment. It finds five required views and assigns them
 * to the fragment's fields. It also routes clicks on the note view through a
 * DebouncingOnClickListener to the fragment's onClick. unbind clears the fields, detaches that
 * click listener and throws if called a second time.
 */
package com.galnelor.doc.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvNoteImgView;

  public ImageDetailFragment_ViewBinding(final ImageDetailFragment target, View source) {
    this.target = target;

    View view;
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvSourceImg = Utils.findRequiredViewAsType(source, R.id.tv_source_img, "field 'tvSourceImg'", TextView.class);
    target.tvTitleImg = Utils.findRequiredViewAsType(source, R.id.tv_title_img, "field 'tvTitleImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_note_img, "field 'tvNoteImg' and method 'onClick'");
    target.tvNoteImg = Utils.castView(view, R.id.tv_note_img, "field 'tvNoteImg'", TextView.class);
    tvNoteImgView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
    // before passing them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
    target.pb = null;
    target.tvSourceImg = null;
    target.tvTitleImg = null;
    target.tvNoteImg = null;

    // Removing the listener ends the view's reference to the fragment through the click callback.
    tvNoteImgView.setOnClickListener(null);
    tvNoteImgView = null;
  }
}
