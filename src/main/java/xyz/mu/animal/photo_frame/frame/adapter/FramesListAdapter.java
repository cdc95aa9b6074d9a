package xyz.mu.animal.photo_frame.frame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import j2.k_2;
import j2.l_2;

import java.util.ArrayList;

import model.FrameItem;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.FrameSelectHandler;

/**
 * Shows a thumbnail per FrameItem; a click passes its framePath to FrameSelectHandler.
 */
public final class FramesListAdapter extends RecyclerView.e_2 {
    public final ArrayList<FrameItem> frames = new ArrayList<>();
    public final Context context;
    public final FrameSelectListener listener;

    public class MyViewHolder extends RecyclerView.a0_2 {
        @BindView
        ImageView imgFramesList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }
    public interface FrameSelectListener {

    }

    /**
     * Kept as FrameSelectListener, but FrameClickListener casts it back to FrameSelectHandler.
     */
    public FramesListAdapter(Context context, FrameSelectHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int a() {
        return this.frames.size();
    }

    @Override
    public void e(RecyclerView.a0_2 holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            l_2 requestManager = com.bumptech.glide.a_2.f(this.context);
            // The thumbnail parses framePath as a Uri, while a click passes the raw string to
            // loadFrame.
            Uri uri = Uri.parse(this.frames.get(position).framePath);
            requestManager.getClass();
            new k_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).w(uri).u(viewHolder.imgFramesList);
            // Attached only if the steps above did not throw; a failure is swallowed and the row
            // gets no click listener.
            viewHolder.imgFramesList.setOnClickListener(new FrameClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.a0_2 f(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames_list, parent, false);
        return new MyViewHolder(itemView);
    }
}
