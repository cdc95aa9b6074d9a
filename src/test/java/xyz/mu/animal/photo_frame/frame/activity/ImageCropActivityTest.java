/*
 * Robolectric tests of the crop screen, opened on a 400x300 picked bitmap from
 * PhotoPathList.selectedBitmap with flag "frame". The tests check that the photo is scaled to the
 * screen width and that one crop option is highlighted pink at a time. Crop sizes follow from
 * CropImageView's largest centred frame of the chosen ratio. Save under "frame" shows the ad and
 * goes on to the filter screen; under "blend" it returns the crop as a result.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adinterstitial.InterstitialAdHandle;
import ads.AdHelper;
import storage.PhotoPathList;
import xyz.mu.animal.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {
    private ImageCropActivity activity;

    @Before
    public void openOnThePickedPhoto() {
        // A 4:3 photo, so the scaled width and height can be predicted.
        PhotoPathList.selectedBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        activity = open(new Intent().putExtra("flag", "frame"));
    }

    private static ImageCropActivity open(Intent intent) {
        // setClass fills in the component, so one helper serves any set of extras.
        return Robolectric.buildActivity(ImageCropActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ImageCropActivity.class)).setup().get();
    }

    private int pink() {
        return activity.getResources().getColor(R.color.brightpink);
    }

    /**
     * Counts which of the nine option labels are pink. Exactly one must be highlighted after any
     * choice.
     */
    private int highlighted() {
        int count = 0;
        for (TextView text : new TextView[]{activity.freeText, activity.originalText, activity.ratio1x1Text, activity.ratio3x4Text,
                activity.ratio4x3Text, activity.ratio4x6Text, activity.ratio6x4Text, activity.ratio9x16Text, activity.ratio16x9Text}) {
            count += text.getCurrentTextColor() == pink() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showsThePhotoScaledToTheScreenWithFreeHighlighted() {
        Bitmap shown = activity.cropImageView.getImageBitmap();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, shown.getWidth());
        // Scaling to the screen width keeps 4:3. For example, a width of 320 gives a height of
        // 240.
        assertEquals(screenWidth * 3 / 4, shown.getHeight());
        assertEquals(pink(), activity.freeText.getCurrentTextColor());
        assertEquals(1, highlighted());
        // FREE has ratio 0, so the crop frame is the whole image.
        assertEquals(shown.getWidth(), activity.cropImageView.getCroppedBitmap().getWidth());
    }

    @Test
    public void aRatioOptionHighlightsAloneAndSetsTheFrame() {
        Bitmap shown = activity.cropImageView.getImageBitmap();
        activity.ratio1x1Layout.performClick();
        assertEquals(pink(), activity.ratio1x1Text.getCurrentTextColor());
        assertEquals(1, highlighted());
        Bitmap square = activity.cropImageView.getCroppedBitmap();
        // For 1:1 the scale is min(w/1, h/1), which is h on a landscape photo, so the side is the
        // height.
        assertEquals(shown.getHeight(), square.getWidth());
        assertEquals(shown.getHeight(), square.getHeight());

        activity.ratio4x6Layout.performClick();
        assertEquals(pink(), activity.ratio4x6Text.getCurrentTextColor());
        assertEquals(1, highlighted());
        // 4x6 goes through setCustomRatio(4, 6). With w=320 and h=240 the scale is min(80, 40)=40,
        // so the width is 160, which equals 240*4/6.
        Bitmap custom = activity.cropImageView.getCroppedBitmap();
        assertEquals(shown.getHeight() * 4 / 6, custom.getWidth());

        activity.ratio16x9Layout.performClick();
        Bitmap wide = activity.cropImageView.getCroppedBitmap();
        // With 4:3 the width is the limit: 320/16=20 is less than 240/9, giving 320 by 180, or
        // w*9/16.
        assertEquals(shown.getWidth(), wide.getWidth());
        assertEquals(shown.getWidth() * 9 / 16, wide.getHeight());
    }

    @Test
    public void rotateSwapsWidthAndHeight() {
        Bitmap shown = activity.cropImageView.getImageBitmap();
        // A quarter turn swaps the sides, and turning back restores the original width.
        activity.rotateRightButton.performClick();
        assertEquals(shown.getHeight(), activity.cropImageView.getImageBitmap().getWidth());
        activity.rotateLeftButton.performClick();
        assertEquals(shown.getWidth(), activity.cropImageView.getImageBitmap().getWidth());
    }

    @Test
    public void saveOpensTheFilterScreenAfterTheAd() {
        InterstitialAdHandle ad = activity.interstitialAd;
        assertNotNull(ad);
        // The ad shows and closes at once. That starts the filter screen with the "cropactivity"
        // receiver, stores croppedBitmap and finishes this screen.
        activity.saveButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterApplyActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("cropactivity"));
        assertNotNull(ImageCropActivity.croppedBitmap);
        assertTrue(activity.isFinishing());
        assertNotNull(activity.interstitialAd);
        // A new handle means the screen loaded another ad after showing the first.
        assertNotSame(ad, activity.interstitialAd);
        // No ad load is left pending in the shared helper.
        assertNull(AdHelper.getInstance().loading);
    }

    @Test
    public void saveForBlendReturnsTheCrop() throws Exception {
        // A 300x300 PNG on disk for the blend path to read through the "uri" extra.
        File photo = File.createTempFile("blend", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared, so the later assertNotNull proves this save set it.
        ImageCropActivity.croppedBitmap = null;
        ImageCropActivity blend = open(new Intent().putExtra("flag", "blend").putExtra("uri", photo.getPath()));
        blend.saveButton.performClick();
        // Blend returns RESULT_OK to its caller and starts no other screen.
        assertEquals(Activity.RESULT_OK, shadowOf(blend).getResultCode());
        assertNotNull(ImageCropActivity.croppedBitmap);
        assertNull(shadowOf(blend).getNextStartedActivity());
        assertTrue(blend.isFinishing());
    }
}
