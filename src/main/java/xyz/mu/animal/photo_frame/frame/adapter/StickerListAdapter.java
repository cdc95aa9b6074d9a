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

import model.StickerItem;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.StickerSelectHandler;

/**
 * Shows a thumbnail per StickerItem from the app assets; a click adds that sticker to the editor.
 */
public final class StickerListAdapter extends RecyclerView.e_2 {
    public final ArrayList<StickerItem> stickers = new ArrayList<>();
    public final StickerSelectListener listener;
    public final Context context;

    public interface StickerSelectListener {

    }

    public class MyViewHolder extends RecyclerView.a0_2 {
        @BindView
        ImageView imgStickerList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

    /**
     * Kept as StickerSelectListener, but StickerClickListener casts it back to
     * StickerSelectHandler.
     */
    public StickerListAdapter(Context context, StickerSelectHandler listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int a() {
        return this.stickers.size();
    }

    @Override
    public void e(RecyclerView.a0_2 holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            StringBuilder pathBuilder = new StringBuilder("file:///android_asset/");
            pathBuilder.append(this.stickers.get(position).stickerPath);
            String assetPath = pathBuilder.toString();
            l_2 requestManager = com.bumptech.glide.a_2.f(this.context);
            Uri uri = Uri.parse(assetPath);
            requestManager.getClass();
            new k_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).w(uri).u(viewHolder.imgStickerList);
            // The click gets the full asset URI built above, not the relative stickerPath.
            viewHolder.imgStickerList.setOnClickListener(new StickerClickListener(this, assetPath));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.a0_2 f(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_list, parent, false);
        return new MyViewHolder(itemView);
    }
}
