package app.dj.detail.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Actions from the detail screen; they carry no arguments.
 */
public class DJDetailDirections {
  // Navigation action resource id
  @NonNull
  public static NavDirections actionFirst() {
    // Action ids are generated resource ids and must match the navigation graph.
    return new ActionOnlyNavDirections(2131230807);
  }

  // Navigation action resource id
  @NonNull
  public static NavDirections actionSecond() {
    return new ActionOnlyNavDirections(2131230808);
  }
}
