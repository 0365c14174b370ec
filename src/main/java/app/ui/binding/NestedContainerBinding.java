/*
 * Binds the item_home_ad layout, which nests a NativeAdBinding. bind finds the container view for
 * the nested layout and binds it through NativeAdBinding.bind. It then finds a RelativeLayout and
 * wraps both with the ConstraintLayout root. A missing container or RelativeLayout raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

/**
 * 包含嵌套布局的 ViewBinding。
 */
public final class NestedContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NativeAdBinding nativeContainer;
    @NonNull
    public final RelativeLayout rlRootAdContainer;

    public NestedContainerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull NativeAdBinding nativeContainer,
        @NonNull RelativeLayout rlRootAdContainer
    ) {
        this.rootView = rootView;
        this.nativeContainer = nativeContainer;
        this.rlRootAdContainer = rlRootAdContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedContainerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is done by addView after inflation, so the view gets parent's layout params
        // while the inflated view itself is returned to bind.
        View view = inflater.inflate(R.layout.item_home_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NestedContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131231330;
            View nativeView = rootView.findViewById(id);
            if (nativeView == null) {
                break missingId;
            }
            // The nested bind runs before the RelativeLayout lookup. Whatever NativeAdBinding.bind
            // throws propagates unchanged, not as this block's exception, and the second lookup
            // never runs.
            NativeAdBinding nativeContainerBinding = NativeAdBinding.bind(nativeView);

            id = 2131232646;
            RelativeLayout rlRootAdContainer = rootView.findViewById(id);
            if (rlRootAdContainer == null) {
                break missingId;
            }

            return new NestedContainerBinding(
                (ConstraintLayout) rootView,
                nativeContainerBinding,
                rlRootAdContainer
            );
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
