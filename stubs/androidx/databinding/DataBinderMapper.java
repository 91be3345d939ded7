// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id to the binding class generated for it. */
public abstract class DataBinderMapper {
  /** Returns the binding for a layout whose root is view, or null when the layout is unknown. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId);

  /** Layout id for a root tag such as "layout/name_0", or 0 when unknown. */
  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** Mappers of the modules this one depends on. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
