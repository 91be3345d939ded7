// Stand-in for the androidx view-binding runtime, which is not served for this build.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups used by the generated bind(View) methods. */
public final class ViewBindings {
  private ViewBindings() {}

  /**
   * Finds a view with the id below rootView, leaving rootView itself out (the bindings cast the
   * root for root ids). Returns null when rootView has no children or none matches.
   */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      T view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
