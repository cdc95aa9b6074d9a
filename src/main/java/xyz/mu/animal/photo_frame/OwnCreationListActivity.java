/*
 * My Creations screen. onCreate refills the shared PhotoPathList.paths with the save folder's .jpg
 * and .jpeg files, newest first, and hands the grid to OwnCreationAdapter with a
 * SelectionCallback. Selection state is split across selectedPaths, longPressPerformed and the
 * adapter's selectionMode. Deleting and a back press during selection both end in leaveSelection,
 * which resets all three, restores the title and hides the delete bar.
 */
package xyz.mu.animal.photo_frame;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.photoframe.adapter.OwnCreationAdapter;
import storage.PhotoPathList;

/**
 * My Creations: a grid of the saved JPEGs, newest first. A long press starts selecting them for
 * deleting.
 */
public class OwnCreationListActivity extends AppCompatActivity {
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * True while selecting, from the long press until delete or back.
     */
    public boolean longPressPerformed = false;
    public OwnCreationAdapter adapter;
    public TextView titleText;
    public View deleteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_creation_list);
        titleText = findViewById(R.id.txtCreationTitle);
        deleteLayout = findViewById(R.id.lyDelete);
        findViewById(R.id.imgDelete).setOnClickListener(view -> deleteSelected());
        // Cleared first so that reopening the screen does not append duplicates to the shared
        // list.
        PhotoPathList.paths.clear();
        // Names are lowercased before matching, so "A.JPG" and "b.jpeg" pass and "notes.txt" does
        // not; listFiles gives null when the folder is missing or unreadable.
        File[] files = new File(PhotoPathList.rootPath).listFiles((dir, name) -> name.toLowerCase().matches(".*\\.jpe?g"));
        if (files != null) {
            // Reversed lastModified order puts the newest first: files with times 3, 1, 2 are
            // listed as 3, 2, 1.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                PhotoPathList.paths.add(file.getAbsolutePath());
            }
        }
        RecyclerView recycler = findViewById(R.id.recCreations);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new OwnCreationAdapter(this, new SelectionCallback(this));
        recycler.setAdapter(adapter);
    }

    public final void deleteSelected() {
        for (String path : selectedPaths) {
            // A path leaves the shared list only when its file was actually deleted, so a file
            // that fails to delete stays in the grid.
            if (new File(path).delete()) {
                PhotoPathList.paths.remove(path);
            }
        }
        leaveSelection();
    }

    public final void leaveSelection() {
        selectedPaths.clear();
        longPressPerformed = false;
        adapter.selectionMode = false;
        // Rebinds every cell so that none keeps showing a selected state.
        adapter.notifyDataSetChanged();
        titleText.setText("My Creations");
        deleteLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection; the next back closes the screen.
        if (longPressPerformed) {
            leaveSelection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lets OwnCreationAdapter reach My Creations (activity) and show the selection's size.
     */
    public static final class SelectionCallback implements OwnCreationAdapter.OwnCreationCallback {
        public final OwnCreationListActivity activity;

        public SelectionCallback(OwnCreationListActivity activity) {
            this.activity = activity;
        }

        public void updateTitle() {
            // The title shows the current count, for example "2 Selected" for two selected paths.
            activity.titleText.setText(activity.selectedPaths.size() + " Selected");
            activity.deleteLayout.setVisibility(View.VISIBLE);
        }
    }
}
