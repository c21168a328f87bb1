/*
 * Shows one of two panels on a single screen, picked by the boolean "DATA" intent extra: a
 * seven-row table summary or a help list. onCreate binds the views and finds the seven rows by
 * building resource names from the prefixes "l", "lb", "d" and "pd" plus a row number. It then
 * sizes every view as a share of a 1280 by 720 reference, using the screen size that LoginActivity
 * stores in GameDialogs.getInstance(). For a table it fills the rows from the boot value, table
 * name and game mode kept there and hides the list; otherwise a HelpAdapter fills the list and the
 * rows are hidden. Leaving runs a slide-out transition, and onDestroy drops the handler and the
 * drawables of three views.
 */
package com.welritia.courtpieceoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import app.callbacks.HelpAdapter;
import app.callbacks.MessageDispatcher;
import app.fonts.FontLoader;
import app.listeners.ClickHandler;

import com.utils.PreferenceManager;

/**
 * Declared as a View.OnClickListener, but onCreate registers no view with it. The close button
 * gets a ClickHandler built with this screen instead, and onClick does nothing.
 */
public class HelpInfo extends BaseAdActivity implements View.OnClickListener {

    public FrameLayout mainBgFrame;
    public ImageView closeButton, lineImage;
    public TextView titleView;
    public ScrollView infoScroll;
    public LinearLayout infoLayout;

    /**
     * The four arrays run in parallel: index i holds the views whose ids end in i + 1. The lookup
     * loop in onCreate counts to a literal 7 while the later loops use the array lengths, so the
     * lengths and that bound must agree.
     */
    public final LinearLayout[] rowLayouts = new LinearLayout[7];   // l1...l7
    public final TextView[] labelViews = new TextView[7];           // lb1...lb7
    public final TextView[] valueViews = new TextView[7];           // d1...d7
    public final TextView[] detailViews = new TextView[7];          // pd1...pd7


    public ListView listView;

    /**
     * Stays false unless the launching intent carries "DATA" set to true. It picks the table panel
     * over the help list.
     */
    public boolean isTableInfo = false;

    public FontLoader fontLoader;
    /**
     * Supplies the screen width and height behind every size below and the text scaling through
     * scaleWidthFloat. In table mode it also supplies the boot value, table name and game mode.
     */
    public final GameDialogs displayConfig = GameDialogs.getInstance();

    /**
     * Created in onCreate around a MessageDispatcher given code 1 and this screen, and set back to
     * null in onDestroy.
     */
    public Handler handler;

    public SoundManager soundManager;

    public Animation clickAnimation;

    /**
     * Holds 16 paragraphs that line up by index with the 16 entries of helpTitles. The text about
     * Single Sir mode sits at the index titled "Single Sir", and the indexes with empty titles
     * hold paragraphs that continue the topic before them. An insertion here therefore needs a
     * matching one there.
     */
    public final String[] helpTexts = {
            "Court piece is the card game whist in which eldest hand makes trumps after the first five cards have been dealt, and trick-play is typically stopped after one party has won seven tricks. The game is played by four players in two teams.",
            "The game is played with a full standard deck of 52 cards by four players in fixed partnerships, sitting crosswise. Cards are dealt in batches of 5-4-4.",
            "The player who sits after the dealer in the direction of play is known as trump-caller. Having received the first five cards, this player announces the trump suit (usually called rang of the game). The trump-caller leads to the first trick. In trick-play the normal whist rules apply: Players must follow suit if possible, and the highest trump, or the highest card of the suit led, takes the trick. The winner of a trick leads to the next trick.",
            "The party that wins seven or more tricks wins the hand and will usually stop the game at this point.",
            "The first trump-caller is determined at random. The role of the trump-caller only passes on to the next player if the trump-caller's party did not win the hand.",
            "Game will be played with all basic rules. There is not variation in Single Sir mode.",
            "There is some variation in this mode.",
            "Player who wins a  trick does not gather in the cards, but turns the cards of the trick face down in the centre of the table. Cards are only gathered in when the same player wins two consecutive tricks. Until then the tricks pile up in the centre.",
            "When a player does win two consecutive tricks, that player takes all the cards from the centre (the trick just won and the pile of previous tricks), adds them to his team's face down trick pile, and leads to the next trick.",
            "After a player has won two consecutive tricks and gathered in the cards, the following trick is left in the centre to begin a new pile. So if a player who has just won two consecutive tricks and taken the pile wins the next trick as well, he does not automatically take in this third trick. He would be able to do so if he also won the following trick.",
            "The player who wins the 13th and last trick takes in this and any tricks that have accumulated in the centre, even if he did not win the 12th trick.",
            "Note that it is not possible to  pick up the cards in the centre if two consecutive tricks are won by two different players of a partnership. For example if AC and BD  are two partnerships, 4 tricks are lying in the centre, \"Player A\" wins a trick and the next trick is won by \"Player C\", then they can't pick up the 6 tricks. But if the next trick is also won by Player C, then he'll  pick up all 7 tricks for AC.",
            "The team that wins seven or more tricks wins the game.",
            "Player who wins the first two tricks cannot pick them up (but a player who wins the second and third tricks can pick up the three tricks as usual).",
            "Player who wins two consecutive tricks with aces is not entitled to pick them up. The trick with second Ace is not counted as winning trick. The player who played second highest card (after Ace) will get chance to lead next trick.",
            "In case of 52 court. Team with zero trick have to pay double chips. opponent team gets double chips for winning all tricks."
    };

