// Stand-in for androidx.viewbinding:viewbinding (not served by Maven Central): the interface that
// the binding classes in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
