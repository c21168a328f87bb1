/*
 * Shows the player's profile: name, picture or avatar, chip count and game statistics read from
 * PreferenceManager, plus a native ad when ads are enabled. A new picture flows through a chooser
 * dialog, then requestPermissionsAndPick, then a gallery or camera activity, then CropImage, and
 * finally onActivityResult stores the cropped path as USER_PICTURE and shows it at 256x256. The
 * player's name is edited in place by swapping the name TextView for an EditText and saving the
 * trimmed text. Permission progress lives in the static permissionIndex and the chosen source in
 * permissionType, and text sizes come from screen dimensions that onResume writes into the shared
 * GameDialogs instance.
 */
package com.welritia.courtpieceoffline;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.ProfileScreenClickListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import interstitial.InterstitialHelper;

import eu.janmuller.android.simplecropimage.CropImage;

import app.ads.ProfileNativeAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.AvatarAdapter;
import app.callbacks.FullscreenVisibilityListener;
import app.callbacks.MessageDispatcher;
import app.callbacks.ProfileClickListener;

import app.fonts.FontLoader;

import app.ads.GameDialogs;
import app.ads.NativeAdManager;
import app.ads.SoundManager;

import app.callbacks.NameEditorListener;

/***
 * We are using ProfileScreen as activity which will
 * display user profile, provide  profile picture selection and editing
 * ,display user statistics.
 */
