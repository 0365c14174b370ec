/*
 * Wraps an already inflated ConstraintLayout tree and requires four DefaultTextViews but keeps
 * only two of them. bind looks up each id in order and throws NullPointerException naming the
 * first missing one; on success the constructor stores aTxtView and cTxtView and drops the others.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView aTxtView;

    @NonNull
    public final DefaultTextView cTxtView;

    /**
     * bTxtView and typeTxtView are accepted only so that bind can require them; they are not
     * stored.
     */
    public TwoTextBinding2(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView aTxtView,
                           @NonNull DefaultTextView bTxtView, @NonNull DefaultTextView cTxtView,
                           @NonNull DefaultTextView typeTxtView) {
        this.rootView = rootView;
        this.aTxtView = aTxtView;
        this.cTxtView = cTxtView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            // The textViewOne id fills aTxtView, and below textViewTwo fills bTxtView and
            // textViewFour fills typeTxtView; only cTxtView is looked up by an id of the same
            // name.
            id = R.id.textViewOne;
            DefaultTextView aTxtView = rootView.findViewById(id);
            if (aTxtView == null) {
                break missingId;
            }

            id = R.id.textViewTwo;
            DefaultTextView bTxtView = rootView.findViewById(id);
            if (bTxtView == null) {
                break missingId;
            }

            id = R.id.cTxtView;
            DefaultTextView cTxtView = rootView.findViewById(id);
            if (cTxtView == null) {
                break missingId;
            }

            id = R.id.textViewFour;
            DefaultTextView typeTxtView = rootView.findViewById(id);
            if (typeTxtView == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout.
            return new TwoTextBinding2((ConstraintLayout) rootView, aTxtView, bTxtView, cTxtView,
                    typeTxtView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
