package xyz.mu.animal.photo_frame.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adcore.AdLoadError;
import adcore.AdRequestSpec;
import adinterstitial.InterstitialAdHandle;
import ads.AdHelper;
import app.photoframe.adapter.FilterAdapter;
import model.FilterItem;
import photofilter.PhotoFilter;
import xyz.mu.animal.photo_frame.R;

/**
 * Filter screen: the crop under each filter as a thumbnail; a tap shows the photo with that filter,
 * Next hands the shown bitmap to the editor through the static filteredBitmap.
 */
public class FilterApplyActivity extends AppCompatActivity {
    public static Bitmap filteredBitmap;
    public ImageView imginstafilter;
    public Bitmap originalBitmap;
    public InterstitialAdHandle interstitialAd;

    /**
     * Holds at most one interstitial; a failed load leaves the field null, so a later call tries
     * again.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        AdRequestSpec adRequest = new AdRequestSpec(new AdRequestSpec.Builder());
        InterstitialAdHandle.load(this, getResources().getString(R.string.admob_int), adRequest, new InterstitialLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_apply);
        loadInterstitialAd();
        originalBitmap = ImageCropActivity.croppedBitmap;
        imginstafilter = findViewById(R.id.imginstafilter);
        imginstafilter.setImageBitmap(originalBitmap);
        Bitmap thumbnail = Bitmap.createScaledBitmap(originalBitmap, 120, Math.max(1, 120 * originalBitmap.getHeight() / originalBitmap.getWidth()), true);
        ArrayList<FilterItem> filters = new ArrayList<>();
        filters.add(new FilterItem(thumbnail, null));
        for (PhotoFilter filter : PhotoFilter.all()) {
            filters.add(new FilterItem(filter.apply(thumbnail.copy(Bitmap.Config.ARGB_8888, true)), filter));
        }
        RecyclerView recycler = findViewById(R.id.recFilter);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new FilterAdapter(filters, new FilterSelectionListener(this)));
        findViewById(R.id.imgBackFilter).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.imgNextFilter).setOnClickListener(view -> next());
        // The crop screen that opened this one hands a receiver that closes it.
        ResultReceiver cropScreen = getIntent().getParcelableExtra("cropactivity");
        if (cropScreen != null) {
            cropScreen.send(1, new Bundle());
        }
    }

    public final void next() {
        filteredBitmap = ((BitmapDrawable) imginstafilter.getDrawable()).getBitmap();
        Intent intent = new Intent(this, FrameEditActivity.class);
        // The editor's close chain ends here: it closes this screen.
        intent.putExtra("instafilter", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
            }
        });
        startActivity(intent);
        if (interstitialAd != null) {
            AdHelper.getInstance().showLoading(this);
            interstitialAd.show(this);
        }
    }

    /**
     * The interstitial's load callback; FilterAdCallback reaches this screen through host.
     */
    public static final class InterstitialLoadCallback implements adinterstitial.InterstitialLoadCallback {
        public final FilterApplyActivity host;

        public InterstitialLoadCallback(FilterApplyActivity host) {
            this.host = host;
        }

        @Override
        public void onLoaded(Object loadedAd) {
            host.interstitialAd = (InterstitialAdHandle) loadedAd;
            host.interstitialAd.setContentCallback(new FilterAdCallback(this));
        }

        @Override
        public void onFailedToLoad(AdLoadError error) {
            host.interstitialAd = null;
        }
    }
}
