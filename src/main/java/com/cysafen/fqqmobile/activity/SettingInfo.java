/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone and email, with the text
 * values read from PrefUtil on every resume. Tapping a row hands off to a click listener, and the
 * avatar row leads to a two-item picker whose choice either launches the camera or opens an album
 * screen. A camera shot goes to a temporary head.jpg, is cropped square into a file named after
 * the stored user_name, then shown and posted to the server. An album pick comes back as a Label
 * whose text is an image path and enters the same crop step. All avatar files share one directory
 * under external storage, created before the first load.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.Label;
import app.util.DensityUtil;
import app.util.PrefUtil;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BottomListDialog;
import com.cysafen.fqqmobile.view.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SettingInfo extends BaseTitleActivity implements BottomListDialog.ItemSelectListener
{
  private RelativeLayout avatarLayout;
  private RelativeLayout nameLayout;
  private RelativeLayout phoneLayout;
  private RelativeLayout emailLayout;
  private CircleImageView avatarView;
  private TextView nameText;
  private TextView phoneText;
  private TextView emailText;
  /**
   * Request codes that let onActivityResult tell the camera result from the crop result; only
   * results carrying RESULT_OK are handled.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 10;
  private static final int REQUEST_IMAGE_CROP = 11;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    bindViews();
    bindListeners();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Reread on each resume so values changed on the edit screen show without recreating this
    // activity; missing keys show empty text.
    this.nameText.setText(PrefUtil.get("nick_name", ""));
    this.phoneText.setText(PrefUtil.get("user_mobile", ""));
    this.emailText.setText(PrefUtil.get("user_email", ""));
  }

  private void bindViews()
  {
    this.avatarLayout = ((RelativeLayout)findViewById(R.id.rl_avater));
    this.nameLayout = ((RelativeLayout)findViewById(R.id.rl_name));
    this.phoneLayout = ((RelativeLayout)findViewById(R.id.rl_phone_number));
    this.emailLayout = ((RelativeLayout)findViewById(R.id.rl_email));

    this.avatarView = ((CircleImageView)findViewById(R.id.setting_avater));
    this.nameText = ((TextView)findViewById(R.id.tv_name));
    this.phoneText = ((TextView)findViewById(R.id.tv_phome_number));
    this.emailText = ((TextView)findViewById(R.id.tv_email));

    // Created before any capture or crop writes into it; mkdirs also creates the missing /Fqq
    // parent.
    File avatarDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fqq/icon/");
    if (!avatarDir.exists()) {
      avatarDir.mkdirs();
    }
    loadAvatar();
  }

  private void bindListeners()
  {
    // One intent instance is shared by the name and email listeners; SINGLE_TOP keeps a repeated
    // launch from stacking a second copy when one is already on top.
    Intent intent = new Intent(this, SettingChangeInfo.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    this.avatarLayout.setOnClickListener(new AvatarClickListener(this));

    this.nameLayout.setOnClickListener(new NameClickListener(this, intent));

    this.phoneLayout.setOnClickListener(new PhoneClickListener(this));

    this.emailLayout.setOnClickListener(new EmailClickListener(this, intent));
  }

  void showPickerDialog(BottomListDialog.ItemSelectListener listener) {
    List<String> items = new ArrayList<>();
    // Item order matters: onItemSelected treats position 0 as the camera and position 1 as the
    // album.
    items.add(getString(R.string.setting_photo_shoot));
    items.add(getString(R.string.setting_album_selection));
    BottomListDialog dialog = new BottomListDialog(this, R.style.DefaultingDialog, items);
    dialog.setCancelable(true);
    dialog.setListener(listener);
    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultingDialog);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    dialog.show(transaction, "");
  }

  @Override
  public void onItemSelected(int position, String item)
  {
    switch (position) {
    case 0:
      // The output extra makes the camera write its image into head.jpg, the same path
      // onActivityResult reads back.
      Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
      File file = new File(Environment.getExternalStorageDirectory(), "/Fqq/icon/head.jpg");
      i.putExtra("output", Uri.fromFile(file));

      i.putExtra("android.intent.extra.videoQuality", 0);
      startActivityForResult(i, REQUEST_IMAGE_CAPTURE);
      break;
    case 1:
      // No result is awaited here; a picked path reaches the crop step only through
      // onEventMainThread.
      startActivity(new Intent(this, SettingPhotoAlbum.class));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if ((requestCode == REQUEST_IMAGE_CAPTURE) && (resultCode == RESULT_OK)) {
      File file = new File(Environment.getExternalStorageDirectory(), "/Fqq/icon/head.jpg");
      // false selects the larger crop size, half the screen width.
      startCrop(file, false);
    } else if ((requestCode == REQUEST_IMAGE_CROP) && (resultCode == RESULT_OK)) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      if (this.avatarView != null) {
        // buildCropIntent names the user_name file as the crop output, so that file, not head.jpg,
        // is shown and then uploaded; the temporary head.jpg is deleted first.
        Drawable drawable = Drawable.createFromPath(new File(Environment.getExternalStorageDirectory()
          + "/Fqq/icon/" + PrefUtil.get("user_name", "") + ".jpg").getAbsolutePath());

        this.avatarView.setImageDrawable(drawable);
        File file = new File(Environment.getExternalStorageDirectory(), "/Fqq/icon/head.jpg");
        if ((file != null) && (file.exists())) {
          file.delete();
        }
        uploadAvatar();
      }
    }
  }

  private void startCrop(File file, boolean img) {
    try {
      startActivityForResult(buildCropIntent(Uri.fromFile(file), img), REQUEST_IMAGE_CROP);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private Intent buildCropIntent(Uri uri, boolean img) {
    File file = new File(Environment.getExternalStorageDirectory() + "/Fqq/icon/" + PrefUtil.get("user_name", "") + ".jpg");

    // With img false on a screen 1080 px wide the crop is 540 x 540 px; with img true it is 40 dp
    // converted to pixels by DensityUtil.
    int cropSize = 0;
    if (img)
      cropSize = DensityUtil.dpToPx(getApplication(), 40.0F);
    else {
      cropSize = getResources().getDisplayMetrics().widthPixels / 2;
    }
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", cropSize);
    intent.putExtra("outputY", cropSize);
    intent.putExtra("scale", true);
    // On API 11 through 13 the cropped bitmap is requested back inside the result intent; on every
    // other level the cropper is asked to write a JPEG to the user_name file instead.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2)) {
      intent.putExtra("return-data", true);
    } else {
      intent.putExtra("return-data", false);
      intent.putExtra("output", Uri.fromFile(file));
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    return intent;
  }

  public void onEventMainThread(Label label)
  {
    // Null labels and empty text are ignored; any other text is treated as an image file path and
    // cropped at the small 40 dp size.
    if ((label != null) && (!"".equals(label.getText()))) {
      File file = new File(label.getText());
      startCrop(file, true);
    }
  }

  private void uploadAvatar()
  {
    try {
      AsyncHttpClient client = new AsyncHttpClient();
      RequestParams params = new RequestParams();
      File file = new File(Environment.getExternalStorageDirectory() + "/Fqq/icon/" + PrefUtil.get("user_name", "") + ".jpg");

      // params.put throws FileNotFoundException when the avatar file is absent, and the catch
      // below then ends the method without sending anything.
      params.put("avatar", file);

      String deaultCookie = FqqApplication.getInstance().defaultText;
      // The session id is everything after the first '=' in defaultText, e.g. "JSESSIONID=abc123"
      // gives "abc123"; with no '=', indexOf returns -1 and the whole string is used.
      String sessionId = deaultCookie.substring(deaultCookie.indexOf("=") + 1, deaultCookie.length());
      // A fresh cookie store holding only this cookie is attached to a new client, so the post
      // carries the app's existing session; a null expiry makes it a session cookie.
      BasicClientCookie newCookie = new BasicClientCookie("JSESSIONID", sessionId);
      newCookie.setDomain("fs.travelapp.example");
      newCookie.setPath("/mobile/");
      newCookie.setVersion(0);
      newCookie.setExpiryDate(null);
      CookieStore cookieStore = new BasicCookieStore();
      cookieStore.addCookie(newCookie);
      client.setCookieStore(cookieStore);
      // Multipart post of the avatar file; the response goes to AvatarUploadCallback, which is
      // given this activity.
      client.post("https://fs.travelapp.example/mobile/user/updateInfo", params, new AvatarUploadCallback(this));
    }
    catch (FileNotFoundException e)
    {
    }
  }

  /**
   * 头像上传成功后重新显示本地头像
   */
  void onAvatarSaved()
  {
    loadAvatar();
  }

  private void loadAvatar()
  {
    // The local cropped file wins; otherwise the remote avatar_url from preferences is loaded
    // through the application's image loader, and with neither the view keeps its current image.
    String path = Environment.getExternalStorageDirectory() + "/Fqq/icon/" + PrefUtil.get("user_name", "") + ".jpg";
    File avater = new File(path);
    if (avater.exists()) {
      this.avatarView.setImageDrawable(Drawable.createFromPath(path));
    } else {
      String url = PrefUtil.get("avatar_url", "");
      if (!TextUtils.isEmpty(url))
        FqqApplication.getInstance().getImageLoader().displayImage(url, this.avatarView);
    }
  }

  @Override
  protected int getLayoutId()
  {
    // Layout resource that the base activity inflates for this screen.
    return R.layout.activity_setting_info;
  }

  @Override
  protected String getTitleText()
  {
    return getString(R.string.setting_profile);
  }
}