    public final String[] helpTitles = {
            "Introduction", "Basic Rules", "", "", "", "Single Sir", "Double Sir", "", "", "", "", "", "", "",
            "Double Sir With Ace Rule", "Double Pay"
    };

    /**
     * Fills one table row; rowIndex must be 0 to 6 or the array access throws. Joining "" with
     * value turns a null value into the text "null" rather than passing null to setText.
     */
    public final void setRowText(int rowIndex, String label, String value) {
        labelViews[rowIndex].setText(label);
        valueViews[rowIndex].setText("" + value);
    }

    @Override
    public final void onBackPressed() {

        // overridePendingTransition follows finish so that the exit uses these animations:
        // R.anim.none for the screen being returned to and R.anim.to_lefttoright for this one.
        HelpInfo.this.finish();
        HelpInfo.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_screen);

        // One FontLoader per screen; its typeface is applied to the title and to every label,
        // value and detail view below.
        fontLoader = new FontLoader(getAssets());
        soundManager = SoundManager.getInstance(getApplicationContext());

        titleView = findViewById(R.id.title);
        closeButton =  findViewById(R.id.close);
        lineImage =  findViewById(R.id.line);

        listView =  findViewById(R.id.list_view);
        infoLayout = findViewById(R.id.info_linear);
        infoScroll = findViewById(R.id.info_scroll);
        mainBgFrame = findViewById(R.id.mainbgframe);


