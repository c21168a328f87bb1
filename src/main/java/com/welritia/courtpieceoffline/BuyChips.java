/*
 * Store screen with six tiles: four chip packs, remove-ads, and restore. The arrays chipPrices,
 * chipLabels, productIds, frameIds, buyButtons and packFrames are all indexed by tile position.
 * onCreate wires up the tiles, creates a BillingService with this activity as its callback, stores
 * it in gameSettings.storage and fills skuDetailsList from it. onClick maps the tapped view to its
 * index, checks connectivity, and then either restores or starts a ChipsTask for the matching
 * SkuDetails. onPurchasesUpdated maps the returned product ids back to the same indices.
 */
package com.welritia.courtpieceoffline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.android.billingclient.api.SkuDetails;
import com.utils.PreferenceManager;

import java.util.ArrayList;

import app.callbacks.ChipPurchaseTask;
import app.callbacks.DialogDismissListener;
import app.callbacks.MessageHandler;
import app.callbacks.NavigationClickListener;
import app.callbacks.PrefUtils;
import app.callbacks.RestoreDialogListener;

import billing.BillingCallback;
import billing.BillingService;

import app.ads.GameDialogs;
import app.ads.SoundManager;

import app.fonts.FontLoader;
import app.callbacks.ChipsTask;

public class BuyChips extends BaseAdActivity  implements View.OnClickListener, BillingCallback {

	/**
	 * A raw list filled by querySkuDetails in onCreate; its elements are cast to SkuDetails
	 * wherever they are read.
	 */
	public ArrayList skuDetailsList;
	public final GameDialogs gameSettings = GameDialogs.getInstance();
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static Handler purchaseHandler;
	/**
	 * The four pack amounts match the tile titles set in onCreate; for example, 750000 is shown as
	 * "7,50,000". The remove-ads and restore slots hold 0.
	 */
	public static final long[] chipPrices = {
		750000L,
		250000L,
		100000L,
		25000L,
		0L,
		0L
	};	  
	/**
	 * Button captions, in the same order as the tiles; the last slot is the restore button's
	 * caption rather than a price.
	 */
	public static final String[] chipLabels = {
		"Rs. 600",
		"Rs. 300",
		"Rs. 180",
		"Rs. 60",
		"Rs. 200",
		"RESTORE"
	};

	/**
	 * Has only five entries, with no id for the restore tile at index 5, so callers must not index
	 * it with 5.
	 */
	public static final String[] productIds = {
		"courtpieceofflinechipspack4",
		"courtpieceofflinechipspack3",
		"courtpieceofflinechipspack2",
		"courtpieceofflinechipspack1",
		"courtpieceofflineremoveads"
	};

	
	public FontLoader fontLoader;

	public ImageView chipsIcon1;
	public ImageView chipsIcon2;
	public ImageView chipsIcon3;
	public ImageView chipsIcon4;
	public ImageView removeAdsIcon;
	public ImageView restoreIcon;
	public TextView packTitle1;
	public TextView packTitle2;
	public TextView packTitle3;
	public TextView packTitle4;
	public TextView removeAdsTitle;
	public TextView restoreTitle;
	public TextView titleText;
	public SoundManager soundManager;

	public ImageView closeImage;
	public ImageView removeAdBadge1;
	public ImageView removeAdBadge2;
	public ImageView removeAdBadge3;
	public ImageView removeAdBadge4;
	public ImageView removeAdBadge5;
	/**
	 * The order of these layout ids fixes each tile's index in every other array.
	 */
	public final int[] frameIds = { com.welritia.courtpieceoffline.R.id.frm1, com.welritia.courtpieceoffline.R.id.frm2,
			com.welritia.courtpieceoffline.R.id.frm3, com.welritia.courtpieceoffline.R.id.frm4,
			com.welritia.courtpieceoffline.R.id.frm5,com.welritia.courtpieceoffline.R.id.frm6 };
	public final TextView [] buyButtons = new TextView[6];
	public ImageView lineImage;
	public final View [] packFrames = new View [6];

