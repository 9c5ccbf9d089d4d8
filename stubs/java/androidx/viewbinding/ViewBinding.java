// Stand-in for androidx.viewbinding (not the real library, which no registry here serves): the
// one-method interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views. */
public interface ViewBinding {
    /** The root view of the bound layout. */
    View getRoot();
}
