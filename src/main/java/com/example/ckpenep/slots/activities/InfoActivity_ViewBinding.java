/*
 * Binds InfoActivity's info_page image to its field and routes clicks on next_page to the
 * activity's onViewClicked. unbind clears the field and detaches the listener, once per binding.
 */
package com.example.ckpenep.slots.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ckpenep.slots.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Holds the next_page view so that unbind can remove the listener from that same view.
   */
  private View viewNextPage;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.infoPage = Utils.findRequiredViewAsType(source, R.id.info_page, "field 'infoPage'", ImageView.class);
    // Only the view itself is required here; it is not cast, because only its click listener is
    // used.
    view = Utils.findRequiredView(source, R.id.next_page, "method 'onViewClicked'");
    viewNextPage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap flips the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPage = null;

    // Removing the listener stops the next_page view from keeping a reference to the activity
    // after unbinding.
    viewNextPage.setOnClickListener(null);
    viewNextPage = null;
  }
}