public class ProfileScreen extends Activity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Position in the permissions array that requestPermissionsAndPick checks next. It is static,
     * so it keeps its value across instances of this screen; onRequestPermissionsResult steps it
     * back by one when a request is denied.
     */
    public static int permissionIndex;
    /**
     * Handler built in onCreate around a MessageDispatcher; onDestroy drops its pending messages
     * and sets it to null, so code posting to it must check for null.
     */
    public static Handler uiHandler;

    public final GameDialogs gameDialogs = GameDialogs.getInstance();
    /**
     * Flags that buildAvatarList sets to false when a custom picture is stored; this class never
     * adds entries to the list itself.
     */
    public final ArrayList avatarSelections = new ArrayList();
    /**
     * Permissions requested one by one, indexed by permissionIndex; with a single entry, the walk
     * ends once index 0 is granted.
     */
    public final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * view for displaying user image
     */
    public CircularImageView userImageView;
    /**
     * textview for user name
     */
    public TextView namePlayerText;
    /**
     * imageview for changing  user name
     */
    public ImageView changeNameImageview;
    /**
     * imageview for setting user name
     */
    public ImageView setNameImageview;
    /**
     * textview for my chips
     */
    public TextView myChipsText;
    public Dialog permissionDialog;
    public TextView gamesWonText;
    public TextView gamesPlayedText;
    public TextView gamesWonValText;
    public TextView gamesPlayedValText;
    public TextView bigwonText;
    public TextView bigwonValText;
    public ImageView verticalDivider;
    /**
     * button for selecting  earlier image from gallery/camera
     */
    public Button changeProfileButton;
    /**
     * view for providing close button on user profile activity
     */

    public ImageView closeImageview;
    /**
     * font for profile activity
     */
    public FontLoader font;
    public SoundManager soundManager;
    /**
     * Textview  for title
     */
    public TextView titleText;
    /**
     * view for editing user name
     */
    public EditText editText;
    /**
     * Textview  for  unique id
     */
    public TextView uniqueId;
    /**
     * viewgroup for banner advertisement
     */
    public RelativeLayout bannerAdsView;
    /**
     * Temp file for handling user image
     */
    public File tempPhotoFile;
    /**
     * cropped file for handling user image
     */
    public File croppedPhotoFile;
    public int selectedAvatar;
    public Dialog dialogShow;
    public final NativeAdManager nativeAdManager;
    /**
     * Picture source wanted once permissions are granted: 1 opens the gallery, 2 opens the camera,
     * and -1 means nothing is pending. requestPermissionsAndPick sets it back to -1 before
     * launching, so one grant starts one picker.
     */
    public int permissionType = -1;
    public TextView statisticsText;
    public TextView youHave;
    /**
     * Time in milliseconds from SystemClock.elapsedRealtime of the last click that onClick
     * accepted; it is used to ignore repeated taps.
     */
    public long mLastClickTime = 0;
    public Dialog pendingDialog;
    public AvatarAdapter avatarAdapter;
    public Dialog avatarGridDialog;
    /**
     * Request codes picked by the same index as the permissions array, so permission i is
     * requested with code i.
     */
    public static final int[] permissionRequestCodes = {3001, 3002, 3010};

    /**
     * Uses the process-wide NativeAdManager, creating it on first use, so an ad loaded on another
     * screen can be shown here without a new load.
     */
    public ProfileScreen() {
        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = new NativeAdManager();
        }
        this.nativeAdManager = NativeAdManager.instance;
    }

    /**
     * Requests the next missing permission; once all are granted, opens the
     * gallery or the camera depending on {@link #permissionType}.
     */
    public final void requestPermissionsAndPick() {
        // Walks the permissions from permissionIndex onward. For example, with one permission and
        // index 0, a missing grant sends a request with code 3001 and moves the index to 1; once
        // that grant arrives, the next call finds 1 past the last slot and opens the picker.
        String[] permissionList = this.permissions;
        int i = permissionIndex;
        if (i <= permissionList.length - 1) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permissionList[i]);
            // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when the permission is
            // not held yet.
            if (checkPermission != 0) {
                String[] request = new String[1];
                int index = permissionIndex;
                request[0] = permissionList[index];
                ActivityCompat.requestPermissions(this, request, permissionRequestCodes[index]);
                // The index moves forward before the answer comes back; onRequestPermissionsResult
                // moves it back if the user refuses.
                permissionIndex++;
            } else {
                // Already granted, so skip it and check the next entry right away by calling
                // again; the recursion stops once the index passes the end of the array.
                permissionIndex++;
                requestPermissionsAndPick();
            }
        } else {
            // Every permission is held, so launch the source chosen by permissionType and reset it
            // first, so a later call with no new choice does nothing.
            if (this.permissionType == 1) {
                this.permissionType = -1;
                try {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1 sends the picked image to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.permissionType == 2) {
                this.permissionType = -1;
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // The camera is asked to write its picture into croppedPhotoFile; result code
                    // 2 then goes straight on to cropping.
                    Uri uri = Uri.fromFile(this.croppedPhotoFile);
                    // From API 24, a file URI handed to another app is refused. The URI from
                    // FileProvider is used instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.croppedPhotoFile);
                    }
                    // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app
                    // where to write the full-size image.
                    intent2.putExtra("output", uri);
                    intent2.putExtra("return-data", true);
                    startActivityForResult(intent2, 2);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills an inflated native ad layout from the ad's assets. The icon is hidden when the ad has
     * none, and the headline, body and call-to-action views are set only when the ad supplies
     * them. setNativeAd comes last so the ad is attached once its views are filled.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.icon));
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getHeadline() != null) {
            TextView textView = adView.findViewById(R.id.primary);
            textView.setText(headline);
        }
        if (nativeAd.getBody() != null) {
            TextView textView = adView.findViewById(R.id.secondary);
            textView.setText(body);
        }
        if (nativeAd.getCallToAction() != null) {
            Button button = adView.findViewById(R.id.cta);
            button.setText(callToAction);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds the 28 avatar drawable ids in display order. As a side effect, when a custom picture
     * path is stored, it clears every flag in avatarSelections so no avatar appears chosen.
     */
    public final ArrayList buildAvatarList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(R.drawable.default_avatar));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar2));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar3));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar4));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar5));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar6));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar7));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar8));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar9));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar29));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar11));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar12));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar13));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar14));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar15));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar16));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar17));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar18));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar19));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar20));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar21));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar22));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar23));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar24));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar25));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar26));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar27));
        arrayList.add(Integer.valueOf(R.drawable.help_avatar28));

        // An empty USER_PICTURE means no custom picture, so the avatar flags are left as they are.
        if (!PreferenceManager.getUserPicture().equals("")) {
            for (int i = 0; i < this.avatarSelections.size(); i++) {
                this.avatarSelections.set(i, false);
            }
        }
        return arrayList;
    }

    /**
     * Asks for the storage permission again (the "Allow" retry) and then opens the gallery.
     */
    public final void startImagePicker() {
        // 1 selects the gallery, so requestPermissionsAndPick opens it as soon as the permission
        // walk finishes.
        this.permissionType = 1;
        requestPermissionsAndPick();
    }

    /**
     * Opens CropImage on the image paths and asks for a square crop (aspect 6:6) with scaling
     * enabled. Its result comes back to onActivityResult as request code 3.
     */
    public final void startCropActivity() {
        try {
            Intent intent = new Intent(getApplicationContext(), CropImage.class);
            intent.putExtra("image-path", this.tempPhotoFile.getPath());
            intent.putExtra("image-path1", this.croppedPhotoFile.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 6);
            intent.putExtra("aspectY", 6);
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestCode 1 for gallery, 2 for camera, 3 for crop
     * @param resultCode  result of the finished activity
     * @param data        {@link Intent}
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled or failed pickers, cameras and crops are ignored.
        if (resultCode == -1) {
            try {
                Objects.toString(data);
                // Gallery results take the else branch below; codes 2 and 3 are handled here.
                if (requestCode != 1) {
                    if (requestCode == 2) {
                        // The camera has already written its image to the file named in the
                        // capture intent, so no data needs reading here.
                        startCropActivity();
                    } else if (requestCode == 3) {
                        // The crop activity returns the path of its output under "image-path";
                        // without it, the stored picture stays unchanged.
                        String stringExtra = data.getStringExtra("image-path");
                        if (stringExtra == null) {
                            return;
                        }
                        // The path is saved before decoding, so the new picture is kept as
                        // USER_PICTURE even if the preview below fails.
                        PreferenceManager.preferences.edit().putString("USER_PICTURE", stringExtra).apply();
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                            // Scales to a fixed 256x256 bitmap for the circular view; if
                            // decodeFile returned null this throws, and the catch leaves the old
                            // image on screen.
                            Bitmap userImage2 = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                            this.userImageView.setImageBitmap(userImage2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // The gallery returns a content URI, which is copied in 1024-byte chunks
                        // into croppedPhotoFile so the crop step can work on a local file.
                        Uri selectedImage = data.getData();
                        InputStream is = getContentResolver().openInputStream(selectedImage);
                        FileOutputStream fos = new FileOutputStream(this.croppedPhotoFile);
                        byte[] buf = new byte[1024];
                        while (true) {
                            int len = is.read(buf);
                            // read returns -1 at end of stream; any positive count is written as
                            // is, so a short last chunk is copied exactly.
                            if (len == -1) {
                                break;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.close();
                        is.close();
                        // Cropping starts only after both streams are closed and the copy is
                        // complete.
                        startCropActivity();
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Closes the screen with the same exit animation as the close icon in onClick.
     */
    @Override
    /**
     * will handle close activity when click on back button.
     */
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    /**
     * Handles the close icon, the change-picture button and the two name icons. Taps less than
     * 1000 ms after the last accepted one are dropped: with an accepted tap at 5000 ms, a tap at
     * 5600 is ignored and does not update the time, so a tap at 6100 (1100 ms later) is accepted.
     */
    @Override
    public void onClick(final View v) {
        if (SystemClock.elapsedRealtime() - this.mLastClickTime >= 1000) {
            this.mLastClickTime = SystemClock.elapsedRealtime();
            this.soundManager.playDealtCard();
            if (v == this.closeImageview) {
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            } else if (v == this.changeProfileButton) {
                // Any chooser or permission dialog still open is dismissed first, so only one
                // dialog is kept in dialogShow.
                if (this.dialogShow != null) {
                    this.dialogShow.dismiss();
                    this.dialogShow = null;
                }
                this.dialogShow = new Dialog(this, R.style.Theme_Transparent);
                this.dialogShow.requestWindowFeature(1);
                this.dialogShow.setContentView(R.layout.alert_dialog);
                this.dialogShow.setCancelable(false);
                this.dialogShow.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                TextView titleTextview = (TextView) this.dialogShow.findViewById(R.id.title);
                ImageView lineImageview = (ImageView) this.dialogShow.findViewById(R.id.line);
                TextView messageTextview = (TextView) this.dialogShow.findViewById(R.id.message);
                Button button1 = (Button) this.dialogShow.findViewById(R.id.button1);
                Button button2 = (Button) this.dialogShow.findViewById(R.id.button2);
                ImageView bt_closeImageview = (ImageView) this.dialogShow.findViewById(R.id.close);
                Button button4 = (Button) this.dialogShow.findViewById(R.id.button4);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX; sizes are pixels scaled from the screen
                // width that onResume stores in GameDialogs.
                titleTextview.setTextSize(0, this.gameDialogs.scaleWidthFloat(40.0f));
                messageTextview.setTextSize(0, this.gameDialogs.scaleWidthFloat(35.0f));
                button1.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                button2.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                button4.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                titleTextview.setTypeface(this.font.typeface);
                messageTextview.setTypeface(this.font.typeface);
                button1.setTypeface(this.font.typeface);
                button2.setTypeface(this.font.typeface);
                button4.setTypeface(this.font.typeface);
                button1.setText("Gallery");
                button2.setText("Camera");
                button4.setText("Avatar");
                button1.setBackgroundResource(R.drawable.greenbutton);
                button2.setBackgroundResource(R.drawable.greenbutton);
                button4.setBackgroundResource(R.drawable.greenbutton);
                titleTextview.setText("Profile Pic!");
                messageTextview.setText("Select Your Avatar");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                bt_closeImageview.setVisibility(View.VISIBLE);
                button4.setVisibility(View.VISIBLE);
                // The Gallery, Camera and Avatar buttons and the close icon each get a
                // ProfileClickListener with its own action code; the chosen action runs there.
                button1.setOnClickListener(new ProfileClickListener(this, 4));
                button2.setOnClickListener(new ProfileClickListener(this, 5));
                bt_closeImageview.setOnClickListener(new ProfileClickListener(this, 6));
                button4.setOnClickListener(new ProfileClickListener(this, 0));
                if (!isFinishing()) {
                    GameDialogs.showDialog(dialogShow, this);
                }
            } else if (v == this.changeNameImageview) {
                // Switches to edit mode: the pencil icon gives way to the confirm icon and the
                // name text is hidden behind the EditText.
                this.changeNameImageview.setVisibility(View.GONE);
                this.setNameImageview.setVisibility(View.VISIBLE);
                this.namePlayerText.setVisibility(View.INVISIBLE);
                this.editText.setVisibility(View.VISIBLE);
                this.editText.setText("" + PreferenceManager.getUserName());
                // Places the cursor after the current name so typing appends to it.
                this.editText.setSelection(this.editText.getText().length());
                this.editText.requestFocus();
                this.editText.setFocusable(true);
                this.editText.setFocusableInTouchMode(true);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // Flag 2 is InputMethodManager.SHOW_FORCED, which opens the keyboard for the
                    // EditText that just took focus.
                    inputManager.toggleSoftInputFromWindow(this.editText.getWindowToken(), 2, 0);
                }
            } else if (v == this.setNameImageview) {
                // Runs of spaces collapse to one, so "  Ann   Lee " becomes " Ann Lee " and, once
                // trimmed below, "Ann Lee".
                String newName = this.editText.getText().toString().replaceAll(" +", " ");
                // An unchanged name, with or without surrounding spaces, only returns the view to
                // display mode and writes nothing.
                if (newName.equals(PreferenceManager.getUserName())) {
                    this.changeNameImageview.setVisibility(View.VISIBLE);
                    this.setNameImageview.setVisibility(View.GONE);
                    this.namePlayerText.setVisibility(View.VISIBLE);
                    this.editText.setVisibility(View.GONE);
                } else if (newName.trim().equals(PreferenceManager.getUserName())) {
                    this.changeNameImageview.setVisibility(View.VISIBLE);
                    this.setNameImageview.setVisibility(View.GONE);
                    this.namePlayerText.setVisibility(View.VISIBLE);
                    this.editText.setVisibility(View.GONE);
                } else if (newName.trim().equals("")) {
                    Dialog alertDialog = new Dialog(this, R.style.Theme_Transparent);
                    alertDialog.requestWindowFeature(1);
                    alertDialog.setContentView(R.layout.alert_dialog);
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    TextView titleTextView = (TextView) alertDialog.findViewById(R.id.title);
                    ImageView imageTextView = (ImageView) alertDialog.findViewById(R.id.line);
                    TextView messageTextView = (TextView) alertDialog.findViewById(R.id.message);
                    Button button1 = (Button) alertDialog.findViewById(R.id.button1);
                    titleTextView.setTextSize(0, this.gameDialogs.scaleWidthFloat(40.0f));
                    messageTextView.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                    button1.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                    titleTextView.setTypeface(this.font.typeface);
                    messageTextView.setTypeface(this.font.typeface);
                    button1.setTypeface(this.font.typeface);
                    titleTextView.setText("Error!");
                    messageTextView.setText("You Can't leave Empty Name");
                    button1.setText("Ok");
                    button1.setOnClickListener(new ProfileScreenClickListener(this, 3, alertDialog));
                    GameDialogs.showDialogSafely(this, alertDialog);
                } else {
                    // Only the trimmed form is saved, so stored names carry no leading or trailing
                    // spaces.
                    String trimNewName = newName.trim();
                    PreferenceManager.preferences.edit().putString("USER_NAME", trimNewName).apply();
                    // An interstitial is shown only when a changed, non-empty name is saved.
                    InterstitialHelper.show(this);
                    // The label is refreshed from preferences after the write, so it shows exactly
                    // what was stored.
                    this.namePlayerText.setText("" + PreferenceManager.getUserName());
                    this.changeNameImageview.setVisibility(View.VISIBLE);
                    this.setNameImageview.setVisibility(View.GONE);
                    this.namePlayerText.setVisibility(View.VISIBLE);
                    this.editText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The layout must be set before any findViewById call below, and the fields found here are
     * used by onClick, onActivityResult and onDestroy.
     */
    @Override
    /**
     * the method which will be called when profile activity first starts and it
     * set all values.
     * @param savedInstanceState{@link Bundle}
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);
        // The same flags are applied again in onWindowFocusChanged, and the listener below reacts
        // to later visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(decorView));
        this.font = new FontLoader(getAssets());
        this.soundManager = SoundManager.getInstance(getApplicationContext());
        this.uniqueId = (TextView) findViewById(R.id.tvUNiqueId);
        ImageView profileTitleImageview = (ImageView) findViewById(R.id.profile_title_underline);
        ImageView beforemychiplineImageview = (ImageView) findViewById(R.id.beforemychipline);
        this.titleText = (TextView) findViewById(R.id.title_txt);
        this.bannerAdsView = (RelativeLayout) findViewById(R.id.banneradsview);
        this.myChipsText = (TextView) findViewById(R.id.mychips_text);
        this.youHave = (TextView) findViewById(R.id.you_have);
        this.namePlayerText = (TextView) findViewById(R.id.title);
        this.editText = (EditText) findViewById(R.id.edit_name);
        this.statisticsText = (TextView) findViewById(R.id.user_statistics_text);
        this.closeImageview = (ImageView) findViewById(R.id.close);
        this.changeProfileButton = (Button) findViewById(R.id.change_profile);
        this.verticalDivider = (ImageView) findViewById(R.id.vertical_devider);
        ImageView userStatisticsPattiImageview = (ImageView) findViewById(R.id.user_statistics_patti);
        try {
            this.userImageView = (CircularImageView) findViewById(R.id.user_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.changeNameImageview = (ImageView) findViewById(R.id.change_name);
        this.setNameImageview = (ImageView) findViewById(R.id.Set_name);
        this.editText.setVisibility(View.GONE);
        this.setNameImageview.setVisibility(View.GONE);
        this.gamesWonText = (TextView) findViewById(R.id.games_won_txt);
        this.gamesWonValText = (TextView) findViewById(R.id.games_won_value);
        this.gamesPlayedText = (TextView) findViewById(R.id.games_played_txt);
        this.gamesPlayedValText = (TextView) findViewById(R.id.games_played_value);
        this.bigwonText = (TextView) findViewById(R.id.big_won_txt);
        this.bigwonValText = (TextView) findViewById(R.id.big_won_value);
        ImageView gamewonUnderlineImageview = (ImageView) findViewById(R.id.gamewon_underline);
        ImageView gamesplayedUnderlineImageview = (ImageView) findViewById(R.id.gamesplayed_underline);
        ImageView bigwonUnderlineImageview = (ImageView) findViewById(R.id.bigwon_underline);
        // Style 1 is Typeface.BOLD, applied to every label on the profile.
        this.gamesWonText.setTypeface(this.font.typeface, 1);
        this.gamesWonValText.setTypeface(this.font.typeface, 1);
        this.gamesPlayedText.setTypeface(this.font.typeface, 1);
        this.gamesPlayedValText.setTypeface(this.font.typeface, 1);
        this.bigwonText.setTypeface(this.font.typeface, 1);
        this.bigwonValText.setTypeface(this.font.typeface, 1);
        this.youHave.setTypeface(this.font.typeface, 1);
        this.myChipsText.setTypeface(this.font.typeface, 1);
        this.changeProfileButton.setTypeface(this.font.typeface, 1);
        this.namePlayerText.setTypeface(this.font.typeface, 1);
        this.editText.setTypeface(this.font.typeface, 1);
        this.titleText.setTypeface(this.font.typeface, 1);
        this.statisticsText.setTypeface(this.font.typeface, 1);
        this.uniqueId.setTypeface(this.font.typeface, 1);
        this.closeImageview.setOnClickListener(this);
        this.changeProfileButton.setOnClickListener(this);
        this.changeNameImageview.setOnClickListener(this);
        this.setNameImageview.setOnClickListener(this);
        // When the "FromWhere" extra is true, the picture and name controls are hidden, leaving a
        // view-only profile.
        if (getIntent().getExtras().getBoolean("FromWhere")) {
            this.changeProfileButton.setVisibility(View.GONE);
            this.changeNameImageview.setVisibility(View.GONE);
            this.setNameImageview.setVisibility(View.GONE);
        }
        PreferenceManager.preferences.edit().putString("ID", "ifjaffiggb7777").apply();
        PreferenceManager.preferences.getString("ID", "ifjaffiggb7777");
        this.namePlayerText.setText("" + PreferenceManager.getUserName());
        // With no custom picture path stored, the saved avatar drawable is shown; otherwise the
        // stored file is decoded and scaled to 256x256.
        if (PreferenceManager.getUserPicture().equals("")) {
            this.userImageView.setImageResource(PreferenceManager.getAvatarImage());
        } else if (!PreferenceManager.getUserPicture().equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
            // If the stored file cannot be decoded, the view keeps the image from the layout.
            if (bitmap != null) {
                Bitmap finalUserImage = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                this.userImageView.setImageBitmap(finalUserImage);
            }
        }
        this.myChipsText.setText("" + PreferenceManager.formatNumber("" + PreferenceManager.getChips()));
        long winCount = PreferenceManager.getWinCount();
        this.bigwonValText.setText(String.valueOf(PreferenceManager.getGamesPlayed() + winCount));
        this.gamesPlayedValText.setText("" + PreferenceManager.getGamesPlayed());
        this.gamesWonValText.setText("" + PreferenceManager.getWinCount());
        // The UID line appears only when a non-empty unique_id is stored.
        if (PreferenceManager.preferences.getString("unique_id", "").length() > 0) {
            this.uniqueId.setText("UID:- " + PreferenceManager.preferences.getString("unique_id", ""));
            this.uniqueId.setVisibility(View.VISIBLE);
        } else {
            this.uniqueId.setVisibility(View.GONE);
        }
        // Both working files live in app-private storage; the gallery copy and the camera output
        // go to croppedPhotoFile, and both paths are passed to CropImage.
        this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        this.croppedPhotoFile = new File(getFilesDir(), "temp_photo1.jpg");
        this.editText.setOnEditorActionListener(new NameEditorListener(this, 1));
        // Replaces any handler left by an earlier instance, because uiHandler is static.
        uiHandler = new Handler(new MessageDispatcher(5, this));
        // The ad container starts hidden and empty, and is shown only once an ad view has been
        // added.
        this.bannerAdsView.setVisibility(View.GONE);
        this.bannerAdsView.removeAllViews();
        if (PreferenceManager.isAdsEnabled()) {
            String bannerAdUnitId = this.gameDialogs.nativeAdUnitId;
            if (bannerAdUnitId != null && !bannerAdUnitId.isEmpty()) {
                boolean noAdLoaded = true;
                if (this.nativeAdManager.nativeAd != null) {
                    noAdLoaded = false;
                }
                // With no ad cached yet, a load starts and a listener is set to handle it later;
                // returning here is safe because the ad code is the last step of onCreate.
                if (noAdLoaded) {
                    this.nativeAdManager.loadNativeAd(this);
                    this.nativeAdManager.listener = new ProfileNativeAdListener(11, this);
                    return;
                }
                // A cached ad is shown at once in the small template layout.
                NativeAdView bannerAd = (NativeAdView) getLayoutInflater().inflate(R.layout.gnt_exsmall_template_view_new, null);
                populateNativeAdView(this.nativeAdManager.nativeAd, bannerAd);
                this.bannerAdsView.removeAllViews();
                this.bannerAdsView.addView(bannerAd);
                this.bannerAdsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops queued messages and clears the static handler so they cannot reach this finished
     * screen, then releases drawables and bitmaps. Each release sits inside a try block so one
     * failure does not stop super.onDestroy from running.
     */
    @Override
    public final void onDestroy() {
        Handler handler = ProfileScreen.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            ProfileScreen.uiHandler = null;
        }

        try {
            findViewById(R.id.main_bg).setBackgroundResource(0);
            this.changeNameImageview.setImageResource(0);
            this.setNameImageview.setImageResource(0);
            this.closeImageview.setImageResource(0);
            try {
                this.userImageView.setImageResource(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.changeProfileButton.setBackgroundResource(0);
            this.verticalDivider.setBackgroundResource(0);
            try {
                // Clears the CircularImageView's own image field as well as its displayed bitmap,
                // so neither keeps the picture in memory.
                this.userImageView.image = null;
            } catch (Exception e2) {
            }
            this.userImageView.setImageBitmap(null);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Continues or rewinds the permission walk. A grant calls requestPermissionsAndPick again to
     * check the next permission or open the picker. A refusal or an empty result moves
     * permissionIndex back to the permission just asked for and shows a dialog whose Allow button
     * retries it.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is handled the same way
        // as a denial.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            // Undoes the step forward taken when the request was sent, so a retry asks for the
            // same permission again.
            permissionIndex--;
            if (this.dialogShow != null) {
                this.dialogShow.dismiss();
                this.dialogShow = null;
            }
            try {
                this.dialogShow = new Dialog(this, R.style.Theme_Transparent);
                this.dialogShow.requestWindowFeature(1);
                this.dialogShow.setContentView(R.layout.alert_dialog);
                this.dialogShow.setCancelable(false);
                Window window = this.dialogShow.getWindow();
                Objects.requireNonNull(window);
                window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                TextView permissionText = this.dialogShow.findViewById(R.id.title);
                ImageView lineImage = this.dialogShow.findViewById(R.id.line);
                ImageView closeImage = this.dialogShow.findViewById(R.id.close);
                TextView txtMsg = this.dialogShow.findViewById(R.id.message);
                Button btnYes = this.dialogShow.findViewById(R.id.button1);
                Button btnNo = this.dialogShow.findViewById(R.id.button2);
                permissionText.setTextSize(0, this.gameDialogs.scaleWidthFloat(40.0f));
                txtMsg.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                btnYes.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                btnNo.setTextSize(0, this.gameDialogs.scaleWidthFloat(30.0f));
                closeImage.setVisibility(View.VISIBLE);
                permissionText.setTypeface(this.font.typeface);
                txtMsg.setTypeface(this.font.typeface);
                btnYes.setTypeface(this.font.typeface);
                btnNo.setTypeface(this.font.typeface);
                permissionText.setText("Give Permission");
                txtMsg.setText("Please Allow Permission To Change Profile Image");
                // Only the Allow button and the close icon are offered; Allow retries the request
                // and the close icon gets its own action code.
                btnNo.setVisibility(View.GONE);
                btnYes.setBackgroundResource(R.drawable.greenbutton);
                btnYes.setText("Allow");
                btnYes.setOnClickListener(new ProfileClickListener(this, 2));
                closeImage.setOnClickListener(new ProfileClickListener(this, 3));
                if (!isFinishing()) {
                    this.dialogShow.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestPermissionsAndPick();
        }
    }

    /**
     * Stores the screen size in GameDialogs with the larger side as width. For example, 1080x2340
     * in portrait is swapped to width 2340 and height 1080, and text sizes are scaled from that
     * width.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.gameDialogs.screenHeight = displayMetrics.heightPixels;
            this.gameDialogs.screenWidth = displayMetrics.widthPixels;
            if (this.gameDialogs.screenHeight > this.gameDialogs.screenWidth) {
                this.gameDialogs.screenWidth = displayMetrics.heightPixels;
                this.gameDialogs.screenHeight = displayMetrics.widthPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero size, from a failed read or an unready display, would break every scaled size, so
        // the app restarts at LoginActivity and this process ends.
        if (this.gameDialogs.screenHeight <= 0 || this.gameDialogs.screenWidth <= 0) {
            Intent newIntent = new Intent(this, LoginActivity.class);
            newIntent.addFlags(335577088);
            startActivity(newIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        try {
            // The name is reloaded on each resume so a change made on another screen appears here.
            this.namePlayerText.setText("" + PreferenceManager.getUserName());
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Applies the onCreate system UI flags again each time window focus changes, so the window
     * keeps the same mode after dialogs or other windows have had focus.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
