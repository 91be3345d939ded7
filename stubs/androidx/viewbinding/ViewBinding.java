// Stand-in for the androidx view-binding runtime, which is not served for this build.
package androidx.viewbinding;

import android.view.View;

/** A binding class that holds the views of one inflated layout. */
public interface ViewBinding {
  View getRoot();
}
