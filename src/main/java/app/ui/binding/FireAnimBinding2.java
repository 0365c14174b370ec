/*
 * Binds an already inflated ConstraintLayout tree to typed references for its flame icon, flame
 * view, texts, button and Lottie animation. bind looks up thirteen ids one after another on the
 * given root. It stops at the first one that is not found and throws a NullPointerException naming
 * that resource. When every view is present it passes them all to the constructor, which keeps the
 * root and eight children as public final fields. getRoot hands the root back unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ys.ddhj.R;
import com.ys.ddhj.aext.weights.FireAnimView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 说明: 动画信息布局绑定类
 */
public final class FireAnimBinding2 implements ViewBinding {
    /**
     * Same object bind received as rootView, after its cast to ConstraintLayout; getRoot returns
     * it without any further lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Each of the eight child fields is set once by the constructor from a view bind found inside
     * root, and is never reassigned.
     */
    @NonNull
    public final ImageView flameIcon;
    @NonNull
    public final FireAnimView flameView;
    @NonNull
    public final DefaultTextView flameNumber;
    @NonNull
    public final DefaultTextView countdownText;
    @NonNull
    public final DefaultTextView goButton;
    @NonNull
    public final DefaultTextView subtitleText;
    @NonNull
    public final DefaultTextView titleText;
    @NonNull
    public final LottieAnimationView fireAnim;

    /**
     * Receives every view bind found, in lookup order, but stores only the root and eight of them.
     * iconLayout, textLayout, space2, space and resultText are not kept, because bind has already
     * checked that they exist.
     */
    public FireAnimBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout iconLayout, @NonNull ImageView flameIcon,
                            @NonNull ConstraintLayout textLayout, @NonNull FireAnimView flameView, @NonNull Space space2,
                            @NonNull Space space, @NonNull DefaultTextView flameNumber, @NonNull DefaultTextView resultText,
                            @NonNull DefaultTextView resultText2, @NonNull DefaultTextView countdownText,
                            @NonNull DefaultTextView goButton, @NonNull DefaultTextView subtitleText,
                            @NonNull LottieAnimationView fireAnim) {
        this.root = rootView;
        this.flameIcon = flameIcon;
        this.flameView = flameView;
        this.flameNumber = flameNumber;
        this.countdownText = countdownText;
        this.goButton = goButton;
        this.subtitleText = subtitleText;
        // titleText is filled from the resultText2 argument, the view from bind's ninth lookup;
        // resultText, from the eighth lookup, is not kept anywhere.
        this.titleText = resultText2;
        this.fireAnim = fireAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the root of the inflated layout, since each lookup uses
     * rootView.findViewById, which searches rootView and its descendants. Every call builds a new
     * binding and nothing is cached.
     */
    @NonNull
    public static FireAnimBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned just before each findViewById so
        // that, when a lookup returns null, it still names that view for the error message.
        int id;
        // Labeled block: a failed null check at any depth falls out of the nested ifs to the break
        // below, and the success path returns from the innermost level, so control reaches the
        // throw only when a view is missing.
        missingId: {
            // Lookups run top to bottom and stop at the first null. Example: if this first view
            // exists but the flameIcon id is absent, id has just been set to that second value,
            // the remaining eleven lookups never run, and the exception names the second id.
            id = 2131230994;
            ConstraintLayout iconLayout = rootView.findViewById(2131230994);
            if (iconLayout != null) {
                id = 2131231004;
                // Assigning the generic findViewById result to ImageView inserts a cast, so a view
                // of another class under this id throws ClassCastException here instead of the
                // NullPointerException below.
                ImageView flameIcon = rootView.findViewById(2131231004);
                if (flameIcon != null) {
                    id = 2131231024;
                    ConstraintLayout textLayout = rootView.findViewById(2131231024);
                    if (textLayout != null) {
                        id = 2131231178;
                        FireAnimView flameView = rootView.findViewById(2131231178);
                        if (flameView != null) {
                            id = 2131232764;
                            Space space2 = rootView.findViewById(2131232764);
                            if (space2 != null) {
                                id = 2131232771;
                                Space space = rootView.findViewById(2131232771);
                                if (space != null) {
                                    id = 2131233486;
                                    DefaultTextView flameNumber = rootView.findViewById(2131233486);
                                    if (flameNumber != null) {
                                        id = 2131233537;
                                        DefaultTextView resultText = rootView.findViewById(2131233537);
                                        if (resultText != null) {
                                            id = 2131233542;
                                            DefaultTextView resultText2 = rootView.findViewById(2131233542);
                                            if (resultText2 != null) {
                                                id = 2131233590;
                                                DefaultTextView countdownText = rootView.findViewById(2131233590);
                                                if (countdownText != null) {
                                                    id = 2131233657;
                                                    DefaultTextView goButton = rootView.findViewById(2131233657);
                                                    if (goButton != null) {
                                                        id = 2131233669;
                                                        DefaultTextView subtitleText = rootView.findViewById(2131233669);
                                                        if (subtitleText != null) {
                                                            // This last id is read from the R class instead of a
                                                            // literal; id is still set first, so a missing
                                                            // animation view is reported by name like the
                                                            // others.
                                                            id = R.id.fireAnim;
                                                            LottieAnimationView fireAnim = rootView.findViewById(R.id.fireAnim);
                                                            if (fireAnim != null) {
                                                                // Only reached when all thirteen lookups succeed.
                                                                // rootView must be a ConstraintLayout, or this cast
                                                                // throws ClassCastException.
                                                                return new FireAnimBinding2((ConstraintLayout) rootView, iconLayout, flameIcon, textLayout, flameView, space2, space, flameNumber, resultText, resultText2, countdownText, goButton, subtitleText, fireAnim);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some null check failed, with id still holding the id of that
            // lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // an id that is not in the app's resources makes that call throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
