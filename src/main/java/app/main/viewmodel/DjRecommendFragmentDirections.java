package app.main.viewmodel;

import androidx.annotation.NonNull;

import app.navigation.NavActions;

import com.bytedance.sdk.dp.DPDrama;

/**
 * The recommend tab lives inside the main page, so it takes the main page's action to the detail
 * screen.
 */
public class DjRecommendFragmentDirections {
  @NonNull
  public static NavActions.ActionMainFragmentToDJDetailFragment actionMainFragmentToDJDetailFragment(@NonNull DPDrama keyDrama) {
    return NavActions.actionMainFragmentToDJDetailFragment(keyDrama);
  }
}
