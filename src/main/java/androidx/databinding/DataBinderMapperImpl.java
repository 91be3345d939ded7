package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates by name. It holds only the app module's
 * mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenvivel.aichat.DataBinderMapperImpl());
  }
}
