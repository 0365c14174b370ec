/*
 * Binds the item_task layout. inflate creates the row unattached, adds it to a parent if asked,
 * then calls bind. bind finds seven required children by numeric id and builds a binding that
 * keeps all seven plus the root. A missing child stops bind with an exception naming that child,
 * so any returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class DetailItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final DefaultTextView fifthText;
    @NonNull
    public final DefaultTextView fourthText;
    @NonNull
    public final DefaultTextView thirdText;
    @NonNull
    public final DefaultTextView secondText;
    @NonNull
    public final DefaultTextView firstText;
    @NonNull
    public final View divider;

    public DetailItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull DefaultTextView fifthText,
            @NonNull DefaultTextView fourthText,
            @NonNull DefaultTextView thirdText,
            @NonNull DefaultTextView secondText,
            @NonNull DefaultTextView firstText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.thirdText = thirdText;
        this.secondText = secondText;
        this.firstText = firstText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; with attachToParent true it must be
        // non-null, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records the id before searching, so the exception path can name the view
            // whose lookup returned null.
            id = 2131231448;
            // findViewById searches the root and its descendants and returns the first match, so
            // an id used twice in the layout resolves to the first view found in the tree.
            ImageView iconImage = rootView.findViewById(2131231448);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131233591;
            DefaultTextView fifthText = rootView.findViewById(2131233591);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131233608;
            DefaultTextView fourthText = rootView.findViewById(2131233608);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131233633;
            DefaultTextView thirdText = rootView.findViewById(2131233633);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131233640;
            DefaultTextView secondText = rootView.findViewById(2131233640);
            if (secondText == null) {
                break missingId;
            }

            id = 2131233656;
            DefaultTextView firstText = rootView.findViewById(2131233656);
            if (firstText == null) {
                break missingId;
            }

            id = 2131233754;
            View divider = rootView.findViewById(2131233754);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
            // this is checked only after all seven lookups succeed.
            return new DetailItemBinding((ConstraintLayout) rootView, iconImage, fifthText, fourthText, thirdText, secondText, firstText, divider);
        }
        // Reached only through a break, with id set to the first absent view; for example, if only
        // the divider is missing, the message names the resource for 2131233754.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
