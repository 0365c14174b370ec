/*
 * Builds the NavDirections that fragments pass to a navigation controller to follow actions of the
 * main graph. Actions without arguments are wrapped in ActionOnlyNavDirections. The login and
 * detail actions have their own NavDirections classes, which collect values in a map and turn them
 * into a Bundle only when getArguments is called, so their setters can be chained in any order
 * before navigating.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bytedance.sdk.dp.DPDrama;
import com.ys.ddhj.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Each factory returns a fresh directions object for one action of the main graph; only the login
 * and detail actions carry an arguments bundle.
 */
public class NavActions {
    @NonNull
    public static NavDirections actionToHistoryFragment() {
        // The returned object carries only the action id; ActionOnlyNavDirections supplies an
        // empty arguments Bundle.
        return new ActionOnlyNavDirections(R.id.action_WithdrawFragment_to_WithdrawHistoryFragment);
    }

    @NonNull
    public static NavDirections actionWithdrawFragmentToWithdrawKfFragment() {
        return new ActionOnlyNavDirections(R.id.action_WithdrawFragment_to_WithdrawKfFragment);
    }

    @NonNull
    public static NavDirections actionMainFragmentToSplashFragment() {
        return new ActionOnlyNavDirections(R.id.action_MainFragment_to_SplashFragment);
    }

    @NonNull
    public static ActionMainFragmentToLoginFragment actionMainFragmentToLoginFragment() {
        // Returns a builder with no arguments set; needUpdate reaches the Bundle only if
        // setNeedUpdate is called before navigating.
        return new ActionMainFragmentToLoginFragment();
    }

    @NonNull
    public static NavDirections actionMainFragmentToZhuXiaoFragment() {
        return new ActionOnlyNavDirections(R.id.action_MainFragment_to_ZhuXiaoFragment);
    }

    @NonNull
    public static ActionMainFragmentToDJDetailFragment actionMainFragmentToDJDetailFragment(@NonNull DPDrama keyDrama) {
        // keyDrama is required: a null value makes the constructor throw IllegalArgumentException
        // before any navigation happens.
        return new ActionMainFragmentToDJDetailFragment(keyDrama);
    }

    @NonNull
    public static NavDirections actionMainFragmentToWithdrawFragment() {
        return new ActionOnlyNavDirections(R.id.action_MainFragment_to_WithdrawFragment);
    }

    // 搜索页
    @NonNull
    public static NavDirections actionMainFragmentToDjSearchFragment() {
        return new ActionOnlyNavDirections(R.id.action_MainFragment_to_DjSearchFragment);
    }

    public static class ActionMainFragmentToLoginFragment implements NavDirections {
        /**
         * Holds arguments by key until getArguments copies them out; primitives are autoboxed on
         * put, which is why the reads below cast back to boolean or int.
         */
        public final HashMap arguments = new HashMap();

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionMainFragmentToLoginFragment setNeedUpdate(boolean needUpdate) {
            // A second call replaces the earlier value, since the map keeps one entry per key.
            this.arguments.put("needUpdate", needUpdate);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset flag is left out of the Bundle rather than written as false, so the key is
            // simply absent.
            if (arguments.containsKey("needUpdate")) {
                __result.putBoolean("needUpdate", (boolean) arguments.get("needUpdate"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_MainFragment_to_LoginFragment;
        }
    }

    public static class ActionMainFragmentToDJDetailFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionMainFragmentToDJDetailFragment(@NonNull DPDrama keyDrama) {
            if (keyDrama == null) {
                throw new IllegalArgumentException("Argument \"key_drama\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key_drama", keyDrama);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionMainFragmentToDJDetailFragment setSource(int source) {
            this.arguments.put("source", source);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Reads back the value the constructor stored and writes it under the same key.
            DPDrama keyDrama = (DPDrama) arguments.get("key_drama");
            // Chooses putParcelable or putSerializable by asking whether the DPDrama class
            // implements Parcelable; the answer depends only on the class, so every call takes the
            // same branch.
            if (Parcelable.class.isAssignableFrom(DPDrama.class)) {
                __result.putParcelable("key_drama", (Parcelable) Parcelable.class.cast(keyDrama));
            } else {
                __result.putSerializable("key_drama", (Serializable) Serializable.class.cast(keyDrama));
            }
            // key_index is always written, with the same default of 1 that DJDetailFragmentArgs uses.
            __result.putInt("key_index", 1);
            // For example, setSource(3) yields a Bundle holding key_drama, key_index 1 and source
            // 3; without setSource the Bundle has no source key.
            if (arguments.containsKey("source")) {
                __result.putInt("source", (int) arguments.get("source"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_MainFragment_to_DJDetailFragment;
        }
    }
}
