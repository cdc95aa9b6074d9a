/*
 * Robolectric tests of My Creations over three real JPEGs in the save folder, plus a text file
 * that the listing must skip. They cover a tap opening the pager at that picture, long-press
 * selection with toggling and deletion, and back leaving selection before it closes the screen.
 */
package xyz.mu.animal.photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.PhotoPathList;

@RunWith(RobolectricTestRunner.class)
public class OwnCreationListActivityTest {
    private OwnCreationListActivity activity;
    private RecyclerView grid;
    /**
     * Indexed by age: saved[2] gets the latest modification time.
     */
    private final File[] saved = new File[3];

    @Before
    public void openOnThreeSavedPictures() throws Exception {
        File folder = new File(PhotoPathList.rootPath);
        folder.mkdirs();
        for (int i = 0; i < saved.length; i++) {
            saved[i] = new File(folder, "picture" + i + ".jpeg");
            try (FileOutputStream out = new FileOutputStream(saved[i])) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms give a strict order, so the grid
            // lists saved[2], saved[1], saved[0].
            saved[i].setLastModified(1_000_000L * (i + 1));
        }
        // A non-JPEG file that the extension filter must leave out, which keeps the count at 3.
        new File(folder, "notes.txt").createNewFile();
        activity = Robolectric.setupActivity(OwnCreationListActivity.class);
        grid = activity.findViewById(R.id.recCreations);
    }

    private View item(int position) {
        // Idles the main looper first so the grid has bound its holders;
        // findViewHolderForAdapterPosition gives null for positions that are not bound.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txtCreationTitle)).getText().toString();
    }

    @Test
    public void aTapOpensThePagerAtThatPicture() {
        assertEquals(3, grid.getAdapter().getItemCount());
        // Grid position 1 is therefore saved[1], the middle picture.
        assertEquals(Arrays.asList(saved[2].getPath(), saved[1].getPath(), saved[0].getPath()), PhotoPathList.paths);
        item(1).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerListActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));

        // Starting the pager with the same intent the tap produced checks that the position extra
        // carries through.
        ViewPagerListActivity pagerActivity = Robolectric.buildActivity(ViewPagerListActivity.class, pager).setup().get();
        assertEquals(3, pagerActivity.viewPager.getAdapter().getCount());
        assertEquals(1, pagerActivity.viewPager.getCurrentItem());
    }

    @Test
    public void selectedPicturesAreDeleted() {
        // A long press on position 0, which is saved[2], starts selection and selects it.
        item(0).performLongClick();
        assertEquals("1 Selected", title());
        item(1).performClick();
        assertEquals("2 Selected", title());
        // Tapping position 2 twice selects and then unselects saved[0], so the count stays at 2.
        item(2).performClick();
        item(2).performClick();
        assertEquals("2 Selected", title());

        activity.findViewById(R.id.imgDelete).performClick();
        // Positions 0 and 1 were saved[2] and saved[1], so only saved[0] remains in the folder and
        // in the list.
        assertFalse(saved[2].exists());
        assertFalse(saved[1].exists());
        assertTrue(saved[0].exists());
        assertEquals(Arrays.asList(saved[0].getPath()), PhotoPathList.paths);
        assertEquals("My Creations", title());
        assertEquals(View.GONE, activity.findViewById(R.id.lyDelete).getVisibility());
    }

    @Test
    public void backLeavesSelectionBeforeClosing() {
        item(0).performLongClick();
        assertEquals(View.VISIBLE, item(1).findViewById(R.id.imgCheck).getVisibility());
        // The first back only leaves selection; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, item(1).findViewById(R.id.imgCheck).getVisibility());
        assertTrue(activity.selectedPaths.isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
