/*
 * Inflates or binds a ConstraintLayout-rooted screen made of a top bar, an app bar header, a
 * coordinator, tabs, a pager, an animation view, a reward animation and several text views.
 * inflate builds R.layout.fragment_dj_home and hands the root to bind. bind looks up thirteen ids
 * in order and also binds an included sub-layout through TextPairBinding2.bind. The constructor
 * stores most of the found views as fields, and a missing view anywhere aborts with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.RewardAnimationView;
import com.ys.ddhj.normalbus.weights.ViewPagerFixed;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppBarLayout header;

    @NonNull
    public final RewardAnimationView rewardAnimation;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final DefaultTextView searchButton;

    @NonNull
    public final DefaultTextView withdrawButton;

    @NonNull
    public final DefaultTextView coinsText;

    @NonNull
    public final ViewPagerFixed pager;

    /**
     * Some field names differ from their parameters: coinIcon takes animation and withdrawButton
     * takes title. pairRoot, main and tabTask are required by bind but are not stored.
     */
    public TabbedPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout topBarLayout, @NonNull TextPairBinding2 pairRoot,
            @NonNull ImageView animation, @NonNull LottieAnimationView animationView,
            @NonNull AppBarLayout header, @NonNull CoordinatorLayout main,
            @NonNull RewardAnimationView rewardAnimation, @NonNull TabLayout tab,
            @NonNull DefaultTextView searchButton, @NonNull DefaultTextView tabTask,
            @NonNull DefaultTextView title, @NonNull DefaultTextView coinsText,
            @NonNull ViewPagerFixed pager) {
        this.rootView = rootView;
        this.topBarLayout = topBarLayout;
        this.coinIcon = animation;
        this.animationView = animationView;
        this.header = header;
        this.rewardAnimation = rewardAnimation;
        this.tab = tab;
        this.searchButton = searchButton;
        this.withdrawButton = title;
        this.coinsText = coinsText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached means bind receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_dj_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // The thirteen lookups run in this order, so only the earliest missing id is reported.
        missingId: {
            id = 2131230983;
            ConstraintLayout topBarLayout = rootView.findViewById(id);
            if (topBarLayout == null) {
                break missingId;
            }

            id = 2131231331;
            // The included view is fetched as a plain View. Its own bind then casts it to
            // ConstraintLayout and checks its inner ids.
            View pair = rootView.findViewById(id);
            if (pair == null) {
                break missingId;
            }
            // A missing inner view throws from TextPairBinding2.bind with that binding's own
            // message, naming the inner id rather than this one. That happens before the remaining
            // outer lookups run.
            TextPairBinding2 pairRoot = TextPairBinding2.bind(pair);

            id = 2131231386;
            ImageView animation = rootView.findViewById(id);
            if (animation == null) {
                break missingId;
            }

            id = 2131232113;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131232118;
            AppBarLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // main, the CoordinatorLayout, must exist for binding to succeed, although no field
            // exposes it.
            id = 2131232119;
            CoordinatorLayout main = rootView.findViewById(id);
            if (main == null) {
                break missingId;
            }

            id = 2131232626;
            RewardAnimationView rewardAnimation = rootView.findViewById(id);
            if (rewardAnimation == null) {
                break missingId;
            }

            id = 2131232825;
            TabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = 2131233530;
            DefaultTextView searchButton = rootView.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }

            // tabTask is checked only for presence.
            id = 2131233575;
            DefaultTextView tabTask = rootView.findViewById(id);
            if (tabTask == null) {
                break missingId;
            }

            // The view under this id becomes withdrawButton.
            id = 2131233579;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = 2131233620;
            DefaultTextView coinsText = rootView.findViewById(id);
            if (coinsText == null) {
                break missingId;
            }

            // pager is the last required view. Only after it is found is the root cast and the
            // binding built.
            id = 2131233760;
            ViewPagerFixed pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            return new TabbedPagerBinding((ConstraintLayout) rootView, topBarLayout, pairRoot,
                    animation, animationView, header, main, rewardAnimation, tab, searchButton, tabTask,
                    title, coinsText, pager);
        }
        // Reached only through a break, so id names the outer lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
