package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads; normally generated. It hands layouts to the app's own
 * mapper, which in turn lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrivo.smart.alban.DataBinderMapperImpl());
    }
}
