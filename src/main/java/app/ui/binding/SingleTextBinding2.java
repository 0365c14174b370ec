/*
 * Gives typed access to one text view inside a ConstraintLayout root: bind finds it by id and
 * throws a NullPointerException naming the id's resource if it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView text;

    public SingleTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull DefaultTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, the failure path can report only that id. The cast to ConstraintLayout
     * runs after the lookup succeeds, so a root of the wrong type fails with ClassCastException
     * instead.
     */
    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            id = 2131233546;
            DefaultTextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new SingleTextBinding2((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
