/*
 * One Robolectric test that walks the share screen from start to finish. A JPEG is written into
 * the save folder, and the screen is opened on its path with a receiver that wraps an editor's
 * SaveImageTask. The test taps the preview into a full-screen dialog and back, then tries WhatsApp
 * before and after it is registered. It checks that the content Uri serves the same bytes and that
 * "more" wraps that Uri in a chooser. Pressing back then travels the close chain down to the
 * filter screen's counter.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.PhotoPathList;
import xyz.mu.animal.photo_frame.Idle;
import xyz.mu.animal.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    /**
     * Counts results that reach the filter screen's receiver. Pressing back should add exactly
     * one.
     */
    private int filterScreenClosed;

    /**
     * One test, as the save folder and the provider's root are each fixed once per process (Maven
     * forks one per test class) and Robolectric gives each test its own storage.
     */
    @Test
    public void theSavedPictureIsShownSharedAndClosed() throws Exception {
        // The editor's close chain: its InstaFilterResultReceiver passes the share screen's back on.
        Intent editorIntent = new Intent().putExtra("instafilter", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // With a null handler this runs inside send, so the count updates at once.
                filterScreenClosed++;
            }
        });
        // Only created: the editor serves as the outer instance of SaveImageTask and holds the
        // "instafilter" receiver that the chain ends at.
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, editorIntent).create().get();
        // Written into rootPath, the folder the share screen's provider serves from.
        File saved = new File(PhotoPathList.rootPath, "saved.jpeg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("urlshare", saved.getPath()).putExtra("frame", "frame")
                .putExtra("frameactivity", new InstaFilterResultReceiver(editor.new SaveImageTask()));
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();

        // The preview loads later, so the test waits until the share image has a drawable.
        Idle.until(() -> activity.shareButton.getDrawable() != null);
        activity.shareButton.performClick();
        assertTrue(activity.fullScreenDialog.isShowing());
        activity.dialogCloseButton.performClick();
        assertFalse(activity.fullScreenDialog.isShowing());

        // With activity checking on, starting an intent that no activity resolves throws, so the
        // screen must handle a missing app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.imgWhatsapp).performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());
        // The failed launch shows a toast and starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        activity.findViewById(R.id.imgWhatsapp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent is aimed at the WhatsApp package, not at a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file travels as a content Uri under the app's provider authority, not as a file
        // path.
        assertEquals("xyz.mu.animal.photo_frame.provider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Reading through the resolver must give exactly the bytes written to disk.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }

        // Checking is turned off again so the chooser can start without resolving.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.imgShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent carrying the same Uri.
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Back finishes the share screen and sends through the receiver chain, which reaches the
        // filter screen's receiver once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, filterScreenClosed);
    }
}
