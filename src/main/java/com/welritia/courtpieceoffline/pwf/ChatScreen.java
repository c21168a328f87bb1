/*
 * Full-screen chat screen that lays out its views from the shared ScreenHelper's width and height,
 * using a 1280x720 reference. It fills a grid with quick messages and a list with earlier messages
 * passed in through the intent. onClick debounces taps and handles four buttons. Close leaves the
 * screen. Send emits the typed text through ChatEmitter and closes. Accept and dismiss answer a
 * request banner. A static Handler is created in onCreate, given to ScreenHelper in onResume, and
 * cleared in finish. onResume also registers this activity with SocketManager and reconnects a
 * dropped socket.
 */
package com.welritia.courtpieceoffline.pwf;

import ads.AdHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welritia.courtpieceoffline.BaseAdActivity;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import common.ScreenHelper;

import app.fonts.FontLoader;

import network.ChatEmitter;
import network.SocketManager;

import ui.ChatAdapter;
import ui.HandlerCallback;

import java.util.ArrayList;
import app.callbacks.ChatScrollTask;

public class ChatScreen extends BaseAdActivity implements View.OnClickListener
{
    /**
     * Raw list of earlier messages, replaced in onCreate by the "DATA" intent extra and used as
     * the chat list's data.
     */
    public ArrayList messages = new ArrayList<>();
    public ImageView closeButton, dividerLine;
    public TextView titleView, subtitleView;
    public EditText chatEdit;
    public Button sendButton;
    public LinearLayout editLayout;
    public GridView chatGrid;
    public FrameLayout mainFrame;
    public ChatAdapter chatAdapter;
    /**
     * Static, so only one instance's handler is reachable at a time; finish clears it.
     */
    public static Handler handler;
    public FrameLayout mainBgFrame;
    public LinearLayout mainLinear;
    public FontLoader fontHolder;
    public Animation buttonClickAnimation;
    public LinearLayout requestFrame;
    public ImageView acceptRequestButton, closeRequestButton;
    public String pendingMessage = "";
    public Animation slideInLeftAnimation, slideInRightAnimation;
    public TextView requestText;
    public String requestToken, requestId;
    public ListView chatList;
    public AdHelper adHelper;
    public final ScreenHelper screenHelper = ScreenHelper.getInstance();

    /**
     * Built-in quick messages, used only when screenHelper.chatMessages is empty.
     */
    public final String quickMessages[] = {
            "Hello all!",
            "Thanks!",
            "Yeah!",
            "Yes!",
            "Nice game!",
            "Well played!",
            "Execellent!",
            "Good job!",
            "Please play fast!",
            "It is your day today!",
            "I love Court Piece!",
            "Be ready for Mindicoat!",
            "Be ready for Demolition!",
    };

    @Override
    public final void finish() {
        // Dropping queued messages and the static reference stops pending work from reaching a
        // finished screen.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.finish();
    }

    @Override
    public final void onBackPressed() {
        finish();
        // Called after finish so the slide-out exit animation replaces the default transition.
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // If the layout cannot be inflated the screen closes at once, and the return skips every
        // findViewById below.
        try {
            setContentView(R.layout.chat_screen);
        } catch (Exception e) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        fontHolder = new FontLoader(this);
        adHelper = AdHelper.getInstance(getApplicationContext());

        mainFrame = findViewById(R.id.main_frame);
        mainLinear = findViewById(R.id.main_linear);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.title1);
        closeButton = findViewById(R.id.close);
        dividerLine = findViewById(R.id.line1);
        chatList = findViewById(R.id.chat_list);
        chatEdit = findViewById(R.id.edit_chat);
        sendButton = findViewById(R.id.send_chat);
        editLayout = findViewById(R.id.linear_edit);
        chatGrid = findViewById(R.id.chat_grid);
        mainBgFrame = findViewById(R.id.mainbgframe);

