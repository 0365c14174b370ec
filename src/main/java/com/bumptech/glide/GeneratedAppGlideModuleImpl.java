package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.glide.AppRequestManager;

/** What Glide's annotation processor generates for the app (found by Glide by name): Glide.with() hands out AppRequestManager. */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The context is accepted but not kept.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // No Glide modules are excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        // Every request manager Glide hands out is an AppRequestManager, so its extra methods are
        // reachable from Glide.with().
        return new AppRequestManager(glide, lifecycle, requestManagerTreeNode, context);
      }
    };
  }
}
