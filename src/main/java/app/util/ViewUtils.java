package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.base.application.BaseApp;

import app.ads.manager.AnimationUtils2;

/** Static view helpers: visibility, lookup, inflation, dp/px units and screen size. */
public class ViewUtils {

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void hideAll(View... views) { hide(views); }

    public static void gone(View view) { hide(view); }

    public static void visible(View view) { show(view); }

    public static void showView(View view) { show(view); }

    public static void hideView(View view) { hide(view); }

    public static void showViews(View... views) { show(views); }

    public static void hideViews(View... views) { hide(views); }

    public static void setupLook(View... views) { show(views); }

    /** Shows the first view and hides the second. */
    public static void swapVisible(View shown, View hidden) {
        show(shown);
        hide(hidden);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public static <T extends View> T find(View root, int id) { return findView(root, id); }

    /** Inflates the layout and, when a parent is given, adds it to the parent; returns the inflated view. */
    public static View inflate(int layoutId, ViewGroup parent) {
        Context context = parent != null ? parent.getContext() : getContext();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        return view;
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static Context getContext() {
        return BaseApp.instance();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) { return dpToPx((float) dp); }

    public static int dp2px(int dp) { return dpToPx((float) dp); }

    public static int dp(int dp) { return dpToPx((float) dp); }

    public static int dpToPxInt(int dp) { return dpToPx((float) dp); }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px) { return px2dp(px); }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() { return getScreenWidth(); }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
    }

    public static void setMarginTop(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int topMargin) { setMarginTop(view, topMargin); }

    public static void setBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    /** Fills the splash background image over the whole screen. */
    public static void adjust(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static void animateBadge(View badge) {
        AnimationUtils2.INSTANCE.startPulse(badge);
    }

    /** Keeps the view above its siblings so it stays tappable. */
    public static void prepare(View view) {
        view.bringToFront();
    }

    /** Empties and shows the container before an ad is drawn into it. */
    public static void prepareContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            show(container);
        }
    }

    public static void setupView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }

    /** Hides the drama SDK's own title and tips views. */
    public static void updateTitleAndTips(View title, View tips) {
        hide(title, tips);
    }
}