        // Played on whichever view is tapped in onClick.
        buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.getScaledSize(50));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.getScaledSize(40));
        chatEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.getScaledSize(25));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.getScaledSize(19));

        titleView.setTypeface(fontHolder.typeface);
        subtitleView.setTypeface(fontHolder.typeface);
        chatEdit.setTypeface(fontHolder.typeface);
        sendButton.setTypeface(fontHolder.typeface);

        requestFrame = findViewById(R.id.request_frame);
        requestText = findViewById(R.id.request_text);
        closeRequestButton = findViewById(R.id.close_request);
        acceptRequestButton = findViewById(R.id.accept_request);
        // The request banner starts hidden; accept and dismiss in onClick hide it again.
        requestFrame.setVisibility(FrameLayout.GONE);

        requestText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHelper.getScaledSize(28));
        requestText.setTypeface(fontHolder.typeface, Typeface.BOLD);

        slideInRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        acceptRequestButton.setOnClickListener(this);
        closeRequestButton.setOnClickListener(this);

        // Sizes scale from a 1280-wide reference: at screenWidth 1920, w = 1920*84/1280 = 126, h =
        // 126*83/84 = 124, p = 124/17 = 7. w becomes the subtitle's left margin.
        int w = screenHelper.screenWidth * 84 / 1280;
        int h = w * 83 / 84;
        int p = h / 17;

        // At screenWidth 1920, rw = 520 and rh = 520*76/347 = 113, so the banner is 624 x 135
        // after the 1.2 factor.
        int rw = screenHelper.screenWidth * 347 / 1280;
        int rh = rw * 76 / 347;
        FrameLayout.LayoutParams requestFrameParams = new FrameLayout.LayoutParams((int) (rw * 1.2), (int) (rh * 1.2), Gravity.LEFT | Gravity.TOP);
        // Vertical values scale from a 720-high reference: 103/720 of screenHeight.
        requestFrameParams.topMargin = (screenHelper.screenHeight * 103) / 720;
        requestFrameParams.leftMargin = screenHelper.screenWidth * 50 / 1280;
        requestFrame.setLayoutParams(requestFrameParams);

        FrameLayout.LayoutParams dummyParams = new FrameLayout.LayoutParams(w, h);
        dummyParams.topMargin = p;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        params.topMargin = (screenHelper.screenHeight * 30) / 720;
        params.leftMargin = w;
        subtitleView.setLayoutParams(params);

        FrameLayout.LayoutParams topParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP);
        mainLinear.setLayoutParams(topParam);

        // At screenHeight 1080 the list starts 172 px down, and each side gets screenWidth*10/1280
        // px.
        int topMargin = (screenHelper.screenHeight * 115) / 720;
        int dp5 = (screenHelper.screenWidth * (10)) / 1280;
        int gridWidth = (screenHelper.screenWidth * (400)) / 1280;

        FrameLayout.LayoutParams chatListParam = (FrameLayout.LayoutParams) chatList.getLayoutParams();
        chatListParam.topMargin = topMargin;
        chatListParam.rightMargin = dp5;
        chatListParam.leftMargin = dp5;
        chatList.setLayoutParams(chatListParam);

        chatList.setDividerHeight((screenHelper.screenHeight * 10) / 720);

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(gridWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        gridParams.topMargin = (screenHelper.screenHeight * 7) / 720;
        chatGrid.setLayoutParams(gridParams);
        chatGrid.setVerticalSpacing((screenHelper.screenHeight * 20) / 720);

        // At screenHeight 1080, lineHeight = 1050 and lineWidth = 2*1050/500 = 4 px, giving a thin
        // divider.
        int lineWidth = 2 * (screenHelper.screenHeight * 700 / 720) / 500;
        int lineHeight = screenHelper.screenHeight * 700 / 720;
        LinearLayout.LayoutParams dividerlineParam = new LinearLayout.LayoutParams(lineWidth, lineHeight);

        dividerLine.setLayoutParams(dividerlineParam);

        // Keeps the request banner drawn above its sibling views once it is shown.
        requestFrame.bringToFront();

        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(ChatScreen.this);

        // Created after the views exist; onResume later hands this handler to ScreenHelper.
        handler = new Handler(new HandlerCallback(this, 6));

        try {
            // Quick messages held by ScreenHelper take priority, and the built-in array is the
            // fallback.
            if (screenHelper.chatMessages.length <= 0) {
                chatGrid.setAdapter(new ChatAdapter(ChatScreen.this, quickMessages));
            } else {
                chatGrid.setAdapter(new ChatAdapter(ChatScreen.this, screenHelper.chatMessages));
            }

            // Shares the try with the grid setup, so an exception while building the grid adapter
            // also skips reading the earlier messages.
            messages = (ArrayList) getIntent().getSerializableExtra("DATA");
        } catch (Exception ignored) {
        }

        // With no earlier messages the list adapter stays null until the send path creates one.
        if (messages.size() != 0) {
            chatAdapter = new ChatAdapter(ChatScreen.this, messages, 2);
            chatList.setAdapter(chatAdapter);
            // Posted so the scroll task runs on the UI thread after the adapter has been attached.
            chatList.post(new ChatScrollTask(this, 18));
        }

        // The text entry row starts hidden.
        editLayout.setVisibility(View.GONE);
    }

    /**
     * One timestamp covers every button, so a tap on any button blocks the others for a second.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        // Recorded before dispatch, so even an ignored empty send starts the one-second window.
        lastClickTime = SystemClock.elapsedRealtime();

        v.startAnimation(buttonClickAnimation);

        if (v == closeButton) {
            if (adHelper != null)
                adHelper.registerClick();

            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            return;
        }

        if (v == sendButton) {
            // Input that is only whitespace is ignored, and the screen stays open.
            if (chatEdit.getText().toString().trim().length() == 0)
                return;

            if (adHelper != null) {
                adHelper.registerClick();
            }
            // Captured before the field is cleared below.
            String failedMessage = chatEdit.getText().toString();

            // Refreshes the list and selects its last row; if no adapter exists yet, one is built
            // over messages.
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(chatAdapter.getCount() - 1);
            } else {
                chatAdapter = new ChatAdapter(ChatScreen.this, messages, 2);
                chatList.setAdapter(chatAdapter);
            }
            // The stored "unique_id" fills both of the first two arguments, and is "" if it was
            // never saved.
            ChatEmitter.sendChat(PreferenceManager.preferences.getString("unique_id", ""), PreferenceManager.preferences.getString("unique_id", ""), failedMessage);

            chatEdit.getText().clear();
            // Each successful send closes the chat screen with the same exit animation as close.
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            return;
        }

        if (v == acceptRequestButton) {
            if (adHelper != null)
                adHelper.registerClick();

            // Accepting sends pendingMessage and requestToken, then removes the request by
            // requestId, then hides the banner.
            ChatEmitter.acceptRequest(pendingMessage, requestToken);
            ChatEmitter.removeRequest(requestId);
            requestFrame.setVisibility(FrameLayout.GONE);
            return;
        }

        if (v == closeRequestButton) {
            if (adHelper != null)
                adHelper.registerClick();

            // Dismissing only removes the request by requestId, without accepting it.
            ChatEmitter.removeRequest(requestId);
            requestFrame.setVisibility(FrameLayout.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Makes this screen's handler the one ScreenHelper exposes while it is in the foreground.
        screenHelper.currentHandler = handler;

        // Reconnects only when connections are enabled and the socket reports it is not connected;
        // any exception here, such as a missing socket, is ignored.
        if (SocketManager.connectionEnabled) {
            try {
                if (!SocketManager.socket.connected) {
                    SocketManager.reconnect();
                }
            } catch (Exception ignored) {
            }
        }

        SocketManager.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        try {
            // Clearing backgrounds and images drops the drawables held by these views; failures
            // are ignored so super.onDestroy still runs.
            mainBgFrame.setBackgroundResource(0);
            requestFrame.setBackgroundResource(0);
            closeRequestButton.setImageResource(0);
            acceptRequestButton.setImageResource(0);
            closeButton.setImageResource(0);
            dividerLine.setBackgroundResource(0);
            chatEdit.setBackgroundResource(0);
            sendButton.setBackgroundResource(0);
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }
}
