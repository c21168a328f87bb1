/*
 * Shows a store of avatars, badges, cards, tables and backgrounds in one RecyclerView and lets the
 * user apply or buy the item they pick. onCreate first clears any time-limited purchase whose hour
 * limit has run out, then fills the list from cached store data or starts a network request.
 * onClickAction rebuilds the list's layout manager, padding, snapping and adapter for whichever
 * tab was pressed. showSetDialog opens the apply/buy dialog, and loadStoreData runs a balance
 * source on the io scheduler and hands the result to a callback on the main thread. A list of
 * recent background strings is read from preferences in onCreate and written back under the same
 * key and separator in onBackPressed.
 */
package com.welritia.courtpieceoffline;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.callbacks.TabPressListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import helpers.PreferenceUtils;

import model.StoreResource;
import model.VipStoreData;

import store.DialogOkListener;
import store.OverlayClickListener;
import store.PurchaseClickListener;
import store.SetItemClickListener;
import store.StoreBadgeAdapter;
import store.StoreItem;
import store.StoreItemAdapter;
import store.StoreLoadCallback;
import store.StoreRunnable;

import com.utils.PreferenceManager;

import app.databinding.VipStoreBinding;
import app.databinding.VipStoreDialogBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import common.AppUtils;
import store.BalanceSource;
import io.reactivex.Flowable;

import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import io.reactivex.Scheduler;

import network.RequestBuilder;
import network.RequestExecutor;

import callbacks.StoreDataCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import managers.StoreManager;


import io.reactivex.schedulers.Schedulers;
import app.callbacks.BackClickListener;
import app.callbacks.VipStoreLoadedCallback;

public class VipStoreActivity extends BaseAdActivity {
  public VipStoreBinding binding;
  
  public StoreManager storeManager;
  
  public Dialog vipDialog;
  
  public VipStoreDialogBinding dialogBinding;
  
  public final boolean[] flags = new boolean[] { false };
  
  public final Rect[] rects = new Rect[1];
  
  public boolean isLoading = false;
  
  /**
   * Hours left for each section. They stay at 24 unless onCreate finds a stored purchase date for
   * that section and recomputes them from its hour limit.
   */
  public int cardHoursLeft = 24;
  
  public int tableHoursLeft = 24;
  
  public int avatarHoursLeft = 24;
  
  public int badgeHoursLeft = 24;
  
  public int themeHoursLeft = 24;
  
  public static final int DEFAULT_MODE = 0;
  
  public VipStoreData storeData;
  
  public final PagerSnapHelper snapHelper = new PagerSnapHelper();

  public int selectedTab = 0;
  
  public long lastUpdate = 0L;
  
  public String balanceA = "0";
  
  public String balanceB = "0";
  
  public StoreItem selectedItem = null;
  
  /**
   * Raw list of background strings. onCreate fills it by splitting a preference, and onBackPressed
   * copies it into a String[], so it must hold only Strings or that copy throws
   * ArrayStoreException.
   */
  public ArrayList recentBackgrounds = new ArrayList();
  
