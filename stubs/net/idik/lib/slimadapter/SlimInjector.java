// Replacement for the SlimAdapter library, which no registry here serves: see README.md.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/** Fills one row's views from its item. */
public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
