/*
 * Inflates or binds the view_dj_select layout and exposes its TabLayout, a DefaultTextView and a
 * ViewPager2 under a ConstraintLayout root. inflate builds the root unattached, optionally adds it
 * to the parent, and then calls bind. bind resolves six child ids in a fixed order and throws at
 * the first one missing; only after all are found does it construct the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final DefaultTextView textView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order matches the call at the end of bind. Only the root, tabLayout, textView
     * and viewPager end up in fields.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ConstraintLayout statusBar,
                           @NonNull ImageView imageView,
                           @NonNull TabLayout tabLayout,
                           @NonNull DefaultTextView textView,
                           @NonNull View lineView,
                           @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflation with attach set to false keeps the returned view as the layout root and still lets
     * the parent supply layout params. The later addView covers the attach case and fails if
     * parent is null.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dj_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id checked here, including the ImageView and the plain View, must be present, or a
     * NullPointerException naming the first missing id is thrown. The bound view itself must be a
     * ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        int id = 2131230980;
        ConstraintLayout statusBar = view.findViewById(id);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131231373;
        ImageView imageView = view.findViewById(id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131232827;
        TabLayout tabLayout = view.findViewById(id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233585;
        DefaultTextView textView = view.findViewById(id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233754;
        View lineView = view.findViewById(id);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233776;
        ViewPager2 viewPager = view.findViewById(id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new TabPagerBinding((ConstraintLayout) view,
                statusBar,
                imageView,
                tabLayout,
                textView,
                lineView,
                viewPager);
    }
}
