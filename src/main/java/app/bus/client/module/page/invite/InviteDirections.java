package app.bus.client.module.page.invite;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ys.ddhj.R;

/**
 * Actions from the invite page; they carry no arguments.
 */
public class InviteDirections {
  @NonNull
  public static NavDirections actionInviteFragment2ToMyIncomeFragment() {
    // Each call builds a new directions object with no arguments; only the action id picks the
    // destination.
    return new ActionOnlyNavDirections(R.id.action_inviteFragment2_to_myIncomeFragment);
  }

  @NonNull
  public static NavDirections actionInviteFragment2ToInviteRecordFragment() {
    return new ActionOnlyNavDirections(R.id.action_inviteFragment2_to_inviteRecordFragment);
  }
}
