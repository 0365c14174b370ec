package app.shell.core.ui.account.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The login page's arguments: isLogInPage (true when opened from inside the app) defaults to false.
 */
public class LoginFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isLogInPage")) {
      __result.arguments.put("isLogInPage", bundle.getBoolean("isLogInPage"));
    } else {
      __result.arguments.put("isLogInPage", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsLogInPage() {
    return (boolean) arguments.get("isLogInPage");
  }
}
