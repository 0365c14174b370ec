package com.android.base.bus.noreplace;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NavigationRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

/** 应用的导航宿主: 打开下一页时隐藏当前页而不替换它, 返回时再显示 */
public class NoReplaceNavHostFragment extends NavHostFragment {

    @NonNull
    public static NoReplaceNavHostFragment create(@NavigationRes int graphResId) {
        NoReplaceNavHostFragment fragment = new NoReplaceNavHostFragment();
        // Takes the arguments NavHostFragment.create builds, so the graph id is read the usual
        // way.
        fragment.setArguments(NavHostFragment.create(graphResId).getArguments());
        return fragment;
    }

    @NonNull
    public static NavController findNavController(@NonNull Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    @NonNull
    @Override
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        // This host's own id is the container its pages are added to.
        return new NoReplaceNavigator(requireContext(), getChildFragmentManager(), getId());
    }

    /** hide + add in place of replace; the back stack pops the transaction, which removes the page and shows the one below. */
    @Navigator.Name("fragment")
    static class NoReplaceNavigator extends FragmentNavigator {
        private final Context context;
        private final FragmentManager manager;
        private final int containerId;

        NoReplaceNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
            super(context, manager, containerId);
            this.context = context;
            this.manager = manager;
            this.containerId = containerId;
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                       @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
            ArrayDeque<Integer> backStack = backStack();
            Fragment current = manager.getPrimaryNavigationFragment();
            // Counts as single-top only when the top entry already is this destination.
            boolean singleTop = navOptions != null && navOptions.shouldLaunchSingleTop()
                    && !backStack.isEmpty() && backStack.peekLast() == destination.getId();
            // the first page, and a page that replaces itself, go the plain way
            if (manager.isStateSaved() || backStack.isEmpty() || current == null || singleTop) {
                return super.navigate(destination, args, navOptions, navigatorExtras);
            }
            Fragment fragment = instantiateFragment(context, manager, destination.getClassName(), args);
            fragment.setArguments(args);
            FragmentTransaction transaction = manager.beginTransaction();
            // the page below keeps its view, but pauses (its players) until it shows again
            transaction.hide(current);
            transaction.setMaxLifecycle(current, Lifecycle.State.STARTED);
            transaction.add(containerId, fragment);
            transaction.setPrimaryNavigationFragment(fragment);
            // the name FragmentNavigator gives the entry, so that its popBackStack finds it
            transaction.addToBackStack((backStack.size() + 1) + "-" + destination.getId());
            // Lets the fragment manager reorder the hide and add steps of this transaction.
            transaction.setReorderingAllowed(true);
            transaction.commit();
            // Kept in step with the entry added above, so FragmentNavigator's pop removes both
            // together.
            backStack.add(destination.getId());
            return destination;
        }

        /**
         * The first page has no entry of the fragment manager to pop: it stops at once (as a replace would have stopped
         * it), and goes with the next page's transaction.
         */
        @Override
        public boolean popBackStack() {
            // Only when popping the last page. getFragments().get(0) is taken as the first page,
            // and commitNow lowers it before super pops. commitNow would throw once state is
            // saved, hence that guard.
            if (backStack().size() == 1 && !manager.isStateSaved() && !manager.getFragments().isEmpty()) {
                manager.beginTransaction().setMaxLifecycle(manager.getFragments().get(0), Lifecycle.State.CREATED).commitNow();
            }
            return super.popBackStack();
        }

        @SuppressWarnings("unchecked")
        private ArrayDeque<Integer> backStack() {
            try {
                Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
                field.setAccessible(true);
                return (ArrayDeque<Integer>) field.get(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