        // Ids are resolved by name at run time; for example, row 3 looks up "l3", "lb3", "d3" and
        // "pd3". getIdentifier returns 0 for a name the layout lacks, which leaves a null in that
        // slot and makes the sizing and font loops below throw a NullPointerException.
        for (int i = 0; i < 7; i++) {

            int row = i + 1;
            rowLayouts[i] = findViewById(getResources().getIdentifier("l" + row, "id", getPackageName()));
            labelViews[i] = findViewById(getResources().getIdentifier("lb" + row, "id", getPackageName()));
            valueViews[i] = findViewById(getResources().getIdentifier("d" + row, "id", getPackageName()));
            detailViews[i]= findViewById(getResources().getIdentifier("pd" + row, "id", getPackageName()));
        }
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        // Sizes are given in pixels of a 1280 by 720 design and scaled to the real screen with
        // truncating integer division. On a 1920 wide screen this box is 1920 * 84 / 1280 = 126
        // wide and 126 * 83 / 84 = 124 high, keeping the 84 by 83 shape.
        int ww84 = (displayConfig.screenWidth * 84) / 1280;
        int hh84 = (ww84 * 83) / 84;
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ww84, hh84);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ww84, hh84);
        lp.topMargin = hh84 / 17;


        // The 347 by 76 shape is scaled the same way and then enlarged by 1.2 before truncating.
        // On a 1280 wide screen that gives 347 by 76, and then 416 by 91.
        int www = (displayConfig.screenWidth * 347) / 1280;
        int hhh = (www * 76) / 347;

        double wwww = www;
        wwww = wwww * 1.2;

        double hhhh = hhh;
        hhhh = hhhh * 1.2;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams((int) wwww, (int) hhhh, Gravity.TOP | Gravity.LEFT);
        titleParams.topMargin = (displayConfig.screenHeight * 103) / 720;
        titleParams.leftMargin = (displayConfig.screenWidth * 50) / 1280;

        // A square of 43 reference pixels, enlarged by 1.2 like the one above. At 1280 wide it is
        // 51 by 51, and the second params add a left gap of 43 / 4 = 10.
        int www23 = (displayConfig.screenWidth * 43) / 1280;
        int hhh23 = (www23 * 43) / 43;

        double wwww1 = www23;
        wwww1 = wwww1 * 1.2;

        double hhhh1 = hhh23;
        hhhh1 = hhhh1 * 1.2;
        LinearLayout.LayoutParams lpp1 = new LinearLayout.LayoutParams((int) wwww1, (int) hhhh1);
        LinearLayout.LayoutParams lpp2 = new LinearLayout.LayoutParams((int) wwww1, (int) hhhh1);
        lpp2.leftMargin = www23 / 4;


        int ww3 = (displayConfig.screenWidth * 84) / 1280;
        int hh3 = (ww3 * 83) / 84;
        // The close button keeps the 84 by 83 box and is pinned to the top right corner, inset 18
        // reference pixels from the right and 14 from the top. At 1920 by 1080 that is 126 by 124
        // with insets of 27 and 21.
        FrameLayout.LayoutParams imageButtonParams = new FrameLayout.LayoutParams(ww3, hh3, Gravity.TOP | Gravity.RIGHT);
        imageButtonParams.rightMargin = (displayConfig.screenWidth * 18) / 1280;
        imageButtonParams.topMargin = (displayConfig.screenHeight * 14) / 720;
        closeButton.setLayoutParams(imageButtonParams);
        // The title wraps its text and is centred across the top, with its top margin scaled from
        // the screen height rather than the width.
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER);
        titleViewParams.topMargin = (displayConfig.screenHeight * 43) / 720;
        titleView.setLayoutParams(titleViewParams);
        int ww4 = (displayConfig.screenWidth * 850) / 1280;
        // The height is the scaled width times 25 / 720; at 1280 wide that is 850 * 25 / 720 = 29
        // pixels.
        int hh4 = (ww4 * 25) / 720;
        FrameLayout.LayoutParams lineImageParams = new FrameLayout.LayoutParams(ww4, hh4, Gravity.TOP | Gravity.CENTER);
        lineImageParams.topMargin = (displayConfig.screenHeight * 127) / 720;
        lineImage.setLayoutParams(lineImageParams);

        // The help list fills a 1000 by 535 reference box starting 140 reference pixels down, 13
        // below where the line image starts. The divider height also scales with the screen
        // height.
        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams((displayConfig.screenWidth * 1000) / 1280, (displayConfig.screenHeight * 535) / 720, Gravity.TOP | Gravity.CENTER);
        listViewParams.topMargin = (displayConfig.screenHeight * 140) / 720;
        listView.setLayoutParams(listViewParams);
        listView.setDividerHeight((displayConfig.screenHeight * 10) / 720);

// FrameLayout params for information_screen.xml linear layout
        int linearLayoutWidth = (displayConfig.screenWidth * 950) / 1280;
        // The table panel and the scroll view inside it share this 950 reference-pixel width. The
        // panel starts 150 reference pixels down and grows with its content.
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(linearLayoutWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER);
        linearLayoutParams.topMargin = (displayConfig.screenHeight * 150) / 720;
        infoLayout.setLayoutParams(linearLayoutParams);

// ScrollView params - 15 bottom margin
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(linearLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.bottomMargin = (displayConfig.screenHeight * 15) / 720;
        infoScroll.setLayoutParams(scrollParams);

// Rows params (l1 to l7)
        int rowHeight = (displayConfig.screenHeight * 81) / 720;
        // Each row gets a fixed height of 81 / 720 of the screen height, which is 121 pixels at
        // 1080 high.
        LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight);
        // All seven rows receive the same LayoutParams object, so a change to it after this loop
        // reaches every row still holding it.
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLayouts[i].setLayoutParams(rowsParams);
        }

