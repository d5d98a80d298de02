/*
 * Binds three of MenuActivity's views to its fields and routes clicks on plus_button to the
 * activity's onViewClicked. A missing id or wrong view class throws with a message naming the
 * field or method. unbind clears the fields and detaches the listener, and it may run only once
 * per binding.
 */
package com.example.ckpenep.slots.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ckpenep.slots.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Holds the plus_button view so that unbind can detach its listener.
   */
  private View viewPlusButton;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches the whole window, so it must be called after setContentView, as MenuActivity does
    // through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", TextView.class);
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.minus_button, "field 'minusButton'", Button.class);
    target.infoImageView = Utils.findRequiredViewAsType(source, R.id.info_image_view, "field 'infoImageView'", ImageView.class);
    // plus_button is required only as a View, because only its click listener is set.
    view = Utils.findRequiredView(source, R.id.plus_button, "method 'onViewClicked'");
    viewPlusButton = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so one quick double tap adds to the balance only once.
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
    MenuActivity target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressTextView = null;
    target.minusButton = null;
    target.infoImageView = null;

    // Detaching the listener stops plus_button from keeping a reference to the activity after
    // unbinding.
    viewPlusButton.setOnClickListener(null);
    viewPlusButton = null;
  }
}
