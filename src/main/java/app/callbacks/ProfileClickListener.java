/*
 * Handles clicks on the profile screen, with the action code choosing the response. Code 0 opens
 * the avatar grid dialog and code 1 closes it. Code 2 starts the screen's image picker. Code 3
 * dismisses dialogShow. Code 4 asks the gallery for an image (request 1) and code 5 asks the
 * camera for a photo (request 2). Most branches show an interstitial through InterstitialHelper.
 * The avatar dialog is cached in screen.avatarGridDialog, so the code-1 listener that code 0
 * attaches to the close button dismisses that same instance.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.GameDialogs;

import com.welritia.courtpieceoffline.ProfileScreen;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import interstitial.InterstitialHelper;

public final class ProfileClickListener implements View.OnClickListener {

    public final int action;
    public final ProfileScreen screen;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                InterstitialHelper.show(this.screen);
                GameDialogs.dismissDialogSafely(this.screen.dialogShow);
                try {
                    // An existing dialog is reused. The click is ignored if the activity is
                    // finishing or destroyed, or if the dialog is already up, which stops a second
                    // tap from setting it up again. A new dialog is built only when none is
                    // cached, and any exception during this step abandons the click.
                    if (this.screen.avatarGridDialog != null) {
                        if (this.screen.isFinishing() || this.screen.isDestroyed() || this.screen.avatarGridDialog.isShowing()) {
                            return;
                        }
                    } else {
                        this.screen.avatarGridDialog = new Dialog(this.screen, R.style.Theme_Transparent);
                        this.screen.avatarGridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        this.screen.avatarGridDialog.setContentView(R.layout.avatar_dialogue);
                        this.screen.avatarGridDialog.setCancelable(false);
                        this.screen.avatarGridDialog.getWindow().getAttributes().windowAnimations = R.style.ActivityStyleDialogAnimation;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) this.screen.avatarGridDialog.findViewById(R.id.avatr_recycler);
                ImageView linebreak = (ImageView) this.screen.avatarGridDialog.findViewById(R.id.ivh_line);
                TextView dialogTitle = (TextView) this.screen.avatarGridDialog.findViewById(com.karumi.dexter.R.id.title);
                Button buttonClose = (Button) this.screen.avatarGridDialog.findViewById(R.id.close);
                dialogTitle.setTypeface((Typeface) this.screen.font.typeface);
                dialogTitle.setTextSize(0, this.screen.gameDialogs.scaleWidthFloat(35.0f));
                // Ten flags are added, one per avatar slot, and only the slot matching the stored
                // AVATAR_INDEX (0 when unset) is true. For example, index 3 gives false, false,
                // false, true, then six more false. They are appended to whatever avatarSelections
                // already holds.
                for (int i = 0; i < 10; i++) {
                    if (PreferenceManager.preferences.getInt("AVATAR_INDEX", 0) == i) {
                        this.screen.avatarSelections.add(true);
                    } else {
                        this.screen.avatarSelections.add(false);
                    }
                }
                this.screen.avatarAdapter = new AvatarAdapter(this.screen, this.screen.buildAvatarList());
                ProfileScreen profileScreen = this.screen;
                // Five columns in a vertical grid, so ten avatars fill two rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(profileScreen.getApplicationContext(), 5);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.bringToFront();
                recyclerView.setAdapter(this.screen.avatarAdapter);
                // If the activity is finishing the dialog is not shown, but the close listener is
                // still attached below.
                if (!this.screen.isFinishing()) {
                    GameDialogs.showDialog(this.screen.avatarGridDialog, this.screen);
                }
                buttonClose.setOnClickListener(new ProfileClickListener(this.screen, 1));
                return;
            case 1:
                InterstitialHelper.show(this.screen);
                this.screen.avatarGridDialog.dismiss();
                return;
            case 2:
                this.screen.startImagePicker();
                // The picker is started before dialogShow is dismissed and before the interstitial
                // is shown.
                this.screen.dialogShow.dismiss();
                InterstitialHelper.show(this.screen);
                return;
            case 3:
                try {
                    // The try block catches an exception thrown by the dismiss, so the click never
                    // crashes the screen.
                    if (!this.screen.isFinishing()) {
                        InterstitialHelper.show(this.screen);
                        this.screen.dialogShow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                InterstitialHelper.show(this.screen);
                GameDialogs.dismissDialogSafely(this.screen.dialogShow);
                try {
                    ProfileScreen host = this.screen;
                    // The result comes back to the screen's onActivityResult with request code 1.
                    // Any failure to start the picker is printed and ignored.
                    host.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                GameDialogs.dismissDialogSafely(this.screen.dialogShow);
                InterstitialHelper.show(this.screen);
                // The camera writes its photo to croppedPhotoFile through the EXTRA_OUTPUT URI,
                // and the result comes back with request code 2. Only ActivityNotFoundException
                // (no camera app) is caught; other exceptions, for example from getUriForFile,
                // propagate.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // From API level N (24) the output URI comes from FileProvider. Otherwise a
                    // file URI for croppedPhotoFile is used.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this.screen, this.screen.getPackageName() + ".provider", this.screen.croppedPhotoFile) : Uri.fromFile(this.screen.croppedPhotoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra("return-data", true);
                    this.screen.startActivityForResult(intent, 2);
                    return;
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                InterstitialHelper.show(this.screen);
                GameDialogs.dismissDialogSafely(this.screen.dialogShow);
                return;
        }
    }


    public ProfileClickListener(ProfileScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }
}
