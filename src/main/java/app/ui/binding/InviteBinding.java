/*
 * Gives typed access to the views of the fragment_invite layout. inflate creates that layout,
 * optionally attaches it to a parent, and passes its root to bind; bind can also be called on a
 * root inflated elsewhere. bind walks forty-two ids in a fixed order and stops at the first
 * missing one with a NullPointerException that names it. On success it calls the constructor,
 * which keeps the root and eighteen child views as public final fields. The other twenty-four
 * views have to exist for bind to succeed but are not kept.
 */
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
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.Invite3View;

/**
 * 说明: 邀请信息布局绑定类
 */
public final class InviteBinding implements ViewBinding {
    /**
     * When built through inflate this is the inflated fragment_invite root; on either path it is
     * the same object bind was given, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the first lookup in bind. Like the seventeen child fields after it, it is set
     * once in the constructor from the argument of the same name.
     */
    @NonNull
    public final ConstraintLayout incomeEntryLayout;
    /**
     * Third lookup; the second, centerLayout, is checked but not stored.
     */
    @NonNull
    public final DefaultTextView masterInfoText;
    /**
     * Fourth lookup. It is typed as plain TextView, so bind accepts any TextView class under its
     * id.
     */
    @NonNull
    public final TextView inviteRulesText;
    /**
     * Fifth lookup. It is a DefaultTextView like most text fields here, so the view under its id
     * must be that class or a subclass.
     */
    @NonNull
    public final DefaultTextView inviteFriendText;
    /**
     * Sixth lookup; lookups one to ten are all stored except the second.
     */
    @NonNull
    public final DefaultTextView friendGoldText;
    /**
     * Seventh lookup, a ConstraintLayout container rather than a text view.
     */
    @NonNull
    public final ConstraintLayout recordEntryLayout;
    @NonNull
    public final DefaultTextView dayIncomeText;
    /**
     * Ninth lookup, typed as plain TextView like inviteRulesText.
     */
    @NonNull
    public final TextView fillCodeText;
    /**
     * Tenth lookup, the custom Invite3View; the ten lookups after it feed arguments that are not
     * stored.
     */
    @NonNull
    public final Invite3View friendsView;
    /**
     * Twenty-first lookup, a RadiusImageView.
     */
    @NonNull
    public final RadiusImageView masterAvatar;
    /**
     * masterLayout and friendCountText directly follow masterAvatar as lookups twenty-two and
     * twenty-three.
     */
    @NonNull
    public final ConstraintLayout masterLayout;
    @NonNull
    public final DefaultTextView friendCountText;
    /**
     * Twenty-eighth lookup; the four lookups just before it are not stored.
     */
    @NonNull
    public final DefaultTextView inviteCodeText;
    /**
     * Thirtieth lookup; homeItemPrize, the twenty-ninth, sits between it and inviteCodeText and is
     * not stored.
     */
    @NonNull
    public final DefaultTextView copyCodeText;
    @NonNull
    public final DefaultTextView backText;
    /**
     * Thirty-sixth lookup; oderdetailstext5, 7, 8 and 9 come just before it and are not stored.
     */
    @NonNull
    public final DefaultTextView withdrawText;
    @NonNull
    public final DefaultTextView masterNameText;
    /**
     * Thirty-eighth lookup and the last stored field; the four lookups after it only check that
     * their views are present.
     */
    @NonNull
    public final DefaultTextView carouselText;