	/**
	 * Builds a non-cancelable dialog with a title, a message and one visible OK button. The second
	 * button and the close icon are hidden but still receive listeners.
	 */
	public final void showAlert(final String title, final String message) {
		final Dialog messageDialog = new Dialog(this, com.welritia.courtpieceoffline.R.style.Theme_Transparent);
		messageDialog.requestWindowFeature(1);
		messageDialog.setContentView(com.welritia.courtpieceoffline.R.layout.alert_dialog_small);
		messageDialog.setCancelable(false);
		messageDialog.getWindow().getAttributes().windowAnimations = com.welritia.courtpieceoffline.R.style.PauseDialogAnimation;
		final FontLoader fontLoader = new FontLoader(this.getAssets());
		final TextView titleView = (TextView)messageDialog.findViewById(com.welritia.courtpieceoffline.R.id.title);
		final TextView messageView = (TextView)messageDialog.findViewById(com.welritia.courtpieceoffline.R.id.message);
		final Button okButton = (Button)messageDialog.findViewById(com.welritia.courtpieceoffline.R.id.button1);
		final Button freeChipsButton = (Button)messageDialog.findViewById(com.welritia.courtpieceoffline.R.id.button2);
		final ImageView closeIcon = (ImageView)messageDialog.findViewById(com.welritia.courtpieceoffline.R.id.close);
		titleView.setTextSize(0, this.gameSettings.scaleWidthFloat(40.0f));
		messageView.setTextSize(0, this.gameSettings.scaleWidthFloat(30.0f));
		okButton.setTextSize(0, this.gameSettings.scaleWidthFloat(30.0f));
		freeChipsButton.setTextSize(0, this.gameSettings.scaleWidthFloat(30.0f));
		final Typeface typeface = fontLoader.typeface;
		titleView.setTypeface(typeface);
		messageView.setTypeface(typeface);
		okButton.setTypeface(typeface);
		freeChipsButton.setTypeface(typeface);
		titleView.setText(title);
		messageView.setText(message);
		okButton.setText("OK");
		okButton.setVisibility(View.VISIBLE);
		freeChipsButton.setText("Free Chips");
		okButton.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.greenbutton);
		freeChipsButton.setVisibility(View.GONE);
		closeIcon.setVisibility(View.GONE);
		closeIcon.setOnClickListener(new DialogDismissListener(this, messageDialog, 0));
		// OK is handled by RestoreDialogListener rather than a plain dismiss.
		okButton.setOnClickListener(new RestoreDialogListener(this, messageDialog));
		freeChipsButton.setOnClickListener(new DialogDismissListener(this, messageDialog, 1));
		// The dialog is only shown while the activity is not finishing, because showing a dialog
		// on a finishing activity can fail.
		if (!this.isFinishing()) {
			messageDialog.show();
		}
	}

	/**
	 * Decides from gameSettings.removeAdsOwned alone, without asking the billing service again.
	 */
	public final void restorePurchases() {
		if (this.gameSettings.removeAdsOwned) {
			// Passes three preference keys to PrefUtils.putBoolean2: removeAdPurchased and
			// GetRestoreBtnClicked with true, and Add with false.
			PrefUtils.putBoolean2(PreferenceManager.preferences,"removeAdPurchased" ,true);

			PrefUtils.putBoolean2(PreferenceManager.preferences,"GetRestoreBtnClicked" ,true);
			PrefUtils.putBoolean2(PreferenceManager.preferences,"Add",false);
			this.showAlert("Restore", "Remove Ads Successfully");
		} else {
			this.showAlert("Restore", "You have not purchased any Pack");
		}
	}

	/**
	 * Dismisses the shared dialogMessage if it is showing. Any exception is printed, and
	 * super.finish still runs.
	 */
	@Override
	public final void finish() {
		try {
			final Dialog messageDialog;
			if ((messageDialog = this.gameSettings.dialogMessage) != null && messageDialog.isShowing()) {
				this.gameSettings.dialogMessage.dismiss();
			}
		}
		catch (Exception ex) {
			ex.toString();
			ex.printStackTrace();
		}
		super.finish();
	}

	@Override
	public final void onBackPressed() {
		// super.onBackPressed is not called; finish plus the custom transition replace it.
		this.finish();
		this.overridePendingTransition(com.welritia.courtpieceoffline.R.anim.none,
		com.welritia.courtpieceoffline.R.anim.to_lefttoright);
	}

	/**
	 * Scans the six indices for the tapped view, whether a frame or its buy button, and breaks
	 * after the first match so that one tap triggers one action. For example, tapping frm3 gives
	 * index 2, product courtpieceofflinechipspack2 and 100000 chips.
	 */
	@Override
	public void onClick(View v2) {
		int i0 = 0;

		while(i0 < buyButtons.length)
		{
			if(v2 == packFrames[i0] || v2 == buyButtons[i0]){
				this.soundManager.playDealtCard();
				String SKU = null;
				// Guards the five-entry productIds array from being read with index 5.
				if(i0 != 5){
					SKU = productIds[i0];
				}
				long chips = chipPrices[i0];
				
				ConnectivityManager connectivity = (ConnectivityManager) 
						getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean connected = false;
				if (connectivity != null) 
				{
					// Any network reported as CONNECTED counts; with no networks, connected stays
					// false and the no-network alert is shown.
					NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
					if (info != null) 
					{
						for (int i = 0; i < info.length; i++) 
						{
							if (info[i].getState() == NetworkInfo.State.CONNECTED)
							{
								connected = true;
								break;
							}

						}


					}
				}
				if(connected){
					if(i0 == 5){
						restorePurchases();

					}else{

						// Remove-ads is only offered while isAdsEnabled returns true; otherwise
						// the user is told it was already bought.
						if (i0 == 4) {
							try {
								if(PreferenceManager.isAdsEnabled())
								{
									// Looks for the SkuDetails whose SKU equals the product id. If
									// none matches, the loop ends and the tap does nothing.
									for (int j = 0; j < skuDetailsList.size(); ++j) {
										if (SKU.equals(((SkuDetails) skuDetailsList.get(j)).getSku())) {
											BillingService mServiceConn = gameSettings.storage;
											SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(j);
											ChipsTask serviceTask = new ChipsTask(mServiceConn, 18, skuDetails);

											// Runs the task at once when the service is ready;
											// otherwise hands it to enqueue.
											if (mServiceConn.ready) {
												serviceTask.run();
											} else {
												mServiceConn.enqueue(serviceTask);
											}
										}
									}
								}
								else
								{
									gameSettings.showInfoDialog(BuyChips.this, "You have already purchased this item.", "Alert");
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							try {


								// Chip packs follow the same SKU lookup and ready-or-enqueue path
								// as remove-ads, but without the isAdsEnabled check.
								for (int j = 0; j < skuDetailsList.size(); ++j) {
									if (SKU.equals(((SkuDetails) skuDetailsList.get(j)).getSku())) {
										BillingService mServiceConn = gameSettings.storage;
										SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(j);
										ChipsTask serviceTask = new ChipsTask(mServiceConn, 18, skuDetails);

										if (mServiceConn.ready) {
											serviceTask.run();
										} else {
											mServiceConn.enqueue(serviceTask);
										}
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					// Reached for every tile, restore included, when no network is connected.
					showAlert("No Internet Available", "No Network is Available. Please Check Your Network Connection.");
				}
				break;
			}
			i0++;
		}
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(com.welritia.courtpieceoffline.R.layout.buy_chips);
		this.fontLoader = new FontLoader(this.getAssets());
		this.soundManager = SoundManager.getInstance(this.getApplicationContext());
		final ImageView backImage = (ImageView) findViewById(com.welritia.courtpieceoffline.R.id.main_frame);
		this.titleText = (TextView) findViewById(com.welritia.courtpieceoffline.R.id.title);
		this.closeImage = (ImageView) findViewById(com.welritia.courtpieceoffline.R.id.close);
		this.lineImage = (ImageView) findViewById(com.welritia.courtpieceoffline.R.id.line);

		int i = 0;
		while(i < 6){
			// Each tile's frame holds the same child ids, so the children are looked up inside
			// their own frame rather than across the whole activity.
			packFrames[i] = this.findViewById(frameIds[i]);
			buyButtons[i] = (TextView) packFrames[i].findViewById(com.welritia.courtpieceoffline.R.id.txt_btn_buy1);
			buyButtons[i].setOnClickListener(this);
			buyButtons[i].setTypeface(fontLoader.typeface, Typeface.BOLD);
			buyButtons[i].setText(chipLabels[i]);
			packFrames[i].setOnClickListener(this);
			i++;
		}
		titleText.setTypeface(fontLoader.typeface);
		ImageView imgbg1 = (ImageView) packFrames[0].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		packTitle1 = (TextView) packFrames[0].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		chipsIcon1 = (ImageView) packFrames[0].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		removeAdBadge1 = (ImageView) packFrames[0].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);
		
		ImageView imgbg2 = (ImageView) packFrames[1].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		packTitle2 = (TextView) packFrames[1].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		chipsIcon2 = (ImageView) packFrames[1].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		removeAdBadge2 = (ImageView) packFrames[1].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);
		ImageView imgbg3 = (ImageView) packFrames[2].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		packTitle3 = (TextView) packFrames[2].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		chipsIcon3 = (ImageView) packFrames[2].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		removeAdBadge3 = (ImageView) packFrames[2].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);
	
		ImageView imgbg4 = (ImageView) packFrames[3].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		packTitle4 = (TextView) packFrames[3].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		chipsIcon4 = (ImageView) packFrames[3].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		removeAdBadge4 = (ImageView) packFrames[3].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);
		
		ImageView imgbg5 = (ImageView) packFrames[4].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		removeAdsTitle = (TextView) packFrames[4].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		removeAdsIcon = (ImageView) packFrames[4].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		ImageView removeAdsFrameBadge = (ImageView) packFrames[4].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);

		ImageView imgbg6 = (ImageView) packFrames[5].findViewById(com.welritia.courtpieceoffline.R.id.imgbg1);
		restoreTitle = (TextView) packFrames[5].findViewById(com.welritia.courtpieceoffline.R.id.txt_title1);
		restoreIcon = (ImageView) packFrames[5].findViewById(com.welritia.courtpieceoffline.R.id.imgchips1);
		removeAdBadge5 = (ImageView) packFrames[5].findViewById(com.welritia.courtpieceoffline.R.id.imgRemovead1);

		
		
		packTitle1.setText("7,50,000");
		packTitle2.setText("2,50,000");
		packTitle3.setText("1,00,000");
		packTitle4.setText("25,000");
		removeAdsTitle.setText("Remove Ads");
		restoreTitle.setText("Restore");

		chipsIcon1.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.s1);
		chipsIcon2.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.s2);
		chipsIcon3.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.s3);
		chipsIcon4.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.s4);
		removeAdsIcon.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.icn_removeadsstore);
		restoreIcon.setBackgroundResource(com.welritia.courtpieceoffline.R.drawable.restorenew);

		//Visibility gone

		if(!PreferenceManager.isAdsEnabled()){
			removeAdBadge1.setVisibility(View.INVISIBLE);
			removeAdBadge2.setVisibility(View.INVISIBLE);			
		}
		removeAdBadge3.setVisibility(View.INVISIBLE);
		removeAdBadge4.setVisibility(View.INVISIBLE);
		removeAdBadge5.setVisibility(View.INVISIBLE);

		this.closeImage.setOnClickListener(new NavigationClickListener(this, 0));
		// This screen's MessageHandler is built with 1, while the quest screen builds its own with
		// 0.
		BuyChips.purchaseHandler = new Handler(new MessageHandler(this, 1));
		final BillingService service = new BillingService(this, (BillingCallback)this);
		// Stored before the SKU query, because onClick reads the service back from
		// gameSettings.storage rather than from a field.
		this.gameSettings.storage = service;
		// skuDetailsList is whatever querySkuDetails returns at this point, and onClick searches
		// it later.
		this.skuDetailsList = service.querySkuDetails(productIds);
	}

	@Override
	public final void onDestroy() {
		try {
			final Handler purchaseHandler;
			// Removes pending messages and clears the static handler, so no queued message runs
			// against this destroyed screen.
			if ((purchaseHandler = BuyChips.purchaseHandler) != null) {
				purchaseHandler.removeCallbacksAndMessages((Object)null);
				BuyChips.purchaseHandler = null;
			}
		}
		catch (Exception ex) {
			// If that fails, super.onDestroy still runs, but the image cleanup below is skipped.
			ex.printStackTrace();
			super.onDestroy();
			return;
		}
		try {
			this.closeImage.setImageResource(0);
			this.lineImage.setBackgroundResource(0);
		}
		catch (Exception ex2) {}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}


	/**
	 * The billing service's answer to a purchase. Each paid pack credits its chips through
	 * ChipPurchaseTask, and remove-ads turns the ads off; an unpaid answer buys nothing.
	 */
	@Override
	public final void onPurchasesUpdated(int responseCode, java.util.List<String> purchased) {
		// A non-OK code, a null list or an empty list all lead to the same single alert.
		if (responseCode != BillingService.OK || purchased == null || purchased.isEmpty()) {
			showAlert("Purchase", "The purchase was not completed.");
			return;
		}
		for (String productId : purchased) {
			// Maps the product id back to its tile index; unknown ids give -1 and are skipped.
			int i = java.util.Arrays.asList(productIds).indexOf(productId);
			if (i < 0) {
				continue;
			}
			// Remove-ads also reaches the ChipPurchaseTask line below, with chipPrices[4], which
			// is 0.
			if (i == 4) {
				PrefUtils.putBoolean2(PreferenceManager.preferences, "removeAdPurchased", true);
				PrefUtils.putBoolean2(PreferenceManager.preferences, "Add", false);
			}
			// For courtpieceofflinechipspack2 the index is 2, so the task receives 100000.
			new ChipPurchaseTask(this, productId, chipPrices[i]).onPositive();
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
