// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates data-binding layouts and builds their bindings through the app's mapper. */
public class DataBindingUtil {
  /** App-generated mapper; looked up by name because it is written with the app code. */
  private static final String MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";
  private static DataBinderMapper sMapper;

  private DataBindingUtil() {}

  /** No component is ever set, so the bindings get null. */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // When attached, inflate returns the parent and the layout root is its newest child.
    View root = parent != null && attachToParent
        ? parent.getChildAt(parent.getChildCount() - 1) : view;
    return bind(component, root, layoutId);
  }

  /** Returns the binding already made for root, else a new one from the mapper (null if unknown). */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
      int layoutId) {
    ViewDataBinding binding = ViewDataBinding.getBinding(root);
    if (binding == null) {
      binding = mapper().getDataBinder(component, root, layoutId);
    }
    return (T) binding;
  }

  private static synchronized DataBinderMapper mapper() {
    if (sMapper == null) {
      try {
        sMapper = (DataBinderMapper) Class.forName(MAPPER_CLASS).getDeclaredConstructor()
            .newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create " + MAPPER_CLASS, e);
      }
    }
    return sMapper;
  }
}