  /**
   * Builds a fresh dialog on every call and stores it and its binding on the activity, replacing
   * any earlier reference, so dismissDialog acts on the latest one.
   */
  public static void showSetDialog(final VipStoreActivity vipStoreActivity, final String coveredType, final long date, final String selectedData, final String selectedUrl, final int hourLeft, final StoreItem selectedItem){
    vipStoreActivity.vipDialog = new Dialog(vipStoreActivity, R.style.Theme_Transparent);
    // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView or
    // Android throws.
    vipStoreActivity.vipDialog.requestWindowFeature(1);
    vipStoreActivity.dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(vipStoreActivity), R.layout.vip_store_dialog, null, false);
    View root = vipStoreActivity.dialogBinding.root;
    vipStoreActivity.vipDialog.setContentView(root);
    vipStoreActivity.vipDialog.setCancelable(true);
    ConstraintLayout constraintLayout1 = vipStoreActivity.vipDialog.findViewById(R.id.constraint_1);
    ConstraintLayout constraintLayout2 = vipStoreActivity.vipDialog.findViewById(R.id.constraint_2);
    View view = vipStoreActivity.vipDialog.findViewById(R.id.ver_line);
    // Mode 0 shows only the first option block, mode 1 only the second, and any other value,
    // including the default 2, shows both with the divider line between them.
    if (PreferenceManager.prefs.getInt("vip_store_get_items", 2) == 0) {
      constraintLayout1.setVisibility(View.VISIBLE);
      constraintLayout2.setVisibility(View.GONE);
      view.setVisibility(View.GONE);
    } else if (PreferenceManager.prefs.getInt("vip_store_get_items", 2) == 1) {
      constraintLayout1.setVisibility(View.GONE);
      constraintLayout2.setVisibility(View.VISIBLE);
      view.setVisibility(View.GONE);
    } else {
      constraintLayout1.setVisibility(View.VISIBLE);
      constraintLayout2.setVisibility(View.VISIBLE);
      view.setVisibility(View.VISIBLE);
    } 
    // Sets the dialog's window animation style on the window's attribute object, and only when the
    // dialog has a window.
    if (vipStoreActivity.vipDialog.getWindow() != null) {
      Window window = vipStoreActivity.vipDialog.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.windowAnimations = R.style.DialogAnimation;
    } 
    vipStoreActivity.dialogBinding.infoView.setVisibility(View.GONE);
    // Both badge type strings, compared ignoring case, are titled plain "Badge". Every other type
    // string is put into the title as given.
    if (coveredType.equalsIgnoreCase("Badge_h") || coveredType.equalsIgnoreCase("Badge_o")) {
      vipStoreActivity.dialogBinding.titleText.setText(String.format("Set This %s For", new Object[] { "Badge" }));
    } else {
      vipStoreActivity.dialogBinding.titleText.setText(String.format("Set This %s For", new Object[] { coveredType }));
    } 
    // Both price labels show the same value passed in as date, formatted by
    // PreferenceManager.formatAmount.
    vipStoreActivity.dialogBinding.firstPriceText.setText(PreferenceManager.formatAmount(date));
    vipStoreActivity.dialogBinding.secondPriceText.setText(PreferenceManager.formatAmount(date));
    // The apply button goes to SetItemClickListener in mode 2 with the chosen item and data.
    vipStoreActivity.dialogBinding.applyButton.setOnClickListener(new SetItemClickListener(vipStoreActivity, selectedItem, selectedData, 2));
    // Both option buttons get listeners built from identical arguments, so the purchase path gets
    // the same type, hours, amount, item and URL whichever button is pressed.
    vipStoreActivity.dialogBinding.firstOptionButton.setOnClickListener(new PurchaseClickListener(vipStoreActivity, coveredType, hourLeft, date, selectedData, selectedItem, selectedUrl));
    vipStoreActivity.dialogBinding.secondOptionButton.setOnClickListener(new PurchaseClickListener(vipStoreActivity, coveredType, hourLeft, date, selectedData, selectedItem, selectedUrl));
    AppUtils.showDialog(vipStoreActivity.vipDialog);
  }
  
  /**
   * The _1sdp dimension is cut to a whole pixel count before it is multiplied. If it resolves to
   * 2.6px, dpToPx(4) gives 2 * 4 = 8, not 10.
   */
  public final int dpToPx(int value) {
    return (int)getResources().getDimension(R.dimen._1sdp) * value;
  }
  
  /**
   * Dismisses and forgets the dialog only when it is showing, but always posts StoreRunnable mode
   * 0 to the UI thread, even when there was no dialog. Any exception is only printed.
   */
  public final void dismissDialog() {
    try {
      if (this.vipDialog != null && this.vipDialog.isShowing()) {
        AppUtils.dismissDialog(this.vipDialog);
        this.vipDialog = null;
      } 
      runOnUiThread(new StoreRunnable(this, 0));
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  /**
   * Posts StoreRunnable mode 1 to the UI thread, so it can be called from a background callback.
   */
  public final void refreshStoreUi() {
    try {
      runOnUiThread(new StoreRunnable(this, 1));
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  /**
   * Stops before touching isLoading when there is no network and shows an alert whose OK goes to
   * DialogOkListener mode 2. Otherwise it closes any open dialog, marks loading, and passes every
   * argument on to StoreLoadCallback.
   */
  public final void loadStoreData(boolean confirmed, int hourLeft, long dateTime, String userQuery, StoreItem storeItem, String selectedData, boolean refresh) {
    if (!AppUtils.isNetworkAvailable(this)) {
      this.utils.showAlertDialog(this, "No Internet Available", "No Network is Available. Please Check Your Network Connections.", "OK", "", false, new DialogOkListener(this, 2));
      return;
    }
    getResources().getString(R.string.PleaseWait);
    dismissDialog();
    // Set before the async work starts. onBackPressed reads this flag.
    this.isLoading = true;
    int bufferSize = Flowable.bufferSize();
    // Run the work on the io scheduler and deliver the result on the main thread.
    BalanceSource source = new BalanceSource(0);
    // The callable runs once per subscription. subscribeOn moves that call to the io pool, and
    // observeOn sends its result or error to the main thread, with errors not delayed and the
    // buffer sized by Flowable.bufferSize().
    ObservableFromCallable created = new ObservableFromCallable(source);
    Scheduler ioScheduler = Schedulers.io();
    Objects.requireNonNull(ioScheduler, "scheduler is null");
    ObservableSubscribeOn subscribed = new ObservableSubscribeOn(created, ioScheduler);
    Scheduler mainScheduler = AndroidSchedulers.mainThread();
    if (mainScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // Nothing here keeps the subscription, so the callback runs even if the activity has finished
    // by then.
    new ObservableObserveOn(subscribed, mainScheduler, false, bufferSize).subscribe(new StoreLoadCallback(hourLeft, dateTime, storeItem, this, userQuery, selectedData, confirmed, refresh));
  }
  
  /**
   * Resets all five tabs to the unselected drawable and only then highlights the given one, so
   * exactly one tab looks selected whichever was pressed.
   */
  public final void selectTab(TextView tab) {
    this.binding.avatarTab.setBackgroundResource(R.drawable.diselect_tab);
    this.binding.badgeTab.setBackgroundResource(R.drawable.diselect_tab);
    this.binding.cardTab.setBackgroundResource(R.drawable.diselect_tab);
    this.binding.tableTab.setBackgroundResource(R.drawable.diselect_tab);
    this.binding.backgroundTab.setBackgroundResource(R.drawable.diselect_tab);
    tab.setBackgroundResource(R.drawable.selected_tab);
  }
  
  /**
   * One touch listener shared by all five tabs. onCreate attaches it only when the network is
   * available.
   */
  public final TabPressListener touchListener = new TabPressListener(this, 2);
  
  /**
   * Time of the last accepted click on SystemClock's elapsed clock. onClickAction uses it to
   * ignore rapid repeat clicks.
   */
  public long lastClickTime = 0L;
  
  /**
   * Lets the first onResume, which comes right after onCreate built the adapter, skip the extra
   * refresh.
   */
  public boolean firstResume = true;
  
  public final AppUtils utils = AppUtils.getInstance();
  
  @Override
  public final void onBackPressed() {
    // Releases the store manager before the activity finishes.
    this.storeManager.release();
    ArrayList<String> backgrounds = recentBackgrounds;

    SharedPreferences sharedPrefs = PreferenceManager.prefs;

    // Joined with the same separator that onCreate splits on, so the next visit restores the same
    // list. An empty list is saved as an empty string.
    String[] backgroundArray = backgrounds.toArray(new String[backgrounds.size()]);

    // Background entries are stored joined by a fixed separator.
    PreferenceManager.prefs.edit().putString("watch_background", TextUtils.join("\u201a\u2017\u201a", backgroundArray)).apply();

    // Sends message code 10038 to the playing screen's handler, but only while that handler
    // exists.
    if (PlayingActivity.timerHandler != null) {
      Message message = new Message();
      message.what = 10038;
      PlayingActivity.timerHandler.sendMessage(message);
    }

    // The activity finishes in either branch, whatever the loading state or the other screens'
    // handlers are.
    if (!isLoading && PlayingActivity.timerHandler == null && ProfileScreen.uiHandler == null) {
      finish();
    } else {
      finish();
    }
  }
  
  /**
   * Handles the tab clicks. A click has no effect unless at least 800 ms have passed since the
   * last accepted one.
   */
  public void onClickAction(View view) {
    // Ignored clicks do not move lastClickTime. Clicks at 1000, 1500 and 1900 ms accept the first,
    // drop the second (500 < 800) and accept the third (900).
    if (SystemClock.elapsedRealtime() - this.lastClickTime < 800L)
      return; 
    this.lastClickTime = SystemClock.elapsedRealtime();
    // Default padding with clipping on, reset on every click so settings left by another tab do
    // not carry over. The badge, card and background branches then override it.
    this.binding.storeList.setPadding(dpToPx(4), dpToPx(4), 0, dpToPx(2));
    this.binding.storeList.setClipToPadding(true);
    if (view.equals(this.binding.avatarTab)) {
      selectTab(this.binding.avatarTab);
      if (this.storeData != null) {
        this.binding.storeList.removeAllViews();
        // Detaching clears the snap helper's fling listener, so grid and vertical layouts scroll
        // freely. The horizontal tabs detach first and then reattach, because attaching while
        // another fling listener is set throws IllegalStateException.
        this.snapHelper.attachToRecyclerView(null);
        // Avatars use a 5-column grid and adapter type 0, the same as the default list built in
        // onCreate. A null list becomes an empty adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
        this.binding.storeList.setLayoutManager(gridLayoutManager);
        List mList = this.storeData.resource.avatars;
        if (mList == null)
          mList = new ArrayList(); 
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(this, mList, 0);
        this.binding.storeList.setAdapter(storeItemAdapter);
        this.utils.logEvent("VipStoreScreen", "vip_avatar_tab_button_click");
      } 
    } else if (view.equals(this.binding.badgeTab)) {
      selectTab(this.binding.badgeTab);
      if (this.storeData != null) {
        // Badges get a slightly wider left padding and a vertical list with their own adapter
        // instead of StoreItemAdapter.
        this.binding.storeList.setPadding(dpToPx(5), dpToPx(4), 0, dpToPx(2));
        this.binding.storeList.removeAllViews();
        this.snapHelper.attachToRecyclerView(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.binding.storeList.setLayoutManager(linearLayoutManager);
        List mList = this.storeData.resource.badges;
        if (mList == null)
          mList = new ArrayList(); 
        StoreBadgeAdapter storeBadgeAdapter = new StoreBadgeAdapter(this, mList);
        this.binding.storeList.setAdapter(storeBadgeAdapter);
        this.utils.logEvent("VipStoreScreen", "vip_badges_tab_button_click");
      } 
    } else if (view.equals(this.binding.cardTab)) {
      selectTab(this.binding.cardTab);
      if (this.storeData != null) {
        // Cards use a deeper top padding and a 6-column grid with adapter type 1.
        this.binding.storeList.setPadding(dpToPx(5), dpToPx(10), 0, dpToPx(2));
        this.binding.storeList.removeAllViews();
        this.snapHelper.attachToRecyclerView(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 6);
        this.binding.storeList.setLayoutManager(gridLayoutManager);
        List mList = this.storeData.resource.cards;
        if (mList == null)
          mList = new ArrayList(); 
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(this, mList, 1);
        this.binding.storeList.setAdapter(storeItemAdapter);
        this.utils.logEvent("VipStoreScreen", "vip_cards_tab_button_click");
      } 
    } else if (view.equals(this.binding.tableTab)) {
      selectTab(this.binding.tableTab);
      if (this.storeData != null) {
        this.binding.storeList.removeAllViews();
        this.snapHelper.attachToRecyclerView(null);
        // Tables scroll horizontally one page at a time through the snap helper and use adapter
        // type 2. This branch logs no analytics event.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.binding.storeList.setLayoutManager(linearLayoutManager);
        this.snapHelper.attachToRecyclerView(this.binding.storeList);
        List mList = this.storeData.resource.tables;
        if (mList == null)
          mList = new ArrayList(); 
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(this, mList, 2);
        this.binding.storeList.setAdapter(storeItemAdapter);
      } 
    } else if (view.equals(this.binding.backgroundTab)) {
      selectTab(this.binding.backgroundTab);
      if (this.storeData != null) {
        this.binding.storeList.removeAllViews();
        this.snapHelper.attachToRecyclerView(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.binding.storeList.setLayoutManager(linearLayoutManager);
        this.snapHelper.attachToRecyclerView(this.binding.storeList);
        // Wide side padding with clipping off lets the neighbouring background pages show in the
        // padding on both sides of the centred one.
        this.binding.storeList.setPadding(dpToPx(50), dpToPx(10), dpToPx(50), 0);
        this.binding.storeList.setClipToPadding(false);
        List mList = this.storeData.resource.backgrounds;
        if (mList == null)
          mList = new ArrayList(); 
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(this, mList, 3);
        this.binding.storeList.setAdapter(storeItemAdapter);
        this.utils.logEvent("VipStoreScreen", "vip_background_tab_button_click");
      } 
    } 
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resets the loading flag and gets the shared StoreManager before anything else reads them.
    this.binding = DataBindingUtil.setContentView(this, R.layout.vip_store);
    this.isLoading = false;
    this.storeManager = StoreManager.getInstance(getApplicationContext());
    SharedPreferences sharedPrefs = PreferenceManager.prefs;

    String storedBackgrounds = PreferenceManager.prefs.getString("watch_background", "");

    // An empty stored value splits into an empty array, so a first visit starts with an empty
    // list.
    String[] backgroundArray = TextUtils.split(storedBackgrounds, "\u201a\u2017\u201a");
    this.recentBackgrounds = new ArrayList<String>(Arrays.asList(backgroundArray));
    this.binding.overlay.setVisibility(View.GONE);
    // The overlay starts hidden, and its click listener catches taps on it.
    this.binding.overlay.setOnClickListener(new OverlayClickListener());
    this.binding.backButton.setOnClickListener(new BackClickListener(this, 4));
    // With no network the activity goes straight to onBackPressed. That saves the list just read
    // back unchanged and finishes.
    if (AppUtils.isNetworkAvailable(this)) {
      getResources().getString(R.string.PleaseWait);
      dismissDialog();
      // Each section expires once the hours elapsed since its purchase date reach its hour limit.
      if (PreferenceManager.prefs.getLong("VIP_STORE_AVATAR_DATE", -1L) != -1L && (
        this.avatarHoursLeft = PreferenceManager.prefs.getInt("AVATAR_HOUR", 0) - (int)Math.abs((PreferenceManager.prefs.getLong("VIP_STORE_AVATAR_DATE", -1L) - System.currentTimeMillis()) / 3600000L)) <= 0) {
        // Reached only when a purchase date is stored and its hours are used up. With AVATAR_HOUR
        // 24 and a purchase 25.5 hours ago, 91,800,000 / 3,600,000 = 25 whole hours, 24 - 25 = -1,
        // so the date is reset to -1 and the item cleared.
        PreferenceManager.prefs.edit().putLong("VIP_STORE_AVATAR_DATE", -1L).apply();
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_AVATAR", "");
      } 
      if (PreferenceManager.prefs.getLong("VIP_STORE_BADGE_DATE", -1L) != -1L && (
        this.badgeHoursLeft = PreferenceManager.prefs.getInt("BADGE_HOUR", 0) - (int)Math.abs((PreferenceManager.prefs.getLong("VIP_STORE_BADGE_DATE", -1L) - System.currentTimeMillis()) / 3600000L)) <= 0) {
        // Badges are cleared through PreferenceManager setters instead of direct preference edits.
        PreferenceManager.setVipBadgeDate(-1L);
        PreferenceManager.setVipBadge("");
      } 
      if (PreferenceManager.prefs.getLong("VIP_STORE_CARDS_DATE", -1L) != -1L && (
        this.cardHoursLeft = PreferenceManager.prefs.getInt("CARD_HOUR", 0) - (int)Math.abs((PreferenceManager.prefs.getLong("VIP_STORE_CARDS_DATE", -1L) - System.currentTimeMillis()) / 3600000L)) <= 0) {
        PreferenceManager.prefs.edit().putLong("VIP_STORE_CARDS_DATE", -1L).apply();
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_CARDS", "");
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_CARDS_LOAD_URL", "");
        // An expired card purchase also drops the in-memory card data held by AppUtils, as well as
        // the stored name and load URL.
        this.utils.cardsData = null;
      } 
      if (PreferenceManager.prefs.getLong("VIP_STORE_TABLE_DATE", -1L) != -1L && (
        this.tableHoursLeft = PreferenceManager.prefs.getInt("TABLE_HOUR", 0) - (int)Math.abs((PreferenceManager.prefs.getLong("VIP_STORE_TABLE_DATE", -1L) - System.currentTimeMillis()) / 3600000L)) <= 0) {
        PreferenceManager.prefs.edit().putLong("VIP_STORE_TABLE_DATE", -1L).apply();
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_TABLE", "");
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_TABLE_LOAD_URL", "");
      } 
      if (PreferenceManager.prefs.getLong("VIP_STORE_THEME_DATE", -1L) != -1L && (
        this.themeHoursLeft = PreferenceManager.prefs.getInt("THEME_HOUR", 0) - (int)Math.abs((PreferenceManager.prefs.getLong("VIP_STORE_THEME_DATE", -1L) - System.currentTimeMillis()) / 3600000L)) <= 0) {
        PreferenceManager.prefs.edit().putLong("VIP_STORE_THEME_DATE", -1L).apply();
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_THEME", "");
        PreferenceUtils.putString(PreferenceManager.prefs, "VIP_STORE_THEME_LOAD_URL", "");
      } 
      // Tab touches are wired only after the expiry checks, on the network-available path.
      this.binding.avatarTab.setOnTouchListener(this.touchListener);
      this.binding.badgeTab.setOnTouchListener(this.touchListener);
      this.binding.cardTab.setOnTouchListener(this.touchListener);
      this.binding.tableTab.setOnTouchListener(this.touchListener);
      this.binding.backgroundTab.setOnTouchListener(this.touchListener);
      try {
        VipStoreData vipStoreData = this.utils.vipStoreData;
        if (vipStoreData != null && vipStoreData.resource != null) {
          // Works on a clone, so later changes to storeData do not affect the shared cached copy.
          this.storeData = vipStoreData.clone();
          StoreResource storeResource = this.utils.vipStoreData.resource;
          if (storeResource != null) {
            String baseUrl = storeResource.baseUrl;
            if (baseUrl != null) {
              // Saves the resource base URL to preferences whenever the cached data has one.
              PreferenceManager.prefs.edit().putString("s3BASEURL", baseUrl).apply();
            }
          } 
          // Starts on the avatar layout, a 5-column grid with adapter type 0, without going
          // through onClickAction.
          GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
          this.binding.storeList.setLayoutManager(gridLayoutManager);
          List mList = this.storeData.resource.avatars;
          if (mList == null)
            mList = new ArrayList(); 
          StoreItemAdapter storeItemAdapter = new StoreItemAdapter(this, mList, 0);
          this.binding.storeList.setAdapter(storeItemAdapter);
          // StoreRunnable mode 1 runs only when cached data was used. On the network path the
          // result goes to VipStoreLoadedCallback mode 3 instead.
          refreshStoreUi();
        } else {
          VipStoreLoadedCallback onStoreLoaded = new VipStoreLoadedCallback(this, 3);
          try {
            RequestBuilder requestBuilder = new RequestBuilder("https://www.store-server.example:3501/courtPiecevipStoreData");
            // The request has priority 3 and tag "modelclass". StoreDataCallback mode 5 wraps the
            // loaded callback. Errors while building or running it are only printed.
            requestBuilder.priority = 3;
            requestBuilder.tag = "modelclass";
            new RequestExecutor(requestBuilder).execute(new StoreDataCallback(onStoreLoaded, 5));
          } catch (Exception exception) {
            exception.printStackTrace();
          } 
        } 
      } catch (Exception exception) {
        exception.printStackTrace();
        // Any exception in the cached-data path, including a null resource after cloning, shows
        // the no-network alert with DialogOkListener mode 0.
        this.utils.showAlertDialog(this, "No Internet Available", "No Network is Available. Please Check Your Network Connections.", "OK", "", false, new DialogOkListener(this, 0));
      } 
    } else {
      onBackPressed();
    } 
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The coin balance is refreshed on every resume, before any of the early returns below.
    binding.coinsText.setText(PreferenceManager.formatAmount(PreferenceManager.getCoins()));

    // Non-VIP users and the first resume skip the list refresh. firstResume is cleared on this
    // path as well.
    if (!PreferenceManager.isVip() || firstResume)
    {
      firstResume = false;
      return;
    }

    if (binding.storeList.getAdapter() == null)
    {
      return;
    }

    // Rebinds every visible row, so item states changed on another screen show up when the user
    // comes back.
    binding.storeList.getAdapter().notifyDataSetChanged();
    firstResume = false;

  }
}
