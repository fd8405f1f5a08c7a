package androidx.databinding;

/** The mapper DataBindingUtil uses: the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every binding DataBindingUtil makes goes through this one registered mapper.
        addMapper(new com.telmero.dae.DataBinderMapperImpl());
    }
}
