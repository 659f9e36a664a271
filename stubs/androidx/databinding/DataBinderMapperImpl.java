// Stands for the app registrar that the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl):
// it registers the app's mapper, NowtvDataBinderMapper, with the runtime stand-in.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.selnelix.NowtvDataBinderMapper());
    }
}
