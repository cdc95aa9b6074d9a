/*
 * Shows saved images whose paths sit in the static PhotoPathList.paths, with a long-press
 * multi-select mode. Glide loads each path into the row image, and the shared selectionMode flag
 * decides whether each row shows its checkbox and a dark tint. A long press turns on selection
 * mode, adds the row's path to the activity's selectedPaths, updates the title and rebinds all
 * rows; later taps toggle paths in and out of that list. Outside selection mode a tap opens
 * ViewPagerListActivity at the tapped position. The handlers cast the callback to
 * SelectionCallback to reach the activity, so the adapter needs that type.
 */
package app.photoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import storage.PhotoPathList;
import xyz.mu.animal.photo_frame.OwnCreationListActivity;
import xyz.mu.animal.photo_frame.OwnCreationListActivity.SelectionCallback;
import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.ViewPagerListActivity;
import xyz.mu.animal.photo_frame.frame.Utills.MyImageViewCon;

public final class OwnCreationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OwnCreationCallback callback;
    /**
     * Set to true by a long press and read by onBindViewHolder for every row.
     */
    public boolean selectionMode = false;

    public OwnCreationAdapter(Context context, SelectionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the static list, so rows only track changes to it once
        // the adapter is notified.
        return PhotoPathList.paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so a holder built
        // for one position is not reused for another.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_own_creation_list, parent, false);
        return new OwnCreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OwnCreationViewHolder holder1 = (OwnCreationViewHolder) holder;
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        String imagePath = PhotoPathList.paths.get(position);
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable()
                .load(imagePath);

        // Glide.with(context) ties the load to that context's lifecycle; the image arrives
        // asynchronously.
        requestBuilder.into(holder1.image);

        // Visual feedback based on selection mode
        if (selectionMode) {
            // In selection mode the checkbox keeps whatever state the holder already had, and
            // alpha 150 of 255 darkens the image.
            holder1.checkBox.setVisibility(View.VISIBLE);
            holder1.image.setColorFilter(Color.argb(150, 0, 0, 0));
        } else {
            // Outside selection mode the check is cleared and a fully transparent filter removes
            // the tint.
            holder1.checkBox.setChecked(false);
            holder1.checkBox.setVisibility(View.GONE);
            holder1.image.setColorFilter(Color.argb(0, 0, 0, 0));
        }
    }

    public final class OwnCreationViewHolder extends RecyclerView.ViewHolder {
        public final MyImageViewCon image;
        public final AppCompatCheckBox checkBox;

        public OwnCreationViewHolder(View itemView) {
            super(itemView);
            image = (MyImageViewCon) itemView.findViewById(R.id.imgAlbumList);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.imgCheck);

            RelativeLayout rootLayout = (RelativeLayout) itemView.findViewById(R.id.lyAlubumList);
            rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so the release may be
                    // handled as an ordinary tap, which toggles the row.
                    if (getAdapter().selectionMode) {
                        return false; // Already in selection mode
                    }

                    checkBox.setChecked(true);
                    OwnCreationCallback callback = getAdapter().callback;
                    // getAdapterPosition gives the row's current index into the static list at the
                    // moment of the press.
                    String selectedPath = PhotoPathList.paths.get(getAdapterPosition());
                    ((SelectionCallback) callback).activity.selectedPaths.add(selectedPath);
                    ((SelectionCallback) getAdapter().callback).updateTitle();
                    getAdapter().selectionMode = true;
                    ((SelectionCallback) getAdapter().callback).activity.longPressPerformed = true;
                    OwnCreationAdapter adapter = getAdapter();
                    // Rebinding all rows shows every checkbox and tint; the pressed row stays
                    // checked because bind does not uncheck in selection mode.
                    adapter.notifyDataSetChanged();

                    return true;
                }
            });

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapter().selectionMode) {
                        OwnCreationAdapter adapter = getAdapter();

                        // The checkbox itself holds the selection state; selectedPaths is kept in
                        // step by adding or removing the matching path.
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);

                            // Remove the first stored path matching the deselected item
                            OwnCreationCallback callback = adapter.callback;
                            String itemPath = PhotoPathList.paths.get(getAdapterPosition());
                            OwnCreationListActivity activity =
                                    ((SelectionCallback) callback).activity;
                            // Only the first case-insensitive match is removed; with [a.jpg,
                            // A.JPG], deselecting a.jpg removes index 0 and leaves A.JPG in the
                            // list.
                            for (int i = 0; i < activity.selectedPaths.size(); i++) {
                                ArrayList<String> list = activity.selectedPaths;
                                try {
                                    // The loop stops right after removing, so the index shift
                                    // caused by remove never skips or repeats an element.
                                    if (list.get(i).equalsIgnoreCase(itemPath)) {
                                        list.remove(i);
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            // Checking a row tints only this row; no rebind is requested.
                            checkBox.setChecked(true);
                            int selectionColor = Color.argb(150, 0, 0, 0);
                            image.setColorFilter(selectionColor);
                            // Track selected items during selection
                            OwnCreationCallback callback = adapter.callback;
                            String itemPath = PhotoPathList.paths.get(getAdapterPosition());
                            ((SelectionCallback) callback).activity.selectedPaths.add(itemPath);
                        }

                        ((SelectionCallback) adapter.callback).updateTitle();
                    } else {
                        // The tapped row's adapter position goes to the pager as the "position"
                        // extra.
                        int clickedPosition = getAdapterPosition();
                        OwnCreationAdapter adapter = getAdapter();
                        SelectionCallback callback =
                                (SelectionCallback) adapter.callback;
                        Context context = callback.activity;
                        Intent intent = new Intent(context, ViewPagerListActivity.class);
                        intent.putExtra("position", clickedPosition);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Gives the anonymous listeners a handle on the enclosing adapter, whose selectionMode and
         * callback they read and change.
         */
        final OwnCreationAdapter getAdapter() {
            return OwnCreationAdapter.this;
        }
    }

    public interface OwnCreationCallback {
    }
}
