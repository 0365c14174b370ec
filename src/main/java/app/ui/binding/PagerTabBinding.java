/*
 * Inflates or binds the fragment_main layout and gives typed access to a Lottie animation view, a
 * TabLayout, two DefaultTextViews, a divider and a ViewPager2 under a ConstraintLayout root.
 * inflate builds the root unattached, optionally adds it to the parent, and then calls bind. bind
 * resolves eight ids in sequence, including a Guideline and a Space that take no part in any
 * field, and throws at the first one missing. The constructor then stores the root and the exposed
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class PagerTabBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final DefaultTextView titleText;

    @NonNull
    public final DefaultTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameters follow bind's lookup order exactly. The two DefaultTextView parameters sit
     * next to each other, so swapping them compiles but makes titleText and subtitleText show each
     * other's content.
     */
    public PagerTabBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull Guideline guideline,
                           @NonNull LottieAnimationView lottieView,
                           @NonNull Space titleSpacer,
                           @NonNull TabLayout tabLayout,
                           @NonNull DefaultTextView titleText,
                           @NonNull DefaultTextView subtitleText,
                           @NonNull View dividerView,
                           @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.lottieView = lottieView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The public field is named divider, while the parameter and bind's local are named
        // dividerView. Renaming one of them leaves the other unchanged.
        this.divider = dividerView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflating with attach set to false returns the inflated root rather than the parent, so bind
     * always gets the layout's own root. The manual addView yields the attached case, and it needs
     * a non-null parent.
     */
    @NonNull
    public static PagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A Guideline and a Space are views like any other here: if either id is absent, binding
     * throws just as it would for the ViewPager2. The checks stop at the first missing id, so the
     * message names only that one.
     */
    @NonNull
    public static PagerTabBinding bind(@NonNull View view) {
        int id = 2131231208;
        Guideline guideline = view.findViewById(id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131232109;
        LottieAnimationView lottieView = view.findViewById(id);
        if (lottieView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131232763;
        Space titleSpacer = view.findViewById(id);
        if (titleSpacer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131232841;
        TabLayout tabLayout = view.findViewById(id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233483;
        DefaultTextView titleText = view.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233537;
        DefaultTextView subtitleText = view.findViewById(id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233757;
        View dividerView = view.findViewById(id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = 2131233761;
        ViewPager2 viewPager = view.findViewById(id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The bound view must itself be a ConstraintLayout. Any other root type throws
        // ClassCastException at this cast after all eight lookups have succeeded.
        return new PagerTabBinding((ConstraintLayout) view,
                guideline,
                lottieView,
                titleSpacer,
                tabLayout,
                titleText,
                subtitleText,
                dividerView,
                viewPager);
    }
}
