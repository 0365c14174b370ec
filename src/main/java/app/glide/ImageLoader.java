package app.glide;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/** The app's Glide entry point (Glide's generated GlideApp): requests go through AppRequestManager. */
public final class ImageLoader {
  /**
   * No instances; use the static with overloads.
   */
  private ImageLoader() {
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static AppRequestManager with(@NonNull Activity activity) {
    // The cast throws ClassCastException unless Glide returns an AppRequestManager. The Activity
    // overload is deprecated in Glide.
    return (AppRequestManager) Glide.with(activity);
  }

  @NonNull
  public static AppRequestManager with(@NonNull Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static AppRequestManager with(@NonNull View view) {
    return (AppRequestManager) Glide.with(view);
  }
}
