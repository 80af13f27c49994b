/*
 * Wraps support-library fragment transactions on an activity: each helper begins a transaction,
 * adds or replaces the fragment in the given container, optionally records it on the back stack,
 * and commits. commit only schedules the transaction, so findFragment called right after one of
 * these helpers may still return the previous fragment. Back-stack entries are recorded with a
 * null name, so they can only be targeted by id, as clearBackStack does.
 */
package app.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.javatuples.Quartet;

public class FragmentUtils {

    /**
     * Same as addFragment plus the addToBackStack(null) call. replaceWithBackStack relates to replaceFragment
     * in the same way.
     */
    public static void addToBackStack(@IdRes int containerId, Fragment fragment, FragmentActivity activity) {
        // The null name means this entry can later be popped only by its id or by position.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Without a back-stack entry, the Back button does not undo this add.
     */
    public static void addFragment(@IdRes int containerId, Fragment fragment, FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        ft.commit();
    }

    /**
     * Pops every back-stack entry by id, including each entry itself.
     */
    public static void clearBackStack(FragmentActivity activity) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        int count = supportFragmentManager.getBackStackEntryCount();
        // popBackStack only queues the request, so the count and getBackStackEntryAt stay valid
        // while the loop runs.
        for (int i = 0; i < count; i++) {
            supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void replaceWithBackStack(@IdRes int containerId, Fragment fragment, FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The four Quartet values map in order to the enter, exit, pop-enter and pop-exit animation
     * resources.
     */
    public static void replaceWithAnimations(@IdRes int containerId, Quartet<Integer, Integer, Integer, Integer> animation, Fragment fragment, FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it must stay before
        // replace.
        ft.setCustomAnimations(animation.getValue0(), animation.getValue1(), animation.getValue2(), animation.getValue3());
        ft.replace(containerId, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Replaces without a back-stack entry, so the removed fragment cannot be restored with Back.
     */
    public static void replaceFragment(@IdRes int containerId, Fragment fragment, FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
    }

    /**
     * Returns the fragment currently in the container, or null when it holds none.
     */
    public static Fragment findFragment(FragmentActivity activity, @IdRes int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }
}
