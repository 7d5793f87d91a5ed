/*
 * Shows a six-page tutorial for the number grid game, with the current page kept in hint. Pressing
 * prev or next changes hint, hides the content, and after 500 ms calls hint_control. hint_control
 * sets the title, the nav buttons, the text and which layout is visible, and fills a fixed 3x3
 * sample grid with its row and column sums, move count and target for that page. Pages 1, 2, 4, 5
 * and 6 rewrite all nine cells, all six sums and all their colours, so each of them looks the same
 * whichever page came before it. close_how ends the tutorial from any page.
 */
package com.ixvolix.numbermaster;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class HowToPlay extends AppCompatActivity
{
    /**
     * n0 to n8 are the sample cells in row order: n0-n2 form row 1, n3-n5 row 2 and n6-n8 row 3.
     * The page 1 values confirm this: 3+9+5 = 17 for sum_r1, and 3+7+4 = 14 for sum_c1.
     */
    Button n0, n1, n2, n3, n4, n5, n6, n7, n8, next, prev, close_how;
    /**
     * The row and column sum boxes are never computed from the cells. Each page writes them by
     * hand, so any change to a sample cell also needs the matching sums and colours changed.
     */
    Button sum_r1, sum_r2, sum_r3, sum_c1, sum_c2, sum_c3;
    TextView tv_how, title, tv_moves, tv_sumTarget;
    /**
     * table1 is the layout with the sum boxes in the centre and is shown only on page 3. Every
     * branch of hint_control makes exactly one of table1 and linear_main1 visible.
     */
    TableLayout table1;
    LinearLayout linear_main1, linear_info;
    /**
     * The current page, starting at 1 so the first hint_control call shows page 1. hint_control
     * has branches only for the values 1 to 6.
     */
    int hint = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //tam ekran
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        // Every view that hint_control touches must be looked up here before its first call below.
        // Until then the fields are null.
        prev = findViewById(R.id.prev);
        close_how = findViewById(R.id.close_how);
        next = findViewById(R.id.next);
        tv_how = findViewById(R.id.tv_how);
        linear_main1 = findViewById(R.id.linear_main1);
        linear_info = findViewById(R.id.linear_info);
        table1 = findViewById(R.id.table1);
        n0 = findViewById(R.id.n0);
        n1 = findViewById(R.id.n1);
        n2 = findViewById(R.id.n2);
        n3 = findViewById(R.id.n3);
        n4 = findViewById(R.id.n4);
        n5 = findViewById(R.id.n5);
        n6 = findViewById(R.id.n6);
        n7 = findViewById(R.id.n7);
        n8 = findViewById(R.id.n8);
        sum_r1 = findViewById(R.id.sum_r1);
        sum_r2 = findViewById(R.id.sum_r2);
        sum_r3 = findViewById(R.id.sum_r3);
        sum_c1 = findViewById(R.id.sum_c1);
        sum_c2 = findViewById(R.id.sum_c2);
        sum_c3 = findViewById(R.id.sum_c3);
        tv_sumTarget = findViewById(R.id.tv_sumTarget);
        tv_moves = findViewById(R.id.tv_moves);
        title = findViewById(R.id.title);

        // Shows page 1 at once, without the 500 ms delay the nav buttons use.
        hint_control();

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //geri butonu
                hint--;
                // Hides both layouts and the text so the old page is not seen during the delay.
                // hint_control makes one layout visible again, but it never changes the visibility
                // of tv_how or linear_info, so the Runnable restores those two itself.
                linear_main1.setVisibility(View.INVISIBLE);
                table1.setVisibility(View.INVISIBLE);
                tv_how.setVisibility(View.INVISIBLE);
                linear_info.setVisibility(View.INVISIBLE);

                // A Handler built with no arguments uses the looper of the thread that creates it.
                // Here that is the UI thread running onClick, so the delayed Runnable can update
                // views.
                Handler handler = new Handler() ;
                // Redraws for the new value after 500 ms. For example, from page 2 hint becomes 1,
                // and the Runnable shows page 1 with prev hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hint_control();

                        tv_how.setVisibility(View.VISIBLE);
                        linear_info.setVisibility(View.VISIBLE);

                        }
                    },500) ;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //ileri butonu
                hint++;
                // Same hide, wait and redraw steps as prev, one page forward. For example, from
                // page 5 this leads to page 6, where next is hidden and close_how reads Finish.
                linear_main1.setVisibility(View.INVISIBLE);
                table1.setVisibility(View.INVISIBLE);
                tv_how.setVisibility(View.INVISIBLE);
                linear_info.setVisibility(View.INVISIBLE);

                Handler handler = new Handler() ;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hint_control();

                        tv_how.setVisibility(View.VISIBLE);
                        linear_info.setVisibility(View.VISIBLE);

                    }
                },500) ;
            }
        });

        close_how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ends only this activity, whatever page is showing.
                HowToPlay.this.finish();

            }
        });
    }

    /**
     * Rebuilds the screen for the current hint. For every page it sets the title, the prev and
     * next visibility, the close_how label, the explanation text and the layout choice. It then
     * sets the page's sample numbers, sums, colours, moves and target.
     */
    public void hint_control()
    {
        // Page 1 shows the unsolved grid 3 9 5 / 7 8 1 / 4 2 6. Its rows total 17, 16 and 12, and
        // its columns 14, 19 and 12. None of these equals the target 15, so all six sum boxes are
        // red, with 5 moves left.
        if (hint == 1)
        {
            title.setText("How to Play - Page 1/6");
            // prev is hidden on the first page because there is no earlier page to go to.
            prev.setVisibility(View.INVISIBLE);
            next.setVisibility(View.VISIBLE);
            close_how.setText("Close");
            tv_how.setText("Equal all row and column totals to target number by changing the positions of numbers before the Remaining Moves comes to 0.");
            linear_main1.setVisibility(View.VISIBLE);
            table1.setVisibility(View.INVISIBLE);

            n0.setBackgroundResource(R.drawable.numbers);
            n1.setBackgroundResource(R.drawable.numbers);
            n2.setBackgroundResource(R.drawable.numbers);
            n3.setBackgroundResource(R.drawable.numbers);
            n4.setBackgroundResource(R.drawable.numbers);
            n5.setBackgroundResource(R.drawable.numbers);
            n6.setBackgroundResource(R.drawable.numbers);
            n7.setBackgroundResource(R.drawable.numbers);
            n8.setBackgroundResource(R.drawable.numbers);

            n0.setText("3");
            n1.setText("9");
            n2.setText("5");
            n3.setText("7");
            n4.setText("8");
            n5.setText("1");
            n6.setText("4");
            n7.setText("2");
            n8.setText("6");

            sum_r1.setText("17");
            sum_r2.setText("16");
            sum_r3.setText("12");
            sum_c1.setText("14");
            sum_c2.setText("19");
            sum_c3.setText("12");

            sum_r1.setBackgroundResource(R.drawable.numbers_red);
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
            sum_c3.setBackgroundResource(R.drawable.numbers_red);

            tv_moves.setText("5");
            tv_sumTarget.setText("15");
        }
        else if (hint == 2)
        {
            // Page 2 keeps the page 1 grid but draws n2 (5) and n6 (4) as pressed, to show a pair
            // picked for a swap. Moves drop from 5 to 4 because one swap costs one move.
            title.setText("How to Play - Page 2/6");
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            close_how.setText("Close");
            tv_how.setText("To reach the targets, touch 2 numbers one by one to replace their positions. Every two number replacement means one move.");
            linear_main1.setVisibility(View.VISIBLE);
            table1.setVisibility(View.INVISIBLE);

            n0.setBackgroundResource(R.drawable.numbers);
            n1.setBackgroundResource(R.drawable.numbers);
            n2.setBackgroundResource(R.drawable.numbers_pressed);
            n3.setBackgroundResource(R.drawable.numbers);
            n4.setBackgroundResource(R.drawable.numbers);
            n5.setBackgroundResource(R.drawable.numbers);
            n6.setBackgroundResource(R.drawable.numbers_pressed);
            n7.setBackgroundResource(R.drawable.numbers);
            n8.setBackgroundResource(R.drawable.numbers);

            n0.setText("3");
            n1.setText("9");
            n2.setText("5");
            n3.setText("7");
            n4.setText("8");
            n5.setText("1");
            n6.setText("4");
            n7.setText("2");
            n8.setText("6");

            sum_r1.setText("17");
            sum_r2.setText("16");
            sum_r3.setText("12");
            sum_c1.setText("14");
            sum_c2.setText("19");
            sum_c3.setText("12");

            sum_r1.setBackgroundResource(R.drawable.numbers_red);
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
            sum_c3.setBackgroundResource(R.drawable.numbers_red);

            tv_moves.setText("4");
            tv_sumTarget.setText("15");
        }
        else if (hint == 3)
        {
            // Page 3 only switches to table1 and sets moves to 7 and the target to 18. No cell or
            // sum inside table1 is set by this method.
            title.setText("How to Play - Page 3/6");
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            close_how.setText("Close");
            tv_how.setText("At some levels, sum boxes are at the center of the numbers.");
            linear_main1.setVisibility(View.INVISIBLE);
            table1.setVisibility(View.VISIBLE);

            tv_moves.setText("7");
            tv_sumTarget.setText("18");
        }
        else if (hint == 4)
        {
            // Page 4 shows the grid after the page 2 swap of 5 and 4: 3 9 4 / 7 8 1 / 5 2 6. Rows
            // total 16, 16 and 13, and columns 15, 19 and 11. Only column 1 reaches 15, so only
            // sum_c1 is green. Moves stay at 4, the count left after that one swap.
            title.setText("How to Play - Page 4/6");
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            close_how.setText("Close");
            tv_how.setText("If sums equal to target, sum box colors turn to green, if not they stay red.");
            linear_main1.setVisibility(View.VISIBLE);
            table1.setVisibility(View.INVISIBLE);

            n0.setBackgroundResource(R.drawable.numbers);
            n1.setBackgroundResource(R.drawable.numbers);
            n2.setBackgroundResource(R.drawable.numbers);
            n3.setBackgroundResource(R.drawable.numbers);
            n4.setBackgroundResource(R.drawable.numbers);
            n5.setBackgroundResource(R.drawable.numbers);
            n6.setBackgroundResource(R.drawable.numbers);
            n7.setBackgroundResource(R.drawable.numbers);
            n8.setBackgroundResource(R.drawable.numbers);

            n0.setText("3");
            n1.setText("9");
            n2.setText("4");
            n3.setText("7");
            n4.setText("8");
            n5.setText("1");
            n6.setText("5");
            n7.setText("2");
            n8.setText("6");

            sum_r1.setText("16");
            sum_r2.setText("16");
            sum_r3.setText("13");
            sum_c1.setText("15");
            sum_c2.setText("19");
            sum_c3.setText("11");

            sum_r1.setBackgroundResource(R.drawable.numbers_red);
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
            sum_c3.setBackgroundResource(R.drawable.numbers_red);

            tv_moves.setText("4");
            tv_sumTarget.setText("15");
        }
        else if (hint == 5)
        {
            // Page 5 shows the page 1 grid again, with the centre cell n4 (8) drawn using the
            // closed background to show a locked number.
            title.setText("How to Play - Page 5/6");
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            close_how.setText("Close");
            tv_how.setText("Sometimes, you will face with locked numbers. If you need to unlock, you should spend 1 coin.");
            linear_main1.setVisibility(View.VISIBLE);
            table1.setVisibility(View.INVISIBLE);

            n0.setBackgroundResource(R.drawable.numbers);
            n1.setBackgroundResource(R.drawable.numbers);
            n2.setBackgroundResource(R.drawable.numbers);
            n3.setBackgroundResource(R.drawable.numbers);
            // Only the background changes; the cell keeps its value 8 and the sums still count it.
            n4.setBackgroundResource(R.drawable.closed);
            n5.setBackgroundResource(R.drawable.numbers);
            n6.setBackgroundResource(R.drawable.numbers);
            n7.setBackgroundResource(R.drawable.numbers);
            n8.setBackgroundResource(R.drawable.numbers);

            n0.setText("3");
            n1.setText("9");
            n2.setText("5");
            n3.setText("7");
            n4.setText("8");
            n5.setText("1");
            n6.setText("4");
            n7.setText("2");
            n8.setText("6");

            sum_r1.setText("17");
            sum_r2.setText("16");
            sum_r3.setText("12");
            sum_c1.setText("14");
            sum_c2.setText("19");
            sum_c3.setText("12");

            sum_r1.setBackgroundResource(R.drawable.numbers_red);
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
            sum_c3.setBackgroundResource(R.drawable.numbers_red);

            tv_moves.setText("5");
            tv_sumTarget.setText("15");
        }
        else if (hint == 6)
        {
            // Page 6 shows the solved grid 3 8 4 / 7 6 2 / 5 1 9. Every row totals 15, and so does
            // every column (3+7+5, 8+6+1, 4+2+9), so all six boxes are green.
            title.setText("How to Play - Page 6/6");
            prev.setVisibility(View.VISIBLE);
            // next is hidden on the last page, and close_how is relabelled Finish; earlier pages
            // set it back to Close.
            next.setVisibility(View.INVISIBLE);
            close_how.setText("Finish");
            linear_main1.setVisibility(View.VISIBLE);
            table1.setVisibility(View.INVISIBLE);
            tv_how.setText("If all the sums equal the target, in other words, all the sum box colors turn to green, level is passed.");

            n0.setBackgroundResource(R.drawable.numbers);
            n1.setBackgroundResource(R.drawable.numbers);
            n2.setBackgroundResource(R.drawable.numbers);
            n3.setBackgroundResource(R.drawable.numbers);
            n4.setBackgroundResource(R.drawable.numbers);
            n5.setBackgroundResource(R.drawable.numbers);
            n6.setBackgroundResource(R.drawable.numbers);
            n7.setBackgroundResource(R.drawable.numbers);
            n8.setBackgroundResource(R.drawable.numbers);

            n0.setText("3");
            n1.setText("8");
            n2.setText("4");
            n3.setText("7");
            n4.setText("6");
            n5.setText("2");
            n6.setText("5");
            n7.setText("1");
            n8.setText("9");

            sum_r1.setText("15");
            sum_r2.setText("15");
            sum_r3.setText("15");
            sum_c1.setText("15");
            sum_c2.setText("15");
            sum_c3.setText("15");

            sum_r1.setBackgroundResource(R.drawable.numbers_green);
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
            sum_c2.setBackgroundResource(R.drawable.numbers_green);
            sum_c3.setBackgroundResource(R.drawable.numbers_green);

            tv_moves.setText("2");
            tv_sumTarget.setText("15");
        }

    }
}
