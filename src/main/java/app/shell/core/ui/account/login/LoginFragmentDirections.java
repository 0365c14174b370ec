package app.shell.core.ui.account.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ys.ddhj.R;

public class LoginFragmentDirections {
  // Navigation action resource id
  @NonNull
  public static NavDirections actionLoginFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_LoginFragment_to_MainFragment);
  }
}
