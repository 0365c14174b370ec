/*
 * Reads the detail fragment's navigation arguments from a Bundle into a map and exposes them
 * through typed getters. key_drama is required and must be non-null. key_index falls back to 1.
 * equals, hashCode and toString all work from these two values.
 */
package app.dj.detail.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;
import java.util.HashMap;

public class DJDetailFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static DJDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DJDetailFragmentArgs __result = new DJDetailFragmentArgs();
    // Sets the class loader so the Bundle can rebuild the DPDrama value from its Parcelable or
    // Serializable form.
    bundle.setClassLoader(DJDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("key_drama")) {
      DPDrama keyDrama;
      // This is a check on the class, so every call takes the same branch. A type that is neither
      // Parcelable nor Serializable cannot travel in a Bundle.
      if (Parcelable.class.isAssignableFrom(DPDrama.class) || Serializable.class.isAssignableFrom(DPDrama.class)) {
        keyDrama = (DPDrama) bundle.get("key_drama");
      } else {
        throw new UnsupportedOperationException(DPDrama.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (keyDrama == null) {
        throw new IllegalArgumentException("Argument \"key_drama\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("key_drama", keyDrama);
    } else {
      throw new IllegalArgumentException("Required argument \"key_drama\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("key_index")) {
      int keyIndex;
      keyIndex = bundle.getInt("key_index");
      __result.arguments.put("key_index", keyIndex);
    } else {
      // Example: a bundle holding only key_drama gives getKeyIndex() == 1.
      __result.arguments.put("key_index", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DPDrama getKeyDrama() {
    return (DPDrama) arguments.get("key_drama");
  }

  @SuppressWarnings("unchecked")
  public int getKeyIndex() {
    // Unboxing needs key_index to be present. fromBundle stores it on both of its paths.
    return (int) arguments.get("key_index");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DJDetailFragmentArgs that = (DJDetailFragmentArgs) object;
    if (arguments.containsKey("key_drama") != that.arguments.containsKey("key_drama")) {
      return false;
    }
    // Null-aware comparison that relies on DPDrama's own equals.
    if (getKeyDrama() != null ? !getKeyDrama().equals(that.getKeyDrama()) : that.getKeyDrama() != null) {
      return false;
    }
    if (arguments.containsKey("key_index") != that.arguments.containsKey("key_index")) {
      return false;
    }
    if (getKeyIndex() != that.getKeyIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the same two fields that equals compares, so equal objects hash alike.
    result = 31 * result + (getKeyDrama() != null ? getKeyDrama().hashCode() : 0);
    result = 31 * result + getKeyIndex();
    return result;
  }

  @Override
  public String toString() {
    return "DJDetailFragmentArgs{"
        + "keyDrama=" + getKeyDrama()
        + ", keyIndex=" + getKeyIndex()
        + "}";
  }
}
