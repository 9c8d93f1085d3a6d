// Stand-in for androidx.viewbinding (served by no registry here): the one member the generated
// databinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
