/*
 * Takes a fragment only to satisfy its constructor and keeps no reference to it.
 */
package modules;

import androidx.fragment.app.Fragment;

/**
 * The scope a fragment hands to ActivityInjector.createFragmentInjector. The fragment injector
 * provides nothing from it.
 */
public class FragmentActivityScope {
    public FragmentActivityScope(Fragment fragment) {
    }
}
