package xyz.mu.animal.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adinterstitial.InterstitialAdHandle;
import appstate.AppPreferences;
import imagesticker.ImageStickerView;
import model.StickerItem;
import storage.PhotoPathList;
import textsticker.TextStickerView;
import xyz.mu.animal.photo_frame.Idle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditActivityTest {
    private FrameEditActivity activity;
    private File folder;

    @Before
    public void openAsTheFilterScreenDoes() throws Exception {
        folder = Files.createTempDirectory("saved").toFile();
        PhotoPathList.rootPath = folder.getPath() + "/";
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        FilterApplyActivity.filteredBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditActivity.class)
                .putExtra("instafilter", new ResultReceiver(null));
        activity = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView recycler, int position) {
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void pinch(View view, int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[0].x = 100 - spread / 2;
        coords[1].x = 100 + spread / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aFrameTapLaysThatFrameOverThePhoto() throws Exception {
        activity.lyFrames.performClick();
        assertEquals(3, activity.framesAdapter.getItemCount());
        tap(activity.frameRecycler, 0);
        Idle.until(() -> activity.flFrame.getDrawable() != null);
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void brightnessTogglesTheBarWhichBrightensThePhoto() {
        activity.lyBrightness.performClick();
        assertEquals(View.VISIBLE, activity.sbBrightness.getVisibility());
        activity.sbBrightness.setProgress(50);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) activity.flGalleryImg.getColorFilter()).getColorMatrix(matrix);
        assertEquals(50, matrix.getArray()[4], 0);
        assertEquals(50, matrix.getArray()[14], 0);
        activity.lyBrightness.performClick();
        assertEquals(View.GONE, activity.sbBrightness.getVisibility());
        assertEquals(View.GONE, activity.lyBright.getVisibility());
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() {
        View photo = activity.flGalleryImg;
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 50);
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        pinch(photo, MotionEvent.ACTION_MOVE, 100);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
    }

    @Test
    public void aStickerIsAddedMovedResizedHiddenAndDeleted() throws Exception {
        activity.lySticker.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (StickerItem item : activity.stickerAdapter.stickers) {
            paths.add(item.stickerPath);
        }
        assertEquals(Arrays.asList("sticker1/1.png", "sticker1/2.png", "sticker1/10.png"), paths);
        tap(activity.stickerRecycler, 0);
        TextStickerView sticker = activity.dataHolder;
        int id = sticker.getId();
        assertSame(sticker, activity.mainFrame.findViewById(id));
        assertTrue(activity.addedViewIds.contains(id));
        Idle.until(() -> sticker.content.getBackground() != null && sticker.content.getWidth() > 0);

        float x = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 65, 50);
        assertEquals(x + 15, sticker.getX(), 0.01);
        int width = sticker.content.getWidth();
        touch(sticker.resizeControl, MotionEvent.ACTION_DOWN, 0, 0);
        touch(sticker.resizeControl, MotionEvent.ACTION_MOVE, 20, 0);
        assertEquals(width + 20, sticker.content.getLayoutParams().width);

        activity.mainFrame.performClick();
        assertEquals(View.INVISIBLE, sticker.deleteControl.getVisibility());
        sticker.deleteControl.performClick();
        assertNull(activity.mainFrame.findViewById(id));
        assertFalse(activity.addedViewIds.contains(id));
    }

    @Test
    public void stickersComeInNaturalOrder() {
        FrameEditActivity.NaturalOrderComparator order = activity.new NaturalOrderComparator();
        assertTrue(order.compare("2.png", "10.png") < 0);
        assertTrue(order.compare("img10.png", "img9.png") > 0);
        assertEquals(0, order.compare("img3.png", "img3.png"));
        // Other run counts, a word run that differs, or a later run that differs: plain string order.
        assertTrue(order.compare("a1b", "a1") > 0);
        assertTrue(order.compare("a10", "b2") < 0);
        assertTrue(order.compare("x2y", "x10z") > 0);
    }

    @Test
    public void typedTextIsColouredSetInAFontAndAddedAsASticker() {
        activity.lyText.performClick();
        assertEquals(136, activity.colorAdapter.getItemCount());
        tap(activity.colorRecycler, 0);
        assertEquals(Color.parseColor("#B71C1C"), activity.textInput.getCurrentTextColor());

        activity.fontStyleLayout.performClick();
        assertEquals(View.VISIBLE, activity.textRecycler.getVisibility());
        assertEquals(2, activity.fontAdapter.getItemCount());
        Typeface plain = activity.textInput.getTypeface();
        tap(activity.textRecycler, 0);
        assertEquals("Type some Text", ShadowToast.getTextOfLatestToast());
        assertSame(plain, activity.textInput.getTypeface());
        activity.finalDoneLayout.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());

        activity.textInput.setText("Hello");
        tap(activity.textRecycler, 0);
        assertNotSame(plain, activity.textInput.getTypeface());
        activity.alignLayout.performClick();
        assertEquals(View.VISIBLE, activity.alignmentLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.textRecycler.getVisibility());

        int layers = activity.mainFrame.getChildCount();
        idle();
        activity.finalDoneLayout.performClick();
        assertEquals(layers + 1, activity.mainFrame.getChildCount());
        assertTrue(activity.mainFrame.getChildAt(layers) instanceof ImageStickerView);
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void saveWritesTheJpegAndOpensTheShareScreen() throws Exception {
        InterstitialAdHandle ad = activity.interstitialAd;
        activity.lySave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("urlshare"));
        assertEquals(folder, saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, activity.getSharedPreferences(AppPreferences.NAME, 0).getInt(AppPreferences.ADS_SHOWN, 0));
        assertNotNull(activity.interstitialAd);
        assertNotSame(ad, activity.interstitialAd);
    }
}
