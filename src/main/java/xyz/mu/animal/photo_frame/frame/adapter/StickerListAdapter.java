/*
 * Feeds a RecyclerView of sticker thumbnails stored in the app's assets. Each bound row turns its
 * item's relative path into an android_asset URI and shows it through Glide. The row also gets a
 * StickerClickListener with that same URI string, which StickerSelectHandler later loads into a
 * new sticker view. The list is public, and this class never changes it.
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

import model.StickerItem;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.StickerSelectHandler;

public final class StickerListAdapter extends RecyclerView.Adapter {
    public final ArrayList<StickerItem> stickers = new ArrayList<>();
    public final StickerSelectListener listener;
    public final Context context;

    public interface StickerSelectListener {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgStickerList)
        ImageView imgStickerList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public StickerListAdapter(Context context, StickerSelectHandler listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            StringBuilder pathBuilder = new StringBuilder("file:///android_asset/");
            pathBuilder.append(this.stickers.get(position).stickerPath);
            String assetPath = pathBuilder.toString();
            RequestManager requestManager = Glide.with(this.context);
            Uri uri = Uri.parse(assetPath);
            requestManager.getClass();
            requestManager.load(uri).into(viewHolder.imgStickerList);
            // The listener holds the full URI rather than the position, so a tap keeps its sticker
            // even if the list changes later.
            viewHolder.imgStickerList.setOnClickListener(new StickerClickListener(this, assetPath));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_list, parent, false);
        return new MyViewHolder(itemView);
    }
}
