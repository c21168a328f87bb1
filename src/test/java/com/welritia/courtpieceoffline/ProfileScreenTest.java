/*
 * Exercises the profile screen as the dashboard opens it by a tap on the player's name. Before
 * each test the preferences hold a guest profile with fixed chips, game counts and user id, and
 * the dialog sizes on GameDialogs are fixed. Each tap is followed by two seconds of looper time so
 * the screens' tap guards and delayed work have passed. Changes are checked on the dashboard after
 * pausing and resuming it. The camera, gallery and crop results are fed back with
 * ShadowActivity.receiveResult.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    /**
     * The controller is kept so the dashboard can be paused and resumed to pick up profile
     * changes.
     */
    ActivityController<DashBoard> dash;
    ProfileScreen profile;

    @Before
    public void openFromDashboard() {
        // Dialogs are sized from these singleton fields.
        GameDialogs.getInstance().screenWidth = 1280;
        GameDialogs.getInstance().screenHeight = 720;
        // The field is static, so it is reset for each test.
        ProfileScreen.permissionIndex = 0;
        PreferenceManager.preferences.edit().putString("USER_NAME", "Guest").putLong("CHIPS", 12500).putLong("Count", 2).putInt("gameplayed", 7)
                .putInt("winCount", 3).putString("unique_id", "u42").putString("USER_PICTURE", "/nowhere.jpg").commit();
        dash = Robolectric.buildActivity(DashBoard.class).setup();
        idle();
        // Tapping the name on the dashboard opens the profile.
        dash.get().findViewById(R.id.profile_name).performClick();
        Intent opened = shadowOf(dash.get()).getNextStartedActivity();
        assertEquals(ProfileScreen.class.getName(), opened.getComponent().getClassName());
        profile = Robolectric.buildActivity(ProfileScreen.class, opened).setup().get();
        idle();
    }

    static void idle() {
        // the screens' tap guards count from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    void tap(View view) {
        view.performClick();
        idle();
    }

    Dialog pictureDialogButton(int id) {
        // Opens the picture chooser, checks its title, then taps the button with the given id.
        tap(profile.findViewById(R.id.change_profile));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Profile Pic!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        tap(dialog.findViewById(id));
        return dialog;
    }

    Bitmap dashboardPicture() {
        // The dashboard reads the profile only when it resumes.
        dash.pause().resume();
        return ((BitmapDrawable) ((ImageView) dash.get().findViewById(R.id.profile_image)).getDrawable()).getBitmap();
    }

    @Test
    public void showsNameChipsGamesWinsAndUserId() {
        assertEquals("Guest", text(R.id.title));
        // 12500 chips are shown with a grouping comma.
        assertEquals("12,500", text(R.id.mychips_text));
        assertEquals("7", text(R.id.games_played_value));
        assertEquals("3", text(R.id.games_won_value));
        assertEquals("10", text(R.id.big_won_value));
        assertEquals("UID:- u42", text(R.id.tvUNiqueId));
    }

    @Test
    public void renameIsSavedAndShownOnDashboardButBlankIsRefused() {
        tap(profile.findViewById(R.id.change_name));
        // Leading and trailing spaces are dropped and the inner run becomes one space.
        profile.editText.setText("  Ann   Lee ");
        tap(profile.findViewById(R.id.Set_name));
        assertEquals("Ann Lee", PreferenceManager.getUserName());
        assertEquals("Ann Lee", text(R.id.title));
        dash.pause().resume();
        assertEquals("Ann Lee", ((TextView) dash.get().findViewById(R.id.profile_name)).getText().toString());

        tap(profile.findViewById(R.id.change_name));
        // A blank name raises an alert and leaves the saved name unchanged.
        profile.editText.setText("   ");
        tap(profile.findViewById(R.id.Set_name));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("You Can't leave Empty Name", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        assertEquals("Ann Lee", PreferenceManager.getUserName());
        tap(alert.findViewById(R.id.button1));
        assertFalse(alert.isShowing());
    }

    @Test
    public void avatarFromGridIsSavedAndShownOnReturn() {
        pictureDialogButton(R.id.button4);
        Dialog grid = profile.avatarGridDialog;
        assertTrue(grid.isShowing());
        RecyclerView list = grid.findViewById(R.id.avatr_recycler);
        // Measuring and laying out the list creates its view holders; without that the holder
        // lookup below has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(28, list.getAdapter().getItemCount());
        // Position 5 saves help_avatar6, with 5 stored as AVATAR_INDEX.
        tap(list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.image));

        assertEquals(R.drawable.help_avatar6, PreferenceManager.getAvatarImage());
        assertEquals(5, PreferenceManager.preferences.getInt("AVATAR_INDEX", -1));
        // Choosing an avatar clears the stored picture path.
        assertEquals("", PreferenceManager.getUserPicture());
        assertFalse(grid.isShowing());
        dash.pause().resume();
        ImageView shown = dash.get().findViewById(R.id.profile_image);
        assertEquals(R.drawable.help_avatar6, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromCameraOrGalleryIsCroppedAndSaved() throws Exception {
        ShadowActivity screen = shadowOf(profile);
        // camera: the picture is taken into the file the provider hands out
        pictureDialogButton(R.id.button2);
        Intent camera = screen.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.welritia.courtpieceoffline.provider", output.getAuthority());
        // Writes a 300x200 PNG into croppedPhotoFile before answering the camera request, as a
        // camera would.
        writePicture(profile.croppedPhotoFile, 300, 200);
        screen.receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop(screen);
        // The crop is saved under tempPhotoFile, and both screens show it 256 pixels wide.
        assertEquals(profile.tempPhotoFile.getPath(), PreferenceManager.getUserPicture());
        assertEquals(256, ((BitmapDrawable) profile.userImageView.getDrawable()).getBitmap().getWidth());
        assertEquals(256, dashboardPicture().getWidth());

        // gallery: the picked picture is copied, then cropped
        pictureDialogButton(R.id.button1);
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(profile.getCacheDir(), "picked.png");
        writePicture(picked, 100, 400);
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A picked 100x400 picture comes back from the crop as 100x100.
        Bitmap cropped = crop(screen);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }

    @Test
    public void refusedStoragePermissionOffersAllowThenOpensGallery() {
        profile.startImagePicker();
        // The picker first asks for the storage permission.
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 3001 answered with -1, the platform's denied value, brings up the retry
        // dialog.
        profile.onRequestPermissionsResult(3001, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("Give Permission", ((TextView) retry.findViewById(R.id.title)).getText().toString());
        tap(retry.findViewById(R.id.button1));
        assertFalse(retry.isShowing());
        // Allow asks again, and the platform's permission request shows up as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(profile).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // A result of 0, the granted value, opens the gallery at once.
        profile.onRequestPermissionsResult(3001, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivity().getAction());
    }

    static void writePicture(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the crop screen the profile started and hands its answer back; returns the cropped picture. */
    Bitmap crop(ShadowActivity screen) {
        // The crop screen does its work during setup and has already set RESULT_OK, whose result
        // intent is handed back to the profile.
        Intent request = screen.getNextStartedActivity();
        assertEquals(CropImage.class.getName(), request.getComponent().getClassName());
        CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
        ShadowActivity cropped = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        screen.receiveResult(request, cropped.getResultCode(), cropped.getResultIntent());
        // Reads the saved picture back from the stored path.
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
        assertNotNull(bitmap);
        return bitmap;
    }
}
