/*
 * Gives dialog fragments two services: fields marked with the nested SavedState annotation are
 * copied into the instance-state Bundle and back, and a LifecycleRegistry is driven from the
 * fragment callbacks. onSaveInstanceState reads each marked field by reflection and stores it
 * under the field's own name. onCreate later reads the same names back when the fragment is
 * recreated. The registry moves through CREATED in onCreate, STARTED in onStart and DESTROYED in
 * onDestroy, and is never set to RESUMED here.
 */
package app.ui.popup.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.log.Logger
import java.lang.reflect.AccessibleObject

/**
 * DialogFragment base class that automatically saves/restores `@SavedState` fields
 * and acts as a [LifecycleOwner] backed by a [LifecycleRegistry].
 */
open class BaseStateDialogFragment : DialogFragment(), LifecycleOwner {
    /**
     * Shared by the lifecycle getter and the callbacks; null until either of them first creates
     * it.
     */
    private var mRegistry: LifecycleRegistry? = null
    override val lifecycle: Lifecycle get() {
        // Created lazily so that reading lifecycle before onCreate still returns a registry;
        // onCreate then replaces it with a new one.
        if (mRegistry == null) {
            mRegistry = LifecycleRegistry(this)
        }
        return mRegistry!!
    }

    /**
     * Restores `@SavedState`-annotated fields from [savedInstanceState].
     *
     * @param savedInstanceState the bundle to restore from.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        // declaredFields lists only the fields declared on the runtime class itself, not inherited
        // ones, so only that class's marked fields are restored.
        val fields = javaClass.declaredFields
        // Lets private marked fields be written without an IllegalAccessException.
        AccessibleObject.setAccessible(fields, true)
        for (field in fields) {
            for (annotation in field.declaredAnnotations) {
                if (annotation is SavedState) {
                    try {
                        val fieldName = field.name
                        val fieldType = field.type
                        // Boxed types such as Int? compile to the wrapper class, hence the second
                        // check. Because the getters return defaults, a missing key leaves the
                        // field at zero (or false, or null).
                        if (fieldType == Int::class.javaPrimitiveType || fieldType == Int::class.java) {
                            field.setInt(this, savedInstanceState.getInt(fieldName))
                        } else if (String::class.java.isAssignableFrom(fieldType)) {
                            field[this] = savedInstanceState.getString(fieldName)
                        } else if (fieldType == Long::class.javaPrimitiveType || fieldType == Long::class.java) {
                            field.setLong(this, savedInstanceState.getLong(fieldName))
                        } else if (fieldType == Short::class.javaPrimitiveType || fieldType == Short::class.java) {
                            field.setShort(this, savedInstanceState.getShort(fieldName))
                        } else if (fieldType == Boolean::class.javaPrimitiveType || fieldType == Boolean::class.java) {
                            field.setBoolean(this, savedInstanceState.getBoolean(fieldName))
                        } else if (fieldType == Byte::class.javaPrimitiveType || fieldType == Byte::class.java) {
                            field.setByte(this, savedInstanceState.getByte(fieldName))
                        } else if (fieldType == Char::class.javaPrimitiveType || fieldType == Char::class.java) {
                            field.setChar(this, savedInstanceState.getChar(fieldName))
                        } else if (CharSequence::class.java.isAssignableFrom(fieldType)) {
                            field[this] = savedInstanceState.getCharSequence(fieldName)
                        } else if (fieldType == Float::class.javaPrimitiveType || fieldType == Float::class.java) {
                            field.setFloat(this, savedInstanceState.getFloat(fieldName))
                        } else if (fieldType == Double::class.javaPrimitiveType || fieldType == Double::class.java) {
                            field.setDouble(this, savedInstanceState.getDouble(fieldName))
                        } else if (Array<String>::class.java.isAssignableFrom(fieldType)) {
                            field[this] = savedInstanceState.getStringArray(fieldName)
                        } else if (Parcelable::class.java.isAssignableFrom(fieldType)) {
                            field[this] = savedInstanceState.getParcelable<Parcelable>(fieldName)
                        } else if (Bundle::class.java.isAssignableFrom(fieldType)) {
                            field[this] = savedInstanceState.getBundle(fieldName)
                        }
                    } catch (e: IllegalArgumentException) {
                        Logger.log(e.message)
                    } catch (e: IllegalAccessException) {
                        Logger.log(e.message)
                    } catch (e: Exception) {
                        Logger.log(e.message)
                    }
                }
            }
        }
    }

    /**
     * Marks the lifecycle as [Lifecycle.State.CREATED] and restores any `@SavedState` fields.
     *
     * @param savedInstanceState the saved bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate starts from a fresh registry in CREATED, replacing any registry the getter
        // made earlier.
        mRegistry = LifecycleRegistry(this)
        mRegistry!!.currentState = Lifecycle.State.CREATED
        // Null on a first creation, so restoring only happens when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers tied to this dialog's lifecycle get ON_DESTROY and are removed.
        if (mRegistry != null) {
            mRegistry!!.currentState = Lifecycle.State.DESTROYED
        }
    }

    /**
     * Saves all `@SavedState`-annotated fields into [outState].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val fields = javaClass.declaredFields
        AccessibleObject.setAccessible(fields, true)
        for (field in fields) {
            for (annotation in field.declaredAnnotations) {
                if (annotation is SavedState) {
                    try {
                        // Null values write no key, so on restore a null String field reads back
                        // as null from the missing key.
                        val obj = field[this] ?: continue
                        val key = field.name
                        // The branch is chosen by the runtime type of the value rather than the
                        // declared field type; an Int field holding 5 arrives boxed as Integer and
                        // goes to putInt(name, 5).
                        if (obj is Int) {
                            outState.putInt(key, obj)
                        } else if (obj is String) {
                            outState.putString(key, field[this] as String)
                        } else if (obj is Long) {
                            outState.putLong(key, obj)
                        } else if (obj is Short) {
                            outState.putShort(key, obj)
                        } else if (obj is Boolean) {
                            outState.putBoolean(key, obj)
                        } else if (obj is Byte) {
                            outState.putByte(key, obj)
                        } else if (obj is Char) {
                            outState.putChar(key, obj)
                        } else if (obj is CharSequence) {
                            outState.putCharSequence(key, field[this] as CharSequence)
                        } else if (obj is Float) {
                            outState.putFloat(key, obj)
                        } else if (obj is Double) {
                            outState.putDouble(key, obj)
                        } else if (obj is Array<*>) {
                            outState.putStringArray(key, field[this] as Array<String?>)
                        } else if (obj is Parcelable) {
                            outState.putParcelable(key, field[this] as Parcelable)
                        } else if (obj is Bundle) {
                            outState.putBundle(key, field[this] as Bundle)
                        }
                    } catch (e: IllegalArgumentException) {
                        Logger.log(e.message)
                    } catch (e: IllegalAccessException) {
                        Logger.log(e.message)
                    } catch (e: Exception) {
                        Logger.log(e.message)
                    }
                }
            }
        }
        // The base class writes its own state after the marked fields, into the same outState
        // bundle.
        super.onSaveInstanceState(outState)
    }

    /**
     * Marks the lifecycle as [Lifecycle.State.STARTED].
     */
    override fun onStart() {
        super.onStart()
        // Guards the case where the registry has not yet been created by onCreate or the getter.
        if (mRegistry != null) {
            mRegistry!!.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * Marks fields for automatic save/restore through the instance state bundle.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SavedState
}
