/*
 * Binds an image and text views found under a ConstraintLayout root into final fields through the
 * static bind method, which requires five views to exist before it builds the binding. The lookups
 * run in a fixed order and stop at the first missing view, which is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ImageQuadTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final DefaultTextView titleText;

    @NonNull
    public final DefaultTextView subtitle;

    @NonNull
    public final DefaultTextView subtitle2;

    /**
     * titleText takes num1, the view found under the second text id. num2 only has to exist for
     * bind to succeed; the constructor stores it in no field.
     */
    public ImageQuadTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
            @NonNull DefaultTextView num1, @NonNull DefaultTextView num2,
            @NonNull DefaultTextView subtitle, @NonNull DefaultTextView subtitle2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.titleText = num1;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, if image1 and num1 are found but num2's lookup returns null, id still holds
     * num2's id when control breaks out, so the exception names num2. A root that is not a
     * ConstraintLayout passes every lookup and then fails at the final cast with a
     * ClassCastException.
     */
    @NonNull
    public static ImageQuadTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        missingId: {
            id = 2131232633;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131233517;
            DefaultTextView num1 = rootView.findViewById(id);
            if (num1 == null) {
                break missingId;
            }

            id = 2131233569;
            DefaultTextView num2 = rootView.findViewById(id);
            if (num2 == null) {
                break missingId;
            }

            id = 2131233585;
            DefaultTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131233686;
            DefaultTextView subtitle2 = rootView.findViewById(id);
            if (subtitle2 == null) {
                break missingId;
            }

            return new ImageQuadTextBinding((ConstraintLayout) rootView, image1, num1, num2,
                    subtitle, subtitle2);
        }
        // Reached only through a break, so id is the last id assigned, and its lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
