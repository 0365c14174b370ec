package com.android.base.bus.noreplace;

import androidx.annotation.NavigationRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** 应用的导航宿主 */
public class NoReplaceNavHostFragment extends NavHostFragment {

    @NonNull
    public static NoReplaceNavHostFragment create(@NavigationRes int graphResId) {
        NoReplaceNavHostFragment fragment = new NoReplaceNavHostFragment();
        fragment.setArguments(NavHostFragment.create(graphResId).getArguments());
        return fragment;
    }

    @NonNull
    public static NavController findNavController(@NonNull Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
