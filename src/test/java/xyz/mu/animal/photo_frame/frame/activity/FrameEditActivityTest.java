/*
 * Robolectric tests of the frame editor, opened the way the filter screen opens it: a grey 200x200
 * bitmap in FilterApplyActivity.filteredBitmap and a receiver under "instafilter". The helpers
 * send synthetic touches through the decor view at window coordinates, so real hit testing picks
 * the target view. Single and two-finger gestures are built from the view's window position. Tests
 * cover the frame picker, brightness, drag and pinch of the photo, sticker editing, the natural
 * sort of sticker names, text stickers, and a save that succeeds or fails.
 */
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

/**
 * Native graphics so colour filters and bitmaps hold real values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditActivityTest {
    private FrameEditActivity activity;

    @Before
    public void openAsTheFilterScreenDoes() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // Must be set before the build; the editor takes its photo from this static.
        FilterApplyActivity.filteredBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditActivity.class)
                .putExtra("instafilter", new ResultReceiver(null));
        activity = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs every task posted to the main looper, such as RecyclerView layout passes and posted
        // click work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView recycler, int position) {
        // Rows appear only after a layout pass, so the looper is idled before the view holder is
        // looked up.
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A touch at a point of the view, given to the window as the screen gives it.
     */
    private void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Adding the view's window position turns view-local (x,y) into window coordinates. The
        // event is then dispatched from the decor view, so every parent's touch handling runs, as
        // with a real touch. Down and event times are 0 and meta state 0.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
    }

    private void tapAt(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Idling lets any click work posted after the up event run before the test checks.
        idle();
    }

    /**
     * Builds a two-finger event: pointers 0 and 1 on one row 10px down the view, centred 100px in
     * and set spread apart. For example, spread 50 puts them at x+75 and x+125.
     */
    private void pinch(View view, int action, float spread) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[0].id = 0;
        properties[1].id = 1;
        coords[0].x = at[0] + 100 - spread / 2;
        coords[1].x = at[0] + 100 + spread / 2;
        coords[0].y = coords[1].y = at[1] + 10;
        // Arguments after the coordinates: meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags all 0.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aFrameTapLaysThatFrameOverThePhoto() throws Exception {
        activity.lyFrames.performClick();
        assertEquals(3, activity.framesAdapter.getItemCount());
        tap(activity.frameRecycler, 0);
        // The frame image arrives later, so the test waits until the frame view has a drawable.
        Idle.until(() -> activity.flFrame.getDrawable() != null);
        // Choosing a frame also closes the frame dialog.
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void brightnessTogglesTheBarWhichBrightensThePhoto() {
        activity.lyBrightness.performClick();
        assertEquals(View.VISIBLE, activity.sbBrightness.getVisibility());
        activity.sbBrightness.setProgress(50);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) activity.flGalleryImg.getColorFilter()).getColorMatrix(matrix);
        // Progress 50 becomes an offset of 50 added to the channel.
        assertEquals(50, matrix.getArray()[4], 0);
        assertEquals(50, matrix.getArray()[14], 0);
        // A second click on the same option hides both the bar and its container.
        activity.lyBrightness.performClick();
        assertEquals(View.GONE, activity.sbBrightness.getVisibility());
        assertEquals(View.GONE, activity.lyBright.getVisibility());
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() {
        View photo = activity.flGalleryImg;
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // Down at (10,10) and a move to (30,50) shift the photo by (20,40).
        touch(photo, MotionEvent.ACTION_MOVE, 30, 50);
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);
        // POINTER_DOWN carries the new pointer's index (1) in the bits above
        // ACTION_POINTER_INDEX_SHIFT.
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        // The fingers go from 50px apart to 100px apart, a ratio of 100/50 = 2, hence a scale of 2
        // on both axes.
        pinch(photo, MotionEvent.ACTION_MOVE, 100);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
    }

    @Test
    public void stickersAreAddedMovedResizedSelectedHiddenAndDeleted() throws Exception {
        activity.lySticker.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (StickerItem item : activity.stickerAdapter.stickers) {
            paths.add(item.stickerPath);
        }
        // Natural order puts 10 after 2. Plain string order would put "sticker1/10.png" before
        // "sticker1/2.png".
        assertEquals(Arrays.asList("sticker1/1.png", "sticker1/2.png", "sticker1/10.png"), paths);
        tap(activity.stickerRecycler, 1);
        // dataHolder holds the sticker view just added. Its id is how the test finds it in
        // mainFrame and in addedViewIds.
        TextStickerView older = activity.dataHolder;
        int id = older.getId();
        assertSame(older, activity.mainFrame.findViewById(id));
        assertTrue(activity.addedViewIds.contains(id));
        // The sticker image and its size arrive on later passes, so the test waits for both before
        // touching it.
        Idle.until(() -> older.content.getBackground() != null && older.content.getWidth() > 0);
        // The sticker list is opened again before picking the second sticker.
        activity.lySticker.performClick();
        tap(activity.stickerRecycler, 2);
        TextStickerView newer = activity.dataHolder;
        Idle.until(() -> newer.content.getBackground() != null && newer.content.getWidth() > 0);

        // The newer sticker lies over the older one: drag it aside.
        float x = newer.getX();
        touch(newer, MotionEvent.ACTION_DOWN, 50, 50);
        // A move from (50,50) to (150,50) moves the sticker 100px to the right.
        touch(newer, MotionEvent.ACTION_MOVE, 150, 50);
        assertEquals(x + 100, newer.getX(), 0.01);
        int width = newer.content.getWidth();
        touch(newer.resizeControl, MotionEvent.ACTION_DOWN, 0, 0);
        // Dragging the resize handle 20px right widens the content's layout width by exactly 20.
        touch(newer.resizeControl, MotionEvent.ACTION_MOVE, 20, 0);
        assertEquals(width + 20, newer.content.getLayoutParams().width);

        // A tap on the frame beside the photo hides every sticker's controls.
        tapAt(activity.mainFrame, 5, 5);
        assertEquals(View.INVISIBLE, newer.deleteControl.getVisibility());
        // A tap in the centre of the older sticker shows its controls and leaves the newer one's
        // hidden.
        tapAt(older, older.getWidth() / 2f, older.getHeight() / 2f);
        assertEquals(View.VISIBLE, older.deleteControl.getVisibility());
        assertEquals(View.INVISIBLE, newer.deleteControl.getVisibility());
        // The delete control removes the view from mainFrame and drops its id from addedViewIds.
        tapAt(older.deleteControl, 5, 5);
        assertNull(activity.mainFrame.findViewById(id));
        assertFalse(activity.addedViewIds.contains(id));
    }

    @Test
    public void stickersComeInNaturalOrder() {
        // NaturalOrderComparator is an inner class, so it needs an activity instance to build.
        FrameEditActivity.NaturalOrderComparator order = activity.new NaturalOrderComparator();
        // The number runs 2 and 10 compare as numbers, so "2.png" comes first.
        assertTrue(order.compare("2.png", "10.png") < 0);
        assertTrue(order.compare("img10.png", "img9.png") > 0);
        assertEquals(0, order.compare("img3.png", "img3.png"));
        // Other run counts, a word run that differs, or a later run that differs: plain string order.
        assertTrue(order.compare("a1b", "a1") > 0);
        assertTrue(order.compare("a10", "b2") < 0);
        // In plain order '2' is greater than '1' at the second character, so "x2y" sorts after
        // "x10z" even though 2 < 10.
        assertTrue(order.compare("x2y", "x10z") > 0);
    }

    @Test
    public void typedTextIsColouredSetInAFontAndAddedAsASticker() {
        activity.lyText.performClick();
        // 136 colour rows, the first of them #B71C1C.
        assertEquals(136, activity.colorAdapter.getItemCount());
        tap(activity.colorRecycler, 0);
        assertEquals(Color.parseColor("#B71C1C"), activity.textInput.getCurrentTextColor());

        activity.fontStyleLayout.performClick();
        assertEquals(View.VISIBLE, activity.textRecycler.getVisibility());
        assertEquals(2, activity.fontAdapter.getItemCount());
        Typeface plain = activity.textInput.getTypeface();
        // With the input still empty, a font pick only shows a toast and keeps the typeface.
        tap(activity.textRecycler, 0);
        assertEquals("Type some Text", ShadowToast.getTextOfLatestToast());
        assertSame(plain, activity.textInput.getTypeface());
        activity.finalDoneLayout.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        activity.textInput.setText("   ");
        // Text made only of spaces is refused too. That is the third toast (font, empty, blank),
        // and the dialog stays open.
        activity.finalDoneLayout.performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(activity.dialog.isShowing());

        activity.textInput.setText("Hello");
        tap(activity.textRecycler, 0);
        assertNotSame(plain, activity.textInput.getTypeface());
        // Choosing an alignment shows the alignment panel in place of the font list.
        activity.alignLayout.performClick();
        activity.alignCenterLayout.performClick();
        assertEquals(View.VISIBLE, activity.alignmentLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.textRecycler.getVisibility());

        int layers = activity.mainFrame.getChildCount();
        // Pending main-loop work runs before Done, so the sticker is built from an up-to-date text
        // view.
        idle();
        activity.finalDoneLayout.performClick();
        // Done adds exactly one child, at the end of mainFrame, as an ImageStickerView, and closes
        // the dialog.
        assertEquals(layers + 1, activity.mainFrame.getChildCount());
        assertTrue(activity.mainFrame.getChildAt(layers) instanceof ImageStickerView);
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void saveWritesTheJpegAndOpensTheShareScreen() throws Exception {
        InterstitialAdHandle ad = activity.interstitialAd;
        activity.lySave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save finishes later, so the test waits for the share screen to be started.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("urlshare"));
        assertEquals(new File(PhotoPathList.rootPath), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // A JPEG file always opens with the bytes FF D8.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(activity.isFinishing());
        // A shown ad adds one to the ADS_SHOWN count kept in preferences.
        assertEquals(1, activity.getSharedPreferences(AppPreferences.NAME, 0).getInt(AppPreferences.ADS_SHOWN, 0));
        assertNotNull(activity.interstitialAd);
        assertNotSame(ad, activity.interstitialAd);
    }

    @Test
    public void aSaveThatCannotWriteStaysOnTheEditor() throws Exception {
        File folder = new File(PhotoPathList.rootPath);
        // The folder must be empty before delete can succeed, so its files go first.
        for (File old : folder.listFiles()) old.delete();
        assertTrue(folder.delete());
        activity.lySave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for either outcome, a toast or a started screen, so a wrong path fails the asserts
        // instead of waiting forever.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);

        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("Image Is Not Saved, Please Try Again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
