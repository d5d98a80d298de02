/*
 * Runs a five-reel slot game screen for the level passed in the "level" extra, keeping the
 * player's balance in a Paper book under MONEY. Once the reel area has a measured height, each
 * reel becomes a vertical RecyclerView filled with random icons, and a spin smooth-scrolls all
 * five reels to different target positions. When a reel goes idle, its scroll listener copies the
 * three landed symbols into the per-line lists, rebuilds the reel so those symbols sit at the top,
 * and jumps back to position 0. Reel five's handler then calls isWin, which scores each active
 * line through CalculatorResult, updates and stores the balance, restores the controls that were
 * disabled for the spin and, in auto mode, schedules the next spin.
 */
package com.example.ckpenep.slots.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.ckpenep.slots.R;
import com.example.ckpenep.slots.adapter.GameAdapter;
import com.example.ckpenep.slots.factories.CalculatorResult;
import com.example.ckpenep.slots.factories.icons.SlotFamilyFactory;
import com.example.ckpenep.slots.models.Slot;
import com.example.ckpenep.slots.utils.DeviceDimensionsHelper;
import com.example.ckpenep.slots.utils.SpeedyLinearLayoutManager;

import io.paperdb.Paper;
import io.paperdb.PaperDbException;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    /**
     * Key for the balance in the default Paper book; getStartMoney, saveAccountMoney and the plus
     * and minus buttons all read or write it.
     */
    public static final String MONEY = "MONEY";

    @BindView(R.id.spin_button)
    Button spinButton;
    @BindView(R.id.auto_spin_button)
    Button autoSpinButton;
    @BindView(R.id.info_image_view)
    ImageView infoButton;
    @BindView(R.id.exit_button)
    Button backButton;
    @BindView(R.id.plus_button)
    Button plusButton;
    @BindView(R.id.minus_button)
    Button minusButton;
    @BindView(R.id.bet_button)
    Button betButton;
    @BindView(R.id.max_lines_button)
    Button maxLinesButton;
    @BindView(R.id.baraban)
    ImageView baraban;
    @BindView(R.id.bet_layer)
    ImageView betLayerImageView;
    @BindView(R.id.lines_layer)
    ImageView linesLayerImageView;
    @BindView(R.id.baraban_layout)
    LinearLayout barabanLayout;
    @BindView(R.id.lines_button)
    Button linesButton;

    @BindView(R.id.total_bet_text_view)
    TextView totalBetTextView;
    @BindView(R.id.total_win_text_view)
    TextView totalWinTextView;
    @BindView(R.id.total_bet_image_view)
    ImageView totalBetImageView;
    @BindView(R.id.total_win_image_view)
    ImageView totalWinImageView;

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    @BindView(R.id.recycler_view4)
    RecyclerView recyclerView4;
    @BindView(R.id.recycler_view5)
    RecyclerView recyclerView5;

    @BindView(R.id.bet_text_view)
    TextView betTextView;
    @BindView(R.id.lines_text_view)
    TextView linesTextView;
    @BindView(R.id.progress_text_view)
    TextView progressTextView;

    @BindView(R.id.main)
    RelativeLayout main;

    @BindView(R.id.image_win)
    ImageView imageWin;
    @BindView(R.id.txt_win)
    TextView txtWin;

    @BindView(R.id.line_one)
    ImageView lineOne;
    @BindView(R.id.line_two)
    ImageView lineTwo;
    @BindView(R.id.line_three)
    ImageView lineThree;

    @BindView(R.id.total_win_text)
    TextView totalWinText;
    @BindView(R.id.pay_table_button)
    Button payTableButton;

    /**
     * One adapter per reel, each created in its initRecyclerView method with a row height of one
     * third of the reel height.
     */
    private GameAdapter gameAdapter1;
    private GameAdapter gameAdapter2;
    private GameAdapter gameAdapter3;
    private GameAdapter gameAdapter4;
    private GameAdapter gameAdapter5;

    /**
     * Number of symbol rows visible per reel; it turns the reel height into a row height and
     * divides the stake in isWin when three lines are played.
     */
    private final int countRow = 3;

    /**
     * Current balance shown in progressTextView; it is loaded once in onCreate and saved after
     * each evaluated spin and on exit.
     */
    private int startMoney;

    /**
     * bet cycles from 1 to 10 and lines from 1 to 3 through their buttons; the stake a spin
     * requires is bet * lines, for example 4 * 3 = 12.
     */
    private int bet = 1;
    private int lines = 1;
    private boolean isAutoSpin = false;

    /**
     * Stays 0 until the first layout pass that measures the reel area; the global layout listener
     * treats 0 as "reels not built yet".
     */
    int recyclerHeight = 0;

    /**
     * For each reel, isStopN keeps the idle handler from running twice in one spin, slotsListN is
     * the list the adapter shows, and tempSlotListN holds the three landed symbols while
     * slotsListN is rebuilt.
     */
    private boolean isStop1 = false;
    private ArrayList<Slot> slotsList1 = new ArrayList<>();
    private ArrayList<Slot> tempSlotList1 = new ArrayList<>();
    private boolean isStop2 = false;
    private ArrayList<Slot> slotsList2 = new ArrayList<>();
    private ArrayList<Slot> tempSlotList2 = new ArrayList<>();
    private boolean isStop3 = false;
    private ArrayList<Slot> slotsList3 = new ArrayList<>();
    private ArrayList<Slot> tempSlotList3 = new ArrayList<>();
    private boolean isStop4 = false;
    private ArrayList<Slot> slotsList4 = new ArrayList<>();
    private ArrayList<Slot> tempSlotList4 = new ArrayList<>();
    private boolean isStop5 = false;
    private ArrayList<Slot> slotsList5 = new ArrayList<>();
    private ArrayList<Slot> tempSlotList5 = new ArrayList<>();

    /**
     * Symbols collected for the top, middle and bottom rows, one entry per reel in the order the
     * reels stop; startBarabans clears them at the start of each spin.
     */
    private ArrayList<Slot> winBaraban1 = new ArrayList<>();
    private ArrayList<Slot> winBaraban2 = new ArrayList<>();
    private ArrayList<Slot> winBaraban3 = new ArrayList<>();
    /**
     * Icon resource ids for the current level; getGameList fills reels only when exactly eight ids
     * are present.
     */
    private ArrayList<Integer> icons = new ArrayList<>();


    /**
     * Kept as fields because the scroll listeners read the first visible position from them and
     * startBarabans drives each spin through their smoothScrollToPosition.
     */
    private SpeedyLinearLayoutManager layoutManager;
    private SpeedyLinearLayoutManager layoutManager2;
    private SpeedyLinearLayoutManager layoutManager3;
    private SpeedyLinearLayoutManager layoutManager4;
    private SpeedyLinearLayoutManager layoutManager5;

    private CalculatorResult calculator;
    MenuActivity.GAME_TYPE value;
    Unbinder unbinder;

    /**
     * isExit is set once the player leaves; every stop handler checks it, so scroll callbacks that
     * arrive after that point do nothing.
     */
    boolean doubleBackToExitPressedOnce = false;
    private boolean isExit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Paper is initialised before getStartMoney reads from it, and ButterKnife binds the views
        // before initButtons attaches listeners to them.
        Paper.init(this);
        unbinder = ButterKnife.bind(this);
        initButtons();
        Bundle extras = getIntent().getExtras();
        // Without a level extra, icons stays empty and calculator stays null, so getGameList
        // builds empty reels.
        if (extras != null) {
            value = (MenuActivity.GAME_TYPE) extras.getSerializable("level");
            if (value != null) {
                setViewImages(value);
                SlotFamilyFactory slotFamilyFactory = new SlotFamilyFactory(value);
                icons = slotFamilyFactory.getFactory().getIcons();
                calculator = new CalculatorResult(value);
            }
        }
        startMoney = getStartMoney();
        progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
        // The reels cannot be built at this point because barabanLayout has no height until it has
        // been laid out.
        setDefaultViewParams();
    }

    private void setDefaultViewParams() {
        // The listener fires on every layout pass and is never removed; the recyclerHeight check
        // runs the reel setup only on the first pass that reports a nonzero height, for example
        // 900 px, which gives 300 px rows.
        barabanLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (recyclerHeight == 0) {
                recyclerHeight = barabanLayout.getHeight();
                // The same LayoutParams object is passed to both views, so they share a single
                // height value.
                ViewGroup.LayoutParams layoutParams = recyclerView1.getLayoutParams();
                layoutParams.height = recyclerHeight;

                recyclerView1.setLayoutParams(layoutParams);
                recyclerView2.setLayoutParams(layoutParams);
                initRecyclerView1();
                initRecyclerView2();
                initRecyclerView3();
                initRecyclerView4();
                initRecyclerView5();
            }
        });
    }

    /**
     * Builds reel one with 25 random symbols (ids 0 to 24) and a snap helper so it settles with
     * whole rows aligned; reels two to five repeat this with 35, 45, 55 and 65 symbols.
     */
    private void initRecyclerView1() {
        gameAdapter1 = new GameAdapter(recyclerHeight / countRow);
        layoutManager = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(gameAdapter1);
        //LinearSnapHelper снепит строго элементы, а не список в целом
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView1);
        slotsList1 = getGameList(0, 25);
        gameAdapter1.setSlots(slotsList1);
        recyclerView1.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                        // Only the first idle state after a spin starts the stop handler, because
                        // isStop1 blocks repeats until startBarabans clears it. The top row passed
                        // on is the first visible index plus one, so a first visible item of 17
                        // yields rows 18, 19 and 20.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isStop1) {
                            isStop1 = true;
                            int offset = layoutManager.findFirstVisibleItemPosition();
                            stopScrollBaraban1(offset + 1);
                        }
                    }
                });
        recyclerView1.setNestedScrollingEnabled(false);
    }

    /**
     * Records the landed rows, then rebuilds the reel. The symbols at position to position + 2
     * become ids 0 to 2, and getGameList(4, 25) appends 21 fresh symbols with ids 4 to 24. That
     * gives 24 items, so the reel shows the same symbols from position 0, and the next spin's
     * target of 20 lies inside the list.
     */
    private void stopScrollBaraban1(int position) {
        if (!isExit) {
            // saveWinCards must read slotsList1 before the list is cleared below; clearing first
            // would lose the landed symbols.
            saveWinCards(slotsList1, position);

            gameAdapter1.clearAll();
            if (!isExit) {
                if (recyclerView1 != null)
                    recyclerView1.getLayoutManager().scrollToPosition(0);
            }
            // The landed symbols are copied out here because slotsList1 is cleared and refilled in
            // the next steps.
            tempSlotList1.clear();
            tempSlotList1.add(new Slot(0, slotsList1.get(position).getImageId()));
            tempSlotList1.add(new Slot(1, slotsList1.get(position + 1).getImageId()));
            tempSlotList1.add(new Slot(2, slotsList1.get(position + 2).getImageId()));
            slotsList1.clear();
            slotsList1.addAll(tempSlotList1);
            slotsList1.addAll(getGameList(4, 25));
            gameAdapter1.setSlots(slotsList1);
            // The second jump to 0 comes after setSlots, so the rebuilt list is shown from its top
            // with the landed symbols in view.
            if (!isExit) {
                if (recyclerView1 != null)
                    recyclerView1.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Reel two is set up like reel one, but with 35 symbols and a handler that calls
     * stopScrollBaraban2.
     */
    private void initRecyclerView2() {
        gameAdapter2 = new GameAdapter(recyclerHeight / countRow);
        layoutManager2 = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(gameAdapter2);
        LinearSnapHelper snapHelper2 = new LinearSnapHelper();
        snapHelper2.attachToRecyclerView(recyclerView2);
        slotsList2 = getGameList(0, 35);
        gameAdapter2.setSlots(slotsList2);
        recyclerView2.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isStop2) {
                            isStop2 = true;
                            int offset = layoutManager2.findFirstVisibleItemPosition();
                            stopScrollBaraban2(offset + 1);
                        }
                    }
                });
    }

    /**
     * Uses the same rebuild as reel one: the 3 landed symbols plus 31 from getGameList(4, 35) give
     * 34 items, which covers the next target of 30.
     */
    private void stopScrollBaraban2(int position) {
        if (!isExit) {
            saveWinCards(slotsList2, position);

            gameAdapter2.clearAll();
            if (!isExit) {
                if (recyclerView2 != null)
                    recyclerView2.getLayoutManager().scrollToPosition(0);
            }
            tempSlotList2.clear();
            tempSlotList2.add(new Slot(0, slotsList2.get(position).getImageId()));
            tempSlotList2.add(new Slot(1, slotsList2.get(position + 1).getImageId()));
            tempSlotList2.add(new Slot(2, slotsList2.get(position + 2).getImageId()));
            slotsList2.clear();
            slotsList2.addAll(tempSlotList2);
            slotsList2.addAll(getGameList(4, 35));
            if (!isExit && recyclerView2 != null)
                gameAdapter2.setSlots(slotsList2);
            recyclerView2.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Reel three is set up like reel one, with 45 symbols.
     */
    private void initRecyclerView3() {
        gameAdapter3 = new GameAdapter(recyclerHeight / countRow);
        layoutManager3 = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setLayoutManager(layoutManager3);
        recyclerView3.setAdapter(gameAdapter3);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView3);
        slotsList3 = getGameList(0, 45);
        gameAdapter3.setSlots(slotsList3);
        recyclerView3.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isStop3) {
                            isStop3 = true;
                            int offset = layoutManager3.findFirstVisibleItemPosition();
                            stopScrollBaraban3(offset + 1);
                        }
                    }
                });
    }

    /**
     * The 3 landed symbols plus 41 from getGameList(4, 45) give 44 items, which covers the next
     * target of 40.
     */
    private void stopScrollBaraban3(int position) {
        if (!isExit) {
            saveWinCards(slotsList3, position);

            gameAdapter3.clearAll();
            if (!isExit) {
                if (recyclerView3 != null)
                    recyclerView3.getLayoutManager().scrollToPosition(0);
            }
            tempSlotList3.clear();
            tempSlotList3.add(new Slot(0, slotsList3.get(position).getImageId()));
            tempSlotList3.add(new Slot(1, slotsList3.get(position + 1).getImageId()));
            tempSlotList3.add(new Slot(2, slotsList3.get(position + 2).getImageId()));
            slotsList3.clear();
            slotsList3.addAll(tempSlotList3);
            slotsList3.addAll(getGameList(4, 45));
            gameAdapter3.setSlots(slotsList3);
            if (!isExit) {
                if (recyclerView3 != null)
                    recyclerView3.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Reel four is set up like reel one, with 55 symbols.
     */
    private void initRecyclerView4() {
        gameAdapter4 = new GameAdapter(recyclerHeight / countRow);
        layoutManager4 = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setLayoutManager(layoutManager4);
        recyclerView4.setAdapter(gameAdapter4);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView4);
        slotsList4 = getGameList(0, 55);
        gameAdapter4.setSlots(slotsList4);
        recyclerView4.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isStop4) {
                            isStop4 = true;
                            int offset = layoutManager4.findFirstVisibleItemPosition();
                            stopScrollBaraban4(offset + 1);
                        }
                    }
                });
    }

    /**
     * The 3 landed symbols plus 51 from getGameList(4, 55) give 54 items, which covers the next
     * target of 50.
     */
    private void stopScrollBaraban4(int position) {
        if (!isExit) {
            saveWinCards(slotsList4, position);

            gameAdapter4.clearAll();
            if (!isExit) {
                if (recyclerView4 != null)
                    recyclerView4.getLayoutManager().scrollToPosition(0);
            }
            tempSlotList4.clear();
            tempSlotList4.add(new Slot(0, slotsList4.get(position).getImageId()));
            tempSlotList4.add(new Slot(1, slotsList4.get(position + 1).getImageId()));
            tempSlotList4.add(new Slot(2, slotsList4.get(position + 2).getImageId()));
            slotsList4.clear();
            slotsList4.addAll(tempSlotList4);
            slotsList4.addAll(getGameList(4, 55));
            gameAdapter4.setSlots(slotsList4);
            if (!isExit) {
                if (recyclerView4 != null)
                    recyclerView4.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Reel five is set up like reel one, with 65 symbols; only this reel's stop handler goes on to
     * evaluate the spin.
     */
    private void initRecyclerView5() {
        gameAdapter5 = new GameAdapter(recyclerHeight / countRow);
        layoutManager5 = new SpeedyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView5.setNestedScrollingEnabled(false);
        recyclerView5.setLayoutManager(layoutManager5);
        recyclerView5.setAdapter(gameAdapter5);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView5);
        slotsList5 = getGameList(0, 65);
        gameAdapter5.setSlots(slotsList5);
        recyclerView5.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isStop5) {
                            isStop5 = true;
                            int offset = layoutManager5.findFirstVisibleItemPosition();
                            stopScrollBaraban5(offset + 1);
                        }
                    }
                });
    }


    /**
     * The 3 landed symbols plus 61 from getGameList(4, 65) give 64 items, which covers the next
     * target of 60.
     */
    private void stopScrollBaraban5(int position) {

        if (!isExit) {
            saveWinCards(slotsList5, position);

            gameAdapter5.clearAll();
            if (!isExit) {
                if (recyclerView5 != null)
                    recyclerView5.getLayoutManager().scrollToPosition(0);
            }
            tempSlotList5.clear();
            tempSlotList5.add(new Slot(0, slotsList5.get(position).getImageId()));
            tempSlotList5.add(new Slot(1, slotsList5.get(position + 1).getImageId()));
            tempSlotList5.add(new Slot(2, slotsList5.get(position + 2).getImageId()));
            slotsList5.clear();
            slotsList5.addAll(tempSlotList5);
            slotsList5.addAll(getGameList(4, 65));
            gameAdapter5.setSlots(slotsList5);
            if (!isExit) {
                if (recyclerView5 != null)
                    recyclerView5.getLayoutManager().scrollToPosition(0);
            }
            // The spin is evaluated only when reel five settles; the other reels add their symbols
            // through their own handlers.
            if (!isExit) {
                isWin();
            }
        }
    }

    /**
     * Copies the symbols at position, position + 1 and position + 2 of one reel into the line
     * lists. The cases fall through on purpose: 3 lines fill all three lists, 2 fill the first
     * two, and 1 fills only winBaraban1. Any other lines value records nothing.
     */
    private void saveWinCards(ArrayList<Slot> slotsList, int position) {
        // Each reel's call appends one symbol per active line, so once all five reels have
        // stopped, each active list holds five symbols in stop order.
        switch (lines) {
            case 3:
                winBaraban3.add(slotsList.get(position + 2));
            case 2:
                winBaraban2.add(slotsList.get(position + 1));
            case 1:
                winBaraban1.add(slotsList.get(position));
                break;
        }
    }

    /**
     * Scores each active line with CalculatorResult.sumResult at its per-line bet and sums the
     * results. It then shows the win and the line images, adds the win to the balance, saves it
     * and re-enables the controls.
     */
    private void isWin() {
        int win = 0;
        int win1 = 0;
        int win2 = 0;
        int win3 = 0;

        if (lines == 3) {
            // If scoring throws IndexOutOfBoundsException, the line wins not yet computed stay at
            // 0.
            try {
                // For three lines the per-line bet is bet * 3 / 3, and for two lines it is bet * 2
                // / 2; both equal bet, so bet 7 gives 7 per line, and the integer division is
                // exact.
                int bet = this.bet * lines / countRow;
                win1 = calculator.sumResult(winBaraban1, bet);
                win2 = calculator.sumResult(winBaraban2, bet);
                win3 = calculator.sumResult(winBaraban3, bet);
            } catch (IndexOutOfBoundsException ignored) {
            }
        } else if (lines == 2) {
            try {
                int bet = this.bet * lines / 2;
                win1 = calculator.sumResult(winBaraban1, bet);
                win2 = calculator.sumResult(winBaraban2, bet);
            } catch (IndexOutOfBoundsException ignored) {
            }
        } else if (lines == 1) {
            try {
                int bet = this.bet;
                win1 = calculator.sumResult(winBaraban1, bet);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        win = win + win1 + win2 + win3;
        // A total of 0 changes nothing on screen, so the win views stay hidden as startBarabans
        // left them.
        if (win > 0) {
            totalWinTextView.setText(String.format("%d.00 ", win));
            imageWin.setVisibility(View.VISIBLE);
            txtWin.setVisibility(View.VISIBLE);
            txtWin.setText(String.valueOf(win));

            // The images for every active line are shown whenever the total is positive, whether
            // or not that particular line won.
            if (lines == 3) {
                lineOne.setVisibility(View.VISIBLE);
                lineTwo.setVisibility(View.VISIBLE);
                lineThree.setVisibility(View.VISIBLE);
            } else if (lines == 2) {
                lineOne.setVisibility(View.VISIBLE);
                lineTwo.setVisibility(View.VISIBLE);
            } else if (lines == 1)
                lineOne.setVisibility(View.VISIBLE);
        }

        // The balance is written to Paper after every evaluated spin, winning or not.
        startMoney += win;
        progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
        saveAccountMoney(startMoney);
        // Restores the listeners that disableButtonsListener removed when the spin started.
        setButtonsListener();
        if (isAutoSpin) {
            // Auto play continues only while the balance covers bet * lines; otherwise it is
            // switched off. The next spin starts 1500 ms later, and isAutoSpin is checked again at
            // that point, so pressing auto spin or leaving during the wait stops it.
            if (startMoney >= bet * lines) {
                new Handler().postDelayed(() -> {
                    if (isAutoSpin) {
                        disableButtonsListener();
                        startBarabans();
                    }
                }, 1500);
            } else
                isAutoSpin = false;
        }
    }

    /**
     * Resets per-spin state before scrolling: it hides the win visuals, clears the stop flags so
     * each idle handler can fire again, and empties the line lists so saveWinCards starts fresh.
     * Each reel then scrolls to a different target, from 20 to 60, so the reels travel different
     * distances.
     */
    private void startBarabans() {
        lineOne.setVisibility(View.GONE);
        lineTwo.setVisibility(View.GONE);
        lineThree.setVisibility(View.GONE);
        imageWin.setVisibility(View.GONE);
        txtWin.setVisibility(View.GONE);
        isStop1 = false;
        isStop2 = false;
        isStop3 = false;
        isStop4 = false;
        isStop5 = false;
        winBaraban1.clear();
        winBaraban2.clear();
        winBaraban3.clear();
        totalWinTextView.setText("");
        layoutManager.smoothScrollToPosition(recyclerView1, null, 20);
        layoutManager2.smoothScrollToPosition(recyclerView2, null, 30);
        layoutManager3.smoothScrollToPosition(recyclerView3, null, 40);
        layoutManager4.smoothScrollToPosition(recyclerView4, null, 50);
        layoutManager5.smoothScrollToPosition(recyclerView5, null, 60);
    }

    /**
     * Builds maxId - startId slots with ids from startId to maxId - 1, each given an icon picked
     * uniformly from the eight in icons. getGameList(4, 25), for example, gives 21 slots. With any
     * other icon count, no slot is added and the list is empty.
     */
    private ArrayList<Slot> getGameList(int startId, int maxId) {
        ArrayList<Slot> retSlotList = new ArrayList<>();
        final Random rand = new Random();
        for (int i = startId; i < maxId; i++) {
            final int j = rand.nextInt(8);
            if (icons.size() == 8) {
                retSlotList.add(new Slot(i, icons.get(j)));
            }
        }
        return retSlotList;
    }

    private void initButtons() {
        // The back button is wired only here, so the exit dialog stays reachable while a spin has
        // the other controls disabled.
        backButton.setOnClickListener(v -> {
            showExitDialog();
        });

        setButtonsListener();
    }

    /**
     * Runs at startup and after each evaluation; setOnClickListener replaces the previous
     * listener, so repeated calls do not stack handlers.
     */
    private void setButtonsListener() {
        // Opens the level's info screen only for the three known levels; with no level set, the
        // tap does nothing.
        payTableButton.setOnClickListener(v -> {
            if (MenuActivity.GAME_TYPE.GREECE == value)
                openInfoActivity(value);
            if (MenuActivity.GAME_TYPE.SCANDINAVIA == value)
                openInfoActivity(value);
            if (MenuActivity.GAME_TYPE.EGYPT == value)
                openInfoActivity(value);
        });

        infoButton.setOnClickListener(v -> {
            startActivity(new Intent(this, InfoActivityAll.class));
        });
        plusButton.setOnClickListener(v -> {
            // At a zero balance, the plus button refills it to 1000 and shows the money dialog.
            // This branch does not write to Paper, so the value is stored at the next
            // saveAccountMoney call.
            if (startMoney == 0) {
                startMoney = 1000;
                progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
                showMoneyDialog();
            } else {
                startMoney++;
                Paper.book().write(MONEY, startMoney);
                progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
            }
        });
        // disableButtonsListener does not remove this listener, so the minus button also works
        // during a spin, and each tap is stored at once.
        minusButton.setOnClickListener(v -> {
            startMoney--;
            Paper.book().write(MONEY, startMoney);
            progressTextView.setText(String.format("%s$ ", String.valueOf(startMoney)));
        });
        // Lines cycle 1, 2, 3, then back to 1, and the total bet display follows.
        linesButton.setOnClickListener(v -> {
            if (lines == 3)
                lines = 1;
            else
                lines = lines + 1;
            linesTextView.setText(String.format("%s ", String.valueOf(lines)));
            setTotalBet();
        });
        maxLinesButton.setOnClickListener(v -> {
            lines = 3;
            linesTextView.setText(String.format("%s ", String.valueOf(lines)));
            setTotalBet();
        });
        // Bet cycles from 1 to 10, then back to 1.
        betButton.setOnClickListener(v -> {
            if (bet == 10)
                bet = 1;
            else
                bet = bet + 1;
            betTextView.setText(String.format("%d.00 ", bet));
            setTotalBet();
        });
        // A spin starts only when the balance covers the stake, for example 12 at bet 4 and 3
        // lines; a manual spin also ends auto play.
        spinButton.setOnClickListener(v -> {
            if (startMoney >= bet * lines) {
                isAutoSpin = false;
                disableButtonsListener();
                startBarabans();
            }

        });
        // When auto play is off and the balance covers the stake, this starts it with a spin. When
        // it is on, it only clears the flag, which cancels a next spin waiting in isWin's 1500 ms
        // delay.
        autoSpinButton.setOnClickListener(v -> {
            if (!isAutoSpin) {
                if (startMoney >= bet * lines) {
                    isAutoSpin = true;
                    disableButtonsListener();
                    startBarabans();
                } else {
                    isAutoSpin = false;
                }
            } else isAutoSpin = false;
        });
    }

    /**
     * Removes listeners for the length of a spin; the back, minus and pay-table buttons keep
     * theirs.
     */
    private void disableButtonsListener() {
        spinButton.setOnClickListener(null);
        autoSpinButton.setOnClickListener(null);
        infoButton.setOnClickListener(null);
        plusButton.setOnClickListener(null);
        linesButton.setOnClickListener(null);
        maxLinesButton.setOnClickListener(null);
        betButton.setOnClickListener(null);
    }

    /**
     * Applies the level's backgrounds and images; a value outside the three levels leaves the
     * default layout unchanged.
     */
    private void setViewImages(MenuActivity.GAME_TYPE value) {
        if (MenuActivity.GAME_TYPE.GREECE == value) {
            main.setBackgroundResource(R.drawable.ic_greece_background);
            payTableButton.setBackgroundResource(R.drawable.ic_greece_paytable);
            maxLinesButton.setBackgroundResource(R.drawable.ic_greece_maxline);
            autoSpinButton.setBackgroundResource(R.drawable.ic_greece_autospin);
            spinButton.setBackgroundResource(R.drawable.ic_greece_spin);
            baraban.setImageResource(R.drawable.ic_greece_baraban_back);
            linesButton.setBackgroundResource(R.drawable.ic_greece_lines);
            betButton.setBackgroundResource(R.drawable.ic_greece_bet);
            linesLayerImageView.setImageResource(R.drawable.ic_greece_layer1);
            betLayerImageView.setImageResource(R.drawable.ic_greece_layer1);
            totalBetImageView.setImageResource(R.drawable.ic_greece_total);
            totalWinImageView.setImageResource(R.drawable.ic_greece_total);
            lineOne.setImageResource(R.drawable.line_one_gr);
            lineTwo.setImageResource(R.drawable.line_two_gr);
            lineThree.setImageResource(R.drawable.line_three_gr);
        }

        if (MenuActivity.GAME_TYPE.SCANDINAVIA == value) {
            main.setBackgroundResource(R.drawable.ic_scan_background);
            payTableButton.setBackgroundResource(R.drawable.ic_scan_paytable);
            maxLinesButton.setBackgroundResource(R.drawable.ic_scan_maxline);
            autoSpinButton.setBackgroundResource(R.drawable.ic_scan_autospin);
            spinButton.setBackgroundResource(R.drawable.ic_egypt_spin);
            baraban.setImageResource(R.drawable.ic_scan_baraban_back);
            linesButton.setBackgroundResource(R.drawable.ic_scan_lines);
            betButton.setBackgroundResource(R.drawable.ic_scan_bet);
            linesLayerImageView.setImageResource(R.drawable.ic_scan_layer1);
            betLayerImageView.setImageResource(R.drawable.ic_scan_layer1);
            totalBetImageView.setImageResource(R.drawable.ic_scan_total);
            totalWinImageView.setImageResource(R.drawable.ic_scan_total);
            lineOne.setImageResource(R.drawable.line_one_sk);
            lineTwo.setImageResource(R.drawable.line_two_sk);
            lineThree.setImageResource(R.drawable.line_three_sk);
        }
        if (MenuActivity.GAME_TYPE.EGYPT == value) {
            main.setBackgroundResource(R.drawable.ic_egypt_back);
            payTableButton.setBackgroundResource(R.drawable.ic_egypt_pay_table);
            maxLinesButton.setBackgroundResource(R.drawable.ic_egypt_maxline);
            autoSpinButton.setBackgroundResource(R.drawable.ic_egypt_autosppin);
            spinButton.setBackgroundResource(R.drawable.ic_egypt_spin);
            baraban.setImageResource(R.drawable.ic_egypt_baraban_back);
            linesButton.setBackgroundResource(R.drawable.ic_egypt_lines1);
            betButton.setBackgroundResource(R.drawable.ic_egypt_bet1);
            linesLayerImageView.setImageResource(R.drawable.ic_egypt_layer1);
            betLayerImageView.setImageResource(R.drawable.ic_egypt_layer1);
            totalBetImageView.setImageResource(R.drawable.ic_egypt_total);
            totalWinImageView.setImageResource(R.drawable.ic_egypt_total);
            lineOne.setImageResource(R.drawable.line_one_eg);
            lineTwo.setImageResource(R.drawable.line_two_eg);
            lineThree.setImageResource(R.drawable.line_three_eg);
        }
    }

    /**
     * Shows lines * bet, so 3 lines at bet 10 shows "30.00 ".
     */
    private void setTotalBet() {
        final int totalBet = lines * bet;
        totalBetTextView.setText(String.format("%d.00 ", totalBet));
    }

    private void openInfoActivity(MenuActivity.GAME_TYPE value) {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("level", value);
        startActivity(intent);
    }

    /**
     * Builds a borderless dialog 440 dp wide with wrapped height, centred horizontally; the
     * attributes copied from its window are applied after show().
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        int exitDialogWidthInDp = 440;
        lp.width = Math.round(DeviceDimensionsHelper.convertDpToPixel(exitDialogWidthInDp, this));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        // Setting isExit first makes any later reel callbacks return early; the balance is then
        // saved before moving back to MenuActivity and finishing.
        dialog.findViewById(R.id.button_ok).setOnClickListener(v -> {
            isExit = true;
            saveAccountMoney(startMoney);
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        });
        dialog.findViewById(R.id.button_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.show();
        //noinspection ConstantConditions
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Uses the same sizing as the exit dialog but without gravity; its single button only closes
     * the dialog.
     */
    private void showMoneyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_money);
        dialog.setCancelable(true);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        int moneyDialogWidthInDp = 440;
        lp.width = Math.round(DeviceDimensionsHelper.convertDpToPixel(moneyDialogWidthInDp, this));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.add_money_button_ok).setOnClickListener(v -> dialog.cancel());
        dialog.show();
        //noinspection ConstantConditions
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * A PaperDbException is dropped silently; the in-memory balance is not affected.
     */
    void saveAccountMoney(int money) {
        try {
            Paper.book().write(MONEY, money);
        } catch (PaperDbException e) {
        }
    }

    /**
     * Returns 1000 both when no balance is stored and when the read fails.
     */
    private int getStartMoney() {
        try {
            return Paper.book().read(MONEY, 1000);
        } catch (PaperDbException e) {
            return 1000;
        }
    }

    // back button onBackPressed
    @Override
    public void onBackPressed() {
        // When the flag is set, the activity closes directly after marking isExit; otherwise the
        // back key opens the same exit dialog as the exit button.
        if (doubleBackToExitPressedOnce) {
            isExit = true;
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends auto play, so a pending auto spin does not touch the views released below.
        isAutoSpin = false;
        unbinder.unbind();
    }
}
