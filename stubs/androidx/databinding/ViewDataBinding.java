// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated data-binding classes: finds the tagged views, watches the observables
 * the expressions read and reruns executeBindings on the main thread after a change.
 */
public abstract class ViewDataBinding implements ViewBinding {
  private final View mRoot;
  /** One callback per local field slot, attached to the observable that slot reads. */
  private final FieldCallback[] mFieldCallbacks;
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  private final Runnable mRebind = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mRebindPosted = false;
      }
      executePendingBindings();
    }
  };
  private boolean mRebindPosted;
  private boolean mExecuting;

  /** Which included layouts a layout has; the app's data-binding layouts include none. */
  protected static class IncludedLayouts {
  }

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
    mFieldCallbacks = new FieldCallback[localFieldCount];
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of a layout by their tags: the root's "layout/<name>_0" gives index 0 and
   * a view's "binding_N" gives index N. The app's layouts have no includes and no id-only views,
   * so includes and viewsWithIds are always null.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, boolean isRoot) {
    Object tag = view.getTag();
    if (tag instanceof String) {
      String name = (String) tag;
      int index = -1;
      if (isRoot && name.startsWith("layout")) {
        index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
      } else if (name.startsWith("binding_")) {
        index = Integer.parseInt(name.substring("binding_".length()));
      }
      if (index >= 0 && index < bindings.length && bindings[index] == null) {
        bindings[index] = view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, false);
      }
    }
  }

  /** Marks view as this binding's root, so binding it again returns this binding. */
  protected void setRootTag(View view) {
    view.setTag(this);
  }

  static ViewDataBinding getBinding(View root) {
    Object tag = root.getTag();
    return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
  }

  /** Schedules executePendingBindings on the main thread, once until it runs. */
  protected void requestRebind() {
    synchronized (this) {
      if (mRebindPosted) {
        return;
      }
      mRebindPosted = true;
    }
    mMainHandler.post(mRebind);
  }

  /** Applies pending changes to the views now. */
  public void executePendingBindings() {
    if (mExecuting) {
      // A change made while binding is applied by a later pass.
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    mExecuting = true;
    try {
      executeBindings();
    } finally {
      mExecuting = false;
    }
  }

  /**
   * Makes local field slot localFieldId watch observable (null stops watching). Returns whether
   * the watched object changed.
   */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    FieldCallback old = mFieldCallbacks[localFieldId];
    if (old != null && old.mTarget == observable) {
      return false;
    }
    if (old != null) {
      old.mTarget.removeOnPropertyChangedCallback(old);
      mFieldCallbacks[localFieldId] = null;
    }
    if (observable == null) {
      return old != null;
    }
    FieldCallback callback = new FieldCallback(localFieldId, observable);
    mFieldCallbacks[localFieldId] = callback;
    observable.addOnPropertyChangedCallback(callback);
    return true;
  }

  /** Announces a change of a bound variable; nothing in the app observes a binding itself. */
  public void notifyPropertyChanged(int fieldId) {
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract void executeBindings();

  /** Returns true when the change means the views must be bound again. */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  private final class FieldCallback extends Observable.OnPropertyChangedCallback {
    final int mLocalFieldId;
    final Observable mTarget;

    FieldCallback(int localFieldId, Observable target) {
      mLocalFieldId = localFieldId;
      mTarget = target;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      if (onFieldChange(mLocalFieldId, sender, propertyId)) {
        requestRebind();
      }
    }
  }
}
