/*
 * Creates argument-free navigation actions that leave DJDetailFragment. Each method wraps one
 * action id in an ActionOnlyNavDirections.
 */
package app.dj.detail.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ys.ddhj.R;

public class DJDetailDirections {
  // Navigation action resource id
  @NonNull
  public static NavDirections actionFirst() {
    return new ActionOnlyNavDirections(R.id.action_DJDetailFragment_first);
  }

  // Navigation action resource id
  @NonNull
  public static NavDirections actionSecond() {
    return new ActionOnlyNavDirections(R.id.action_DJDetailFragment_second);
  }
}
