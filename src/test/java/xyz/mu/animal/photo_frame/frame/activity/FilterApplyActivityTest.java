/*
 * Robolectric tests of the filter screen. Setup puts a flat-coloured 60x40 crop into
 * ImageCropActivity's static croppedBitmap and launches with a counting ResultReceiver under
 * "cropactivity". The tests then check three things: the thumbnail list with the unfiltered photo
 * first, what a tap on a row shows and highlights, and how Next hands the shown bitmap to the
 * editor through the static filteredBitmap. The receiver the editor gets under "instafilter" is
 * what later closes this screen.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import adinterstitial.InterstitialAdHandle;
import app.photoframe.adapter.FilterAdapter;
import photofilter.PhotoFilter;
import xyz.mu.animal.photo_frame.R;

/**
 * NATIVE graphics gives bitmaps real pixels, so eraseColor, the filters and getPixel act on actual
 * colour values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterApplyActivityTest {
    private FilterApplyActivity activity;
    private RecyclerView recycler;
    /**
     * Counts calls to the crop screen's receiver. The first test expects exactly one once setup
     * ends.
     */
    private int cropScreenClosed;

    @Before
    public void openOnTheCrop() {
        // A single flat colour means any pixel of an unfiltered image equals rgb(200,120,40), and
        // its inverse is (55,135,215).
        Bitmap crop = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.rgb(200, 120, 40));
        // Set before the build because the test expects the screen to show this very bitmap after
        // creation.
        ImageCropActivity.croppedBitmap = crop;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterApplyActivity.class);
        // A ResultReceiver with a null handler runs onReceiveResult straight inside send, so the
        // count is current when the test asserts.
        intent.putExtra("cropactivity", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                cropScreenClosed++;
            }
        });
        // setup() creates, starts, resumes and shows the activity, so the recycler is laid out and
        // its rows have view holders.
        activity = Robolectric.buildActivity(FilterApplyActivity.class, intent).setup().get();
        recycler = activity.findViewById(R.id.recFilter);
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) activity.imginstafilter.getDrawable()).getBitmap();
    }

    private void tap(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // already on screen can be tapped.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsTheUnfilteredPhotoThenEachFilter() {
        FilterAdapter adapter = (FilterAdapter) recycler.getAdapter();
        // Position 0 is the unfiltered photo, so the count is one more than the filter list.
        assertEquals(1 + PhotoFilter.all().size(), adapter.getItemCount());
        assertEquals(Color.rgb(200, 120, 40), adapter.filters.get(0).thumbnail.getPixel(0, 0));
        assertNotEquals(Color.rgb(200, 120, 40), adapter.filters.get(1).thumbnail.getPixel(0, 0));
        assertSame(ImageCropActivity.croppedBitmap, shown());
        assertEquals(1, cropScreenClosed);
    }

    @Test
    public void aTapShowsThatFilterAndMovesTheHighlight() {
        FilterAdapter adapter = (FilterAdapter) recycler.getAdapter();
        tap(3);
        // Each channel of the crop colour is inverted: 255-200=55, 255-120=135, 255-40=215.
        int inverted = Color.rgb(255 - 200, 255 - 120, 255 - 40);
        assertEquals("Invert", adapter.filters.get(3).effect.name);
        assertEquals(inverted, shown().getPixel(5, 5));
        assertEquals(3, adapter.selectedPosition);
        tap(0);
        // Row 0 brings back the same originalBitmap object, not a filtered copy.
        assertSame(activity.originalBitmap, shown());
        assertEquals(0, adapter.selectedPosition);
    }

    @Test
    public void nextOpensTheEditorWithTheShownBitmap() {
        // Kept so the test can later show the screen replaced its ad after showing it.
        InterstitialAdHandle ad = activity.interstitialAd;
        assertNotNull(ad);
        tap(1);
        activity.findViewById(R.id.imgNextFilter).performClick();
        assertSame(shown(), FilterApplyActivity.filteredBitmap);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameEditActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(activity.interstitialAd);
        assertNotSame(ad, activity.interstitialAd);

        ((ResultReceiver) editor.getParcelableExtra("instafilter")).send(1, new Bundle());
        // Result code 1 sent through the editor's receiver makes the filter screen finish.
        assertTrue(activity.isFinishing());
    }
}
