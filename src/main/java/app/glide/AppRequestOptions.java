package app.glide;

import com.bumptech.glide.request.RequestOptions;

/** The app's request options (Glide's generated GlideOptions), kept by AppRequestManager.setRequestOptions. */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
}