    /**
     * Receives the root plus all forty-two views in bind's lookup order and keeps nineteen
     * references: the root and eighteen children. The other twenty-four arguments are not stored,
     * including centerLayout, the num images, the oderdetailstext views, homeItemPrize, viewR1 and
     * viewR2. A new field has to be assigned here, since nothing else sets it.
     */
    public InviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout incomeEntryLayout,
                         @NonNull ConstraintLayout centerLayout, @NonNull DefaultTextView masterInfoText,
                         @NonNull TextView inviteRulesText, @NonNull DefaultTextView inviteFriendText,
                         @NonNull DefaultTextView friendGoldText, @NonNull ConstraintLayout recordEntryLayout,
                         @NonNull DefaultTextView dayIncomeText, @NonNull TextView fillCodeText,
                         @NonNull Invite3View friendsView, @NonNull ImageView num1, @NonNull ImageView num10,
                         @NonNull ImageView num2, @NonNull ImageView num3, @NonNull ImageView num4,
                         @NonNull ImageView num5, @NonNull ImageView num6,
                         @NonNull DefaultTextView oderdetailstext1, @NonNull DefaultTextView oderdetailstext2,
                         @NonNull LinearLayout oderdetailstext3, @NonNull RadiusImageView masterAvatar,
                         @NonNull ConstraintLayout masterLayout, @NonNull DefaultTextView friendCountText,
                         @NonNull DefaultTextView oderdetailstext11, @NonNull ImageView oderdetailstext12,
                         @NonNull RelativeLayout oderdetailstext13, @NonNull Space oderdetailstext14,
                         @NonNull DefaultTextView inviteCodeText, @NonNull DefaultTextView homeItemPrize,
                         @NonNull DefaultTextView copyCodeText, @NonNull DefaultTextView backText,
                         @NonNull DefaultTextView oderdetailstext5, @NonNull DefaultTextView oderdetailstext7,
                         @NonNull DefaultTextView oderdetailstext8, @NonNull DefaultTextView oderdetailstext9,
                         @NonNull DefaultTextView withdrawText, @NonNull DefaultTextView masterNameText,
                         @NonNull DefaultTextView carouselText, @NonNull ImageView oderdetailstext18,
                         @NonNull DefaultTextView oderdetailstext_create, @NonNull View viewR1,
                         @NonNull View viewR2) {
        // Each assignment copies an argument to the field of the same name without a null check;
        // bind has already rejected null views before calling.
        this.root = rootView;
        this.incomeEntryLayout = incomeEntryLayout;
        this.masterInfoText = masterInfoText;
        this.inviteRulesText = inviteRulesText;
        this.inviteFriendText = inviteFriendText;
        this.friendGoldText = friendGoldText;
        this.recordEntryLayout = recordEntryLayout;
        this.dayIncomeText = dayIncomeText;
        this.fillCodeText = fillCodeText;
        this.friendsView = friendsView;
        this.masterAvatar = masterAvatar;
        this.masterLayout = masterLayout;
        this.friendCountText = friendCountText;
        this.inviteCodeText = inviteCodeText;
        this.copyCodeText = copyCodeText;
        this.backText = backText;
        this.withdrawText = withdrawText;
        this.masterNameText = masterNameText;
        this.carouselText = carouselText;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout rather than
     * View, with no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates fragment_invite and binds it in one step. Example: inflate(inflater, container,
     * true) inflates without attaching, adds the new root to container, then binds. With false,
     * the root is returned unattached, and a non-null parent is used only to build its layout
     * parameters.
     */
    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated layout root itself;
        // with true, LayoutInflater would return parent, and bind would then search and cast the
        // wrong view.
        final android.view.View root = inflater.inflate(R.layout.fragment_invite, parent, false);
        // Attaching is done here, after inflation, so the binding still wraps the layout root;
        // attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        // Runs the same lookups as for a view inflated elsewhere, so a layout without any of the
        // forty-two ids fails here with NullPointerException.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all forty-two ids. Lookups go through
     * rootView.findViewById, which can also match rootView itself. Each call builds a new binding.
     */
    @NonNull
    public static InviteBinding bind(@NonNull View rootView) {
        // id holds the id of the most recent lookup. Any failed lookup ends the walk, so when the
        // throw reads id it is the id of the missing view.
        int id;
        // Labeled block that gives the failure path a single exit: a null at any depth falls out
        // through the closing braces to the break, and the only return sits at the innermost
        // level.
        missingId: {
            // Example: if incomeEntryLayout and centerLayout exist but the third id is absent, id
            // was set to that third value just before its lookup. None of the remaining
            // thirty-nine lookups run, and the message names the third id's resource.
            id = 2131230879;
            ConstraintLayout incomeEntryLayout = rootView.findViewById(2131230879);
            if (incomeEntryLayout != null) {
                id = 2131230985;
                ConstraintLayout centerLayout = rootView.findViewById(2131230985);
                if (centerLayout != null) {
                    id = 2131231118;
                    DefaultTextView masterInfoText = rootView.findViewById(2131231118);
                    if (masterInfoText != null) {
                        id = 2131231121;
                        // The local is typed TextView, so the generic findViewById result is cast
                        // on assignment; a view of an unrelated class under this id throws
                        // ClassCastException here instead of being reported as missing.
                        TextView inviteRulesText = rootView.findViewById(2131231121);
                        if (inviteRulesText != null) {
                            id = 2131231153;
                            DefaultTextView inviteFriendText = rootView.findViewById(2131231153);
                            if (inviteFriendText != null) {
                                id = 2131231307;
                                DefaultTextView friendGoldText = rootView.findViewById(2131231307);
                                if (friendGoldText != null) {
                                    id = 2131231333;
                                    ConstraintLayout recordEntryLayout = rootView.findViewById(2131231333);
                                    if (recordEntryLayout != null) {
                                        id = 2131231339;
                                        DefaultTextView dayIncomeText = rootView.findViewById(2131231339);
                                        if (dayIncomeText != null) {
                                            id = 2131231346;
                                            TextView fillCodeText = rootView.findViewById(2131231346);
                                            if (fillCodeText != null) {
                                                id = 2131231347;
                                                // The same cast rule applies to the custom
                                                // Invite3View type: the view inflated under this id
                                                // has to be an Invite3View or a subclass.
                                                Invite3View friendsView = rootView.findViewById(2131231347);
                                                if (friendsView != null) {
                                                    id = 2131231392;
                                                    // Ids are checked in ascending numeric order, which
                                                    // is why num10 is looked up between num1 and num2.
                                                    // Reordering the checks changes which missing view
                                                    // is reported first, but not whether bind succeeds.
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
                                                                                // The oderdetailstext views, like the num images
                                                                                // above, only have to exist, because the constructor
                                                                                // does not store them. Removing one from the layout
                                                                                // still requires removing its lookup and constructor
                                                                                // argument, or bind fails.
                                                                                DefaultTextView oderdetailstext1 = rootView.findViewById(2131231461);
                                                                                if (oderdetailstext1 != null) {
                                                                                    id = 2131232057;
                                                                                    DefaultTextView oderdetailstext2 = rootView.findViewById(2131232057);
                                                                                    if (oderdetailstext2 != null) {
                                                                                        id = 2131232084;
                                                                                        // oderdetailstext3 is a LinearLayout, unlike the
                                                                                        // neighbouring oderdetailstext views, so the layout
                                                                                        // must use that class or a subclass under this id.
                                                                                        LinearLayout oderdetailstext3 = rootView.findViewById(2131232084);
                                                                                        if (oderdetailstext3 != null) {
                                                                                            id = 2131232122;
                                                                                            // Twenty-first lookup, and the first stored view
                                                                                            // after friendsView; lookups eleven to twenty feed
                                                                                            // arguments only.
                                                                                            RadiusImageView masterAvatar = rootView.findViewById(2131232122);
                                                                                            if (masterAvatar != null) {
                                                                                                id = 2131232123;
                                                                                                ConstraintLayout masterLayout = rootView.findViewById(2131232123);
                                                                                                if (masterLayout != null) {
                                                                                                    id = 2131232125;
                                                                                                    DefaultTextView friendCountText = rootView.findViewById(2131232125);
                                                                                                    if (friendCountText != null) {
                                                                                                        id = 2131232188;
                                                                                                        DefaultTextView oderdetailstext11 = rootView.findViewById(2131232188);
                                                                                                        if (oderdetailstext11 != null) {
                                                                                                            id = 2131232638;
                                                                                                            ImageView oderdetailstext12 = rootView.findViewById(2131232638);
                                                                                                            if (oderdetailstext12 != null) {
                                                                                                                id = 2131232647;
                                                                                                                // This RelativeLayout and the androidx.legacy Space
                                                                                                                // checked next are not kept; their checks require
                                                                                                                // the layout structure but fill no field.
                                                                                                                RelativeLayout oderdetailstext13 = rootView.findViewById(2131232647);
                                                                                                                if (oderdetailstext13 != null) {
                                                                                                                    id = 2131232680;
                                                                                                                    Space oderdetailstext14 = rootView.findViewById(2131232680);
                                                                                                                    if (oderdetailstext14 != null) {
                                                                                                                        id = 2131232738;
                                                                                                                        DefaultTextView inviteCodeText = rootView.findViewById(2131232738);
                                                                                                                        if (inviteCodeText != null) {
                                                                                                                            id = 2131232859;
                                                                                                                            // homeItemPrize is found but not kept, while the
                                                                                                                            // next lookup, copyCodeText, is stored.
                                                                                                                            DefaultTextView homeItemPrize = rootView.findViewById(2131232859);
                                                                                                                            if (homeItemPrize != null) {
                                                                                                                                id = 2131232879;
                                                                                                                                DefaultTextView copyCodeText = rootView.findViewById(2131232879);
                                                                                                                                if (copyCodeText != null) {
                                                                                                                                    id = 2131232892;
                                                                                                                                    DefaultTextView backText = rootView.findViewById(2131232892);
                                                                                                                                    if (backText != null) {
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
                                                                                                                                                        // Example of the failure path deep in the chain: if
                                                                                                                                                        // this id is missing, thirty-five views have already
                                                                                                                                                        // been found, id now holds this value, and the
                                                                                                                                                        // remaining six lookups are skipped.
                                                                                                                                                        DefaultTextView withdrawText = rootView.findViewById(2131233583);
                                                                                                                                                        if (withdrawText != null) {
                                                                                                                                                            id = 2131233584;
                                                                                                                                                            DefaultTextView masterNameText = rootView.findViewById(2131233584);
                                                                                                                                                            if (masterNameText != null) {
                                                                                                                                                                id = 2131233619;
                                                                                                                                                                DefaultTextView carouselText = rootView.findViewById(2131233619);
                                                                                                                                                                if (carouselText != null) {
                                                                                                                                                                    id = 2131233674;
                                                                                                                                                                    ImageView oderdetailstext18 = rootView.findViewById(2131233674);
                                                                                                                                                                    if (oderdetailstext18 != null) {
                                                                                                                                                                        id = 2131233683;
                                                                                                                                                                        DefaultTextView oderdetailstextCreate = rootView.findViewById(2131233683);
                                                                                                                                                                        if (oderdetailstextCreate != null) {
                                                                                                                                                                            id = 2131233749;
                                                                                                                                                                            // viewR1 and viewR2 are typed plain View, so any
                                                                                                                                                                            // view class passes the cast and only absence makes
                                                                                                                                                                            // bind fail.
                                                                                                                                                                            View viewR1 = rootView.findViewById(2131233749);
                                                                                                                                                                            if (viewR1 != null) {
                                                                                                                                                                                id = 2131233754;
                                                                                                                                                                                View viewR2 = rootView.findViewById(2131233754);
                                                                                                                                                                                if (viewR2 != null) {
                                                                                                                                                                                    // Reached only when all forty-two views are found.
                                                                                                                                                                                    // The ConstraintLayout cast on rootView comes last,
                                                                                                                                                                                    // so a wrong root class shows up as
                                                                                                                                                                                    // ClassCastException only after every lookup has
                                                                                                                                                                                    // succeeded.
                                                                                                                                                                                    return new InviteBinding((ConstraintLayout) rootView, incomeEntryLayout, centerLayout, masterInfoText, inviteRulesText, inviteFriendText, friendGoldText, recordEntryLayout, dayIncomeText, fillCodeText, friendsView, num1, num10, num2, num3, num4, num5, num6, oderdetailstext1, oderdetailstext2, oderdetailstext3, masterAvatar, masterLayout, friendCountText, oderdetailstext11, oderdetailstext12, oderdetailstext13, oderdetailstext14, inviteCodeText, homeItemPrize, copyCodeText, backText, oderdetailstext5, oderdetailstext7, oderdetailstext8, oderdetailstext9, withdrawText, masterNameText, carouselText, oderdetailstext18, oderdetailstextCreate, viewR1, viewR2);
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
            // Exit taken by every failed null check; the block cannot end any other way without
            // returning.
            break missingId;
        }
        // The message is built with getResourceName, which gives the package:type/entry name of
        // id; an id that is not in the resource table makes that call throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
