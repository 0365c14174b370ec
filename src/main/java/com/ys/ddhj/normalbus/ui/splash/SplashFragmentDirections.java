package com.ys.ddhj.normalbus.ui.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ys.ddhj.R;

import java.util.HashMap;

public class SplashFragmentDirections {
  @NonNull
  public static ActionSplashFragmentToLoginFragment actionSplashFragmentToLoginFragment() {
    return new ActionSplashFragmentToLoginFragment();
  }

  public static class ActionSplashFragmentToLoginFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    // canGoBack travels as the login page's isLogInPage argument.
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSplashFragmentToLoginFragment setCanGoBack(boolean canGoBack) {
      this.arguments.put("isLogInPage", canGoBack);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isLogInPage")) {
        __result.putBoolean("isLogInPage", (boolean) arguments.get("isLogInPage"));
      }
      return __result;
    }

    // Navigation action resource id
    @Override
    public int getActionId() {
      return R.id.action_SplashFragment_to_LoginFragment;
    }
  }
}
