package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

/**
 * 翻牌弹窗（布局 0x7f0b01e3）的绑定类，只有一张卡片。
 */
public final class FlipCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView cardImage;

    public FlipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage) {
        this.rootView = rootView;
        this.cardImage = cardImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipCardBinding bind(@NonNull View rootView) {
        int id = R.id.cardImage;
        ImageView cardImage = rootView.findViewById(id);
        if (cardImage == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }
        return new FlipCardBinding((ConstraintLayout) rootView, cardImage);
    }
}
