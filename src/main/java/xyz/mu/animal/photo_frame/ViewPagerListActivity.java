/*
 * Full-screen pager over the shared PhotoPathList.paths, which My Creations fills. Each page is an
 * ImageView that Glide loads from its path; it is added to the container on instantiate and
 * removed on destroy. The pager opens at the "position" extra, or at 0 when the extra is absent.
 */
package xyz.mu.animal.photo_frame;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import storage.PhotoPathList;

/**
 * Swipes through the saved pictures, starting at the "position" extra.
 */
public class ViewPagerListActivity extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_list);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PhotoPathList.paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(ViewPagerListActivity.this).load(PhotoPathList.paths.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the position indexes the adapter's pages; for example,
        // position 1 with three paths opens on the second picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
