/*
 * Builds the navigation action from the search screen to DJDetailFragment, carrying a required
 * DPDrama and an int index. getArguments writes them into a Bundle under key_drama and key_index,
 * the keys DJDetailFragmentArgs.fromBundle reads. Both sides use 1 when the index is absent.
 * equals and hashCode cover the two arguments plus the action id.
 */
package app.dj.search.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bytedance.sdk.dp.DPDrama;
import com.ys.ddhj.R;

import java.io.Serializable;
import java.util.HashMap;

public class DjSearchFragmentDirections {
  @NonNull
  public static ActionDjSearchToDetail actionToDjDetail(@NonNull DPDrama keyDrama) {
    // Entry point for callers. The constructor rejects a null drama.
    return new ActionDjSearchToDetail(keyDrama);
  }

  public static class ActionDjSearchToDetail implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionDjSearchToDetail(@NonNull DPDrama keyDrama) {
      // Enforces @NonNull at run time, because the annotation alone does not stop a null value.
      if (keyDrama == null) {
        throw new IllegalArgumentException("Argument \"key_drama\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_drama", keyDrama);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_drama")) {
        DPDrama keyDrama = (DPDrama) arguments.get("key_drama");
        // Parcelable is tried first and Serializable second. Because the test is on the class,
        // every instance takes the same branch.
        if (Parcelable.class.isAssignableFrom(DPDrama.class) || keyDrama == null) {
          __result.putParcelable("key_drama", (Parcelable) Parcelable.class.cast(keyDrama));
        } else if (Serializable.class.isAssignableFrom(DPDrama.class)) {
          __result.putSerializable("key_drama", (Serializable) Serializable.class.cast(keyDrama));
        } else {
          throw new UnsupportedOperationException(DPDrama.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // An index is written only if one was put in the map. Otherwise 1 is written, which matches
      // the default used by getKeyIndex and fromBundle.
      if (arguments.containsKey("key_index")) {
        int keyIndex = (int) arguments.get("key_index");
        __result.putInt("key_index", keyIndex);
      } else {
        __result.putInt("key_index", 1);
      }
      return __result;
    }

    // Navigation action resource id
    @Override
    public int getActionId() {
      return R.id.action_DjSearchFragment_to_DJDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DPDrama getKeyDrama() {
      return (DPDrama) arguments.get("key_drama");
    }

    @SuppressWarnings("unchecked")
    public int getKeyIndex() {
      // Without a stored index this is 1, the index that getArguments puts in the bundle.
      return arguments.containsKey("key_index") ? (int) arguments.get("key_index") : 1;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDjSearchToDetail that = (ActionDjSearchToDetail) object;
      if (arguments.containsKey("key_drama") != that.arguments.containsKey("key_drama")) {
        return false;
      }
      // Null-aware drama comparison that defers to DPDrama.equals.
      if (getKeyDrama() != null ? !getKeyDrama().equals(that.getKeyDrama()) : that.getKeyDrama() != null) {
        return false;
      }
      if (arguments.containsKey("key_index") != that.arguments.containsKey("key_index")) {
        return false;
      }
      if (getKeyIndex() != that.getKeyIndex()) {
        return false;
      }
      // Also compares action ids, so two actions that carry the same arguments to different
      // destinations are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same fields as equals, with the usual 31-multiplier mix.
      result = 31 * result + (getKeyDrama() != null ? getKeyDrama().hashCode() : 0);
      result = 31 * result + getKeyIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDjSearchFragmentToDJDetailFragment(actionId=" + getActionId() + "){"
          + "keyDrama=" + getKeyDrama()
          + ", keyIndex=" + getKeyIndex()
          + "}";
    }
  }
}
