/*
 * Binds the views of GameActivity's layout to the activity's fields and later clears them. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root, so the layout must already be inflated when either runs. Each lookup
 * requires its id to be present and the view to be of the stated class. If a lookup fails, it
 * throws with a message naming the field, and the fields after it are left unset. unbind undoes
 * every assignment and may be called only once per binding.
 */
package com.example.ckpenep.slots.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ckpenep.slots.R;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private GameActivity target;

  /**
   * Uses the decor view as the root, so lookups cover the whole window, including the content set
   * by setContentView; call it only after the layout is set.
   */
  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    // Kept so that unbind can reach the same activity's fields to clear them.
    this.target = target;

    // Each line finds the view with this id under source and casts it to the class given. A
    // missing id or a view of another class throws an exception whose text names the field.
    target.plusButton = Utils.findRequiredViewAsType(source, R.id.plus_button, "field 'plusButton'", Button.class);
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.minus_button, "field 'minusButton'", Button.class);
    // Field names and ids differ in places: backButton is bound to exit_button.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'backButton'", Button.class);
    target.payTableButton = Utils.findRequiredViewAsType(source, R.id.pay_table_button, "field 'payTableButton'", Button.class);
    target.maxLinesButton = Utils.findRequiredViewAsType(source, R.id.max_lines_button, "field 'maxLinesButton'", Button.class);
    target.linesButton = Utils.findRequiredViewAsType(source, R.id.lines_button, "field 'linesButton'", Button.class);
    target.betButton = Utils.findRequiredViewAsType(source, R.id.bet_button, "field 'betButton'", Button.class);
    target.autoSpinButton = Utils.findRequiredViewAsType(source, R.id.auto_spin_button, "field 'autoSpinButton'", Button.class);
    target.spinButton = Utils.findRequiredViewAsType(source, R.id.spin_button, "field 'spinButton'", Button.class);
    // infoButton is bound to info_image_view and typed ImageView, not Button, so the activity can
    // use only ImageView methods on it.
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.info_image_view, "field 'infoButton'", ImageView.class);
    target.linesLayerImageView = Utils.findRequiredViewAsType(source, R.id.lines_layer, "field 'linesLayerImageView'", ImageView.class);
    target.betLayerImageView = Utils.findRequiredViewAsType(source, R.id.bet_layer, "field 'betLayerImageView'", ImageView.class);
    target.baraban = Utils.findRequiredViewAsType(source, R.id.baraban, "field 'baraban'", ImageView.class);
    target.totalBetImageView = Utils.findRequiredViewAsType(source, R.id.total_bet_image_view, "field 'totalBetImageView'", ImageView.class);
    target.totalWinImageView = Utils.findRequiredViewAsType(source, R.id.total_win_image_view, "field 'totalWinImageView'", ImageView.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", TextView.class);
    target.linesTextView = Utils.findRequiredViewAsType(source, R.id.lines_text_view, "field 'linesTextView'", TextView.class);
    target.betTextView = Utils.findRequiredViewAsType(source, R.id.bet_text_view, "field 'betTextView'", TextView.class);
    target.totalBetTextView = Utils.findRequiredViewAsType(source, R.id.total_bet_text_view, "field 'totalBetTextView'", TextView.class);
    target.totalWinTextView = Utils.findRequiredViewAsType(source, R.id.total_win_text_view, "field 'totalWinTextView'", TextView.class);
    target.totalWinText = Utils.findRequiredViewAsType(source, R.id.total_win_text, "field 'totalWinText'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", ImageView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", ImageView.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", ImageView.class);
    target.imageWin = Utils.findRequiredViewAsType(source, R.id.image_win, "field 'imageWin'", ImageView.class);
    target.txtWin = Utils.findRequiredViewAsType(source, R.id.txt_win, "field 'txtWin'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.barabanLayout = Utils.findRequiredViewAsType(source, R.id.baraban_layout, "field 'barabanLayout'", LinearLayout.class);
    // The five RecyclerView fields map one to one onto recycler_view1 through recycler_view5, and
    // each of those ids must exist in the layout.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycler_view4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recycler_view5, "field 'recyclerView5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the method can still reach the
    // activity's fields below.
    GameActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every reference set in the constructor is nulled here. After this, activity code that
    // touches one of these fields gets a NullPointerException instead of working on a detached
    // view.
    target.plusButton = null;
    target.minusButton = null;
    target.backButton = null;
    target.payTableButton = null;
    target.maxLinesButton = null;
    target.linesButton = null;
    target.betButton = null;
    target.autoSpinButton = null;
    target.spinButton = null;
    target.infoButton = null;
    target.linesLayerImageView = null;
    target.betLayerImageView = null;
    target.baraban = null;
    target.totalBetImageView = null;
    target.totalWinImageView = null;
    target.progressTextView = null;
    target.linesTextView = null;
    target.betTextView = null;
    target.totalBetTextView = null;
    target.totalWinTextView = null;
    target.totalWinText = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.imageWin = null;
    target.txtWin = null;
    target.main = null;
    target.barabanLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
  }
}
