/*
 * Maps this module's two chat-detail adapter layouts to their generated binding classes for data
 * binding. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal the expected layout tag before the
 * binding is built. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into names.
 */
package com.fenvivel.aichat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvivel.aichat.databinding.AdapterChatDetailDropTextBindingImpl;
import com.fenvivel.aichat.databinding.AdapterChatDetailTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADAPTERCHATDETAILDROPTEXT = 1;

  private static final int LAYOUT_ADAPTERCHATDETAILTEXT = 2;

  /**
   * Any layout id not put here reads back as 0, which the binder methods treat as not belonging to
   * this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvivel.aichat.R.layout.adapter_chat_detail_drop_text, LAYOUT_ADAPTERCHATDETAILDROPTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvivel.aichat.R.layout.adapter_chat_detail_text, LAYOUT_ADAPTERCHATDETAILTEXT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.adapter_chat_detail_text gives 2, while an unknown layout gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag, or one that differs from the exact layout string, throws instead of
      // building a binding for the wrong layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERCHATDETAILDROPTEXT: {
          if("layout/adapter_chat_detail_drop_text_0".equals(tag)) {
            return new AdapterChatDetailDropTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_chat_detail_drop_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHATDETAILTEXT: {
          if("layout/adapter_chat_detail_text_0".equals(tag)) {
            return new AdapterChatDetailTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_chat_detail_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null; for a known layout, only the first view's tag is checked
    // for presence.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holders are initialised on first use, so these maps are built only when a lookup needs
   * them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/adapter_chat_detail_drop_text_0", com.fenvivel.aichat.R.layout.adapter_chat_detail_drop_text);
      sKeys.put("layout/adapter_chat_detail_text_0", com.fenvivel.aichat.R.layout.adapter_chat_detail_text);
    }
  }
}
