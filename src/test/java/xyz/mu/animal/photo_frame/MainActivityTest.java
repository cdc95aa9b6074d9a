/*
 * Robolectric tests of the start screen. One test follows a pick from the picker intent through
 * onActivityResult to the crop screen; the other checks that the My Creations button opens the
 * list. The pick test writes a real 40 by 30 PNG to a temp file and returns its file Uri as the
 * picker's reply, so the actual decode path runs.
 */
package xyz.mu.animal.photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import storage.PhotoPathList;
import xyz.mu.animal.photo_frame.frame.activity.ImageCropActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void pickedPhotoReachesTheCropScreen() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Clicking pick records the intent that was started for a result, and the shadow exposes
        // it for replay.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replying to the same recorded intent makes the request code match PICK_PHOTO.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("frame", crop.getStringExtra("flag"));
        // The decoded bitmap keeps the PNG's width of 40, which shows the file itself was read.
        assertNotNull(PhotoPathList.selectedBitmap);
        assertEquals(40, PhotoPathList.selectedBitmap.getWidth());
    }

    @Test
    public void myCreationsOpensTheList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(OwnCreationListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
