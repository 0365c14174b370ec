/*
 * Binds the fragment_video_player layout, whose ConstraintLayout root must contain an ImageView
 * and a SurfaceView. inflate creates the root and attaches it if asked, and bind finds the two
 * views or throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final SurfaceView videoSurface;

    public VideoPlayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull SurfaceView videoSurface) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.videoSurface = videoSurface;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with false and attached afterwards, so the parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // coverImage is looked up first, so if both views are absent the message names this
            // id.
            id = 2131231409;
            ImageView coverImage = rootView.findViewById(2131231409);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131232817;
            SurfaceView videoSurface = rootView.findViewById(2131232817);
            if (videoSurface == null) {
                break missingId;
            }

            // Both views are kept as fields; the cast requires a ConstraintLayout root.
            return new VideoPlayerBinding((ConstraintLayout) rootView, coverImage, videoSurface);
        }
        // The id left by the last assignment is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