// L7 special one
        LinearLayout.LayoutParams l7Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l7Params.topMargin = (displayConfig.screenHeight * 6) / 720;
        // Runs after the loop so that the last row alone trades the shared fixed height for a
        // wrap-content height with a small top margin.
        rowLayouts[rowLayouts.length - 1].setLayoutParams(l7Params);

// Label params (lb1 to lb7) - width 300
        int labelWidth = (displayConfig.screenWidth * 300) / 1280;
        // One shared params object gives every label the same 300 reference-pixel width, which is
        // 450 pixels at 1920 wide.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(labelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < labelViews.length; i++) {
            labelViews[i].setLayoutParams(labelParams);
        }

        closeButton.setOnClickListener(new ClickHandler(2, this));

        // COMPLEX_UNIT_PX applies the scaled size as raw pixels. The text therefore follows the
        // same width scaling as the views instead of the display's density and font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleWidthFloat(40));
        titleView.setTypeface(fontLoader.typeface);

        // Loops over labelViews.length but also indexes valueViews and detailViews, which relies
        // on the arrays having equal length.
        for (int i = 0; i < labelViews.length; i++) {

            labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleWidthFloat(35));
            valueViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleWidthFloat(35));
            detailViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleWidthFloat(38));

            labelViews[i].setTypeface(fontLoader.typeface);
            valueViews[i].setTypeface(fontLoader.typeface);
            detailViews[i].setTypeface(fontLoader.typeface);
        }

        handler = new Handler(new MessageDispatcher(1, this));

        if (getIntent().hasExtra("DATA")) {
            // The extra is read only when present. getBoolean with false as the default also
            // covers an extra stored under another type.
            isTableInfo = getIntent().getExtras().getBoolean("DATA", false);
        }

        if (isTableInfo) {

            // Table mode reads what GameDialogs.getInstance() holds for the current table, swaps
            // the title and shows the row panel in place of the list.
            long tabamt = displayConfig.bootValue;
            String category = displayConfig.tableName;
            String mode = displayConfig.gameMode;
            titleView.setText("Table Information");
            listView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);

            String modeText = "";
            // Only three mode strings are mapped; any other value leaves the Mode row empty, and a
            // null gameMode makes the String switch throw a NullPointerException.
            // "DoubleSirWithAceRule" is shown in the shorter form "Double Sir With Ace".
            switch (mode) {
                case "SingleSir":
                    modeText = "Single Sir";
                    break;
                case "DoubleSirWithAceRule":
                    modeText = "Double Sir With Ace";
                    break;

                case "DoubleSir":
                    modeText = "Double Sir";
                    break;


            }
            // Rows are filled in fixed order from 0 to 6. The boot value goes through
            // PreferenceManager.formatNumber as a decimal string, while speed, player count,
            // points and result are constant texts.
            setRowText(0, "Initial Boot Price ", PreferenceManager.formatNumber("" + tabamt));
            setRowText(1, "Table Speed ", "Fast");
            setRowText(2, "No. of Players ", "4");
            setRowText(3, "Category ", category);
            setRowText(4, "Mode ", modeText);
            setRowText(5, "Points ", "Complete the game and get 1 point.\nWin the game and get 1 bonus point.");
            setRowText(6, "Result ", "In case of 52 court, team gets double chips for winning all tricks.");

        } else {

            titleView.setText("Help");
            // Help mode gives the list a HelpAdapter built from this screen and hides the row
            // panel.
            HelpAdapter adapter = new HelpAdapter(this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public final void onDestroy() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
            handler = null;
        }

        try {

            // Resource id 0 detaches the drawable from each view as the screen goes away. The try
            // block keeps any failure here from skipping super.onDestroy.
            mainBgFrame.setBackgroundResource(0);
            closeButton.setImageResource(0);
            lineImage.setBackgroundResource(0);

        } catch (Exception e) {

            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The close button uses its own listener set in onCreate.
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
