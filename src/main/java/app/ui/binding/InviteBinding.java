package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.Invite3View;

/**
 * 说明: 邀请信息布局绑定类
 */
public final class InviteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout centerLayoutInterstitial;
    @NonNull
    public final DefaultTextView gridTvingtitlesText3;
    @NonNull
    public final TextView homeViewTopitemtwo;
    @NonNull
    public final DefaultTextView videotext;
    @NonNull
    public final DefaultTextView oderdetailstext6;
    @NonNull
    public final ConstraintLayout centerLayoutInterstitial2;
    @NonNull
    public final DefaultTextView imageInterstitial;
    @NonNull
    public final TextView imageInterstitialtwo;
    @NonNull
    public final Invite3View bashapayImage;
    @NonNull
    public final RadiusImageView selfcomeDebug;
    @NonNull
    public final ConstraintLayout homeViewNoImageitemContent6;
    @NonNull
    public final DefaultTextView allcbtext;
    @NonNull
    public final DefaultTextView homeItemName;
    @NonNull
    public final DefaultTextView homeItemSource;
    @NonNull
    public final DefaultTextView oderdetailstext10;
    @NonNull
    public final DefaultTextView oderdetailstext15;
    @NonNull
    public final DefaultTextView oderdetailstext16;
    @NonNull
    public final DefaultTextView oderdetailstext17;

    /**
     * All 43 views are required to be non-null. Only the root and the subset assigned below are
     * kept as fields; the rest are checked by bind but then dropped.
     */
    public InviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout centerLayoutInterstitial,
                         @NonNull ConstraintLayout centerLayout, @NonNull DefaultTextView gridTvingtitlesText3,
                         @NonNull TextView homeViewTopitemtwo, @NonNull DefaultTextView videotext,
                         @NonNull DefaultTextView oderdetailstext6, @NonNull ConstraintLayout centerLayoutInterstitial2,
                         @NonNull DefaultTextView imageInterstitial, @NonNull TextView imageInterstitialtwo,
                         @NonNull Invite3View bashapayImage, @NonNull ImageView num1, @NonNull ImageView num10,
                         @NonNull ImageView num2, @NonNull ImageView num3, @NonNull ImageView num4,
                         @NonNull ImageView num5, @NonNull ImageView num6,
                         @NonNull DefaultTextView oderdetailstext1, @NonNull DefaultTextView oderdetailstext2,
                         @NonNull LinearLayout oderdetailstext3, @NonNull RadiusImageView selfcomeDebug,
                         @NonNull ConstraintLayout homeViewNoImageitemContent6, @NonNull DefaultTextView allcbtext,
                         @NonNull DefaultTextView oderdetailstext11, @NonNull ImageView oderdetailstext12,
                         @NonNull RelativeLayout oderdetailstext13, @NonNull Space oderdetailstext14,
                         @NonNull DefaultTextView homeItemName, @NonNull DefaultTextView homeItemPrize,
                         @NonNull DefaultTextView homeItemSource, @NonNull DefaultTextView oderdetailstext10,
                         @NonNull DefaultTextView oderdetailstext5, @NonNull DefaultTextView oderdetailstext7,
                         @NonNull DefaultTextView oderdetailstext8, @NonNull DefaultTextView oderdetailstext9,
                         @NonNull DefaultTextView oderdetailstext15, @NonNull DefaultTextView oderdetailstext16,
                         @NonNull DefaultTextView oderdetailstext17, @NonNull ImageView oderdetailstext18,
                         @NonNull DefaultTextView oderdetailstext_create, @NonNull View viewR1,
                         @NonNull View viewR2) {
        this.root = rootView;
        this.centerLayoutInterstitial = centerLayoutInterstitial;
        this.gridTvingtitlesText3 = gridTvingtitlesText3;
        this.homeViewTopitemtwo = homeViewTopitemtwo;
        this.videotext = videotext;
        this.oderdetailstext6 = oderdetailstext6;
        this.centerLayoutInterstitial2 = centerLayoutInterstitial2;
        this.imageInterstitial = imageInterstitial;
        this.imageInterstitialtwo = imageInterstitialtwo;
        this.bashapayImage = bashapayImage;
        this.selfcomeDebug = selfcomeDebug;
        this.homeViewNoImageitemContent6 = homeViewNoImageitemContent6;
        this.allcbtext = allcbtext;
        this.homeItemName = homeItemName;
        this.homeItemSource = homeItemSource;
        this.oderdetailstext10 = oderdetailstext10;
        this.oderdetailstext15 = oderdetailstext15;
        this.oderdetailstext16 = oderdetailstext16;
        this.oderdetailstext17 = oderdetailstext17;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout and returns its binding. When attachToParent is true, parent must not be
     * null, because addView is called on it.
     */
    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the view is not added twice. When attachToParent is set,
        // it is added explicitly on the next line.
        final android.view.View root = inflater.inflate(2131427488, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up every required child of rootView in a fixed order. The first null result aborts
     * binding, so no partially filled binding is ever returned.
     */
    @NonNull
    public static InviteBinding bind(@NonNull View rootView) {
        // Set before each findViewById call. When a lookup fails, it still names that view for the
        // exception message.
        int id;
        // The only way out of this block without returning is the break below, which happens only
        // after a lookup returned null.
        missingId: {
            id = 2131230879;
            ConstraintLayout centerLayoutInterstitial = rootView.findViewById(2131230879);
            if (centerLayoutInterstitial != null) {
                id = 2131230985;
                ConstraintLayout centerLayout = rootView.findViewById(2131230985);
                if (centerLayout != null) {
                    id = 2131231118;
                    DefaultTextView gridTvingtitlesText3 = rootView.findViewById(2131231118);
                    if (gridTvingtitlesText3 != null) {
                        id = 2131231121;
                        TextView homeViewTopitemtwo = rootView.findViewById(2131231121);
                        if (homeViewTopitemtwo != null) {
                            id = 2131231153;
                            DefaultTextView videotext = rootView.findViewById(2131231153);
                            if (videotext != null) {
                                id = 2131231307;
                                DefaultTextView oderdetailstext6 = rootView.findViewById(2131231307);
                                if (oderdetailstext6 != null) {
                                    id = 2131231333;
                                    ConstraintLayout centerLayoutInterstitial2 = rootView.findViewById(2131231333);
                                    if (centerLayoutInterstitial2 != null) {
                                        id = 2131231339;
                                        DefaultTextView imageInterstitial = rootView.findViewById(2131231339);
                                        if (imageInterstitial != null) {
                                            id = 2131231346;
                                            TextView imageInterstitialtwo = rootView.findViewById(2131231346);
                                            if (imageInterstitialtwo != null) {
                                                id = 2131231347;
                                                Invite3View bashapayImage = rootView.findViewById(2131231347);
                                                if (bashapayImage != null) {
                                                    id = 2131231392;
                                                    ImageView num1 = rootView.findViewById(2131231392);
                                                    if (num1 != null) {
                                                        id = 2131231393;
                                                        ImageView num10 = rootView.findViewById(2131231393);
                                                        if (num10 != null) {
                                                            id = 2131231416;
                                                            ImageView num2 = rootView.findViewById(2131231416);
                                                            if (num2 != null) {
                                                                id = 2131231417;
                                                                ImageView num3 = rootView.findViewById(2131231417);
                                                                if (num3 != null) {
                                                                    id = 2131231418;
                                                                    ImageView num4 = rootView.findViewById(2131231418);
                                                                    if (num4 != null) {
                                                                        id = 2131231440;
                                                                        ImageView num5 = rootView.findViewById(2131231440);
                                                                        if (num5 != null) {
                                                                            id = 2131231441;
                                                                            ImageView num6 = rootView.findViewById(2131231441);
                                                                            if (num6 != null) {
                                                                                id = 2131231461;
                                                                                DefaultTextView oderdetailstext1 = rootView.findViewById(2131231461);
                                                                                if (oderdetailstext1 != null) {
                                                                                    id = 2131232057;
                                                                                    DefaultTextView oderdetailstext2 = rootView.findViewById(2131232057);
                                                                                    if (oderdetailstext2 != null) {
                                                                                        id = 2131232084;
                                                                                        LinearLayout oderdetailstext3 = rootView.findViewById(2131232084);
                                                                                        if (oderdetailstext3 != null) {
                                                                                            id = 2131232122;
                                                                                            RadiusImageView selfcomeDebug = rootView.findViewById(2131232122);
                                                                                            if (selfcomeDebug != null) {
                                                                                                id = 2131232123;
                                                                                                ConstraintLayout homeViewNoImageitemContent6 = rootView.findViewById(2131232123);
                                                                                                if (homeViewNoImageitemContent6 != null) {
                                                                                                    id = 2131232125;
                                                                                                    DefaultTextView allcbtext = rootView.findViewById(2131232125);
                                                                                                    if (allcbtext != null) {
                                                                                                        id = 2131232188;
                                                                                                        DefaultTextView oderdetailstext11 = rootView.findViewById(2131232188);
                                                                                                        if (oderdetailstext11 != null) {
                                                                                                            id = 2131232638;
                                                                                                            ImageView oderdetailstext12 = rootView.findViewById(2131232638);
                                                                                                            if (oderdetailstext12 != null) {
                                                                                                                id = 2131232647;
                                                                                                                RelativeLayout oderdetailstext13 = rootView.findViewById(2131232647);
                                                                                                                if (oderdetailstext13 != null) {
                                                                                                                    id = 2131232680;
                                                                                                                    Space oderdetailstext14 = rootView.findViewById(2131232680);
                                                                                                                    if (oderdetailstext14 != null) {
                                                                                                                        id = 2131232738;
                                                                                                                        DefaultTextView homeItemName = rootView.findViewById(2131232738);
                                                                                                                        if (homeItemName != null) {
                                                                                                                            id = 2131232859;
                                                                                                                            DefaultTextView homeItemPrize = rootView.findViewById(2131232859);
                                                                                                                            if (homeItemPrize != null) {
                                                                                                                                id = 2131232879;
                                                                                                                                DefaultTextView homeItemSource = rootView.findViewById(2131232879);
                                                                                                                                if (homeItemSource != null) {
                                                                                                                                    id = 2131232892;
                                                                                                                                    DefaultTextView oderdetailstext10 = rootView.findViewById(2131232892);
                                                                                                                                    if (oderdetailstext10 != null) {
                                                                                                                                        id = 2131233504;
                                                                                                                                        DefaultTextView oderdetailstext5 = rootView.findViewById(2131233504);
                                                                                                                                        if (oderdetailstext5 != null) {
                                                                                                                                            id = 2131233556;
                                                                                                                                            DefaultTextView oderdetailstext7 = rootView.findViewById(2131233556);
                                                                                                                                            if (oderdetailstext7 != null) {
                                                                                                                                                id = 2131233557;
                                                                                                                                                DefaultTextView oderdetailstext8 = rootView.findViewById(2131233557);
                                                                                                                                                if (oderdetailstext8 != null) {
                                                                                                                                                    id = 2131233558;
                                                                                                                                                    DefaultTextView oderdetailstext9 = rootView.findViewById(2131233558);
                                                                                                                                                    if (oderdetailstext9 != null) {
                                                                                                                                                        id = 2131233583;
                                                                                                                                                        DefaultTextView oderdetailstext15 = rootView.findViewById(2131233583);
                                                                                                                                                        if (oderdetailstext15 != null) {
                                                                                                                                                            id = 2131233584;
                                                                                                                                                            DefaultTextView oderdetailstext16 = rootView.findViewById(2131233584);
                                                                                                                                                            if (oderdetailstext16 != null) {
                                                                                                                                                                id = 2131233619;
                                                                                                                                                                DefaultTextView oderdetailstext17 = rootView.findViewById(2131233619);
                                                                                                                                                                if (oderdetailstext17 != null) {
                                                                                                                                                                    id = 2131233674;
                                                                                                                                                                    ImageView oderdetailstext18 = rootView.findViewById(2131233674);
                                                                                                                                                                    if (oderdetailstext18 != null) {
                                                                                                                                                                        id = 2131233683;
                                                                                                                                                                        DefaultTextView oderdetailstextCreate = rootView.findViewById(2131233683);
                                                                                                                                                                        if (oderdetailstextCreate != null) {
                                                                                                                                                                            id = 2131233749;
                                                                                                                                                                            View viewR1 = rootView.findViewById(2131233749);
                                                                                                                                                                            if (viewR1 != null) {
                                                                                                                                                                                id = 2131233754;
                                                                                                                                                                                View viewR2 = rootView.findViewById(2131233754);
                                                                                                                                                                                if (viewR2 != null) {
                                                                                                                                                                                    // Reached only when all 42 child lookups succeed.
                                                                                                                                                                                    // rootView must be a ConstraintLayout, or this cast
                                                                                                                                                                                    // throws ClassCastException. The argument order must
                                                                                                                                                                                    // match the constructor's parameter order exactly,
                                                                                                                                                                                    // because many parameters share the same type and a
                                                                                                                                                                                    // swap would still compile.
                                                                                                                                                                                    return new InviteBinding((ConstraintLayout) rootView, centerLayoutInterstitial, centerLayout, gridTvingtitlesText3, homeViewTopitemtwo, videotext, oderdetailstext6, centerLayoutInterstitial2, imageInterstitial, imageInterstitialtwo, bashapayImage, num1, num10, num2, num3, num4, num5, num6, oderdetailstext1, oderdetailstext2, oderdetailstext3, selfcomeDebug, homeViewNoImageitemContent6, allcbtext, oderdetailstext11, oderdetailstext12, oderdetailstext13, oderdetailstext14, homeItemName, homeItemPrize, homeItemSource, oderdetailstext10, oderdetailstext5, oderdetailstext7, oderdetailstext8, oderdetailstext9, oderdetailstext15, oderdetailstext16, oderdetailstext17, oderdetailstext18, oderdetailstextCreate, viewR1, viewR2);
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
                    }
                }
            }
            // Reached only after a failed lookup. It falls through to the throw, with id set to
            // the view that was missing.
            break missingId;
        }
        // Reports the first missing view by resource name. Adding, removing or reordering lookups
        // changes which view is reported when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
