/*
 * Feeds a RecyclerView of frame thumbnails. Each bound row loads its item's path as a URI through
 * Glide and gets a FrameClickListener for its position. That listener hands the same path string
 * to FrameSelectHandler, which shows the chosen frame on the editor. The list is public, and this
 * class never changes it.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import model.FrameItem;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.FrameSelectHandler;

public final class FramesListAdapter extends RecyclerView.Adapter {
    public final ArrayList<FrameItem> frames = new ArrayList<>();
    public final Context context;
    public final FrameSelectListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgFramesList)
        ImageView imgFramesList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface FrameSelectListener {

    }

    public FramesListAdapter(Context context, FrameSelectHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            // Any failure in this block, such as a position outside the list, is dropped. The
            // recycled row may then keep the click listener from its earlier binding.
            RequestManager requestManager = Glide.with(this.context);
            // The thumbnail loads from the parsed URI, while a click passes on the raw path
            // string, which Glide.load(String) takes directly.
            Uri uri = Uri.parse(this.frames.get(position).framePath);
            requestManager.getClass();
            requestManager.load(uri).into(viewHolder.imgFramesList);
            viewHolder.imgFramesList.setOnClickListener(new FrameClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames_list, parent, false);
        return new MyViewHolder(itemView);
    }
}
