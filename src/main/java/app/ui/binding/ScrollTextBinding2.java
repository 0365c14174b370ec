/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and checks for a
 * ScrollView, six DefaultTextViews and one view with id image53. No inflate method exists, so
 * callers inflate the layout themselves and pass its root to bind. bind looks the views up in a
 * fixed order and stops at the first one that is missing; on success it passes all of them to the
 * constructor, which keeps every one except image53.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class ScrollTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollTxtLayout2;

    @NonNull
    public final DefaultTextView nOptTxtView;

    @NonNull
    public final DefaultTextView aOptTxtView;

    @NonNull
    public final DefaultTextView bOptTxtView;

    @NonNull
    public final DefaultTextView jOptTxtView;

    @NonNull
    public final DefaultTextView cOptTxtView;

    @NonNull
    public final DefaultTextView dOptTxtView;

    /**
     * image53 is accepted only so that bind can require it; it is not kept in a field.
     */
    public ScrollTextBinding2(@NonNull ConstraintLayout rootView,
                              @NonNull ScrollView scrollTxtLayout2, @NonNull DefaultTextView nOptTxtView,
                              @NonNull DefaultTextView aOptTxtView, @NonNull DefaultTextView bOptTxtView,
                              @NonNull DefaultTextView jOptTxtView, @NonNull DefaultTextView cOptTxtView,
                              @NonNull DefaultTextView dOptTxtView, @NonNull View image53) {
        this.rootView = rootView;
        this.scrollTxtLayout2 = scrollTxtLayout2;
        this.nOptTxtView = nOptTxtView;
        this.aOptTxtView = aOptTxtView;
        this.bOptTxtView = bOptTxtView;
        this.jOptTxtView = jOptTxtView;
        this.cOptTxtView = cOptTxtView;
        this.dOptTxtView = dOptTxtView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollTextBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // Eight lookups run in order: the scroll view, then the n, a, b, j, c and d option text
        // views, then image53; if aOptTxtView is absent, for example, the block exits with id set
        // to R.id.aOptTxtView and the later lookups never run.
        missingId:
        {
            id = R.id.scrollTxtLayout2;
            ScrollView scrollTxtLayout2 = rootView.findViewById(id);
            if (scrollTxtLayout2 == null) {
                break missingId;
            }

            id = R.id.nOptTxtView;
            DefaultTextView nOptTxtView = rootView.findViewById(id);
            if (nOptTxtView == null) {
                break missingId;
            }

            id = R.id.aOptTxtView;
            DefaultTextView aOptTxtView = rootView.findViewById(id);
            if (aOptTxtView == null) {
                break missingId;
            }

            id = R.id.bOptTxtView;
            DefaultTextView bOptTxtView = rootView.findViewById(id);
            if (bOptTxtView == null) {
                break missingId;
            }

            id = R.id.jOptTxtView;
            DefaultTextView jOptTxtView = rootView.findViewById(id);
            if (jOptTxtView == null) {
                break missingId;
            }

            id = R.id.cOptTxtView;
            DefaultTextView cOptTxtView = rootView.findViewById(id);
            if (cOptTxtView == null) {
                break missingId;
            }

            id = R.id.dOptTxtView;
            DefaultTextView dOptTxtView = rootView.findViewById(id);
            if (dOptTxtView == null) {
                break missingId;
            }

            // image53 is typed as a plain View, so a view of any type with this id satisfies the
            // check.
            id = R.id.image53;
            View image53 = rootView.findViewById(id);
            if (image53 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new ScrollTextBinding2((ConstraintLayout) rootView, scrollTxtLayout2, nOptTxtView,
                    aOptTxtView, bOptTxtView, jOptTxtView, cOptTxtView, dOptTxtView, image53);
        }
        // id holds the failing lookup's id, which getResourceName turns into the package-qualified
        // name shown in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
