/*
 * Binds the recycler_refresh layout: a ConstraintLayout root holding a RecyclerView and a
 * SmartRefreshLayout, both of which must be present. inflate builds the tree from the layout and
 * passes it to bind, and bind can also be given a tree inflated elsewhere. The root is kept in a
 * field named root, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.normalbus.R;

public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView teacherCourseList;

    @NonNull
    public final SmartRefreshLayout teacherCourseRefresh;

    public RecyclerRefreshBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView teacherCourseList, @NonNull SmartRefreshLayout teacherCourseRefresh) {
        this.root = root;
        this.teacherCourseList = teacherCourseList;
        this.teacherCourseRefresh = teacherCourseRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but attaching is left to the explicit
        // addView below; a null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        missingId:
        {
            id = R.id.teacherCourseList;
            RecyclerView teacherCourseList = rootView.findViewById(id);
            if (teacherCourseList == null) {
                break missingId;
            }

            // Reached only when the list was found; the checks run in order, so the first missing
            // id is the one reported.
            id = R.id.teacherCourseRefresh;
            SmartRefreshLayout teacherCourseRefresh = rootView.findViewById(id);
            if (teacherCourseRefresh == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new RecyclerRefreshBinding((ConstraintLayout) rootView, teacherCourseList,
                    teacherCourseRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
