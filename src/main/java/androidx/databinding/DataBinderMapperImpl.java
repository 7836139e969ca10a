package androidx.databinding;

/**
 * The app's data binding mapper, which Android's build generates for each app and DataBindingUtil loads by
 * this name: it holds the mapper of the app's own package, which collects those of the other packages.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.netease.gl.DataBinderMapperImpl());
    }
}
