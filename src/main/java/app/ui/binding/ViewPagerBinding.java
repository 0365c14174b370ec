/*
 * Binds the view_pager layout: a ConstraintLayout root, held in the field root, with one required
 * ViewPager2 with id viewpage. inflate builds the tree and passes it to bind, which checks for the
 * pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ys.ddhj.normalbus.R;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewpage;

    public ViewPagerBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 viewpage) {
        this.root = root;
        this.viewpage = viewpage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching happens through the addView below,
        // which throws NullPointerException if parent is null and attachToParent is true.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        int id = R.id.viewpage;
        ViewPager2 viewpage = rootView.findViewById(id);
        if (viewpage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new ViewPagerBinding((ConstraintLayout) rootView, viewpage);
    }
}
