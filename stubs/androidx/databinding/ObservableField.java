// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding;

import java.util.Objects;

/** A value that tells its callbacks (property id 0) when it is set to a different value. */
public class ObservableField<T> implements Observable {
  private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks =
      new CallbackRegistry<>(
          new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender,
                int propertyId, Void unused) {
              callback.onPropertyChanged(sender, propertyId);
            }
          });
  private T mValue;

  public T get() {
    return mValue;
  }

  public void set(T value) {
    if (!Objects.equals(value, mValue)) {
      mValue = value;
      mCallbacks.notifyCallbacks(this, 0, null);
    }
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    mCallbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    mCallbacks.remove(callback);
  }
}
