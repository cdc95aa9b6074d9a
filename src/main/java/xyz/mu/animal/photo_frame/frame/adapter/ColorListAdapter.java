/*
 * Feeds a RecyclerView of color swatches. The caller passes a list to setColors, which replaces
 * the adapter's own copy and refreshes every row. Each bound row paints its background from the
 * item's hex code. It also gets a click listener that remembers its position, which
 * ColorClickListener uses to color the editor's text.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import model.ColorItem;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.FrameEditActivity.ColorSelectHandler;

public final class ColorListAdapter extends RecyclerView.Adapter {
    /**
     * Owned copy of the items. setColors replaces its contents rather than keeping the caller's
     * list.
     */
    public final ArrayList<ColorItem> colors = new ArrayList<>();
    public final ColorSelectListener listener;

    public interface ColorSelectListener {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtcolor)
        LinearLayout txtcolor;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ColorListAdapter(ColorSelectHandler listener) {
        this.listener = listener;
    }

    public void setColors(ArrayList<ColorItem> colors) {
        // A null argument makes addAll throw after clear, leaving the list empty. The exception is
        // dropped and the refresh still runs.
        try {
            this.colors.clear();
            this.colors.addAll(colors);
        } catch (Exception ignored) {
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A color code that cannot be parsed stops this bind silently. The recycled row then gets
        // neither a new background nor a new click listener.
        try {
            StringBuilder builder = new StringBuilder(" ");
            builder.append(this.colors.get(position).colorCode);
            Log.d("Color Name", builder.toString());
            viewHolder.txtcolor.setBackgroundColor(Color.parseColor(this.colors.get(position).colorCode));
            viewHolder.txtcolor.setOnClickListener(new ColorClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_list_box, parent, false);
        return new MyViewHolder(itemView);
    }
}
