/*
 * Binds the activity_main layout, whose ConstraintLayout root holds a LunPanView and a
 * FragmentContainerView. The one-argument inflate creates the layout with no parent. bind then
 * checks both children, throws for the first one missing, and keeps only the root and the
 * LunPanView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.aext.weights.LunPanView;

public final class LunPanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LunPanView lunPanView;

    public LunPanBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main,
            @NonNull LunPanView lunPanView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.lunPanView = lunPanView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LunPanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root takes no layout parameters from a
        // parent and is never added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LunPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LunPanBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when both children exist.
        ConstraintLayout main = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = 2131232116;
            LunPanView lunPanView = rootView.findViewById(2131232116);
            if (lunPanView == null) {
                break missingId;
            }

            id = 2131232194;
            FragmentContainerView fragmentContainer = rootView.findViewById(2131232194);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The same root fills both the rootView and main parameters; main and
            // fragmentContainer are not stored.
            return new LunPanBinding(main, main, lunPanView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
