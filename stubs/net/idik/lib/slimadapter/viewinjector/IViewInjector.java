// Replacement for the SlimAdapter library, which no registry here serves: see README.md.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

/** Sets the views of one row, found by id. */
public interface IViewInjector {

    interface Action<V extends View> {
        void action(V view);
    }

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);
}
