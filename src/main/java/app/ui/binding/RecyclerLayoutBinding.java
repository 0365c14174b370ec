/*
 * Inflates or binds the item_num_set_page layout, whose root is a ConstraintLayout holding a
 * single RecyclerView from com.android.base.view. inflate builds the root unattached, adds it to
 * the parent if asked, and then calls bind, which requires that one child to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.ys.ddhj.R;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With attach set to false the inflater returns the new root rather than the parent, which
     * bind needs. The parent is still used for layout params, and attachToParent set to true needs
     * it to be non-null.
     */
    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_num_set_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException carrying the child's resource name if the RecyclerView is
     * absent. If the root is not a ConstraintLayout, the cast below throws ClassCastException.
     */
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View view) {
        int id = 2131232616;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new RecyclerLayoutBinding((ConstraintLayout) view, recyclerView);
    }
}
