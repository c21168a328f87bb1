// Stand-in for the Simple Crop Image library's activity: crops the picture at once (centred, to the asked aspect) instead of letting the user frame it.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Extras: "image-path" is where the cropped picture is written and returned; the source is
 * "image-path1" when given, else "image-path". "aspectX"/"aspectY" give the shape.
 * Answers RESULT_OK with "image-path", or RESULT_CANCELED.
 */
public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String outPath = in.getStringExtra("image-path");
        String source = in.getStringExtra("image-path1");
        if (source == null || !new File(source).exists()) {
            source = outPath;
        }
        Bitmap bitmap = outPath == null ? null : BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Only the aspect is read; the library's outputX, outputY and scale extras, which size the
        // saved image, are ignored here.
        int aspectX = in.getIntExtra("aspectX", 0);
        int aspectY = in.getIntExtra("aspectY", 0);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", outPath));
        finish();
    }
}
