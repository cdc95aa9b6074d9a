/*
 * Shows a finished image, whose file path arrives in the urlshare extra, together with a banner
 * ad, and lets the user share it. The image appears in a thumbnail that opens a zoomable
 * full-screen dialog. The WhatsApp, Instagram and Facebook buttons send the image directly to that
 * app's package through share, while share-more opens the system chooser. Back and home both end
 * in onBackPressed, which finishes the screen and, when the frame extra names the caller, sends a
 * result to the ResultReceiver that caller passed in.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import adcore.AdRequestSpec;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import java.io.File;

import listener.BannerAdListener;
import listener.DialogCloseListener;

import xyz.mu.animal.photo_frame.R;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * File path from the urlshare extra; every share route and both Glide loads read it.
   */
  public String imagePath;
  public ImageView dialogCloseButton;
  public Dialog fullScreenDialog;
  public ImageView shareButton;
  public AdView mAdview = null;
    public ImageView backButton;

    /**
     * Sends the image to one named package through a content URI from the FileProvider whose
     * authority is the package name plus ".provider". The read-URI grant lets the receiving app
     * open the file. Only failures inside the try, such as the target app not being installed,
     * become the toast.
     */
    public final void share(String str) {
    File file = new File(this.imagePath);
    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
    try {
       Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.setType("image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.setPackage(str);
      startActivity(intent);
    } catch (Exception unused) {
      Toast.makeText(this, "Application is not installed", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onClick(View view) {
      Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("image/*");
    intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By : " + getResources().getString(R.string.app_link));
    Uri fromFile = Uri.fromFile(new File(this.imagePath));
    intent.putExtra("android.intent.extra.STREAM", fromFile);
    String str;
    switch (view.getId()) {
      case R.id.imgBack:
        onBackPressed();
        return;
      case R.id.imgFacebook:
        str = "com.facebook.katana";
        break;
      case R.id.imgHome:
        // Home clicks the back button, which is wired to this same method, so it also ends in
        // onBackPressed.
        this.backButton.performClick();
        return;
      case R.id.imgInstagram:
        str = "com.instagram.android";
        break;
      case R.id.imgShare:
        // A new dialog is built on every tap. It is cancellable, fills the screen on black, and
        // shows the image in a PhotoView so the user can zoom it.
        this.fullScreenDialog = new Dialog(this);
        this.fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.fullScreenDialog.setCancelable(true);
        this.fullScreenDialog.setContentView(R.layout.activity_full_screen_view);
        PhotoView photoView = (PhotoView) this.fullScreenDialog.findViewById(R.id.imgDisplay1);
        this.dialogCloseButton = (ImageView) this.fullScreenDialog.findViewById(R.id.imgClose);
        TextView textView = (TextView) this.fullScreenDialog.findViewById(R.id.txtFileName1);
        try {
          RequestManager requestManager = Glide.with(this);
          String path = this.imagePath;
          // Glide loads straight from the file path. An exception thrown while starting the load
          // is printed, and the dialog still opens.
          requestManager.load(path).into(photoView);
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        Window window = this.fullScreenDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        this.fullScreenDialog.show();
        this.dialogCloseButton.setOnClickListener(new DialogCloseListener(this));
        return;
      case R.id.imgShareMore:
        try {
            Intent intent2 = new Intent("android.intent.action.SEND");
          intent2.setType("image/*");
          intent2.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + "\nCreated By : " + getResources().getString(R.string.app_link));
          // Here the FileProvider authority is written out in full, rather than built from the
          // package name as in share.
          intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getApplicationContext(), "xyz.mu.animal.photo_frame.provider", new File(this.imagePath)));
          startActivity(Intent.createChooser(intent2, "Share Image using"));
          return;
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
      case R.id.imgWhatsapp:
        str = "com.whatsapp";
        break;
      default:
        return;
    }
    // Reached only by the three app buttons, each of which has set str to its app's package name.
    share(str);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_share_image);
    this.mAdview = findViewById(R.id.adView);
    AdRequestSpec adRequest = new AdRequestSpec(new AdRequestSpec.Builder());
    // The banner is requested as soon as the layout exists; BannerAdListener receives its load
    // events.
    this.mAdview.loadAd(adRequest);
    this.mAdview.setAdListener(new BannerAdListener());
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.backButton = (ImageView) findViewById(R.id.imgBack);
    this.backButton.setOnClickListener(this);
    this.shareButton = (ImageView) findViewById(R.id.imgShare);
    this.imagePath = getIntent().getStringExtra("urlshare");
    RequestManager requestManager = Glide.with(this);
    String str = this.imagePath;
      // The share button doubles as the image preview: Glide draws the image into it, and tapping
      // it opens the full-screen dialog.
      requestManager.load(str).into(this.shareButton);
    this.shareButton.setOnClickListener(this);
    ((ImageView) findViewById(R.id.imgHome)).setOnClickListener(this);
    ((ImageView) findViewById(R.id.imgWhatsapp)).setOnClickListener(this);
    ((ImageView) findViewById(R.id.imgInstagram)).setOnClickListener(this);
    ((ImageView) findViewById(R.id.imgFacebook)).setOnClickListener(this);
    ((ImageView) findViewById(R.id.imgShareMore)).setOnClickListener(this);
  }

  @Override
  public final void onBackPressed() {
    // The base call normally finishes the activity, but the code after it still runs and notifies
    // the caller.
    super.onBackPressed();
    // The frame extra chooses the receiver: "frame" sends to frameactivity and "blend" to
    // blendactivity, each with code 1 and an empty bundle. Any other value, or no extra at all,
    // just finishes. A missing or wrongly typed receiver throws, the exception is printed, and the
    // return skips the final finish.
    if (getIntent().hasExtra("frame")) {
      if (getIntent().getStringExtra("frame").equalsIgnoreCase("frame")) {
        try {
          ((ResultReceiver) getIntent().getParcelableExtra("frameactivity")).send(1, new Bundle());
          finish();
          return;
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
      } else if (getIntent().getStringExtra("frame").equalsIgnoreCase("blend")) {
        try {
          ((ResultReceiver) getIntent().getParcelableExtra("blendactivity")).send(1, new Bundle());
          finish();
          return;
        } catch (Exception e2) {
          e2.printStackTrace();
          return;
        }
      }
    }
    finish();
  }
}
