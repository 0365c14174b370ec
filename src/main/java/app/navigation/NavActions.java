package app.navigation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Each factory returns a fresh directions object carrying only an action id, with no arguments
 * bundle.
 */
public class NavActions {
    @NonNull
    public static NavDirections firstAction() {
        return new ActionOnlyNavDirections(2131230838);
    }

    @NonNull
    public static NavDirections secondAction() {
        return new ActionOnlyNavDirections(2131230839);
    }
}
