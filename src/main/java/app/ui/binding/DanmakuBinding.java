/*
 * Binds the view_barrage layout, whose root must be a ConstraintLayout holding one DanmakuView.
 * inflate builds the tree and delegates to bind. bind fails with a NullPointerException naming the
 * id when the DanmakuView is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 视图绑定类，对应弹幕控件布局。
 */
public final class DanmakuBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DanmakuView danmakuView;

    public DanmakuBinding(@NonNull ConstraintLayout rootView, @NonNull DanmakuView danmakuView) {
        this.rootView = rootView;
        this.danmakuView = danmakuView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DanmakuBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent supplies layout params here, but attaching is left to the addView call below when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.view_barrage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DanmakuBinding bind(@NonNull View rootView) {
        // With only one required view no labelled block is needed: the check throws directly, and
        // the root is cast only after it succeeds.
        int id = 2131231044;
        DanmakuView danmakuView = rootView.findViewById(id);
        if (danmakuView == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }
        return new DanmakuBinding((ConstraintLayout) rootView, danmakuView);
    }
}
