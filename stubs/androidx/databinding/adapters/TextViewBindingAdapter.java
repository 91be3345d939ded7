// Stand-in for the androidx data-binding runtime, which is not served for this build.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Text adapters used by the generated bindings, including the two-way android:text. */
public class TextViewBindingAdapter {
  /** Watcher installed per view; the view itself keeps it alive, so both sides are weak here. */
  private static final Map<TextView, WeakReference<TextWatcher>> sWatchers = new WeakHashMap<>();

  /** Per-callback listener types; the app's layouts set none of them (only null is passed). */
  public interface BeforeTextChanged {
  }

  public interface OnTextChanged {
  }

  public interface AfterTextChanged {
  }

  /** Sets the text unless it is already shown, so echoing typed text back keeps the cursor. */
  public static void setText(TextView view, CharSequence text) {
    CharSequence oldText = view.getText();
    if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
      return;
    }
    view.setText(text);
  }

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  /** Replaces this adapter's watcher on view by one that reports each text change. */
  public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
      AfterTextChanged after, final InverseBindingListener textAttrChanged) {
    TextWatcher watcher = null;
    if (textAttrChanged != null) {
      watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          textAttrChanged.onChange();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
    }
    WeakReference<TextWatcher> old = watcher == null
        ? sWatchers.remove(view) : sWatchers.put(view, new WeakReference<>(watcher));
    if (old != null && old.get() != null) {
      view.removeTextChangedListener(old.get());
    }
    if (watcher != null) {
      view.addTextChangedListener(watcher);
    }
  }
}
