package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Stand-in for androidx.viewbinding's ViewBinding (no viewbinding artifact is served here): the type that each
 *  generated binding class implements, with the one member they use, its root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
