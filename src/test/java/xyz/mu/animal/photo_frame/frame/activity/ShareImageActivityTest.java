package xyz.mu.animal.photo_frame.frame.activity;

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
import android.os.Environment;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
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
    private ShareImageActivity activity;
    private File saved;
    private int filterScreenClosed;

    @Before
    public void openAsTheEditorDoes() throws Exception {
        // The editor's close chain: its InstaFilterResultReceiver passes the share screen's back on.
        Intent editorIntent = new Intent().putExtra("instafilter", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                filterScreenClosed++;
            }
        });
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, editorIntent).create().get();
        // Each test has its own external storage, which the provider's path covers.
        PhotoPathList.rootPath = Environment.getExternalStorageDirectory() + "/Pictures/";
        new File(PhotoPathList.rootPath).mkdirs();
        saved = new File(PhotoPathList.rootPath, "saved.jpeg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("urlshare", saved.getPath()).putExtra("frame", "frame")
                .putExtra("frameactivity", new InstaFilterResultReceiver(editor.new SaveImageTask()));
        activity = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    @Test
    public void previewOpensFullScreenAndCloses() throws Exception {
        Idle.until(() -> activity.shareButton.getDrawable() != null);
        activity.shareButton.performClick();
        assertTrue(activity.fullScreenDialog.isShowing());
        activity.dialogCloseButton.performClick();
        assertFalse(activity.fullScreenDialog.isShowing());
    }

    /**
     * One test for both: the provider keeps the first storage folder it saw, and each test has its own.
     */
    @Test
    public void sharingSendsAProviderUriToTheAppOrAChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.imgWhatsapp).performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());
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
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.imgShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("xyz.mu.animal.photo_frame.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("saved.jpeg"));
    }

    @Test
    public void backClosesAndTellsTheCallersInTurn() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, filterScreenClosed);
    }
}
