package app.shell.core.ui.account.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The login page's arguments: isLogInPage (true when opened from inside the app: by the splash's canGoBack or the
 * main page's needUpdate) defaults to false.
 */
public class LoginFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
    // the main page's way here (page mode 3: a login from inside the app) hands the flag on as needUpdate
    __result.arguments.put("isLogInPage", bundle.getBoolean("isLogInPage") || bundle.getBoolean("needUpdate"));
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsLogInPage() {
    return (boolean) arguments.get("isLogInPage");
  }
}
